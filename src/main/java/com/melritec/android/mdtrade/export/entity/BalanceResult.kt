package com.melritec.android.mdtrade.export.entity

/** The trade account's buying power per currency, sent with the counter's trading facts. */
class BalanceResult {
    var results: List<BalanceItem>? = null
}
