/*
 * Runs the three popups on a MonitorActivity host against the server answers. The marker popup
 * sends a new or existing point to saveOrUpdate, posts AddMakerEvent and closes; cancel sends
 * nothing. The select popups fetch their list, report the tapped item to their listener, close,
 * and fill DataCache.cacheLakeRiver.
 */
package com.pritetia.kotlinbase

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.interfaces.IMarker
import com.lxj.xpopup.XPopup
import com.pritetia.kotlinbase.event.AddMakerEvent
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.listener.OnBlackWaterSelectListener
import com.pritetia.kotlinbase.listener.OnLakeSelectListener
import com.pritetia.kotlinbase.myview.AddOrUpdateMakerPop
import com.pritetia.kotlinbase.myview.BlackWaterSelectPop
import com.pritetia.kotlinbase.myview.LakeSelectPop
import com.pritetia.kotlinbase.ui.MonitorActivity
import com.weilan.blackwater.R
import com.pritetia.kotlinbase.util.DataCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class PopupTest : ServerTest() {
    /**
     * The test class is itself an EventBus subscriber and collects each AddMakerEvent posted while
     * it is registered.
     */
    private val events = mutableListOf<AddMakerEvent>()

    @Subscribe
    fun onMarker(event: AddMakerEvent) {
        events.add(event)
    }

    @Test
    fun markerPopupSavesNewAndExistingPoints() {
        // Echoes the saved body back as data, so the save succeeds.
        answers["/phone/black/tab/saveOrUpdate"] = { json(it) }
        EventBus.getDefault().register(this)
        val host = start(MonitorActivity::class.java)
        val add = AddOrUpdateMakerPop(host, LatLng(30.5, 114.25))
        XPopup.Builder(host).asCustom(add).show()
        add.findViewById<EditText>(R.id.edt_title).setText("排口")
        add.findViewById<EditText>(R.id.edt_desc).setText("新发现")
        add.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        waitUntil { events.size == 1 }
        val sent = json(requestsTo("/phone/black/tab/saveOrUpdate")[0])
        // LatLng takes latitude first, yet position is sent longitude first, as Position.toString
        // writes it. A new point sends an empty id and tabImg, and layerTreeId "0".
        assertEquals(mapOf("id" to "", "tabName" to "排口", "tabRemark" to "新发现", "position" to "114.25,30.5", "tabImg" to "", "layerTreeId" to "0"), sent)
        assertEquals("排口", events[0].title)
        assertFalse(add.dialog!!.isShowing)

        // A JDK proxy implements IMarker with a fixed title, snippet, period 4 and position and
        // returns null for other methods, so a Marker can be built without a map.
        val marker = Marker(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMarker::class.java)) { _, method, _ ->
            when (method.name) { "getTitle" -> "旧点"; "getSnippet" -> "说明"; "getPeriod" -> 4; "getPosition" -> LatLng(30.0, 114.0); else -> null }
        } as IMarker)
        val update = AddOrUpdateMakerPop(host, marker = marker)
        XPopup.Builder(host).asCustom(update).show()
        assertEquals("旧点", update.findViewById<EditText>(R.id.edt_title).text.toString())
        update.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        waitUntil { events.size == 2 }
        // The marker's period, 4, is sent as the id (read back as 4.0), and its position is sent
        // longitude first.
        assertEquals(mapOf("id" to 4.0, "position" to "114.0,30.0"), json(requestsTo("/phone/black/tab/saveOrUpdate")[1]).filterKeys { it == "id" || it == "position" })
        // Unregistered before the cancel case, which must post nothing and send no third request.
        EventBus.getDefault().unregister(this)

        val cancel = AddOrUpdateMakerPop(host, LatLng(1.0, 2.0))
        XPopup.Builder(host).asCustom(cancel).show()
        cancel.findViewById<android.view.View>(R.id.btn_cancel).performClick()
        assertFalse(cancel.dialog!!.isShowing)
        assertEquals(2, requests.size)
    }

    @Test
    fun selectPopupsLoadTheirListAndReportTheTappedItem() {
        answers["/phone/black/river/lake/getAll"] = { listOf(mapOf("id" to 1, "name" to "长江"), mapOf("id" to 2, "name" to "东湖")) }
        // Each water body's id is the riverId query times 10, so riverId 2 gives id 20 and riverId
        // 3 gives 30.
        answers["/phone/hcs/black/water/body/getWaterById"] = { listOf(mapOf("id" to it.requestUrl!!.queryParameter("riverId")!!.toInt() * 10, "name" to "一段")) }
        val host = start(MonitorActivity::class.java)
        val picked = mutableListOf<LakeDetail>()
        val lakes = LakeSelectPop(host, object : OnLakeSelectListener { override fun done(lake: LakeDetail) { picked.add(lake) } })
        XPopup.Builder(host).asCustom(lakes).show()
        val lakeList = lakes.findViewById<RecyclerView>(R.id.rv_lake)
        waitUntil { lakeList.childCount == 2 }
        lakeList.getChildAt(1).performClick()
        assertEquals("东湖", picked.single().name)
        // The lake popup also fills the shared cache with what it loaded.
        assertEquals(listOf("长江", "东湖"), DataCache.cacheLakeRiver.map { it.name })
        waitUntil { !lakes.dialog!!.isShowing }

        val waters = BlackWaterSelectPop(host, 2, object : OnBlackWaterSelectListener { override fun done(lake: LakeDetail) { picked.add(lake) } })
        XPopup.Builder(host).asCustom(waters).show()
        val waterList = waters.findViewById<RecyclerView>(R.id.rv_lake)
        waitUntil { waterList.childCount == 1 }
        waterList.getChildAt(0).performClick()
        assertEquals(20, picked[1].id)
        waitUntil { !waters.dialog!!.isShowing }
        // The water popup does not reload rivers; getAll ran only once, for the lake popup.
        assertTrue(requestsTo("/phone/black/river/lake/getAll").size == 1)
        val other = BlackWaterSelectPop(host, 3, object : OnBlackWaterSelectListener { override fun done(lake: LakeDetail) { picked.add(lake) } })
        XPopup.Builder(host).asCustom(other).show()
        // A second water popup asks for riverId 3, and the shared cache then holds just that
        // result, id 30.
        waitUntil { requestsTo("/phone/hcs/black/water/body/getWaterById").size == 2 && DataCache.cacheLakeRiver.singleOrNull()?.id == 30 }
    }
}
