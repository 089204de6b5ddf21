/*
 * Delegates to the model's loadOrderInfo, exposing that suspend call as an invokable object that
 * returns its result unchanged.
 */
package com.melritec.android.mdtrade.export.viewmodel

import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.common.mvvm.DataResult

internal class OrderStockInfoLoader(private val model: StockDealViewModel) {
    suspend operator fun invoke(): DataResult<OrderStockInfo?> {
        return model.loadOrderInfo()
    }
}
