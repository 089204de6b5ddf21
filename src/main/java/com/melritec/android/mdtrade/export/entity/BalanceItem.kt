package com.melritec.android.mdtrade.export.entity

/** One currency's buying power of the trade account. */
class BalanceItem {
    var currency: String? = null
    var cash: String? = null
    var max_finance_amount: String? = null
    var buy_power: String? = null
}
