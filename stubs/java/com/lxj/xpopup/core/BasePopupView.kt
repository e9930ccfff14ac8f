// Stand-in for XPopup (not served here): inflates getImplLayoutId() into a dialog placed at
// `gravity`, calls onCreate() once and onShow() when shown; dismiss() closes it and calls onDismiss().
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

abstract class BasePopupView(context: Context, private val gravity: Int) : FrameLayout(context) {
    var dialog: Dialog? = null

    protected abstract fun getImplLayoutId(): Int
    protected open fun getMaxHeight() = 0
    protected open fun onCreate() {}
    protected open fun onShow() {}
    protected open fun onDismiss() {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = getMaxHeight()
        super.onMeasure(widthMeasureSpec, if (max > 0) MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }

    fun show(): BasePopupView {
        if (dialog == null) {
            LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            onCreate()
            dialog = Dialog(context).apply {
                setContentView(this@BasePopupView)
                window?.setGravity(gravity)
                setOnDismissListener { onDismiss() }
            }
        }
        dialog!!.show()
        // This stub calls onShow as soon as the dialog shows, whereas XPopup calls it only after
        // its show animation ends.
        onShow()
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun delayDismiss(delay: Long) {
        postDelayed({ dismiss() }, delay)
    }
}

abstract class CenterPopupView(context: Context) : BasePopupView(context, Gravity.CENTER)

abstract class BottomPopupView(context: Context) : BasePopupView(context, Gravity.BOTTOM)
