package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import callback.ApiCallback
import com.melritec.common.router.RouteTable
import com.melritec.core.network.ApiCall
import com.melritec.market.R
import com.melritec.market.api.MarketApi
import com.melritec.market.mvp.model.entity.QuoteChange

/**
 * The market's quote changes row: a title over the quote changes pager, which shows the market's
 * latest sharp moves one at a time. [loadData] asks MarketApi.getQuoteChanges for the market (once
 * per market); a tap on the shown change opens that stock's detail page, with the other changed
 * stocks to swipe through.
 */
class GlobalPurchaseQuoteChangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var market: String? = null
    private var loadedMarket: String? = null
    private var changes: List<QuoteChange>? = null
    private var loading: ApiCall<List<QuoteChange>>? = null

    val pager = MarketQuoteChangePager(context).apply { id = R.id.market_quote_change_pager }

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.market_quote_change_title) })
        addView(pager)
        pager.setEmptyText(resources.getString(R.string.market_quote_change_empty))
        pager.setClickItemCallback { position, _ ->
            val codes = changes.orEmpty().map { it.counter_id ?: "" }
            RouteTable.router.stockDetail(position, codes).navigate()
        }
    }

    fun setMarket(market: String?) {
        this.market = market
    }

    /** Shows this market's quote changes, asking the server when they are not loaded for it yet. */
    fun loadData() {
        val forMarket = market ?: ""
        if (changes != null && loadedMarket == forMarket) return
        loading?.cancel()
        loading = MarketApi.INSTANCE.getQuoteChanges(forMarket).enqueue(object : ApiCallback<List<QuoteChange>> {
            override fun onReqSuccess(data: List<QuoteChange>?) {
                loading = null
                changes = data.orEmpty()
                loadedMarket = forMarket
                pager.setListData(changes)
            }

            override fun onReqFailed(code: Int, message: String?) {
                loading = null
                changes = null
                pager.setListData(emptyList())
            }
        })
    }
}
