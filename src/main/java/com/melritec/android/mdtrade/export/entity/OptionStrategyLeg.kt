package com.melritec.android.mdtrade.export.entity

/** An option strategy picked on the deal form (several legs traded as one): its name and whether it brings in premium. */
class OptionStrategyLeg {
    var combine_name: String? = null
    /** True when opening the strategy receives more premium than it pays (a credit strategy). */
    var incomeable: Boolean = false
    var legs: List<Order>? = null
}
