// Stand-in for XPopup (not served here).
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {
    @JvmStatic
    fun getWindowHeight(context: Context) = context.resources.displayMetrics.heightPixels
}
