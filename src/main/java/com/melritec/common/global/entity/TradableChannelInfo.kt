package com.melritec.common.global.entity

/** What a region's trading channel offers. */
class TradableChannelInfo {
    var region: String? = null
    var support_regular_saving_plan: Boolean = false
    /** The region does not restrict virtual-asset trading to a virtual-asset account. */
    var is_va_restrict_region: Boolean? = null
}
