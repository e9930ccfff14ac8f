/*
 * A single flag, true by default and set from outside, is read on every touch the layout
 * dispatches.
 */
package com.pritetia.kotlinbase.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/** A LinearLayout whose children take no touches while setChildClickable(false). */
class ChildClickableLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var childClickable = true

    fun setChildClickable(clickable: Boolean) {
        childClickable = clickable
    }

    /**
     * While the flag is false, every gesture is intercepted from its down event, so no child
     * receives it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = !childClickable || super.onInterceptTouchEvent(ev)
}
