package com.melritec.android.mdtrade.export.entity

/** The fees the gateway estimates for an order: each item, their total, and what coupons take off. */
class EstimateFees {
    var total_amount: String? = null
    var commission: String? = null
    var platform_fee: String? = null
    /** Third-party fees (exchange, clearing, settlement). */
    var third: String? = null
    var deduction_amount: String? = null
    var currency: String? = null
}
