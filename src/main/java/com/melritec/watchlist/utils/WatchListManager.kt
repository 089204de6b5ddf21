/*
 * Holds the app's copy of the user's groups. That copy is replaced whole by replaceGroups whenever
 * WatchListBridge gets a server answer. Changes made through this class go to the bridge and show
 * up here only after the server answers. Readers get copies or fresh BaseStock lists built from
 * counter ids plus the stored names. Follow-list listeners hear of new groups only through
 * refreshFollowList. Stock-list listeners hear of collected-list changes. Registrations tied to a
 * lifecycle owner are dropped at ON_DESTROY.
 */
package com.melritec.watchlist.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.global.entity.StockGroup
import com.melritec.common.global.entity.StockListCollect
import com.melritec.common.global.entity.StockListInfo
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.core.rust.StockCallbacks
import com.melritec.core.uitls.toSafeLong
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import uniffi.engine.SortField
import watchlist.FollowListCallBack
import watchlist.StockListCallBack
import watchlist.WatchListType

/**
 * The app's copy of the user's watch groups (the server's answer to the last read or change, see
 * WatchListBridge), the collected stock lists, and the listeners told when either changes.
 */
class WatchListManager private constructor() {

    /**
     * Double-checked locking: the volatile field makes the instance built inside synchronized
     * visible to every thread.
     */
    companion object {
        @Volatile
        private var manager: WatchListManager? = null

        @JvmStatic
        fun instance(): WatchListManager {
            return manager ?: synchronized(this) {
                manager ?: WatchListManager().also { manager = it }
            }
        }

        @JvmStatic
        fun getInstance(): WatchListManager = instance()
    }

    /** Sort chosen for one group: mode, field and direction. */
    data class GroupSort(val sortMode: String, val sortField: SortField, val asc: Boolean)

    /**
     * Copy-on-write lists let readers iterate a snapshot while another thread replaces the groups.
     */
    private val groupList = CopyOnWriteArrayList<StockGroup>()
    /**
     * Counter id to display name. It is filled by replaceGroups and setStockName, and
     * clearAllGroups leaves it in place.
     */
    private val stockNames = ConcurrentHashMap<String, String>()
    private val stockListInfos = CopyOnWriteArrayList<StockListInfo>()
    /**
     * Keyed by the group's id turned into a Long with toSafeLong; held only in memory.
     */
    private val groupSorts = ConcurrentHashMap<Long, GroupSort>()
    private val followListCallBacks = CopyOnWriteArrayList<FollowListCallBack>()
    private val stockListCallBacks = CopyOnWriteArrayList<StockListCallBack>()

    /**
     * Read by getSelectedStocks; null or an unknown id falls back to the "all" group.
     */
    @Volatile
    var selectedGroupId: String? = null

    /**
     * Set by any successful server answer and reset by clearAllGroups; initData checks it.
     */
    @Volatile
    private var loaded = false

    /** Takes the server's groups as they now are; names it sends fill in the stock names. */
    fun replaceGroups(groups: List<StockGroup>, names: Map<String, String>?) {
        groupList.clear()
        groupList.addAll(groups)
        // Names are merged, not replaced: ids missing from the map keep their earlier names, and a
        // null map changes none.
        names?.let { stockNames.putAll(it) }
        loaded = true
    }

    /** Loads the groups once; force reloads them even when already loaded. */
    fun initData(force: Boolean) {
        // After a first answer, initData(false) returns at once and initData(true) fetches again.
        if (loaded && !force) {
            return
        }
        // The fetch runs in the background and loaded turns true only when the answer arrives, so
        // two calls before that both fetch.
        refreshFollowList(null)
    }

    /** Reads the groups from the server, then tells every follow-list listener (and callBack, registered here). */
    fun refreshFollowList(callBack: FollowListCallBack?) {
        // No lifecycle removal here: the callback stays registered until
        // unregisterFollowListCallback. The contains check prevents duplicates.
        callBack?.let { if (!followListCallBacks.contains(it)) followListCallBacks.add(it) }
        WatchListBridge.fetchGroups(object : StockCallbacks.Callback {
            override fun onSuccess() {
                // The ids are the "all" group's members in group order; on error no listener is
                // told.
                notifyFollowListCallBack(WatchListType.STOCK, getFollowCounterIds().toList())
            }

            override fun onError(errorCode: Long, errorMessage: String) {
            }
        })
    }

    /** Like refreshFollowList, but only this callback hears the result. */
    fun fetchFollowList(context: Context?, callBack: FollowListCallBack) {
        // Only this callback hears the result; it is not registered.
        WatchListBridge.fetchGroups(object : StockCallbacks.Callback {
            override fun onSuccess() {
                callBack.onFollowListChanged(WatchListType.STOCK, getFollowCounterIds().toList())
            }

            override fun onError(errorCode: Long, errorMessage: String) {
            }
        })
    }

    fun refreshFollowStocksFromRemote(call: (() -> Unit)?) {
        WatchListBridge.fetchGroups(object : StockCallbacks.Callback {
            override fun onSuccess() {
                // Runs after the groups are replaced, so call sees the new copy.
                call?.invoke()
            }

            override fun onError(errorCode: Long, errorMessage: String) {
            }
        })
    }

    fun registerFollowListCallbackWithOwner(owner: LifecycleOwner?, callBack: FollowListCallBack) {
        if (!followListCallBacks.contains(callBack)) {
            followListCallBacks.add(callBack)
        }
        // With a null owner the callback stays until removed by hand; otherwise the observer
        // removes it and itself at ON_DESTROY.
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    followListCallBacks.remove(callBack)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun unregisterFollowListCallback(owner: LifecycleOwner?, callBack: FollowListCallBack) {
        followListCallBacks.remove(callBack)
    }

    fun notifyFollowListCallBack(type: WatchListType, ids: List<String>) {
        // Iterates a snapshot, so a listener that unregisters while being called does not disturb
        // the loop.
        followListCallBacks.forEach { it.onFollowListChanged(type, ids) }
    }

    fun registerStockListCallback(callBack: StockListCallBack?) {
        callBack?.let { if (!stockListCallBacks.contains(it)) stockListCallBacks.add(it) }
    }

    fun bindStockListCallback(owner: LifecycleOwner?, callBack: StockListCallBack) {
        registerStockListCallback(callBack)
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stockListCallBacks.remove(callBack)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    /** Hands the collected lists to callBack (or, when null, to every registered listener). */
    fun refreshStockListData(callBack: StockListCallBack?, isNotification: Boolean) {
        // A copy, so listeners cannot change the manager's list.
        val lists = getStockListInfos()
        if (callBack != null) {
            callBack.onStockListChanged(lists, isNotification)
        } else {
            stockListCallBacks.forEach { it.onStockListChanged(lists, isNotification) }
        }
    }

    fun collectStockList(collect: StockListCollect?) {
        collect ?: return
        // A list already collected is ignored, and listeners are not told.
        if (stockListInfos.any { it.id == collect.id }) {
            return
        }
        // Only id and name are copied from the collect entry.
        stockListInfos.add(StockListInfo().apply {
            id = collect.id
            name = collect.name
        })
        refreshStockListData(null, false)
    }

    fun deleteShareList(shareListId: String) {
        stockListInfos.removeAll { it.id == shareListId }
        // Listeners are told even when no list had that id.
        refreshStockListData(null, false)
    }

    fun updateStockListDigest(stockListId: String, digest: String?) {
        // An unknown id is ignored, and no listener is told of the new digest.
        stockListInfos.firstOrNull { it.id == stockListId }?.digest = digest
    }

    fun getStockListInfos(): List<StockListInfo> = ArrayList(stockListInfos)

    /**
     * A mutable copy: changes made by the caller do not reach the manager.
     */
    fun getGroups(): MutableList<StockGroup> = ArrayList(groupList)

    fun groups(): MutableList<StockGroup> = getGroups()

    fun getAllGroups(hideEmpty: Boolean): MutableList<StockGroup> {
        return groupList.filter { !hideEmpty || it.counter_ids.isNotEmpty() }.toMutableList()
    }

    fun getGroupById(groupId: String): StockGroup? = groupList.firstOrNull { it.id == groupId }

    fun getGroup(groupId: String): StockGroup? = getGroupById(groupId)

    /**
     * Found by name through QuoteUtils.isAllGroup; null before the first load.
     */
    private fun allGroup(): StockGroup? = groupList.firstOrNull { QuoteUtils.isAllGroup(it.name) }

    fun getStockCount(groupId: String?): Int {
        // A null id counts the "all" group; an unknown id gives 0.
        val group = if (groupId == null) allGroup() else getGroupById(groupId)
        return group?.counter_ids?.size ?: 0
    }

    fun getGroupStocks(groupId: String): MutableList<BaseStock> = toStocks(getGroupById(groupId)?.counter_ids)

    fun getStocks(group: StockGroup?): MutableList<BaseStock> = toStocks(group?.counter_ids)

    /** With origin the group's own order; otherwise sorted by the group's chosen symbol sort, if any. */
    fun getStockListByGroup(stockGroup: StockGroup?, origin: Boolean): MutableList<BaseStock> {
        val group = stockGroup ?: allGroup()
        val stocks = getStocks(group)
        val sort = group?.id?.let { groupSorts[it.toSafeLong()] }
        // Only a symbol sort is applied here; any other stored sort leaves the group's own order.
        if (origin || sort == null || sort.sortField != SortField.SYMBOL) {
            return stocks
        }
        // Ids ["US/TSLA", "HK/700", "US/AAPL"] ascending give HK/700, US/AAPL, US/TSLA by string
        // order; descending reverses that.
        val sorted = stocks.sortedBy { it.counter_id }
        return (if (sort.asc) sorted else sorted.reversed()).toMutableList()
    }

    /** Followed stocks: the members of the "all" group. */
    fun getFollowStocks(): MutableList<BaseStock> = toStocks(allGroup()?.counter_ids)

    fun getStockList(): MutableList<BaseStock> = getFollowStocks()

    fun getLocalStocks(): MutableList<BaseStock> = getFollowStocks()

    /** Every stock in any group, once each. */
    fun getAllStocks(): MutableList<BaseStock> {
        // Keeps the first order seen: groups [A, B] and [B, C] give A, B, C.
        val ids = LinkedHashSet<String>()
        groupList.forEach { ids.addAll(it.counter_ids) }
        return toStocks(ids.toList())
    }

    fun getSelectedStocks(): MutableList<BaseStock> {
        val group = selectedGroupId?.let { getGroupById(it) } ?: allGroup()
        return getStocks(group)
    }

    fun getFollowCounterIds(): MutableSet<String> = LinkedHashSet(allGroup()?.counter_ids ?: emptyList())

    fun getCounterIds(): Set<String> {
        val ids = LinkedHashSet<String>()
        groupList.forEach { ids.addAll(it.counter_ids) }
        return ids
    }

    /**
     * Checks only the "all" group, while isInWatchList checks every group.
     */
    fun containsCounter(counterId: String?): Boolean {
        counterId ?: return false
        return allGroup()?.counter_ids?.contains(counterId) == true
    }

    fun isInWatchList(counterId: String): Boolean = getCounterIds().contains(counterId)

    fun isStockInGroup(stockGroup: StockGroup?, counterId: String): Boolean {
        stockGroup ?: return false
        // Looks the group up again by id, so the caller's possibly stale object's list is not
        // used.
        return getGroupById(stockGroup.id)?.counter_ids?.contains(counterId) == true
    }

    fun followStock(counterId: String, cb: StockCallbacks.Callback?) {
        WatchListBridge.addStocksToGroups(listOf(counterId), emptyList(), cb)
    }

    fun removeStock(counterId: String, cb: StockCallbacks.Callback?) {
        // No group ids with removeAll true takes the stock out of every group, which unfollows it.
        WatchListBridge.removeStocksFromGroups(listOf(counterId), emptyList(), true, cb)
    }

    fun removeFromFollow(counterId: String, cb: StockCallbacks.Callback?) {
        removeStock(counterId, cb)
    }

    /** Puts counterId (followed if it was not) just before counterIdToPosition. */
    fun insertStockAt(counterId: String, counterIdToPosition: String, cb: StockCallbacks.Callback?) {
        // A followed stock needs only the move. Otherwise it is added first, and the move is sent
        // only once that succeeds. A failed add reaches cb, and no move is tried.
        if (containsCounter(counterId)) {
            WatchListBridge.moveStock(counterId, counterIdToPosition, cb)
            return
        }
        WatchListBridge.addStocksToGroups(listOf(counterId), emptyList(), object : StockCallbacks.Callback {
            override fun onSuccess() {
                WatchListBridge.moveStock(counterId, counterIdToPosition, cb)
            }

            override fun onError(errorCode: Long, errorMessage: String) {
                cb?.onError(errorCode, errorMessage)
            }
        })
    }

    fun moveStock(counterId: String, beforeCounterId: String, cb: StockCallbacks.Callback?) {
        WatchListBridge.moveStock(counterId, beforeCounterId, cb)
    }

    fun deleteGroup(groupId: String?) {
        groupId ?: return
        // The string id is turned into a Long with toSafeLong. No callback is passed, so the
        // outcome is heard only as the replaced groups.
        WatchListBridge.deleteGroups(listOf(groupId.toSafeLong()), null)
    }

    /** Forgets the local copy (sign-out); the server keeps the groups. */
    fun clearAllGroups() {
        // Names, listeners and selectedGroupId are kept.
        groupList.clear()
        stockListInfos.clear()
        groupSorts.clear()
        loaded = false
    }

    fun setGroupSort(groupId: Long, sortMode: String, sortField: SortField, asc: Boolean, done: () -> Unit) {
        // Stored only in memory; done runs at once on the caller's thread.
        groupSorts[groupId] = GroupSort(sortMode, sortField, asc)
        done()
    }

    fun setStockName(counterId: String?, name: String?) {
        // An empty id or name is ignored, so a blank never overwrites a stored name.
        if (counterId.isNullOrEmpty() || name.isNullOrEmpty()) {
            return
        }
        stockNames[counterId] = name
    }

    /** The name kept for counterId, else the given one. */
    fun getStockName(counterId: String, name: String): String = stockNames[counterId] ?: name

    private fun toStocks(ids: List<String>?): MutableList<BaseStock> {
        // Ids with no stored name get an empty name.
        return (ids ?: emptyList()).map { BaseStock(it, stockNames[it] ?: "") }.toMutableList()
    }
}
