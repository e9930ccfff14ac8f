// Stand-in for Android-PickerView (not served here): collects what the date dialog needs; the
// look-and-feel settings it does not draw are accepted and left alone.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(val context: Context, val listener: OnTimeSelectListener) {
    var startDate: Calendar = Calendar.getInstance()
    var title = ""
    var submit = "确定"

    fun setDate(date: Calendar) = apply { startDate = date }
    fun setTitleText(text: String) = apply { title = text }
    fun setSubmitText(text: String) = apply { submit = text }
    fun setTimeSelectChangeListener(listener: OnTimeSelectChangeListener) = this
    /**
     * Ignored here; in Android-PickerView these flags choose which wheels show, while this stub
     * always shows a date picker.
     */
    fun setType(type: BooleanArray) = this
    fun isDialog(dialog: Boolean) = this
    fun addOnCancelClickListener(listener: View.OnClickListener) = this
    fun setItemVisibleCount(count: Int) = this
    fun setLineSpacingMultiplier(multiplier: Float) = this
    fun isAlphaGradient(gradient: Boolean) = this
    fun setCancelText(text: String) = this
    fun setTitleSize(size: Int) = this
    fun setOutSideCancelable(cancelable: Boolean) = this
    fun isCyclic(cyclic: Boolean) = this
    fun setTitleColor(color: Int) = this
    fun setSubmitColor(color: Int) = this
    fun setTitleBgColor(color: Int) = this
    fun setLabel(vararg labels: String) = this
    fun isCenterLabel(center: Boolean) = this
    fun setTextColorCenter(color: Int) = this
    fun setDividerColor(color: Int) = this
    fun build() = TimePickerView(this)
}
