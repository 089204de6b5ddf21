package com.melritec.android.libui.drawer.teriary

/**
 * Where a three-height (tertiary) drawer pane stands: closed (out of sight), hovering low,
 * hovering higher, or open over the whole page.
 */
enum class DrawerState {
    CLOSE, HOVER, HOVER_2, OPEN
}
