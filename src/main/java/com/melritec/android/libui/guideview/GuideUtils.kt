package com.melritec.android.libui.guideview

import android.graphics.Rect
import android.view.View

object GuideUtils {
    /** The view's bounds in its window, less (offsetX, offsetY): its rect in a view that starts there. */
    @JvmStatic
    fun computeRect(view: View, offsetX: Int, offsetY: Int): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0] - offsetX
        val top = location[1] - offsetY
        return Rect(left, top, left + view.width, top + view.height)
    }
}
