package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.DrawGravity
import drawstyle.RowScope

/** The line under the hot list value, its content at the column's end. */
internal class RateRowStyle(
    private val view: RankDrawItemView
) : (RowScope) -> Unit {
    override fun invoke(row: RowScope) {
        row.gravity = DrawGravity.END or DrawGravity.CENTER_VERTICAL
        row.height = view.getChangeSize()
    }
}
