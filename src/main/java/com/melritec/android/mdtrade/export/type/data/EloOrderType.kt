/*
 * Defines the order type registered under code ELO as a limit type, supplying its localized
 * description and its name, icon, title and short-name resources.
 */
package com.melritec.android.mdtrade.export.type.data

import app.AppContext
import com.melritec.android.mdtrade.export.R
import com.melritec.android.mdtrade.export.entity.OrderDescribe
import com.melritec.common.R as CommonR

class EloOrderType : BaseOrderType("ELO") {
    override fun describeOrder(counterId: String?, direction: String?): OrderDescribe {
        return OrderDescribe().apply {
            title = AppContext.getContext().getString(R.string.trade_elo)
            typeDescribe = AppContext.getContext().getString(R.string.trade_elo_describe)
            // Unlike ALO and AO, which show trade_limit_time2, ELO shows trade_limit_time3, the
            // period string that LIT and MO use for Hong Kong counters.
            duringTime = AppContext.getContext().getString(R.string.trade_limit_time3)
            // Shares the LO animation key with ALO.
            anim = "LO"
        }
    }

    override fun getTypeNameRes(direction: String?): Int {
        return R.string.order_type_elo
    }

    override fun getTypeIconRes(direction: String?): Int {
        return R.mipmap.order_type_elo
    }

    override fun getTitleRes(): Int {
        return CommonR.string.common_order_elo
    }

    override fun getShortNameRes(): Int {
        return CommonR.string.common_elo
    }

    override fun isLimitType(): Boolean {
        return true
    }

}
