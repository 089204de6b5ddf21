/*
 * Styles a row with vertically centered children, the view's spacing between them and the view's
 * label size as height.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.DrawGravity
import drawstyle.RowScope

internal class PriceRowSecondaryStyle(
    private val view: RankDrawItemView
) : (RowScope) -> Unit {
    override fun invoke(row: RowScope) {
        row.gravity = DrawGravity.CENTER_VERTICAL
        row.spacing = view.getSpacing()
        row.height = view.getLabelSize()
    }
}
