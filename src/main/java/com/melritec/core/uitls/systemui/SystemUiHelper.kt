package com.melritec.core.uitls.systemui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Helpers for edge-to-edge screens. */
object SystemUiHelper {
    /**
     * Makes the view take the status bar's inset as extra top padding (keeping its own padding), so
     * its content sits below the status bar when the screen draws behind it. [consume] stops the
     * inset from reaching the view's children.
     */
    @JvmStatic
    fun applyStatusBarInsets(view: View, consume: Boolean) {
        val top = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(v.paddingLeft, top + statusBar.top, v.paddingRight, v.paddingBottom)
            if (consume) WindowInsetsCompat.CONSUMED else insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
