package com.melritec.mdtrade.data.entity

/** Which counters can be bought with a regular savings (DCA) plan. */
class BatchCheckSupportRegularSaving {
    var infos: List<SupportInfo?>? = null

    class SupportInfo {
        var counter_id: String? = null
        var support_regular_saving: Boolean = false
    }
}
