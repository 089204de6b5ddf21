package com.melritec.mdtrade.utils

import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.common.quoteCenter.QuoteUtils

/** Fills what an order push leaves out from what the app knows of its counter. */
object StockInfoUtils {
    /** A pushed order without a name shows its code; without an underlying, a stock is its own. */
    @JvmStatic
    fun fillStockInfo(order: Order) {
        if (order.name.isNullOrEmpty()) {
            order.name = QuoteUtils.getDisplayCode(order.counter_id)
        }
        if (order.underlying_counter_id.isNullOrEmpty() && QuoteUtils.isStock(order.counter_id)) {
            order.underlying_counter_id = order.counter_id
        }
    }
}
