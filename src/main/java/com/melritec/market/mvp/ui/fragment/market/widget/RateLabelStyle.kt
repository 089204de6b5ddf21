package com.melritec.market.mvp.ui.fragment.market.widget

import com.melritec.common.kotlin.extends_.ColorHelper
import com.melritec.market.R
import drawstyle.TextScope

/** The hot list value: a value line when a second line follows, a label line otherwise. */
internal class RateLabelStyle(
    private val view: RankDrawItemView,
    private val showMarketPrice: Boolean
) : (TextScope) -> Unit {
    override fun invoke(text: TextScope) {
        text.textSize = view.getLabelTextSize()
        text.textColor = ColorHelper.getColor(R.color.text_color_1)
        text.width = view.getColumnWidth()
        text.height = if (showMarketPrice) view.getValueSize() else view.getLabelSize()
        text.gravity = view.getValueGravity()
    }
}
