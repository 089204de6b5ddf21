package com.melritec.mdtrade.utils

import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.common.quoteCenter.QuoteUtils

/** Fills what an order push leaves out from what the app knows of its counter. */
object StockInfoUtils {
    /** A pushed order without a name shows its code; without an underlying, a stock is its own. */
    @JvmStatic
    fun fillStockInfo(order: Order) {
        if (order.name.isNullOrEmpty()) {
            order.name = getStockName(order.counter_id) ?: QuoteUtils.getDisplayCode(order.counter_id)
        }
        if (order.underlying_counter_id.isNullOrEmpty() && QuoteUtils.isStock(order.counter_id)) {
            order.underlying_counter_id = order.counter_id
        }
    }

    private val names = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * Keeps what a fresh stock info tells of its counter: its name (filled into pushed orders of
     * that counter) and its holding.
     */
    @JvmStatic
    fun updateStockInfo(info: com.melritec.android.mdtrade.export.entity.OrderStockInfo?) {
        val counterId = info?.counter_id ?: return
        info.name?.takeIf { it.isNotEmpty() }?.let { names[counterId] = it }
        com.melritec.android.mdtrade.export.manger.StockCostManager.update(info)
    }

    /** The name last learnt for the counter, or null. */
    @JvmStatic
    fun getStockName(counterId: String?): String? = counterId?.let { names[it] }
}

