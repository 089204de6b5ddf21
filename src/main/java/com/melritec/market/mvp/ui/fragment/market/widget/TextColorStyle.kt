/*
 * Styles a text in a color chosen by the caller, sized by the view's label text size and column
 * width, with the label size as height and value gravity.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.TextScope

internal class TextColorStyle(
    private val view: RankDrawItemView,
    private val textColor: Int
) : (TextScope) -> Unit {
    override fun invoke(text: TextScope) {
        text.textSize = view.getLabelTextSize()
        text.textColor = textColor
        text.width = view.getColumnWidth()
        text.height = view.getLabelSize()
        text.gravity = view.getValueGravity()
    }
}
