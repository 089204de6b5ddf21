package com.melritec.mdtrade.data.entity

import androidx.core.content.ContextCompat
import app.AppContext
import com.melritec.android.mdtrade.export.util.NumberFormatUtil
import com.melritec.trade.R

/** One page of the member's regular savings (DCA) plans. */
class DcaPlan {
    var plans: List<PlanItem>? = null
    var total: Int = 0
}

/** A regular savings plan: what it buys, how often and for how much, and what it has bought so far. */
class PlanItem {
    var plan_id: String? = null
    var counter_id: String? = null
    var stock_name: String? = null
    var market: String? = null
    /** Active, Suspended or Finished. */
    var status: String? = null
    /** Daily, Weekly, Fortnightly or Monthly. */
    var cycle: String? = null
    var amount: String? = null
    var currency: String? = null
    var cum_amount: String? = null
    var cum_profit: String? = null
    /** Hours before each buy the member is reminded; 0 or missing: no reminder set. */
    var alter_hours: Int? = null
}

fun PlanItem.getStatusStr(): String = AppContext.getContext().getString(
    when (status) {
        "Active" -> R.string.trade_rsp_status_active
        "Suspended" -> R.string.trade_rsp_status_suspended
        else -> R.string.trade_rsp_status_finished
    }
)

fun PlanItem.getStatusColor(): Int = ContextCompat.getColor(
    AppContext.getContext(),
    when (status) {
        "Active" -> R.color.trade_rsp_active
        "Suspended" -> R.color.trade_rsp_suspended
        else -> R.color.trade_rsp_finished
    }
)

/** "100.00 USD / week": the amount each period buys and the period. */
fun PlanItem.getRegularInvestmentStr(): String {
    val period = AppContext.getContext().getString(
        when (cycle) {
            "Daily" -> R.string.trade_rsp_cycle_daily
            "Weekly" -> R.string.trade_rsp_cycle_weekly
            "Fortnightly" -> R.string.trade_rsp_cycle_fortnightly
            else -> R.string.trade_rsp_cycle_monthly
        }
    )
    return "${NumberFormatUtil.formatAmount(amount)} ${currency ?: ""} / $period".replace("  ", " ")
}
