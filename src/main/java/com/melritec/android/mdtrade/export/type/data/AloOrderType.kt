/*
 * Defines the order type registered under code ALO as a limit type, supplying its localized
 * description and its name, icon, title and short-name resources.
 */
package com.melritec.android.mdtrade.export.type.data

import app.AppContext
import com.melritec.android.mdtrade.export.R
import com.melritec.android.mdtrade.export.entity.OrderDescribe
import com.melritec.common.R as CommonR

class AloOrderType : BaseOrderType("ALO") {
    override fun describeOrder(counterId: String?, direction: String?): OrderDescribe {
        // Strings are read from the application context on every call, so the text follows the
        // app's current resources. The animation key LO is shared with ELO, and the period string
        // with AO.
        return OrderDescribe().apply {
            title = AppContext.getContext().getString(R.string.trade_alo)
            typeDescribe = AppContext.getContext().getString(R.string.trade_alo_describe)
            duringTime = AppContext.getContext().getString(R.string.trade_limit_time2)
            anim = "LO"
        }
    }

    override fun getTypeNameRes(direction: String?): Int {
        return R.string.order_type_alo
    }

    override fun getTypeIconRes(direction: String?): Int {
        return R.mipmap.order_type_alo
    }

    override fun getTitleRes(): Int {
        return CommonR.string.common_order_alo
    }

    override fun getShortNameRes(): Int {
        return CommonR.string.common_alo
    }

    override fun isLimitType(): Boolean {
        return true
    }

}
