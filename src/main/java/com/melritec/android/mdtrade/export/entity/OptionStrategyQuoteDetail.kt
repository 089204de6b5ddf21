package com.melritec.android.mdtrade.export.entity

/**
 * The quote of an option strategy traded as one order: each leg's last price and the strategy's
 * net price per unit (legs bought add their price x ratio, legs sold take it off).
 */
class OptionStrategyQuoteDetail {
    var combine_name: String? = null
    var legs: List<LegQuote>? = null
    var net_price: String? = null

    class LegQuote {
        var counter_id: String? = null
        /** 1 buy, 2 sell. */
        var action: Int = 0
        var ratio: Int = 1
        var last_done: String? = null
    }
}
