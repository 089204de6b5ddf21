package com.melritec.watchlist.utils

import callback.ApiCallback
import com.melritec.core.network.ApiCall
import com.melritec.core.rust.StockCallbacks
import com.melritec.watchlist.api.WatchListApi
import com.melritec.watchlist.api.WatchListGroups
import com.melritec.watchlist.api.WatchListSwitch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the watch-list changes to the server. Every change answers with the groups as they now are,
 * which replace WatchListManager's copy before the callback hears of the outcome.
 */
object WatchListBridge {

    /** Whether the follow-list tab and the market-page entry are shown. */
    @Volatile
    var tabEnabled: Boolean = true
        private set

    @Volatile
    var entryEnabled: Boolean = true
        private set

    @Volatile
    var entryVisible: Boolean = true
        private set

    fun addGroup(groupName: String, cb: StockCallbacks.Callback?) {
        update(WatchListApi.INSTANCE.createGroup(groupName), cb)
    }

    fun renameGroup(groupId: Long, name: String, cb: StockCallbacks.Callback?) {
        update(WatchListApi.INSTANCE.renameGroup(groupId, name), cb)
    }

    fun deleteGroups(groupIds: List<Long>, cb: StockCallbacks.Callback?) {
        update(WatchListApi.INSTANCE.deleteGroups(groupIds), cb)
    }

    fun clearGroup(groupId: Long, removeAll: Boolean, cb: StockCallbacks.Callback?) {
        update(WatchListApi.INSTANCE.clearGroup(groupId, removeAll), cb)
    }

    fun addStocksToGroup(groupId: Long, counterIds: List<String>, cb: StockCallbacks.Callback?) {
        addStocksToGroups(counterIds, listOf(groupId), cb)
    }

    /** With no group ids the stocks are only followed (they join the "all" group). */
    fun addStocksToGroups(counters: List<String>, groupIds: List<Long>, cb: StockCallbacks.Callback?) {
        update(WatchListApi.INSTANCE.addStocks(counters, groupIds), cb)
    }

    /** removeAll takes the stocks out of every group, which unfollows them. */
    fun removeStocksFromGroups(counters: List<String>, groupIds: List<Long>, removeAll: Boolean, cb: StockCallbacks.Callback?) {
        update(WatchListApi.INSTANCE.removeStocks(counters, groupIds, removeAll), cb)
    }

    fun moveStock(counterId: String, beforeCounterId: String, cb: StockCallbacks.Callback?) {
        update(WatchListApi.INSTANCE.moveStock(counterId, beforeCounterId), cb)
    }

    fun fetchGroups(cb: StockCallbacks.Callback?) {
        update(WatchListApi.INSTANCE.getGroups(), cb)
    }

    /** Null when the server could not be asked. */
    suspend fun isFollowEnabled(): Boolean? = suspendCancellableCoroutine { cont ->
        WatchListApi.INSTANCE.getSwitch().enqueue(object : ApiCallback<WatchListSwitch> {
            override fun onReqSuccess(response: WatchListSwitch?) {
                if (cont.isActive) cont.resume(response?.follow_enabled)
            }

            override fun onReqFailed(code: Int, msg: String?) {
                if (cont.isActive) cont.resume(null)
            }
        })
    }

    /** Followed counters the server no longer quotes (expired options, delisted stocks). */
    suspend fun invalidTickers(): List<String>? = suspendCancellableCoroutine { cont ->
        WatchListApi.INSTANCE.getInvalidTickers().enqueue(object : ApiCallback<List<String>> {
            override fun onReqSuccess(response: List<String>?) {
                if (cont.isActive) cont.resume(response ?: emptyList())
            }

            override fun onReqFailed(code: Int, msg: String?) {
                if (cont.isActive) cont.resume(null)
            }
        })
    }

    fun setTabEnabled(enable: Boolean) {
        tabEnabled = enable
    }

    fun setEntryVisible(enable: Boolean, visible: Boolean) {
        entryEnabled = enable
        entryVisible = visible
    }

    private fun update(call: ApiCall<WatchListGroups>, cb: StockCallbacks.Callback?) {
        call.enqueue(object : ApiCallback<WatchListGroups> {
            override fun onReqSuccess(response: WatchListGroups?) {
                response?.let { WatchListManager.instance().replaceGroups(it.groups, it.names) }
                cb?.onSuccess()
            }

            override fun onReqFailed(code: Int, msg: String?) {
                cb?.onError(code.toLong(), msg ?: "")
            }
        })
    }
}
