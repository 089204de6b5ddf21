package com.melritec.android.mdtrade.export.entity

/** A derivative's contract terms: the underlying counter, and for options the strike, expiry and multiplier. */
class StockContract {
    var underlying_counter_id: String? = null
    var strike_price: String? = null
    var expiry_date: String? = null
    var contract_multiplier: String? = null
}
