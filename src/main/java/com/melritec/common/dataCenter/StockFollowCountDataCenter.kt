/*
 * Caches follow counts by counter id in a map filled from a comma-joined GET request. Each
 * successful reply is merged into the map and then passed as received, not the whole cache, to
 * every listener.
 */
package com.melritec.common.dataCenter

import callback.ApiCallback
import com.melritec.core.network.ApiCall
import com.melritec.core.network.NetworkManager
import com.melritec.core.network.annotation.GET
import com.melritec.core.network.annotation.Param
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * How many users follow each counter, as last fetched from the server; listeners hear of each update.
 */
class StockFollowCountDataCenter private constructor() {

    companion object {
        @JvmStatic
        val instance: StockFollowCountDataCenter by lazy { StockFollowCountDataCenter() }
    }

    interface Api {
        @GET("/v1/watchlist/follow_count")
        fun getFollowCounts(@Param("counter_ids") counterIds: String): ApiCall<Map<String, Long>>
    }

    private val api: Api by lazy { NetworkManager.getInstance().create(Api::class.java) }
    private val counts = ConcurrentHashMap<String, Long>()
    /**
     * removeListener must get the same function object that was added, or nothing is removed.
     */
    private val listeners = CopyOnWriteArrayList<(Map<String, Long>) -> Unit>()

    fun getFollowCount(counterId: String): Long? = counts[counterId]

    fun addListener(listener: (Map<String, Long>) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (Map<String, Long>) -> Unit) {
        listeners.remove(listener)
    }

    /** Fetches the counts of these counters again and keeps them. */
    fun sendCacheRequestByCounterIds(counterIds: List<String>) {
        // An empty list sends no request.
        if (counterIds.isEmpty()) return
        // Ids [A, B] go out as counter_ids=A,B.
        api.getFollowCounts(counterIds.joinToString(",")).enqueue(object : ApiCallback<Map<String, Long>> {
            override fun onReqSuccess(data: Map<String, Long>?) {
                // A null body changes nothing and calls no listener.
                data ?: return
                // putAll merges, so ids absent from the reply keep their earlier count.
                counts.putAll(data)
                listeners.forEach { it(data) }
            }

            // A failed request leaves the cache as it was and tells no listener.
            override fun onReqFailed(code: Int, message: String?) {
            }
        })
    }
}
