package com.melritec.market.mvp.ui.widget.stockDetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.common.global.entity.StockHold
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.WealthService
import com.melritec.market.R

/**
 * The position card's option rows: the member's option positions on the counter shown (options
 * whose code is the underlying's code followed by the expiry, e.g. AAPL250117C150000 on AAPL), one
 * row each with name and contracts. Hidden when there are none.
 */
class StockDetailOptionHoldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    /** Shows the option positions on this underlying. */
    fun setUnderlyingCounterId(underlyingCounterId: String?) {
        removeAllViews()
        val holds = optionHolds(underlyingCounterId)
        for (hold in holds) {
            addView(TextView(context).apply {
                text = "${hold.showName ?: hold.showCode ?: ""}  ${context.getString(R.string.market_option_unit, hold.quantity ?: "0")}"
            })
        }
        visibility = if (holds.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun optionHolds(underlyingCounterId: String?): List<StockHold> {
        if (underlyingCounterId.isNullOrEmpty() || QuoteUtils.isOption(underlyingCounterId)) return emptyList()
        val code = QuoteUtils.getStockCode(underlyingCounterId) ?: return emptyList()
        val market = QuoteUtils.getMarket(underlyingCounterId)
        val wealth = RouteTable.wealthService().navigation().get() as? WealthService ?: return emptyList()
        return wealth.getStockHolds(false).filter { hold ->
            val id = hold.counter_id ?: return@filter false
            val optionCode = QuoteUtils.getStockCode(id) ?: return@filter false
            QuoteUtils.isOption(id) && market == QuoteUtils.getMarket(id) && optionCode.length > code.length &&
                optionCode.startsWith(code) && optionCode[code.length].isDigit()
        }
    }
}
