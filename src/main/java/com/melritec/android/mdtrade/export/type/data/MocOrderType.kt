/*
 * Defines the MOC order type as a market type; unlike MO its description does not vary by market,
 * and it always shows the trade_limit_time5 period.
 */
package com.melritec.android.mdtrade.export.type.data

import app.AppContext
import com.melritec.android.mdtrade.export.R
import com.melritec.android.mdtrade.export.entity.OrderDescribe
import com.melritec.common.R as CommonR

class MocOrderType : BaseOrderType("MOC") {
    override fun describeOrder(counterId: String?, direction: String?): OrderDescribe {
        return OrderDescribe().apply {
            title = AppContext.getContext().getString(R.string.trade_moc_type_title)
            typeDescribe = AppContext.getContext().getString(R.string.trade_moc_order_desc)
            duringTime = AppContext.getContext().getString(R.string.trade_limit_time5)
            // The MOC animation key is its own, not the MO key that MoOrderType and AoOrderType
            // use.
            anim = "MOC"
        }
    }

    override fun getTypeNameRes(direction: String?): Int {
        return R.string.order_type_moc
    }

    override fun getTypeIconRes(direction: String?): Int {
        return R.mipmap.order_type_moc
    }

    override fun getTitleRes(): Int {
        return CommonR.string.common_order_moc
    }

    override fun getShortNameRes(): Int {
        return CommonR.string.common_moc
    }

    override fun isMarketType(): Boolean {
        return true
    }

}
