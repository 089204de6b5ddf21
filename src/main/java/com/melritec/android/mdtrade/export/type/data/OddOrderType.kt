/*
 * Defines the ODD order type with only a title and a description; it sets no period, animation or
 * type flag, so those keep OrderDescribe and BaseOrderType defaults.
 */
package com.melritec.android.mdtrade.export.type.data

import app.AppContext
import com.melritec.android.mdtrade.export.R
import com.melritec.android.mdtrade.export.entity.OrderDescribe
import com.melritec.common.R as CommonR

class OddOrderType : BaseOrderType("ODD") {
    override fun describeOrder(counterId: String?, direction: String?): OrderDescribe {
        return OrderDescribe().apply {
            title = AppContext.getContext().getString(R.string.trade_odd)
            typeDescribe = AppContext.getContext().getString(R.string.trade_odd_describe)
        }
    }

    override fun getTypeNameRes(direction: String?): Int {
        return R.string.order_type_odd
    }

    override fun getTypeIconRes(direction: String?): Int {
        return R.mipmap.order_type_odd
    }

    override fun getTitleRes(): Int {
        return CommonR.string.common_order_odd
    }

    override fun getShortNameRes(): Int {
        // The short name is the common LO label rather than a label of its own.
        return CommonR.string.common_lo
    }

}
