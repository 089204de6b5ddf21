package com.melritec.watchlist.ui.widget.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melritec.watchlist.R

/** The landscape list's header, made for the page's root (parent): name and count of the group, create button. */
open class HoriStockHeaderMenu(parent: ViewGroup) : HeaderMenu {
    private val root: View = LayoutInflater.from(parent.context).inflate(R.layout.watchlist_hori_header_menu, parent, false)

    override fun rootView(): View = root

    override fun nameView(): TextView? = root.findViewById(R.id.watchlist_hori_group_name)

    override fun countView(): TextView? = root.findViewById(R.id.watchlist_hori_group_count)

    override fun createButton(): View? = root.findViewById(R.id.watchlist_hori_create_group)
}
