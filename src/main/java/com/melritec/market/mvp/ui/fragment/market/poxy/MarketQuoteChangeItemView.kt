/*
 * Lays out four text fields in one horizontal row, with the name taking the space left over. The
 * setters only store their value. afterPropsSet writes the text, the value colour and the click
 * listener, so nothing changes on screen until it runs.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R
import com.melritec.market.mvp.model.entity.QuoteChange
import com.melritec.wealth.util.ColorUtils

/**
 * One quote change line: when, which stock, what happened and by how much (in the rise or fall
 * colour of its sign); a tap goes to the click listener.
 */
class MarketQuoteChangeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var quoteChange: QuoteChange? = null
    private var clickListener: OnClickListener? = null
    val time = TextView(context)
    val name = TextView(context).apply { id = R.id.market_quote_change_name }
    val type = TextView(context)
    val value = TextView(context).apply { id = R.id.market_quote_change_value }

    init {
        orientation = HORIZONTAL
        addView(time)
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(type)
        addView(value)
    }

    fun setQuoteChange(change: QuoteChange) {
        quoteChange = change
    }

    fun setClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun afterPropsSet() {
        val change = quoteChange
        time.text = change?.time
        name.text = change?.name
        type.text = change?.change_type
        value.text = change?.value
        // For example, "-1.25%" loses its trailing % and parses to -1.25, giving sign -1; a null
        // or non-numeric value gives 0.
        val sign = change?.value?.trimEnd('%')?.toBigDecimalOrNull()?.signum() ?: 0
        value.setTextColor(ColorUtils.getChangeColor(sign.toDouble()))
        setOnClickListener(clickListener)
        // setOnClickListener(null) leaves the row clickable, so clickability is reset here by
        // hand.
        isClickable = clickListener != null
    }
}
