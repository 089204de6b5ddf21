package com.melritec.android.mdtrade.export.util

import com.melritec.android.mdtrade.export.entity.OrderCompose
import com.melritec.common.global.constant.CommonConst
import java.math.BigDecimal

/** Money figures of orders for the deal form. */
object DealAmountCalculator {

    /**
     * The funds a pending buy order holds (its amount, else price x quantity), which become free
     * again when that order is modified; 0 for sell orders and for orders without a price.
     */
    @JvmStatic
    fun calculateFinancingBase(orderCompose: OrderCompose?): Double {
        val order = orderCompose?.order ?: return 0.0
        if (order.action != CommonConst.ORDER_ACTION.BUY) return 0.0
        order.amount?.toBigDecimalOrNull()?.let { return it.toDouble() }
        val price = order.price?.toBigDecimalOrNull() ?: return 0.0
        val qty = order.quantity?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        return price.multiply(qty).toDouble()
    }
}
