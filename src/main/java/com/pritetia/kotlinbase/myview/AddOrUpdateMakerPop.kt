/*
 * Centered popup that adds a map marker or edits an existing one through the server. Given a
 * Marker, it prefills the title and description from the marker's title and snippet. Confirm posts
 * the fields and the position to saveOrUpdate. Only after that request returns does it post an
 * AddMakerEvent on EventBus and close. Cancel just closes.
 */
package com.pritetia.kotlinbase.myview

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.lxj.xpopup.core.CenterPopupView
import com.pritetia.kotlinbase.event.AddMakerEvent
import com.pritetia.kotlinbase.event.Position
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.widgets.ClearEditText
import com.weilan.blackwater.R
import com.lxj.xpopup.util.XPopupUtils
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.param.RxHttp
import rxhttp.toParser

class AddOrUpdateMakerPop(
    var mContext: Activity,
    latLng: LatLng? = null,
    marker: Marker? = null
) : CenterPopupView(mContext) {

    var mMarker = marker
    /**
     * Precondition: latLng or marker must be non-null, or confirm fails at mLatLng!!. An explicit
     * latLng wins over the marker's position.
     */
    var mLatLng = latLng ?: marker?.position


    override fun getMaxHeight(): Int {
        // For example, a 2000 px window gives a 1700 px cap.
        return (XPopupUtils.getWindowHeight(context) * .85f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        if (mMarker != null) {
            findViewById<ClearEditText>(R.id.edt_title).setText(mMarker?.title.toString())
            findViewById<EditText>(R.id.edt_desc).setText(mMarker?.snippet.toString())
        }
        findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            val title = findViewById<ClearEditText>(R.id.edt_title).text.toString()
            val desc = findViewById<EditText>(R.id.edt_desc).text.toString()
            RxHttpScope(mContext).launch {
                // The marker's period is sent as id, so a new marker sends an empty id.
                RxHttp.postJson("/phone/black/tab/saveOrUpdate")
                    .add("id", mMarker?.period ?: "")
                    .add("tabName", findViewById<ClearEditText>(R.id.edt_title).text.toString())
                    .add("tabRemark", findViewById<EditText>(R.id.edt_desc).text.toString())
                    .add(
                        "position",
                        Position(mLatLng!!.longitude, mLatLng!!.latitude).toString()
                    )
                    .add("tabImg", "")
                    .add("layerTreeId", "0")
                    .toParser(SaveMakerParser()).await()
                // mMarker is null here when adding.
                EventBus.getDefault()
                    .post(AddMakerEvent(title, desc, mMarker))
                dismiss()
            }
        }
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {

    }

    override fun getImplLayoutId() = R.layout.pop_add_maker
}
