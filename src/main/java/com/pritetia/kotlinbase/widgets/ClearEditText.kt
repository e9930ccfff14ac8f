package com.pritetia.kotlinbase.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/** An EditText that shows a clear button at its end while it holds text; tapping it empties the field. */
class ClearEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private val clear: Drawable? = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)?.apply { setBounds(0, 0, 48, 48) }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Also called from the super constructor, before clear is set.
        clear?.let { setCompoundDrawables(null, null, if (text.isNullOrEmpty()) null else it, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null && event.x >= width - totalPaddingRight) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
