/*
 * Styles a text in a color chosen by the caller, with the view's label text size and column width,
 * the label size as height and the value gravity.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.TextScope

internal class ColorTextStyle(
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
