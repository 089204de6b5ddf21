package com.melritec.common.global.entity

/** One risk agreement of the account (penny stock, night trading, stock split …): status 1 = agreed. */
class OrderGrantedInfo {
    var name: String? = null
    var status: Int = 0

    val isGranted: Boolean
        get() = status == 1
}
