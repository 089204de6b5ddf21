package com.melritec.common.utils

import android.graphics.Color
import android.widget.ImageView

/** Helpers for the title bars' icons. */
object ViewHelper {

    /**
     * The new home style draws its title bar icons white over the header picture, so an icon loaded
     * from elsewhere is tinted to match; in the classic style it keeps its own colours.
     */
    @JvmStatic
    fun applyTint(imageView: ImageView?) {
        imageView ?: return
        if (AppConfig2.ConfigFlags.isNewHomeStyle()) {
            imageView.setColorFilter(Color.WHITE)
        } else {
            imageView.clearColorFilter()
        }
    }
}
