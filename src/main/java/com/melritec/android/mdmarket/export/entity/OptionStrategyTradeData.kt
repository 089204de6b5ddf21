package com.melritec.android.mdmarket.export.entity

/**
 * A strategy ready to trade: its legs (each an option bought or sold, with quantity and price) and
 * its figures as text (net cost, most it can gain / lose, break-even price).
 */
data class OptionStrategyTradeData(
    val legs: List<Leg> = emptyList(),
    val netCost: String? = null,
    val maxProfit: String? = null,
    val maxLoss: String? = null,
    val breakEven: String? = null
) {
    data class Leg(val counterId: String, val buy: Boolean, val quantity: Int, val price: String?)
}
