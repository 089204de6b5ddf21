package com.melritec.market.mvp.ui.fragment.market.widget

/** How far a ranking row's value columns were scrolled sideways, so the other rows can follow. */
data class RankScrollerItem(val scrollX: Int)
