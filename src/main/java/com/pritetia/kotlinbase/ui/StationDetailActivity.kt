/*
 * Same layout as LakeDetailActivity; the two differ only in the title text they set.
 */
package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.app.BaseActivity
import com.weilan.blackwater.R

class StationDetailActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_monitor
    }

    override fun initEventAndData() {
        title!!.text = "站点详情"
    }
}
