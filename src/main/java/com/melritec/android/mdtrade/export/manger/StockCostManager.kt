package com.melritec.android.mdtrade.export.manger

import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.android.mdtrade.export.respository.DealApi
import callback.ApiCallback
import com.melritec.core.network.NetworkManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The account's holding of each counter as the deal screens last learnt it (from the counter's
 * trading facts). refresh asks the gateway again for the deal's counter.
 */
object StockCostManager {
    private val holdings = ConcurrentHashMap<String, Double>()
    private val restricted = ConcurrentHashMap.newKeySet<String>()
    private val costs = ConcurrentHashMap<String, String>()

    /** The gateway marked the counter as restricted for the account (last stock info seen). */
    @JvmStatic
    fun isRestricted(counterId: String?): Boolean = counterId != null && restricted.contains(counterId)

    /** Shares of the counter held; 0 when not known. */
    @JvmStatic
    fun getHoldingQuantity(counterId: String?): Double {
        if (counterId.isNullOrEmpty()) return 0.0
        return holdings[counterId] ?: 0.0
    }

    /** Keeps the holding the stock info reports. */
    @JvmStatic
    fun update(info: OrderStockInfo?) {
        val counterId = info?.counter_id ?: return
        holdings[counterId] = info.hold_quantity?.toDoubleOrNull() ?: 0.0
        val cost = info.cost_price
        if (cost.isNullOrEmpty()) costs.remove(counterId) else costs[counterId] = cost
        if (info.is_restricted) restricted.add(counterId) else restricted.remove(counterId)
    }

    /** Reloads the holding of the deal's counter; nothing to do without a counter. */
    @JvmStatic
    fun refresh(dealInfo: DealInfoBean?) {
        val counterId = dealInfo?.counterId
        if (counterId.isNullOrEmpty()) return
        NetworkManager.getInstance().create(DealApi::class.java).getOrderStockInfo(counterId)
            .enqueue(object : ApiCallback<OrderStockInfo> {
                override fun onReqSuccess(result: OrderStockInfo?) {
                    update(result)
                }

                override fun onReqFailed(code: Int, message: String?) {}
            })
    }

    /** Average cost of the holding of the counter; "" when not known (nothing held). */
    @JvmStatic
    fun getStockCost(counterId: String?): String {
        if (counterId.isNullOrEmpty()) return ""
        return costs[counterId] ?: ""
    }
}
