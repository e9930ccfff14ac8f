/*
 * Checks LakeRealWatchActivity against the server answers from ServerTest. A search sends the
 * query as name and lists rivers and sites with their kind. Each row opens its own detail screen.
 * An empty or failed search behaves as the asserts state.
 */
package com.pritetia.kotlinbase

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pritetia.kotlinbase.event.LakeReal
import com.pritetia.kotlinbase.ui.LakeDetailActivity
import com.pritetia.kotlinbase.ui.LakeRealWatchActivity
import com.pritetia.kotlinbase.ui.StationDetailActivity
import com.weilan.blackwater.R
import org.junit.Assert.assertEquals
import org.junit.Test

class LakeRealWatchTest : ServerTest() {
    /**
     * Type 1 rows show as 河湖 and type 2 as 站点; both carry riverLakeId 1 and siteId 2.
     */
    private fun row(name: String, type: Int) = mapOf("type" to type, "name" to name, "position" to "", "riverLakeId" to 1, "siteId" to 2)

    @Test
    fun searchListsRiversAndSitesAndOpensTheirScreens() {
        // A var read by the answer lambda, so reassigning it later changes what the next search
        // receives.
        var found = listOf(row("东湖", 1), row("东湖站", 2))
        answers["/phone/black/findRiverOrSite"] = { found }
        val activity = start(LakeRealWatchActivity::class.java)
        activity.findViewById<EditText>(R.id.edt_query).setText("东湖")
        click(activity.findViewById(R.id.btn_query))
        val list = activity.findViewById<RecyclerView>(R.id.rv_lake_real)
        // The reply arrives asynchronously, so the test waits until both rows are laid out.
        waitUntil { list.childCount == 2 }
        assertEquals("东湖", requestsTo("/phone/black/findRiverOrSite")[0].requestUrl!!.queryParameter("name"))
        val second = list.getChildAt(1)
        assertEquals("东湖站", second.findViewById<TextView>(R.id.tv_desc).text)
        assertEquals("站点", second.findViewById<TextView>(R.id.tv_time).text)
        assertEquals("河湖", list.getChildAt(0).findViewById<TextView>(R.id.tv_time).text)

        list.getChildAt(0).performClick()
        val opened = startedBy(activity)
        // A tapped row passes itself as JSON in the "data" extra.
        assertEquals(LakeReal(1, "东湖", "", 1, 2), Gson().fromJson(opened.getStringExtra("data"), LakeReal::class.java))
        val lake = start(LakeDetailActivity::class.java, opened)
        assertEquals("河湖详情", lake.findViewById<TextView>(R.id.title).text)
        second.performClick()
        val station = start(StationDetailActivity::class.java, startedBy(activity))
        assertEquals("站点详情", station.findViewById<TextView>(R.id.title).text)

        // An empty result toasts 暂无数据 and clears the list rather than keeping the old rows.
        found = emptyList()
        click(activity.findViewById(R.id.btn_query))
        waitUntil { toastText() == "暂无数据" }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aFailedSearchToastsAndKeepsTheList() {
        answers["/phone/black/findRiverOrSite"] = { row("东湖", 1).let { listOf(it) } }
        val activity = start(LakeRealWatchActivity::class.java)
        click(activity.findViewById(R.id.btn_query))
        val list = activity.findViewById<RecyclerView>(R.id.rv_lake_real)
        waitUntil { list.adapter!!.itemCount == 1 }
        // With no answer registered the path fails with 404, whose status text becomes the toast.
        answers.clear()
        click(activity.findViewById(R.id.btn_query))
        waitUntil { toastText() == "HTTP 404" }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
