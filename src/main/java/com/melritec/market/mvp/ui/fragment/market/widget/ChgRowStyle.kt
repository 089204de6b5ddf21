/*
 * Styles a row so that its children are centered vertically and its height equals the view's
 * change size.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.DrawGravity
import drawstyle.RowScope

internal class ChgRowStyle(
    private val view: RankDrawItemView
) : (RowScope) -> Unit {
    override fun invoke(row: RowScope) {
        row.gravity = DrawGravity.CENTER_VERTICAL
        row.height = view.getChangeSize()
    }
}
