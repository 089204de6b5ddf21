/*
 * Sets a column scope's width to the view's column width, its height to -1.0f and its gravity to
 * end.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.ColumnScope
import drawstyle.DrawGravity

internal class ChangeColumnStyle(
    private val view: RankDrawItemView
) : (ColumnScope) -> Unit {
    override fun invoke(column: ColumnScope) {
        column.width = view.getColumnWidth()
        column.height = -1.0f
        column.gravity = DrawGravity.END
    }
}
