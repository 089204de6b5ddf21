package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.melritec.market.R

/** The market home's "no stocks" row, shown in place of a section that has nothing to list. */
class MarketStockEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun afterPropsSet() {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.text_color_3))
        setText(R.string.market_lite_market_empty)
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
