package com.melritec.watchlist.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.common.global.entity.BaseStock
import com.melritec.watchlist.R

/** One stock row of a landscape watch list: name (the code when no name is known) and code. */
class HoriStockItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val nameView: TextView
    private val codeView: TextView

    init {
        inflate(context, R.layout.watchlist_hori_stock_item_view, this)
        nameView = findViewById(R.id.watchlist_hori_stock_name)
        codeView = findViewById(R.id.watchlist_hori_stock_code)
    }

    /** Shows the stock; selected marks the row, showCode shows the code under the name. */
    fun bindStock(stock: BaseStock, selected: Boolean, showCode: Boolean) {
        val id = stock.counter_id ?: ""
        // "US/AAPL" is shown as "AAPL.US"
        val code = if (id.contains('/')) id.substringAfter('/') + "." + id.substringBefore('/') else id
        nameView.text = if (stock.name.isNullOrEmpty()) code else stock.name
        codeView.text = code
        codeView.visibility = if (showCode) VISIBLE else GONE
        isSelected = selected
    }
}
