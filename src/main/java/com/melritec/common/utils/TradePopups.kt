package com.melritec.common.utils

import android.view.View
import com.melritec.common.utils.PopupUtils
import global.longbridge.libpierui.popup.RelativePopupWindow

/** Choice popups of the trade tab's selectors. */
object TradePopups {

    /** [content] in a popup under [anchor], [yOffset] dp lower; null when the anchor is not on a window. */
    @JvmStatic
    fun showPopup(anchor: View, content: View, yOffset: Int = 0): RelativePopupWindow? {
        if (anchor.windowToken == null && !anchor.isAttachedToWindow) return null
        val px = (yOffset * anchor.resources.displayMetrics.density).toInt()
        return PopupUtils.showPopup(anchor, content, px)
    }
}
