package com.melritec.android.mdtrade.export.entity

/**
 * How much of a counter the account's cash can buy, as the gateway answers it: one figure, and
 * per order type where a type differs (a market order reserves more than a limit order).
 */
class BuyLimit {
    var cash_max_qty: String? = null
    var cash_max_qty_by_type: Map<String, String>? = null

    /** The most the cash can buy with this order type; the general figure when the type has none. */
    fun getCashMaxQty(dealType: String?): String? {
        val byType = dealType?.let { cash_max_qty_by_type?.get(it.uppercase()) }
        return if (!byType.isNullOrEmpty()) byType else cash_max_qty
    }
}
