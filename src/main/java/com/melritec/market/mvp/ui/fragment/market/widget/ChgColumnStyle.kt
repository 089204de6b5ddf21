/*
 * Fills a draw column with the item's change percentage as text, followed by a row built from the
 * view's suffixes.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import com.melritec.common.kotlin.extends_.toSafeDouble
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.watchlist.export.widget.draw.DrawBuilder

internal class ChgColumnStyle(
    private val view: RankDrawItemView
) : (DrawBuilder.Column) -> Unit {
    override fun invoke(column: DrawBuilder.Column) {
        val bean = view.getHotListBean()
        // The bean is null when none is set, so bean?.chg is then null, and toSafeDouble turns it
        // into a Double before formatPercent formats it. The text is added before the row, so it
        // comes first in the column.
        column.Text(
            QuoteUtils.formatPercent(bean?.chg.toSafeDouble()),
            ChgTextStyle(view)
        )
        val suffixes = view.getSuffixes()
        column.Row(ChgRowStyle(view), ChgRowValueStyle(suffixes, view))
    }
}
