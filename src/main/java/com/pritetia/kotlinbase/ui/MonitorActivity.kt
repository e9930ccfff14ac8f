/*
 * Shows the monitor layout and sets the title text; it loads no data.
 */
package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.app.BaseActivity
import com.weilan.blackwater.R

class MonitorActivity:BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_monitor
    }
    override fun initEventAndData() {
        title!!.text = "站点监控"
    }

}
