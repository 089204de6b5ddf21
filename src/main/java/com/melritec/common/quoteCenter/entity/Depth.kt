package com.melritec.common.quoteCenter.entity

/** One order-book level of an option detail as the JSON API sends it. */
class Depth {
    var price_level: Int? = null
    var price: String? = null
    var count: Int? = null
    var volume: Long? = null
}
