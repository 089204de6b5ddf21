package com.melritec.common.quoteCenter.entity

import com.melritec.common.global.entity.StockBidAskDepths

/** A warrant's (or CBBC's) quote as the detail page keeps it. */
class WarrantDetail {
    var counter_id: String? = null
    var stock_name: String? = null
    var last_done: String? = null
    var prev_close: String? = null
    var open: String? = null
    var high: String? = null
    var low: String? = null
    var balance: String? = null
    var amount: Long = 0
    var timestamp: Long = 0
    var trade_status: Int = 0
    var sub_status: Int = 0
    var tpl: Int = 0
    var latency: Boolean? = null
    var exchange: String? = null
    var sub_market: String? = null
    var bid_depths: List<StockBidAskDepths>? = null
    var ask_depths: List<StockBidAskDepths>? = null
    var underlying_counter_id: String? = null
    var strike_price: String? = null
    /** Warrants per share of the underlying. */
    var conversion_ratio: String? = null
    /** Inline warrants: the range's upper and lower bounds. */
    var strike_price_ceiling: String? = null
    var strike_price_floor: String? = null
    /** Bull/bear contracts: the price at which the contract is called back. */
    var call_price: String? = null
    /** "call"/"put" (warrants), "bull"/"bear" (CBBC), "inline". */
    var category: String? = null
    var outstanding_qty: Int = 0
    var outstanding_ratio: String? = null
    var min_trading_unit: String? = null
    /** yyyyMMdd */
    var last_trade_date: String? = null
    var expire_date: String? = null

    /** The derivative kinds listed on the warrant's underlying ("WT", "OP"). */
    var stock_derivatives: List<String>? = null

    /** Trading currency ("HKD"). */
    var currency: String? = null
    /** Implied volatility as a fraction ("0.352" = 35.2%). */
    var implied_volatility: String? = null
    /** Dividends of the underlying expected before expiry (per share). */
    var dividend_to_expire: String? = null
    /** Calendar days left to expiry. */
    var day_to_expire: Int = 0
}
