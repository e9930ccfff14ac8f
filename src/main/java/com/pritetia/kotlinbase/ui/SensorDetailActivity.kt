/*
 * Shows one SensorData record passed in the intent under "data" and lets the user edit and save
 * it. The fields stay locked until the edit button makes the container's children clickable and
 * shows the save button. Saving copies the ten edit boxes back into the record and posts it as
 * JSON to the update endpoint. It then shows a toast, posts a SersorSaveEvent on the default
 * EventBus and closes the screen.
 */
package com.pritetia.kotlinbase.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.OnClick
import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.event.SensorData
import com.pritetia.kotlinbase.event.SersorSaveEvent
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.widgets.ChildClickableLinearLayout
import com.pritetia.kotlinbase.widgets.ClearEditText
import com.blankj.utilcode.util.ToastUtils
import com.pritetia.kotlinbase.util.JsonUtil
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.param.RxHttp
import rxhttp.toParser

class SensorDetailActivity : BaseActivity() {
    /**
     * Set from the intent extra in initEventAndData; showUI and save both read it.
     */
    lateinit var mSensorData: SensorData

    /**
     * Edit mode flag; it starts false to match the locked fields set in initEventAndData.
     */
    var isEdit = false

    override fun getLayout(): Int {
        return com.weilan.blackwater.R.layout.activity_sensor_detail
    }

    /**
     * Each tap flips edit mode: the first tap unlocks the fields and shows btn_ok, and the next
     * tap locks them and hides it.
     */
    @OnClick(R.id.btn_edit)
    fun edit() {
        isEdit = !isEdit
        findViewById<ChildClickableLinearLayout>(R.id.ll_container).setChildClickable(isEdit)
        findViewById<Button>(R.id.btn_ok).visibility = if (isEdit) View.VISIBLE else View.GONE
    }

    override fun initEventAndData() {
        title!!.text = "传感器数据详情"
        moreText!!.text = "编辑"
        moreText!!.visibility = View.VISIBLE
        // The cast to the non-null SensorData type throws if the extra is missing or of another
        // type.
        mSensorData = intent.getSerializableExtra("data") as SensorData
        // Starts locked so that the screen agrees with isEdit being false.
        findViewById<ChildClickableLinearLayout>(R.id.ll_container).setChildClickable(false)
        showUI(mSensorData)

    }

    @OnClick(R.id.btn_ok)
    fun save() {
        // edt_1 to edt_10 map to the same fields in the same order as in showUI, so a save writes
        // back what was shown plus any edits.
        mSensorData.ai = findViewById<ClearEditText>(R.id.edt_1).text.toString()
        mSensorData.c = findViewById<ClearEditText>(R.id.edt_2).text.toString()
        mSensorData.codmn = findViewById<ClearEditText>(R.id.edt_3).text.toString()
        mSensorData.cond = findViewById<ClearEditText>(R.id.edt_4).text.toString()
        mSensorData.`do` = findViewById<ClearEditText>(R.id.edt_5).text.toString()
        mSensorData.mst = findViewById<ClearEditText>(R.id.edt_6).text.toString()
        mSensorData.nh4n = findViewById<ClearEditText>(R.id.edt_7).text.toString()
        mSensorData.ph = findViewById<ClearEditText>(R.id.edt_8).text.toString()
        mSensorData.redox = findViewById<ClearEditText>(R.id.edt_9).text.toString()
        mSensorData.turb = findViewById<ClearEditText>(R.id.edt_10).text.toString()
        // The toast, the event and finish run only after await returns, so if the request throws
        // they are skipped and the screen stays open.
        RxHttpScope().launch {
            RxHttp.postJson("phone/black/sensor/data/update")
                .addAll(JsonUtil.objectToJson(mSensorData))
                .toParser(SensorDataParser()).await()
            ToastUtils.showShort("保存成功")
            // Posted before finish so that listeners learn of the changed record as this screen
            // closes.
            EventBus.getDefault().post(SersorSaveEvent())
            finish()
        }

    }

    /**
     * Fills the two header labels and the ten edit boxes from the record, in the same box order
     * that save reads back.
     */
    fun showUI(item: SensorData) {
        findViewById<TextView>(R.id.tv_station_name).text=item.siteName
        findViewById<TextView>(R.id.tv_date).text=item.createTime
        findViewById<ClearEditText>(R.id.edt_1).setText(item.ai)
        findViewById<ClearEditText>(R.id.edt_2).setText(item.c)
        findViewById<ClearEditText>(R.id.edt_3).setText(item.codmn)
        findViewById<ClearEditText>(R.id.edt_4).setText(item.cond)
        findViewById<ClearEditText>(R.id.edt_5).setText(item.`do`)
        findViewById<ClearEditText>(R.id.edt_6).setText(item.mst)
        findViewById<ClearEditText>(R.id.edt_7).setText(item.nh4n)
        findViewById<ClearEditText>(R.id.edt_8).setText(item.ph)
        findViewById<ClearEditText>(R.id.edt_9).setText(item.redox)
        findViewById<ClearEditText>(R.id.edt_10).setText(item.turb)
    }
}
