/*
 * One row of the industry map, built from the node and flags that the setters store. updateUi
 * clears the row and then adds a name column plus, depending on showType, a change column, a stock
 * count column or both. The setters change nothing on screen until updateUi runs.
 */
package com.melritec.market.mvvm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.common.kotlin.extends_.toSafeDouble
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.market.R
import com.melritec.market.mvvm.entity.SameIndustryChain

/**
 * A node of the industry map: its name and, by [setShowType] (1 = change, 2 = stock count, otherwise
 * both), its change and its number of stocks; a group's first node gets room above it. A tap hands
 * the node to the click listener.
 */
class IndustryMapItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var node: SameIndustryChain? = null
    private var showType: Int? = null
    private var showGroupSpace = false
    private var itemClickListener: ((SameIndustryChain) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setNode(node: SameIndustryChain?) {
        this.node = node
    }

    fun setShowType(type: Int?) {
        showType = type
    }

    fun setShowGroupSpace(show: Boolean) {
        showGroupSpace = show
    }

    fun setItemClickListener(listener: ((SameIndustryChain) -> Unit)?) {
        itemClickListener = listener
    }

    fun updateUi() {
        removeAllViews()
        // With no node the row stays empty, and updateUi returns before it touches the padding or
        // the click listener.
        val item = node ?: return
        // This is 12dp in pixels, for example 36 at density 3. The bottom gets half of it, 18, and
        // the top gets 36 only when group space is on.
        val space = (12 * resources.displayMetrics.density).toInt()
        setPadding(space, if (showGroupSpace) space else 0, space, space / 2)
        // With weights of 2 and 1, the name takes half the row when both columns show and two
        // thirds when only one does.
        addView(TextView(context).apply { text = item.name }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
        val value = item.chg.toSafeDouble()
        // A null showType passes both tests, so both columns show.
        if (showType != 2) {
            addView(TextView(context).apply {
                text = (if (value > 0) "+" else "") + QuoteUtils.formatPercent(value)
                setTextColor(ContextCompat.getColor(context,
                    if (value > 0) R.color.market_lite_up else if (value < 0) R.color.market_lite_down else R.color.market_lite_flat))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        if (showType != 1) {
            addView(TextView(context).apply { text = item.stock_count.toString() }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        setOnClickListener { itemClickListener?.invoke(item) }
    }
}
