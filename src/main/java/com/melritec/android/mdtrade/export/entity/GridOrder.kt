package com.melritec.android.mdtrade.export.entity

/** A grid-trading order: buys and sells a counter between a lower and an upper price. */
class GridOrder {
    var id: String? = null
    var counter_id: String? = null
    var status: String? = null
    var lower_price: String? = null
    var upper_price: String? = null
    var grid_num: Int = 0
}
