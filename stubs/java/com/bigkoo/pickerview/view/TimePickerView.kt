// Stand-in for Android-PickerView (not served here): a dialog with a date picker whose confirm
// button hands the picked date to the listener.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar

class TimePickerView(builder: TimePickerBuilder) {
    /**
     * This stub always uses a Dialog, unlike Android-PickerView, which without isDialog(true)
     * attaches its view to the activity's root instead.
     */
    val dialog = Dialog(builder.context)
    val dialogContainerLayout = LinearLayout(builder.context)
    val picker = DatePicker(builder.context)

    init {
        val d = builder.startDate
        picker.updateDate(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH))
        val submit = Button(builder.context)
        submit.text = builder.submit
        submit.setOnClickListener {
            val picked = Calendar.getInstance()
            picked.set(picker.year, picker.month, picker.dayOfMonth)
            builder.listener.onTimeSelect(picked.time, it)
            dialog.dismiss()
        }
        dialogContainerLayout.orientation = LinearLayout.VERTICAL
        dialogContainerLayout.addView(picker)
        dialogContainerLayout.addView(submit)
        dialog.setTitle(builder.title)
        dialog.setContentView(dialogContainerLayout)
    }

    fun show() = dialog.show()
}
