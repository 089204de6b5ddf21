package com.melritec.market.mvp.ui.widget.stockDetail

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/**
 * The title bar as an Epoxy row: besides the bar's own values it takes the row's background
 * colour, a shadow (elevation), horizontal padding in dp and an enabled state; these are applied
 * once all of a bind's values are set.
 */
class CommonStockTitleBarViewEpoxy @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CommonStockTitleBarView(context, attrs) {

    private var backgroundColorRes = 0
    private var showShadow = false
    private var paddingDp = 0

    fun setBackgroundColorRes(colorRes: Int) {
        backgroundColorRes = colorRes
    }

    fun setShowShadow(showShadow: Boolean) {
        this.showShadow = showShadow
    }

    fun setPaddingDp(paddingDp: Int) {
        this.paddingDp = paddingDp
    }

    fun afterPropsSet() {
        if (backgroundColorRes != 0) {
            setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
        } else {
            background = null
        }
        ViewCompat.setElevation(this, if (showShadow) dp(2).toFloat() else 0f)
        setPadding(dp(paddingDp), paddingTop, dp(paddingDp), paddingBottom)
        alpha = if (isEnabled) 1f else 0.5f
    }
}
