package com.melritec.common.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import global.longbridge.libpierui.popup.RelativePopupWindow

/** Popups anchored to a view. */
object PopupUtils {

    /** [content] in a focusable popup below [anchor], right edges aligned, [yOffset] px lower; dismissed by a tap outside. */
    @JvmStatic
    fun showPopup(anchor: View, content: View, yOffset: Int): RelativePopupWindow {
        val popup = RelativePopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.showOnAnchor(anchor, RelativePopupWindow.VERTICAL_BELOW, RelativePopupWindow.HORIZONTAL_ALIGN_RIGHT, 0, yOffset, true)
        return popup
    }
}
