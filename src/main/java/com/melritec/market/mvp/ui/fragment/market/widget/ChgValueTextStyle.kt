/*
 * Styles a value badge: 10sp text in common_color_level_2, 14dp high, as wide as the view's value
 * size and vertically centered.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import com.melritec.common.kotlin.extends_.ColorHelper
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.utils.ShapeDrawables
import com.melritec.market.R
import drawstyle.DrawGravity
import drawstyle.TextScope

internal class ChgValueTextStyle(
    private val view: RankDrawItemView
) : (TextScope) -> Unit {
    override fun invoke(text: TextScope) {
        text.textSize = DimensionHelper.sp(10)
        text.width = view.getValueSize()
        text.height = DimensionHelper.dp(14)
        text.textColor = ColorHelper.getColor(R.color.common_color_level_2)
        text.gravity = DrawGravity.CENTER_VERTICAL
        // The named arguments give a 0dp radius and a 0.5dp text_color_3 stroke, so the badge has
        // square corners and a thin outline. No fill color is passed.
        text.background = ShapeDrawables.createStrokedDrawable(
            radius = DimensionHelper.dp(0),
            strokeColorRes = R.color.text_color_3,
            strokeWidth = DimensionHelper.dpFloat(0.5f)
        )
    }
}
