package com.melritec.mdtrade.data.entity

/**
 * Which finished orders the order lists show, per list. Filled, pending and partly filled orders
 * always show; each flag adds one more status.
 */
class OrderQuerySetting {
    var todaySetting: StatusSelect? = StatusSelect()
    var historySetting: StatusSelect? = StatusSelect()
    var strategicSetting: StatusSelect? = StatusSelect()

    class StatusSelect {
        var canceledSelect: Boolean = true
        var rejectedSelect: Boolean = true
        var expiredSelect: Boolean = true
        var suspendedSelect: Boolean = true
    }
}
