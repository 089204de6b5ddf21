/*
 * Defines the order type registered under code AO as a market type, supplying its localized
 * description and its name, icon, title and short-name resources.
 */
package com.melritec.android.mdtrade.export.type.data

import app.AppContext
import com.melritec.android.mdtrade.export.R
import com.melritec.android.mdtrade.export.entity.OrderDescribe
import com.melritec.common.R as CommonR

class AoOrderType : BaseOrderType("AO") {
    override fun describeOrder(counterId: String?, direction: String?): OrderDescribe {
        return OrderDescribe().apply {
            title = AppContext.getContext().getString(R.string.trade_ao)
            typeDescribe = AppContext.getContext().getString(R.string.trade_ao_describe)
            duringTime = AppContext.getContext().getString(R.string.trade_limit_time2)
            // Uses the same MO animation key as MoOrderType and the same trade_limit_time2 period
            // string as ALO.
            anim = "MO"
        }
    }

    override fun getTypeNameRes(direction: String?): Int {
        return R.string.order_type_ao
    }

    override fun getTypeIconRes(direction: String?): Int {
        return R.mipmap.order_type_ao
    }

    override fun getTitleRes(): Int {
        return CommonR.string.common_order_ao
    }

    override fun getShortNameRes(): Int {
        return CommonR.string.common_ao
    }

    /**
     * AO is flagged as a market type, as MO and MOC are.
     */
    override fun isMarketType(): Boolean {
        return true
    }


}
