package com.melritec.common.quoteCenter.entity

/** An option's detail as the JSON API sends it; every field may be missing (null). */
open class OptionDetailInfoData {
    var counter_id: String? = null
    var stock_name: String? = null
    var trade_status: Int? = null
    var sub_status: Int? = null
    var timestamp: Long? = null
    var last_done: String? = null
    var open: String? = null
    var high: String? = null
    var low: String? = null
    var prev_close: String? = null
    var amount: Long? = null
    var balance: String? = null
    var day_to_expire: Int? = null
    var strike_price: String? = null
    var expire_date: String? = null
    var open_interest: Long? = null
    var contract_multiplier: String? = null
    var contract_type: String? = null
    var contract_size: String? = null
    var implied_volatility: String? = null
    var historical_volatility: String? = null
    var bid_depths: List<Depth>? = null
    var ask_depths: List<Depth>? = null
    var tpl: Int? = null
    var direction: String? = null
    var sub_market: String? = null
    var tags: List<Any>? = null
    var underlying_counter_id: String? = null
    var exchange: String? = null
    var stock_derivatives: List<Any>? = null
    var status_desc: StatusDesc? = null

    /** A status text shown in place of the trade status, optionally followed by the market time. */
    class StatusDesc {
        var status_desc: String? = null
        var append_market_time: Boolean? = null
    }
}

/** The detail of the second API version: the same fields plus the extended-session quote. */
class OptionDetailInfoDataV2 : OptionDetailInfoData() {
    var extend_quote: ExtendQuote? = null
}
