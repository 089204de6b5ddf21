package com.melritec.market.mvp.ui.fragment.market.widget

import com.melritec.watchlist.export.widget.draw.DrawBuilder

/** The stock's value for the hot list's third tab, boxed, under its value for the second. */
internal class RateTextRowStyle(
    private val view: RankDrawItemView
) : (DrawBuilder.Row) -> Unit {
    override fun invoke(row: DrawBuilder.Row) {
        row.Text(view.getRateText(2), RateValueTextStyle(view))
    }
}
