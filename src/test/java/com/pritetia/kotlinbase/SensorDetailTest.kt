/*
 * Opens the sensor detail screen with a SensorData extra and checks that its fields show those
 * values, and that the container swallows touches and the confirm button stays hidden until edit
 * is pressed. Saving then posts the edited value with the record's id. A successful answer shows a
 * toast, finishes the screen and delivers one SersorSaveEvent to the test, which subscribes to
 * EventBus in that test only. An error envelope shows its message and leaves the screen open.
 */
package com.pritetia.kotlinbase

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pritetia.kotlinbase.event.SensorData
import com.pritetia.kotlinbase.event.SersorSaveEvent
import com.pritetia.kotlinbase.ui.SensorDetailActivity
import com.pritetia.kotlinbase.widgets.ChildClickableLinearLayout
import com.weilan.blackwater.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class SensorDetailTest : ServerTest() {
    /**
     * Filled by onSaved only while the test object is registered with EventBus.
     */
    private val saved = mutableListOf<SersorSaveEvent>()

    @Subscribe
    fun onSaved(event: SersorSaveEvent) {
        saved.add(event)
    }

    /**
     * The first value, 3, comes back as the posted id, and "5" and "10" are the texts edt_5 and
     * edt_10 must show.
     */
    private fun open() = start(SensorDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SensorDetailActivity::class.java)
        .putExtra("data", SensorData(3, "一号站", "2026-12-01", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10")))

    /**
     * True means the container keeps the touch from its children; one ACTION_DOWN at (1, 1) is
     * enough to ask it.
     */
    private fun touchBlocked(container: ChildClickableLinearLayout) =
        container.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))

    @Test
    fun editingAndSavingPostsTheValues() {
        // ServerTest wraps this null as a code 200 envelope with no data, which the screen treats
        // as a successful save.
        answers["/phone/black/sensor/data/update"] = { null }
        EventBus.getDefault().register(this)
        val activity = open()
        assertEquals("一号站", activity.findViewById<TextView>(R.id.tv_station_name).text)
        assertEquals("5", activity.findViewById<EditText>(R.id.edt_5).text.toString())
        assertEquals("10", activity.findViewById<EditText>(R.id.edt_10).text.toString())
        val container = activity.findViewById<ChildClickableLinearLayout>(R.id.ll_container)
        assertTrue(touchBlocked(container))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_ok).visibility)

        val edit = activity.findViewById<TextView>(R.id.btn_edit)
        assertEquals("编辑", edit.text)
        click(edit)
        assertFalse(touchBlocked(container))
        activity.findViewById<EditText>(R.id.edt_5).setText("6.5")
        click(activity.findViewById(R.id.btn_ok))
        waitUntil { activity.isFinishing }
        val sent = json(requestsTo("/phone/black/sensor/data/update").single())
        assertEquals("6.5", sent["do"])
        // Gson reads JSON numbers into a Map as doubles, so the id 3 comes back as 3.0.
        assertEquals(3.0, sent["id"])
        assertEquals("保存成功", toastText())
        assertEquals(1, saved.size)
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun aFailedSaveKeepsTheScreenOpen() {
        // An Envelope is sent unchanged, so the screen gets code 500 and shows the message as its
        // toast.
        answers["/phone/black/sensor/data/update"] = { Envelope(500, "保存失败", null) }
        val activity = open()
        click(activity.findViewById(R.id.btn_edit))
        click(activity.findViewById(R.id.btn_ok))
        waitUntil { toastText() == "保存失败" }
        assertFalse(activity.isFinishing)
    }
}
