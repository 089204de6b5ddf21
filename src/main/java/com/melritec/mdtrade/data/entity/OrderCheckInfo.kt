package com.melritec.mdtrade.data.entity

import com.melritec.android.mdtrade.export.entity.CapitalAccountChannel
import com.melritec.common.global.entity.OrderGrantedInfo

/** What the pre-submit checks need from the gateway: the member's agreements and the account channel. */
class OrderCheckInfo {
    var agreements: List<OrderGrantedInfo>? = null
    var channel: CapitalAccountChannel? = null

    /** The named agreement; one not listed yet is a new, unagreed one. */
    fun agreement(name: String): OrderGrantedInfo =
        agreements?.firstOrNull { it.name == name } ?: OrderGrantedInfo().also { it.name = name }
}
