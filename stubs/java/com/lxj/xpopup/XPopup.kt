// Stand-in for XPopup (not served here): the builder hands the custom popup back to be shown.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    class Builder(val context: Context?) {
        fun asCustom(popup: BasePopupView) = popup
    }
}
