package com.melritec.market.mvp.ui.fragment.market.widget

import com.melritec.watchlist.export.widget.draw.DrawBuilder

/**
 * The tags under the change: the first (the stock's state, e.g. "Halted") as a filled badge, the
 * others in stroked boxes.
 */
internal class ChgRowValueStyle(
    private val suffixes: List<String>,
    private val view: RankDrawItemView
) : (DrawBuilder.Row) -> Unit {
    override fun invoke(row: DrawBuilder.Row) {
        suffixes.forEachIndexed { i, suffix ->
            row.Text(suffix, if (i == 0) ChgBadgeTextStyle(view) else ChgValueTextStyle(view))
        }
    }
}
