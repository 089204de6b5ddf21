package com.melritec.android.mdtrade.export.entity

/**
 * Values the deal form is filled with from an earlier order (re-order, modify) or a tapped book
 * level: the side, the order type, price and quantity, and for grid orders the buy and sell
 * quantities.
 */
class DealFillOriginData(var direction: String? = null) {
    var dealType: String? = null
    var price: String? = null
    var submitPrice: String? = null
    var qty: String? = null
    var mGridInputBuyQty: String? = null
    var mGridInputSellQty: String? = null
}
