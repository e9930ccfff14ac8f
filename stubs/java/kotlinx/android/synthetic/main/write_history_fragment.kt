// Stand-in for the kotlin-android-extensions plugin (refused by Kotlin 1.8+): the view accessors
// WriteHistoryFragment uses, each found in the fragment's view by the id of the same name.
package kotlinx.android.synthetic.main.write_history_fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.weilan.blackwater.R

val Fragment.spi_lake: TextView get() = requireView().findViewById(R.id.spi_lake)
val Fragment.spi_start_date: TextView get() = requireView().findViewById(R.id.spi_start_date)
val Fragment.spi_end_date: TextView get() = requireView().findViewById(R.id.spi_end_date)
val Fragment.rv_history: RecyclerView get() = requireView().findViewById(R.id.rv_history)
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
