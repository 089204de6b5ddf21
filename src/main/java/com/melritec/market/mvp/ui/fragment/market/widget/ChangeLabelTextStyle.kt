/*
 * Styles a label text at a fixed 12sp in the text_color_2 resource color. Its width, height and
 * gravity come from the view's column width, change size and value gravity, so it lines up with
 * the other change-column texts.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import com.melritec.common.kotlin.extends_.ColorHelper
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.market.R
import drawstyle.TextScope

internal class ChangeLabelTextStyle(
    private val view: RankDrawItemView
) : (TextScope) -> Unit {
    override fun invoke(text: TextScope) {
        text.textSize = DimensionHelper.sp(12)
        text.textColor = ColorHelper.getColor(R.color.text_color_2)
        text.width = view.getColumnWidth()
        text.height = view.getChangeSize()
        text.gravity = view.getValueGravity()
    }
}
