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
}
