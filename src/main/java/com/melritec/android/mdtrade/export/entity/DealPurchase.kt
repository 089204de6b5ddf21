package com.melritec.android.mdtrade.export.entity

/** The most the account can buy (or sell short) of a counter at a price: [result] shares, in [currency]. */
class DealPurchase {
    var result: Double? = null
    var currency: String? = null
    /** Cash part and margin part of the buying power, per currency. */
    var results: List<BalanceItem>? = null
}
