/*
 * Rebuilds the whole row of column heads whenever the indicators, current index, night flag or
 * listener is set, so the setters can be called in any order. The first head takes twice the width
 * of each later one. The head at currentIndex takes the brand colour over the night and day
 * colours.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R
import com.melritec.market.mvvm.entity.IndustrySortIndicators

/**
 * The column heads of the industry list: one per sortable indicator, the current one marked with its
 * order (▼ descending, ▲ ascending) in the brand colour. A tap tells the listener which head it was.
 */
class MarketIndustryTabChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told the position of the column head that was tapped. */
    fun interface ChildClickListener {
        fun onChildClick(position: Int)
    }

    private var hotTab: List<IndustrySortIndicators> = emptyList()
    private var currentIndex = 0
    private var night = false
    private var childClickListener: ChildClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setHotTab(tabs: List<IndustrySortIndicators>?) {
        hotTab = tabs.orEmpty()
        render()
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        render()
    }

    fun setNight(night: Boolean) {
        this.night = night
        render()
    }

    fun setChildClickListener(listener: ChildClickListener?) {
        childClickListener = listener
        render()
    }

    private fun render() {
        removeAllViews()
        hotTab.forEachIndexed { i, indicator ->
            val head = TextView(context)
            val current = i == currentIndex
            // Only the current head gets an arrow, and only when its order is exactly "asc" or
            // "desc"; null or any other text gives no arrow.
            val arrow = when {
                !current -> ""
                indicator.order == "asc" -> " ▲"
                indicator.order == "desc" -> " ▼"
                else -> ""
            }
            head.text = (indicator.name ?: "") + arrow
            // The first head aligns to the start, and the rest align to the end.
            head.gravity = if (i == 0) Gravity.START else Gravity.END
            head.setTextColor(ContextCompat.getColor(context, when {
                current -> R.color.common_color_new_brand
                night -> R.color.front_bg_color_1
                else -> R.color.text_color_3
            }))
            head.setOnClickListener { childClickListener?.onChildClick(i) }
            // Zero width with weights 2 and 1 splits the row: with three heads, the first gets one
            // half and the others a quarter each.
            addView(head, LayoutParams(0, LayoutParams.WRAP_CONTENT, if (i == 0) 2f else 1f))
        }
    }
}
