/*
 * Drives the first tab of MainActivity against answers for the water-body list, the newest and
 * highest index, the index curve and the preview. The newest-index answer echoes its query as
 * "norm-waterBodyId", so tv_lastest shows which indicator and water body were asked for. The test
 * checks the defaults (abad, body 7), the chart's points and x labels, and the preview row. It
 * then steps the indicator through positions 1 to 3 and switches to the second body, checking the
 * labels and the curve request's body. Last, picking a start date in the dialog updates its label
 * and the next curve request's timeStart.
 */
package com.pritetia.kotlinbase

import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.pritetia.kotlinbase.ui.MainActivity
import com.weilan.blackwater.R
import com.pritetia.kotlinbase.util.DataCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@Config(qualifiers = "w400dp-h1200dp")
class Tab0FragmentTest : ServerTest() {
    @Test
    fun recentDataFollowsTheWaterBodyIndicatorAndMonths() {
        answers["/phone/black/getAll"] = { listOf(mapOf("id" to 7, "name" to "东湖"), mapOf("id" to 8, "name" to "南湖")) }
        // Reads norm and waterBodyId from the query string. For example, norm=abad and
        // waterBodyId=7 give newestIndex "abad-7".
        answers["/phone/black/manual/data/getNewestAndHighestIndexByWaterBodyId"] = {
            val norm = it.requestUrl!!.queryParameter("norm")
            mapOf("newestIndex" to "$norm-${it.requestUrl!!.queryParameter("waterBodyId")}", "newestDate" to "2026-12-01", "highestIndex" to "3.2", "highestDate" to "2026-10-01")
        }
        answers["/phone/black/manual/data/getIndexCurveList"] = {
            mapOf("lightBlack" to 0, "heavyBlack" to 1, "list" to listOf(mapOf("monitoringTime" to "2026-11", "value" to "1.5"), mapOf("monitoringTime" to "2026-12", "value" to "2.5")))
        }
        // Water body 7 is graded 轻度黑臭 and any other is graded 无黑臭, so the row text shows which
        // body was asked for.
        answers["/phone/black/manual/data/getPreviewByWaterBodyId"] = {
            val grade = if (it.requestUrl!!.queryParameter("waterBodyId") == "7") "轻度黑臭" else "无黑臭"
            listOf(mapOf("monitoringTime" to "2026-12-01 08:00:00", "nh3_n" to "1.1", "cadd" to "2", "abad" to "30", "water_do" to "5", "grade" to grade))
        }
        val view = start(MainActivity::class.java).findViewById<android.view.View>(R.id.fl_content)
        val indicator = view.findViewById<Spinner>(R.id.spi_zhibiao)
        // The first load uses indicator position 0, sent as abad, and the first water body, id 7.
        waitUntil { view.findViewById<TextView>(R.id.tv_lastest).text == "abad-7" }
        assertEquals(listOf("东湖", "南湖"), DataCache.cacheLakeRiver.map { it.name })
        assertEquals(2, view.findViewById<Spinner>(R.id.spi_hehu).count)
        assertEquals("近3月 [东湖] 总览", view.findViewById<TextView>(R.id.tv_overview).text)
        assertEquals("2026-12-01", view.findViewById<TextView>(R.id.tv_lastest_date).text)
        assertEquals("3.2", view.findViewById<TextView>(R.id.tv_heighest).text)
        val chart = view.findViewById<LineChart>(R.id.chart)
        waitUntil { chart.data != null }
        // The string values "1.5" and "2.5" become the y values of the first data set, in list
        // order.
        assertEquals(listOf(1.5f, 2.5f), chart.data.dataSets[0].entries.map { it.y })
        // X labels are the monitoringTime strings, in the order the answer lists them.
        assertEquals(listOf("2026-11", "2026-12"), chart.xAxis.valueFormatter.values.toList())
        val overview = view.findViewById<RecyclerView>(R.id.rv_overview)
        waitUntil { overview.childCount == 1 }
        assertEquals("2026-12-01", overview.getChildAt(0).findViewById<TextView>(R.id.tv_date).text)
        assertEquals("轻度黑臭", overview.getChildAt(0).findViewById<TextView>(R.id.tv_result).text)

        // Spinner positions 1, 2 and 3 are sent as water_do, cadd and nh3_n. Each step waits for
        // its own label so that answers to the earlier selections can't satisfy it.
        for ((index, code) in listOf(1 to "water_do", 2 to "cadd", 3 to "nh3_n")) {
            indicator.setSelection(index)
            waitUntil { view.findViewById<TextView>(R.id.tv_lastest).text == "$code-7" }
        }
        view.findViewById<Spinner>(R.id.spi_hehu).setSelection(1)
        // The indicator stays nh3_n while the body changes to id 8.
        waitUntil { view.findViewById<TextView>(R.id.tv_lastest).text == "nh3_n-8" }
        waitUntil { overview.getChildAt(0).findViewById<TextView>(R.id.tv_result).text == "无黑臭" }
        val row = overview.getChildAt(0)
        // For a 无黑臭 result, the result text takes the same colour as the date.
        assertEquals(row.findViewById<TextView>(R.id.tv_date).currentTextColor, row.findViewById<TextView>(R.id.tv_result).currentTextColor)
        val curve = requestsTo("/phone/black/manual/data/getIndexCurveList").last()
        // The curve request carries norm and waterBodyId in its JSON body rather than the query;
        // Gson returns 8 as 8.0.
        assertEquals(mapOf("norm" to "nh3_n", "waterBodyId" to 8.0), json(curve).filterKeys { it == "norm" || it == "waterBodyId" })

        click(view.findViewById(R.id.start_date))
        // The date picker opens as a dialog; its decor view is searched for the picker and its
        // button.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
        // Months are zero-based, so month 0 is January and the label reads "2026-01".
        find(dialog, DatePicker::class.java)!!.updateDate(2026, 0, 15)
        find(dialog, Button::class.java)!!.performClick()
        assertEquals("2026-01", view.findViewById<TextView>(R.id.start_date).text)
        // The next curve request must send the picked month as timeStart.
        waitUntil { json(requestsTo("/phone/black/manual/data/getIndexCurveList").last())["timeStart"] == "2026-01" }
    }

    private fun <T> find(group: ViewGroup, cls: Class<T>): T? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (cls.isInstance(child)) return cls.cast(child)
            // The search is depth-first in child order and never enters a DatePicker, so the
            // picker's own inner views can't be returned.
            if (child is ViewGroup && child !is DatePicker) find(child, cls)?.let { return it }
        }
        return null
    }
}
