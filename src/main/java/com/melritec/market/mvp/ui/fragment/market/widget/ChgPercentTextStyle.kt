/*
 * A shared singleton style for a percent text: 12sp, a fixed 40dp width, text_color_2, vertically
 * centered, with a 3dp start margin that keeps it apart from what precedes it.
 */
package com.melritec.market.mvp.ui.fragment.market.widget

import com.melritec.common.kotlin.extends_.ColorHelper
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.market.R
import drawstyle.DrawGravity
import drawstyle.TextScope

internal object ChgPercentTextStyle : (TextScope) -> Unit {
    override fun invoke(text: TextScope) {
        text.textSize = DimensionHelper.sp(12)
        text.width = DimensionHelper.dp(40)
        text.textColor = ColorHelper.getColor(R.color.text_color_2)
        text.gravity = DrawGravity.CENTER_VERTICAL
        text.marginStart = DimensionHelper.dp(3)
    }
}
