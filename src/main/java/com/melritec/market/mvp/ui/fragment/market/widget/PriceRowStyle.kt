/*
 * Sets a row scope to center vertically, space its children by the view's spacing and take the
 * label size as height.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.DrawGravity
import drawstyle.RowScope

internal class PriceRowStyle(
    private val view: RankDrawItemView
) : (RowScope) -> Unit {
    override fun invoke(row: RowScope) {
        row.gravity = DrawGravity.CENTER_VERTICAL
        row.spacing = view.getSpacing()
        row.height = view.getLabelSize()
    }
}
