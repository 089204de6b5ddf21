package com.melritec.common.global.entity

/** What a region's trading channel offers. */
class TradableChannelInfo {
    var region: String? = null
    var support_regular_saving_plan: Boolean = false
}
