package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A line of three texts of a stock group (its name, its count, its change). */
class LBStockGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var firstText: String? = null
    var secondText: String? = null
    var thirdText: String? = null

    fun afterPropsSet() {
        removeAllViews()
        addView(rowOf(context, firstText, secondText, thirdText), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
