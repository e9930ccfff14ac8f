/*
 * Reads the record once, in initEventAndData, and renders all its fields into the single tv_detail
 * text.
 */
package com.pritetia.kotlinbase.ui

import android.widget.TextView
import com.google.gson.Gson
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.event.HistoryWriteDataDto
import com.weilan.blackwater.R

/**
 * Shows the entry record passed as JSON in the "data" extra.
 */
class WriteDataDetailActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_write_data_detail
    }

    override fun initEventAndData() {
        title!!.text = "录入详情"
        // Callers must pass the record as JSON under the "data" extra.
        val item = Gson().fromJson(intent.getStringExtra("data"), HistoryWriteDataDto::class.java)
        // Null readings are left out, so a record with only water_do = 6.5 ends with the single
        // line "溶解氧: 6.5".
        val values = listOf("透明度" to item.abad, "溶解氧" to item.water_do, "氧化还原电位" to item.cadd,
            "氨氮" to item.nh3_n, "电导率" to item.ddca).filter { it.second != null }
        findViewById<TextView>(R.id.tv_detail).text = "水体: ${item.waterBodyName}\n报告编号: ${item.reportNumber}\n" +
                "监测时间: ${item.monitoringTime}\n监测频次: ${item.monitoringFrequency}\n" +
                values.joinToString("\n") { "${it.first}: ${it.second}" }
    }
}
