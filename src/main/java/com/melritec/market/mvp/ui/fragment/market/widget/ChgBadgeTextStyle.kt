/*
 * Styles a small bold badge text: 10sp, 14dp high, as wide as the view's value size, vertically
 * centered, with its text colored front_bg_color_1.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import com.melritec.common.kotlin.extends_.ColorHelper
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.utils.ShapeDrawables
import com.melritec.market.R
import drawstyle.DrawGravity
import drawstyle.TextScope

internal class ChgBadgeTextStyle(
    private val view: RankDrawItemView
) : (TextScope) -> Unit {
    override fun invoke(text: TextScope) {
        text.textSize = DimensionHelper.sp(10)
        text.width = view.getValueSize()
        text.height = DimensionHelper.dp(14)
        text.textColor = ColorHelper.getColor(R.color.front_bg_color_1)
        text.gravity = DrawGravity.CENTER_VERTICAL
        // The background is a skin stroked drawable that gets text_color_3 for both color
        // arguments, plus a dp(0) value and a dpFloat(0.5f) value.
        text.background = ShapeDrawables.createSkinStrokedDrawable(
            R.color.text_color_3,
            DimensionHelper.dp(0),
            R.color.text_color_3,
            DimensionHelper.dpFloat(0.5f)
        )
        text.bold = true
    }
}
