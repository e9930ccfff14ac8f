/*
 * Drives the history tab against a water-body list and a findPage answer that pages by the body's
 * current field: 15 records for page 1, one record for page 2 and none after that. A pull before a
 * water body is picked sends no findPage. Picking one from the popup loads page 1 for today, and a
 * load-more appends page 2. A HistoryRefreshEvent or a pull-to-refresh reloads page 1, so the next
 * load-more asks for page 2 again. The test also opens a row's detail, checks the toast and the
 * empty list on an empty answer, and checks that destroying the activity unregisters the fragment
 * from EventBus.
 */
package com.pritetia.kotlinbase

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.kotlinbase.event.HistoryRefreshEvent
import com.pritetia.kotlinbase.fragment.WriteHistoryFragment
import com.pritetia.kotlinbase.ui.MainActivity
import com.pritetia.kotlinbase.ui.WriteDataDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.weilan.blackwater.R
import com.pritetia.kotlinbase.util.Extras
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

@Config(qualifiers = "w400dp-h1200dp")
class WriteHistoryTest : ServerTest() {
    /**
     * Record i has id i and report number "R" + i, so the list's second row is record 2 with "R2".
     */
    private fun record(i: Int) = mapOf("id" to i, "waterBodyName" to "东湖", "reportNumber" to "R$i", "monitoringTime" to "2026-12-01",
        "monitoringFrequency" to "每月", "water_do" to 5.5)

    @Test
    fun pickingAWaterBodyPagesItsRecordsAndOpensOne() {
        answers["/phone/black/getAll"] = { listOf(mapOf("id" to 7, "name" to "东湖")) }
        answers["/phone/black/manual/data/findPage"] = {
            when (json(it)["current"]) { 1.0 -> (1..15).map(::record); 2.0 -> listOf(record(16)); else -> emptyList() }
        }
        // The controller is kept so the activity can be destroyed at the end.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        click(main.findViewById(R.id.tab_1))
        val history = main.supportFragmentManager.fragments.single { it is WriteHistoryFragment }.requireView()
        waitUntil { requestsTo("/phone/black/getAll").isNotEmpty() }
        Thread.sleep(100)
        val refresh = history.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        pull(refresh)
        waitUntil { refresh.state == RefreshState.None }
        // No water body is picked yet, so the refresh must not ask for records.
        assertTrue(requestsTo("/phone/black/manual/data/findPage").isEmpty())

        click(history.findViewById(R.id.spi_lake))
        val pop = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_lake)
        waitUntil { pop.childCount == 1 }
        pop.getChildAt(0).performClick()
        assertEquals("东湖", history.findViewById<TextView>(R.id.spi_lake).text)
        val list = history.findViewById<RecyclerView>(R.id.rv_history)
        // A full first page is 15 rows, the size the request asks for.
        waitUntil { list.adapter!!.itemCount == 15 }
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // The whole body is checked, so an extra or missing key fails; both date bounds default to
        // today.
        assertEquals(mapOf("current" to 1.0, "size" to 15.0, "waterBodyId" to 7.0, "monitoringTime_small" to today, "monitoringTime_big" to today),
            json(requestsTo("/phone/black/manual/data/findPage")[0]))

        pull(refresh, more = true)
        // Page 2 adds its single record to the 15 already shown.
        waitUntil { list.adapter!!.itemCount == 16 }
        EventBus.getDefault().post(HistoryRefreshEvent())
        // The event replaces the list with page 1 instead of adding to it.
        waitUntil { list.adapter!!.itemCount == 15 }
        pull(refresh, more = true)
        waitUntil { list.adapter!!.itemCount == 16 }
        // After the event, load-more starts again from page 2.
        assertEquals(2.0, json(requestsTo("/phone/black/manual/data/findPage").last())["current"])
        pull(refresh)
        waitUntil { list.adapter!!.itemCount == 15 && json(requestsTo("/phone/black/manual/data/findPage").last())["current"] == 1.0 }

        val before = requestsTo("/phone/black/manual/data/findPage").size
        EventBus.getDefault().post(HistoryRefreshEvent())
        // One event causes exactly one new request.
        waitUntil { requestsTo("/phone/black/manual/data/findPage").size == before + 1 }

        // Row 1 is record 2.
        list.getChildAt(1).performClick()
        val opened = startedBy(main)
        // 0 is the fallback when the extra is absent, so a missing skip type fails here.
        assertEquals(Extras.SKIP_TYPE_HISTORY, opened.getIntExtra(Extras.SKIP_TYPE, 0))
        val detail = start(WriteDataDetailActivity::class.java, opened).findViewById<TextView>(R.id.tv_detail).text.toString()
        assertTrue(detail, detail.contains("报告编号: R2") && detail.contains("溶解氧: 5.5"))

        answers["/phone/black/manual/data/findPage"] = { emptyList<Any>() }
        pull(refresh)
        // An empty page both toasts 暂无数据 and clears rows left from before.
        waitUntil { toastText() == "暂无数据" && list.adapter!!.itemCount == 0 }
        val fragment = main.supportFragmentManager.fragments.single { it is WriteHistoryFragment }
        controller.destroy()
        // Destroying the activity must take the fragment off EventBus.
        assertFalse(EventBus.getDefault().isRegistered(fragment))
    }
}
