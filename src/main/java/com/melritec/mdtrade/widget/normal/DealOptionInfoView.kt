/*
 * Shows an option's underlying code and strike on one line, and hides itself for other counters.
 * It refreshes on init, stock switches, data loads and basic-info fetches, because the contract
 * and strike come in with those loads.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.melritec.common.quoteCenter.QuoteUtils

/**
 * The option's contract line (underlying, strike, expiry) over the deal form; hidden for every
 * counter that is not an option.
 */
class DealOptionInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val line = TextView(context)

    init {
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun initViews() = refresh()

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) = refresh()

    override fun onDataLoaded() = refresh()

    override fun onFetchBasicInfo(isRefresh: Boolean?) = refresh()

    private fun refresh() {
        val option = QuoteUtils.isOption(counterId)
        visibility = if (option) VISIBLE else GONE
        // For a non-option this returns before touching the text, so the last option's line stays,
        // hidden.
        if (!option) return
        val contract = stockDealInterface?.orderStockInfo?.stock_contract
        val strike = stockDealInterface?.quoteDetail?.strikePrice
        // Missing parts are dropped, so with neither known the view stays visible with an empty
        // line.
        line.text = listOfNotNull(contract?.underlying_counter_id?.let { QuoteUtils.getStockCode(it) }, strike)
            .joinToString(" ")
    }
}
