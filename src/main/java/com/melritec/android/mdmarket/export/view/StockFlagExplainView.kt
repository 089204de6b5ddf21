package com.melritec.android.mdmarket.export.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.trade.R

/**
 * The explanation of a counter's trade flags (shown in a popup under StockFlagView): one line per
 * flag, its name and what it means. A tap outside the lines (the empty area) calls the empty click
 * listener, which closes the popup.
 */
class StockFlagExplainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var emptyClickListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.trade_bg_stock_flag_explain)
        setOnClickListener { emptyClickListener?.invoke() }
    }

    fun setFlags(flags: List<StockFlagView.StockFlag>) {
        removeAllViews()
        flags.forEach { flag ->
            val line = TextView(context)
            line.id = R.id.tv_stock_flag_explain
            line.text = context.getString(R.string.trade_flag_explain_line, flag.name, flag.explain)
            // A tap on a line is not a tap on the empty area.
            line.isClickable = true
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun setEmptyClickListener(listener: () -> Unit) {
        emptyClickListener = listener
    }
}
