/*
 * Styles a value text in a color chosen by the caller. It takes the view's label text size, column
 * width, value size as height and value gravity.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.TextScope

internal class ChangeTextStyle(
    private val view: RankDrawItemView,
    private val textColor: Int
) : (TextScope) -> Unit {
    override fun invoke(text: TextScope) {
        text.textSize = view.getLabelTextSize()
        text.textColor = textColor
        text.width = view.getColumnWidth()
        text.height = view.getValueSize()
        text.gravity = view.getValueGravity()
    }
}
