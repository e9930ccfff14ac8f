/*
 * Loads the list of water bodies and lets the user pick one water body and one indicator through
 * two spinners. For that choice it shows a line chart over a month range, the latest and highest
 * readings, and a list of recent records. initView fetches the water bodies into DataCache, then
 * initSpi copies them into mLakeDetails and wires both spinners. The spinner callbacks set
 * currWaterId and currZhibiaoCode, which updateChart, updateLatestData and overview send as
 * request parameters. initRv must assign the lateinit mAdapter before overview's response arrives,
 * because overview calls notifyDataSetChanged on it.
 */
package com.pritetia.kotlinbase.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.data.Entry
import com.pritetia.kotlinbase.app.BaseFragment
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.event.LastestData
import com.pritetia.kotlinbase.event.OverView
import com.pritetia.kotlinbase.event.ReportBean
import com.pritetia.kotlinbase.network.RxHttpScope
import com.weilan.blackwater.R
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.pritetia.kotlinbase.network.ResponseParser
import com.pritetia.kotlinbase.util.DataCache
import com.pritetia.kotlinbase.util.SpinnerUtil
import com.pritetia.kotlinbase.util.TimePickerUtil
import kotlinx.android.synthetic.main.tab0_fragment.*
import rxhttp.wrapper.param.RxHttp
import rxhttp.toParser
import java.text.SimpleDateFormat
import java.util.Date

class Tab0Fragment : BaseFragment<Any?>() {
    override fun getLayoutId(): Int {
        return R.layout.tab0_fragment
    }

    /**
     * 根据参数生成数据
     *
     * @param cnt  数据的个数
     */
    private fun generateDataLine(
        cnt: Int,
        values: Array<Float>
    ): LineData {
        // Each value is placed at its index as x, so x positions 0..cnt-1 line up with the labels
        // of IndexAxisValueFormatter; for example, cnt 3 gives (0,v0), (1,v1), (2,v2).
        val entries =
            ArrayList<Entry>()
        // values must hold at least cnt elements, or values[i] throws an index error.
        for (i in 0 until cnt) {
            entries.add(Entry(i.toFloat(), values[i]))
        }

        val d1 =
            LineDataSet(entries, "")
        d1.setLineWidth(1.5f)
        d1.setCircleRadius(2.5f)
        d1.setColor(Color.parseColor("#7394FA"))
        d1.setCircleColor(Color.parseColor("#7394FA"))
        d1.setHighLightColor(Color.parseColor("#ffffff"))
        d1.setDrawValues(false)
        // Cubic Bezier mode smooths the line between points, and the fill set below paints the
        // gradient drawable under it.
        d1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        d1.setDrawCircleHole(false)
        d1.setDrawFilled(true)
        d1.setFillDrawable(resources.getDrawable(R.drawable.line_gradient_bg_shape))
        val sets =
            ArrayList<ILineDataSet>()
        sets.add(d1)
        return LineData(sets)
    }

    fun initChart(xAxisData: Array<String>, yAxisData: Array<Float>) {
        chart.description.isEnabled = false
        chart.setDrawGridBackground(false) //不显示背景网格
        chart.setDrawBorders(false)
        val axisLeft: YAxis = chart.getAxisLeft()
        axisLeft.setDrawAxisLine(true) // 左侧y轴的轴线是否显示

        val axisRight: YAxis = chart.getAxisRight()
        axisRight.setDrawAxisLine(false)
        axisRight.setEnabled(false)
        chart.legend.isEnabled = false
        // This rotation is replaced by the 60 degree setting made on the same axis further down,
        // so labels end up at 60 degrees.
        chart.xAxis.labelRotationAngle = 270f
        val xAxis: XAxis = chart.getXAxis()
        xAxis.textSize = 9f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.labelRotationAngle = 60f
        xAxis.valueFormatter = IndexAxisValueFormatter(xAxisData)
        // With force set to true, exactly one label is drawn per data point, spaced evenly, so
        // each index shows its own time string.
        xAxis.setLabelCount(xAxisData.size, true)

        val leftAxis = chart.getAxisLeft()
        leftAxis.setEnabled(true)
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        // The label count is used as the point count. The y array must be at least as long as the
        // x array; updateChart fills both from the same list, so their sizes match.
        chart.data =
            generateDataLine(
                xAxisData.size,
                yAxisData
            )
        chart.animateX(750)
        chart.invalidate()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        title?.setText("近期数据")
        back?.setVisibility(View.GONE)
        // Uses mActivity!!, so this throws if the activity is null. Once the await returns, the
        // cache is refilled and the spinners are built from it.
        RxHttpScope(mActivity!!).launch {
            val lakes =
                RxHttp.get("/phone/black/getAll").toParser<List<LakeDetail>>(object :
                    ResponseParser<List<LakeDetail>>() {}).await()
            // Clearing before addAll replaces the cached list instead of appending to it when
            // initView runs again.
            DataCache.cacheLakeRiver.clear()
            DataCache.cacheLakeRiver.addAll(lakes)
            initSpi()
        }
        // Shows the default year-month strings until a picker changes them.
        start_date.text = dateStart
        end_date.text = dateEnd

        initRv()
    }

    lateinit var mAdapter: BaseQuickAdapter<OverView, BaseViewHolder>
    fun initRv() {
        mAdapter =
            object : BaseQuickAdapter<OverView, BaseViewHolder>(R.layout.item_overview, mOverViewDatas) {
                override fun convert(holder: BaseViewHolder, item: OverView) {
                    // Shows only the first ten characters of monitoringTime; a shorter string
                    // makes subSequence throw.
                    holder.setText(R.id.tv_date, item.monitoringTime.subSequence(0, 10))
                    holder.setText(R.id.tv_zb_andan, item.nh3_n)
                    holder.setText(R.id.tv_zb_yhhydw, item.cadd)
                    holder.setText(R.id.tv_zb_toumingdu, item.abad)
                    holder.setText(R.id.tv_zb_rjy, item.water_do)
                    holder.setText(R.id.tv_result, item.grade)
                    // Rows at even positions (0, 2, 4…) get the bg_f4 background, odd ones none.
                    if (holder.position % 2 == 0) {
                        holder.itemView.setBackgroundColor(resources.getColor(R.color.bg_f4))
                    } else holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                    // The result text takes the alert colour when the grade differs from "无黑臭",
                    // else the plain colour of the date cell.
                    if (item.grade != "无黑臭")
                        holder.getView<TextView>(R.id.tv_result)
                            .setTextColor(resources.getColor(R.color.text_color))
                    else holder.getView<TextView>(R.id.tv_result)
                        .setTextColor(holder.getView<TextView>(R.id.tv_date).textColors)
                }
            }
        rv_overview.adapter = mAdapter
    }

    var mLakeDetails: MutableList<LakeDetail> = mutableListOf<LakeDetail>()
    var mOverViewDatas: MutableList<OverView> = mutableListOf<OverView>()
    var currZhibiaoCode = ""
    fun initSpi() {
        mLakeDetails.clear()
        mLakeDetails.addAll(DataCache.cacheLakeRiver)
        SpinnerUtil.setSpi(
            spi_hehu,
            mLakeDetails,
            0
        ) { oldIndex: Int, item: LakeDetail ->
            currWaterId = item.id
            tv_overview.setText("近3月 [" + item.name + "] 总览")
            // The code stays empty until the indicator spinner fires. Until then a water-body
            // change skips the chart and latest-value requests.
            if (currZhibiaoCode.isNotEmpty()) {
                updateLatestData()
                updateChart()
            }
            // Runs on every water-body change, whether or not an indicator has been chosen,
            // because it needs only currWaterId.
            overview()
        }
        SpinnerUtil.setSpi(
            spi_zhibiao,
            zhibiao,
            0
        ) { oldIndex: Int, item: String ->
            val zhibiaoCode =
                if (item == zhibiao[1]) {
                    ll_zb_bg
                        .setBackgroundResource(R.mipmap.zb_rjy)
                    "water_do"
                } else if (item == zhibiao[2]) {
                    ll_zb_bg
                        .setBackgroundResource(R.mipmap.zb_yhhydw)
                    "cadd"
                } else if (item == zhibiao[3]) {
                    ll_zb_bg
                        .setBackgroundResource(R.mipmap.zb_andan)
                    "nh3_n"
                } else {
                    ll_zb_bg
                        .setBackgroundResource(R.mipmap.zb_toumingdu)
                    "abad"
                }
            // Kept so that later water-body and date changes reuse the chosen indicator.
            currZhibiaoCode = zhibiaoCode
            updateLatestData()
            updateChart()
        }
    }

    /**
     * Stays 0 until the water-body spinner fires, so a date change made before that sends
     * waterBodyId 0.
     */
    var currWaterId = 0
    @OnClick(R.id.start_date)
    fun startDate() {
        // The picker hands back the chosen text. It becomes timeStart in the next chart request,
        // and the chart is redrawn right away.
        TimePickerUtil.initTimePicker(mActivity!!, start_date) {
            dateStart = it
            updateChart()
        }.show()
    }

    @OnClick(R.id.end_date)
    fun endDate() {
        // Same as the start picker, but the chosen text is sent as timeEnd.
        TimePickerUtil.initTimePicker(mActivity!!, end_date) {
            dateEnd = it
            updateChart()
        }.show()
    }

    /**
     * Current month in year-month form, matching the format that dateStart uses.
     */
    var dateEnd = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM"))
    /**
     * Now minus 180 days, formatted to year-month like dateEnd.
     */
    var dateStart = TimeUtils.date2String(
        TimeUtils.getDate(
            Date(),
            -180L,
            TimeConstants.DAY
        ), SimpleDateFormat("yyyy-MM")
    )

    fun updateChart() {
        RxHttpScope().launch {
            // Sends the indicator code, the month range and the water body as one JSON body, and
            // parses the reply into ReportBean.
            val data = RxHttp.postJson("phone/black/manual/data/getIndexCurveList")
                .add("norm", currZhibiaoCode)
                .add("timeStart", dateStart)
                .add("timeEnd", dateEnd)
                .add("waterBodyId", currWaterId)
                .toParser<ReportBean>(object : ResponseParser<ReportBean>() {}).await()
            val times = ArrayList<String>()
            val values = ArrayList<Float>()
            // When the list is null, initChart is not called and the chart keeps its previous
            // data.
            data.list?.let {
                it.forEach {
                    times.add(it.monitoringTime)
                    // Each point's time becomes an x label and its value becomes the Float y, in
                    // the order the server returns them.
                    values.add(it.value.toFloat())
                }
                initChart(
                    times.toTypedArray(),
                    values.toTypedArray()
                )
            }
        }
    }

    fun updateLatestData() {
        RxHttpScope().launch {
            // Requests the newest and the highest reading for the current water body and
            // indicator. The four text views show the values and dates from the reply as they
            // come.
            val latest = RxHttp.get("phone/black/manual/data/getNewestAndHighestIndexByWaterBodyId")
                .add("waterBodyId", currWaterId)
                .add("norm", currZhibiaoCode)
                .toParser<LastestData>(object : ResponseParser<LastestData>() {}).await()
            tv_lastest.setText(latest.newestIndex)
            tv_heighest.setText(latest.highestIndex)
            tv_lastest_date.setText(latest.newestDate)
            tv_heighest_date.setText(latest.highestDate)
        }
    }

    /**
     * The order of these entries matters: the indicator callback compares the selection with
     * entries 1 to 3 by index.
     */
    var zhibiao = mutableListOf("透明度", "溶解氧", "氧化还原电位", "氨氮")

    fun overview() {
        RxHttpScope().launch {
            val data = RxHttp.get("phone/black/manual/data/getPreviewByWaterBodyId")
                .add("waterBodyId", currWaterId)
                .toParser<List<OverView>>(object : ResponseParser<List<OverView>>() {}).await()
            // Replaces all rows with the server's list, rather than adding to the existing ones,
            // before the adapter redraws.
            mOverViewDatas.clear()
            mOverViewDatas.addAll(data)
            mAdapter.notifyDataSetChanged()
        }

    }
}
