package com.melritec.watchlist.ui.widget.menu

import android.view.View
import android.widget.TextView

/** The header row of a landscape watch list: group name, stock count, create-group button. */
interface HeaderMenu {
    fun rootView(): View
    fun nameView(): TextView?
    fun countView(): TextView?
    fun createButton(): View?
}
