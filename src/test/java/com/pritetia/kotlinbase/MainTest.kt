/*
 * Starts MainActivity with a stored token. It checks the tab switching, the token header on the
 * first data request, and that each button launches its own screen. A second test opens the
 * monitor screen from its intent and checks the title.
 */
package com.pritetia.kotlinbase

import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.pritetia.kotlinbase.fragment.Tab0Fragment
import com.pritetia.kotlinbase.fragment.WriteHistoryFragment
import com.pritetia.kotlinbase.ui.LakeRealWatchActivity
import com.pritetia.kotlinbase.ui.MainActivity
import com.pritetia.kotlinbase.ui.MessageActivity
import com.pritetia.kotlinbase.ui.MonitorActivity
import com.pritetia.kotlinbase.ui.SettingActivity
import com.weilan.blackwater.R
import com.pritetia.kotlinbase.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainTest : ServerTest() {
    @Test
    fun tabsShowTheFragmentsAndButtonsOpenTheScreens() {
        SPUtils.getInstance().put(Constants.TOKEN, "t9")
        answers["/phone/black/getAll"] = { emptyList<Any>() }
        val main = start(MainActivity::class.java)
        waitUntil { requestsTo("/phone/black/getAll").isNotEmpty() }
        // The header carries the stored value, which App's param assembly adds to each request.
        assertEquals("t9", requestsTo("/phone/black/getAll")[0].getHeader("token"))
        val recent = main.supportFragmentManager.fragments.single { it is Tab0Fragment }
        val history = main.supportFragmentManager.fragments.single { it is WriteHistoryFragment }
        // Tab 0 is shown and tab 1 hidden right after creation.
        assertTrue(recent.isVisible && history.isHidden)
        click(main.findViewById(R.id.tab_1))
        assertTrue(history.isVisible && recent.isHidden)
        assertEquals("录入历史", history.requireView().findViewById<TextView>(R.id.title).text)
        for ((id, screen) in listOf(R.id.btn_message to MessageActivity::class.java, R.id.btn_monitor to MonitorActivity::class.java,
                R.id.btn_lake_real to LakeRealWatchActivity::class.java, R.id.btn_setting to SettingActivity::class.java)) {
            click(main.findViewById(id))
            // Each pass checks the intent started by that button's click.
            assertEquals(screen.name, startedBy(main).component!!.className)
        }
    }

    @Test
    fun monitorOpensWithItsTitle() {
        val main = start(MainActivity::class.java)
        click(main.findViewById(R.id.btn_monitor))
        // The intent is started by hand so the opened screen's title can be checked.
        val monitor = start(MonitorActivity::class.java, startedBy(main))
        assertEquals("站点监控", monitor.findViewById<TextView>(R.id.title).text)
    }
}
