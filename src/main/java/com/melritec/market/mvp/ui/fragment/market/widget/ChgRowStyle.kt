package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.RowScope

internal class ChgRowStyle(
    private val view: RankDrawItemView
) : (RowScope) -> Unit {
    /**
     * Unlike the price rows, this row sets no spacing.
     */
    override fun invoke(row: RowScope) {
        row.gravity = 64
        row.height = view.getChangeSize()
    }
}
