package com.melritec.android.mdtrade.export.respository

import com.melritec.android.mdtrade.export.entity.DealPurchase
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.common.mvvm.DataResult
import com.melritec.core.network.ApiCall
import com.melritec.core.network.NetworkManager

/** The deal form's data from the trade gateway, as DataResults. */
class DealRepository(private val api: DealApi = NetworkManager.getInstance().create(DealApi::class.java)) {

    /** The counter's trading facts; an empty counter is refused before any request. */
    suspend fun fetchOrderStockInfo(counterId: String?): DataResult<OrderStockInfo?> {
        if (counterId.isNullOrEmpty()) return DataResult.Error(-1, "no counter")
        return call(api.getOrderStockInfo(counterId))
    }

    /**
     * The most that can be bought; with [orderId] (modifying that order) the funds it holds count
     * as free.
     */
    suspend fun fetchPurchase(counterId: String?, currency: String?, quantity: String?, orderId: String?, withOrder: Boolean): DataResult<DealPurchase> {
        if (counterId.isNullOrEmpty()) return DataResult.Error(-1, "no counter")
        val result = call(api.getMaxPurchase(counterId, currency, quantity, orderId, withOrder))
        return when (result) {
            is DataResult.Success -> if (result.data != null) DataResult.Success(result.data) else DataResult.Error(-1, "empty")
            is DataResult.Error -> result
        }
    }

    /** The quote of an option strategy's legs; a strategy without legs is refused before any request. */
    suspend fun fetchStrategyQuote(strategy: com.melritec.android.mdtrade.export.entity.OptionStrategyLeg): DataResult<com.melritec.android.mdtrade.export.entity.OptionStrategyQuoteDetail> {
        val legs = strategy.legs?.filter { !it.counter_id.isNullOrEmpty() }
        if (legs.isNullOrEmpty()) return DataResult.Error(-1, "no legs")
        val param = legs.joinToString(",") { "${it.counter_id}:${it.action}:${it.quantity?.toBigDecimalOrNull()?.toInt()?.coerceAtLeast(1) ?: 1}" }
        val result = call(api.getStrategyQuote(param))
        return when (result) {
            is DataResult.Success -> result.data?.let { DataResult.Success(it.also { q -> q.combine_name = strategy.combine_name }) } ?: DataResult.Error(-1, "empty")
            is DataResult.Error -> result
        }
    }

    private suspend fun <T> call(call: ApiCall<T>): DataResult<T?> {
        val response = call.await()
        return if (response.isSuccess) DataResult.Success(response.data) else DataResult.Error(response.error?.code ?: response.code, response.message)
    }
}
