/*
 * Both tab fragments are built with the activity and added once to fl_content, with the second
 * hidden. Switching tabs then only toggles visibility, and each fragment keeps its view.
 */
package com.pritetia.kotlinbase.ui

import android.view.View
import butterknife.OnClick
import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.fragment.Tab0Fragment
import com.pritetia.kotlinbase.fragment.WriteHistoryFragment
import com.pritetia.kotlinbase.util.IntentBuilder

/**
 * Two tabs (recent data, entry history) and the buttons that open the other screens.
 */
class MainActivity : BaseActivity() {
    private val tabs = arrayOf(Tab0Fragment(), WriteHistoryFragment())

    override fun getLayout(): Int = com.weilan.blackwater.R.layout.activity_main

    override fun initEventAndData() {
        supportFragmentManager.beginTransaction().add(R.id.fl_content, tabs[0]).add(R.id.fl_content, tabs[1])
            .hide(tabs[1]).commit()
    }

    @OnClick(R.id.tab_0, R.id.tab_1)
    fun tab(view: View) {
        // Any id other than tab_1 means tab 0, and 1 - shown is the other tab: tab_1 shows index 1
        // and hides index 0.
        val shown = if (view.id == R.id.tab_1) 1 else 0
        supportFragmentManager.beginTransaction().show(tabs[shown]).hide(tabs[1 - shown]).commit()
    }

    @OnClick(R.id.btn_message, R.id.btn_monitor, R.id.btn_lake_real, R.id.btn_setting)
    fun open(view: View) {
        // btn_setting is the only bound id left for the else branch.
        val screen = when (view.id) {
            R.id.btn_message -> MessageActivity::class.java
            R.id.btn_monitor -> MonitorActivity::class.java
            R.id.btn_lake_real -> LakeRealWatchActivity::class.java
            else -> SettingActivity::class.java
        }
        IntentBuilder.newIntent(this).to(screen).launch()
    }
}
