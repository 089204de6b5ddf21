package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.TextScope

/**
 * Text style whose color depends on the item [index]; its height follows
 * whether the market price row is shown.
 */
internal class IndexedTextStyle(
    private val view: RankDrawItemView,
    private val index: Int,
    private val showMarketPrice: Boolean
) : (TextScope) -> Unit {
    override fun invoke(text: TextScope) {
        text.textSize = view.getLabelTextSize()
        // Color depends only on the item index, not on the text.
        text.textColor = view.getIndexColor(index)
        text.width = view.getColumnWidth()
        // Value size when the market price row is shown, label size otherwise.
        text.height = if (showMarketPrice) view.getValueSize() else view.getLabelSize()
        text.gravity = view.getValueGravity()
    }
}
