/*
 * init sets the starting state before any touch: hidden text and the eye drawable. onTouchEvent
 * acts only on the up event of a tap in the end region.
 */
package com.pritetia.kotlinbase.widgets

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/** A password EditText whose eye at its end toggles between hidden and shown text. */
class TogglePasswordVisibilityEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    init {
        transformationMethod = PasswordTransformationMethod.getInstance()
        // setCompoundDrawables draws with the bounds as set, so the icon is a fixed 48 by 48
        // pixels.
        val eye = context.getDrawable(android.R.drawable.ic_menu_view)!!.apply { setBounds(0, 0, 48, 48) }
        setCompoundDrawables(null, null, eye, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // totalPaddingRight covers the drawable and its padding: with width 600 and 60, taps at x
        // ≥ 540 toggle.
        if (event.action == MotionEvent.ACTION_UP && event.x >= width - totalPaddingRight) {
            transformationMethod = if (transformationMethod is PasswordTransformationMethod)
                HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Puts the cursor after the last character once the transformation changes.
            setSelection(length())
            return true
        }
        return super.onTouchEvent(event)
    }
}
