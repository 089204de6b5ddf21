/*
 * Styles the change text, colored by the view's getChgColor from the current bean's chg, which is
 * null when no bean is set.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import drawstyle.TextScope

internal class ChgTextStyle(
    private val view: RankDrawItemView
) : (TextScope) -> Unit {
    override fun invoke(text: TextScope) {
        text.textSize = view.getLabelTextSize()
        text.textColor = view.getChgColor(view.getHotListBean()?.chg)
        text.width = view.getColumnWidth()
        text.height = view.getValueSize()
        text.gravity = view.getValueGravity()
    }
}
