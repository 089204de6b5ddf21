package com.melritec.market.mvp.ui.utils

import callback.ApiCallback
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melritec.lib.lbcharts.configure.ChartsQuoteConfig
import com.melritec.market.api.MarketApi

/**
 * Keeps the server's overlay config of a chart's counter in step with the chart's list: the
 * overlaid counter ids and their display types, in list order.
 */
object OverlayStockSynchronizer {

    /** Stores the list for counterId; onDone (may be null) runs on the main thread once stored. */
    fun syncOverlayStocks(stocks: List<ChartsQuoteConfig.OverlayStockModel?>?, counterId: String, onDone: Runnable?) {
        val ids = JSONArray()
        val types = JSONArray()
        stocks?.filterNotNull()?.forEach {
            ids.add(it.counter_id)
            types.add(it.type)
        }
        val data = JSONObject()
        data["stocks"] = ids
        data["types"] = types
        MarketApi.INSTANCE.submitWatchlistSuperimposition(counterId, ids.map { it.toString() }.toTypedArray(), data)
            .enqueue(object : ApiCallback<Any> {
                override fun onReqSuccess(data: Any?) {
                    onDone?.run()
                }

                override fun onReqFailed(code: Int, message: String?) {
                }
            })
    }

    /** Same counters with the same types in the same order; null and empty count as the same. */
    fun isSameOverlayStocks(a: List<ChartsQuoteConfig.OverlayStockModel?>?, b: List<ChartsQuoteConfig.OverlayStockModel?>?): Boolean {
        val left = a.orEmpty()
        val right = b.orEmpty()
        if (left.size != right.size) return false
        return left.indices.all { i ->
            left[i]?.counter_id == right[i]?.counter_id && left[i]?.type == right[i]?.type
        }
    }
}
