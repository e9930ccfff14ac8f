/*
 * Drives MessageActivity's paged warning list. Pages hold 15 rows, load-more appends the next
 * page, and refresh reloads page 1. An empty reply toasts and clears the list. A second test
 * destroys the screen before a slow reply arrives.
 */
package com.pritetia.kotlinbase

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.kotlinbase.ui.MessageActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.weilan.blackwater.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h1200dp")
class MessageTest : ServerTest() {
    private fun message(i: Int) = mapOf("id" to i, "siteName" to "站$i", "blackOdorCause" to "超标", "startAlarmTime" to "2026-12-0$i")

    @Test
    fun messagesArePagedAndRefreshed() {
        // Keys are 1.0 and 2.0 because json() reads request numbers as Double; a missing page
        // answers with an empty list.
        var pages = mapOf(1.0 to (1..15).map(::message), 2.0 to listOf(message(16)))
        answers["/phone/black/warning/data/listByPage"] = { mapOf("list" to (pages[json(it)["current"]] ?: emptyList())) }
        val activity = start(MessageActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rv_msg)
        waitUntil { list.adapter!!.itemCount == 15 }
        assertEquals(15.0, json(requestsTo("/phone/black/warning/data/listByPage")[0])["size"])
        // Each row joins siteName and blackOdorCause with a hyphen.
        assertEquals("站1-超标", list.getChildAt(0).findViewById<TextView>(R.id.tv_desc).text)
        assertEquals("2026-12-01", list.getChildAt(0).findViewById<TextView>(R.id.tv_time).text)
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Load-more asks for current 2 and appends its one row, giving 16.
        pull(refresh, more = true)
        waitUntil { list.adapter!!.itemCount == 16 }
        assertEquals(2.0, json(requestsTo("/phone/black/warning/data/listByPage").last())["current"])
        pull(refresh)
        // A refresh reloads from page 1, replacing the 16 rows with 15.
        waitUntil { list.adapter!!.itemCount == 15 }
        pages = emptyMap()
        pull(refresh)
        waitUntil { toastText() == "暂无数据" && list.adapter!!.itemCount == 0 }
    }

    @Test
    fun closingTheScreenCancelsItsRequest() {
        answers["/phone/black/warning/data/listByPage"] = { Thread.sleep(300); mapOf("list" to listOf(message(1))) }
        val controller = org.robolectric.Robolectric.buildActivity(MessageActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_msg)
        // Destroying the screen cancels the pending request, so its delayed reply never reaches
        // the adapter.
        controller.pause().stop().destroy()
        Thread.sleep(500)
        waitUntil { true }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
