package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R

/**
 * The head of the quote changes pager: one tab per page of changes, the current one in the brand
 * colour. A tap tells [onTabChange] which tab was chosen and [onPageChange] that the page changes.
 */
class MarketQuoteChangeHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onPageChange: ((Int) -> Unit)? = null
    var onTabChange: ((Int) -> Unit)? = null
    var currentIndex: Int = 0
    var night: Boolean = false

    init {
        orientation = HORIZONTAL
    }

    fun afterPropsSet() {
        removeAllViews()
        resources.getStringArray(R.array.market_quote_change_tabs).forEachIndexed { i, name ->
            val tab = TextView(context)
            tab.text = name
            tab.setTextColor(ContextCompat.getColor(context, when {
                i == currentIndex -> R.color.common_color_new_brand
                night -> R.color.front_bg_color_1
                else -> R.color.text_color_2
            }))
            tab.setOnClickListener {
                if (i != currentIndex) {
                    onTabChange?.invoke(i)
                    onPageChange?.invoke(i)
                }
            }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
