package com.melritec.common.quoteCenter.entity

/** An option's extended-session (pre/overnight) quote as the JSON API sends it. */
class ExtendQuote {
    var last_done: String? = null
    var prev_close: String? = null
    var high: String? = null
    var low: String? = null
    var amount: Long? = null
    var balance: String? = null
    var timestamp: Long? = null
    var iv: String? = null
    var trade_session: Int? = null
}
