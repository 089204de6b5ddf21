package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R

/** The rankings of a ranking group as tabs, the current one in the brand colour; a tap tells which. */
class MarketRankTabChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told the position of the tab that was tapped. */
    fun interface ChildClickListener {
        fun onChildClick(position: Int)
    }

    var night: Boolean = false
    var titles: List<String>? = null
    var currentIndex: Int = 0
    var childClickListener: ChildClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun afterPropsSet() {
        removeAllViews()
        titles.orEmpty().forEachIndexed { i, title ->
            val tab = TextView(context)
            tab.text = title
            val padding = (8 * resources.displayMetrics.density).toInt()
            tab.setPadding(padding, padding / 2, padding, padding / 2)
            tab.setTextColor(ContextCompat.getColor(context, when {
                i == currentIndex -> R.color.common_color_new_brand
                night -> R.color.front_bg_color_1
                else -> R.color.text_color_2
            }))
            tab.setOnClickListener { childClickListener?.onChildClick(i) }
            addView(tab)
        }
    }
}
