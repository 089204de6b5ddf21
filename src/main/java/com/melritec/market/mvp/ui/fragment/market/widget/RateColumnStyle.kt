/*
 * Builds a rate column that always holds a rate label text. Only when showMarketPrice is true does
 * it add a second row after the label.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import com.melritec.core.uitls.DebugLog
import com.melritec.watchlist.export.widget.draw.DrawBuilder

internal class RateColumnStyle(
    private val view: RankDrawItemView,
    private val showMarketPrice: Boolean
) : (DrawBuilder.Column) -> Unit {
    override fun invoke(column: DrawBuilder.Column) {
        // The rate text is logged under the RankDrawItemView tag each time the column is built.
        val rate = view.getRateText(1)
        DebugLog.debug("RankDrawItemView", "rate = $rate")
        column.Text(rate, RateLabelStyle(view, showMarketPrice))
        if (showMarketPrice) {
            column.Row(RateRowStyle(view), RateTextRowStyle(view))
        }
    }
}
