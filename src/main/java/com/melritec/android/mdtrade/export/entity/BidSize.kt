package com.melritec.android.mdtrade.export.entity

/** One level of the order book: price, volume and order count. */
class BidSize {
    var price: String? = null
    var volume: String? = null
    var order_num: Int = 0
}
