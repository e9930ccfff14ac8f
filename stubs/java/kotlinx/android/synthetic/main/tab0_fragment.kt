// Stand-in for the kotlin-android-extensions plugin (refused by Kotlin 1.8+): the view accessors
// Tab0Fragment uses, each found in the fragment's view by the id of the same name.
package kotlinx.android.synthetic.main.tab0_fragment

import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.weilan.blackwater.R

/**
 * Each access runs findViewById again, and requireView throws when the fragment has no view; the
 * plugin caches the views it finds and gives null instead.
 */
val Fragment.chart: LineChart get() = requireView().findViewById(R.id.chart)
val Fragment.start_date: TextView get() = requireView().findViewById(R.id.start_date)
val Fragment.end_date: TextView get() = requireView().findViewById(R.id.end_date)
val Fragment.spi_hehu: Spinner get() = requireView().findViewById(R.id.spi_hehu)
val Fragment.spi_zhibiao: Spinner get() = requireView().findViewById(R.id.spi_zhibiao)
val Fragment.tv_overview: TextView get() = requireView().findViewById(R.id.tv_overview)
val Fragment.ll_zb_bg: LinearLayout get() = requireView().findViewById(R.id.ll_zb_bg)
val Fragment.tv_lastest: TextView get() = requireView().findViewById(R.id.tv_lastest)
val Fragment.tv_heighest: TextView get() = requireView().findViewById(R.id.tv_heighest)
val Fragment.tv_lastest_date: TextView get() = requireView().findViewById(R.id.tv_lastest_date)
val Fragment.tv_heighest_date: TextView get() = requireView().findViewById(R.id.tv_heighest_date)
val Fragment.rv_overview: RecyclerView get() = requireView().findViewById(R.id.rv_overview)
