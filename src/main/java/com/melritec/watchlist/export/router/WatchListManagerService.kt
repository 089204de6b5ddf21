/*
 * Declares the watch-list contract other modules obtain as an ARouter IProvider: membership
 * checks, following and removing stocks, group and stock-list management, sort settings, callback
 * registration and refresh triggers. Mutations that report completion take an optional
 * StockCallbacks.Callback, queries return lists or sets directly, and isFollowEnabled and
 * invalidTickers suspend.
 */
package com.melritec.watchlist.export.router

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.global.entity.StockGroup
import com.melritec.common.global.entity.StockListCollect
import com.melritec.common.global.entity.StockListInfo
import com.melritec.core.rust.StockCallbacks
import watchlist.FollowListCallBack
import watchlist.StockListCallBack
import watchlist.WatchListType
import uniffi.engine.SortField

interface WatchListManagerService : IProvider {
    fun isInWatchList(counterId: String): Boolean

    /**
     * Unregistering needs a non-null callback and accepts an owner, whereas
     * registerFollowListCallback takes a nullable callback and no owner.
     */
    fun unregisterFollowListCallback(lifecycleOwner: LifecycleOwner?, followListCallBack: FollowListCallBack)
    fun registerFollowListCallback(followListCallBack: FollowListCallBack?)

    fun registerFollowListCallbackWithOwner(lifecycleOwner: LifecycleOwner?, followListCallBack: FollowListCallBack)

    fun registerStockListCallback(stockListCallBack: StockListCallBack?)

    fun bindStockListCallback(lifecycleOwner: LifecycleOwner?, stockListCallBack: StockListCallBack)

    fun fetchFollowList(context: Context?, followListCallBack: FollowListCallBack)

    fun followStock(counteriD: String, cb: StockCallbacks.Callback?)

    fun removeFromFollow(counterId: String)

    fun insertStockAt(counterId: String, counterIdToPosition: String, cb: StockCallbacks.Callback?)

    fun getFollowCounterIds(): MutableSet<String>

    fun containsCounter(counterId: String?): Boolean

    /**
     * Called with no argument, hideEmpty is false; stockGroup in getStockListByGroup likewise
     * defaults to null and origin to false.
     */
    fun getAllGroups(hideEmpty: Boolean = false): MutableList<StockGroup>

    fun getStockListByGroup(stockGroup: StockGroup? = null, origin: Boolean = false): MutableList<BaseStock>

    fun getFollowStocks(): MutableList<BaseStock>

    /**
     * Returns a nullable Boolean, so callers must treat null as a third outcome apart from true
     * and false.
     */
    suspend fun isFollowEnabled(): Boolean?

    suspend fun invalidTickers(): List<String>?

    fun collectStockList(stockListCollect: StockListCollect?)

    fun moveStock(counterId: String, beforeCounterId: String, cb: StockCallbacks.Callback?)

    fun addGroup(groupName: String, cb: StockCallbacks.Callback?)

    fun renameGroup(groupId: String, name: String, cb: StockCallbacks.Callback?)

    fun getStockList(): MutableList<BaseStock>

    fun getAllStocks(): MutableList<BaseStock>

    fun getLocalStocks(): MutableList<BaseStock>

    fun deleteGroup(groupId: String?)

    fun clearAllGroups()

    fun getGroups(): MutableList<StockGroup>

    fun getSelectedStocks(): MutableList<BaseStock>

    /**
     * Group ids are Long in this batch call, deleteGroups and setGroup, but String in renameGroup,
     * deleteGroup, addStocksToGroup and clearGroup.
     */
    fun addStocksToGroups(counters: List<String>, groupIds: List<Long>, cb: StockCallbacks.Callback?)

    fun removeStocksFromGroups(counters: List<String>, groupIds: List<Long>, removeAll: Boolean, cb: StockCallbacks.Callback?)

    fun addStocksToGroup(groupId: String, counterIds: List<String>, cb: StockCallbacks.Callback?)

    fun removeStock(counteriD: String, cb: StockCallbacks.Callback?)

    /**
     * With ids left at its empty default, only the WatchListType is passed on.
     */
    fun notifyFollowListCallBack(type: WatchListType, ids: List<String> = emptyList())

    fun showInFragment(childFragmentManager: FragmentManager)

    fun deleteShareList(sharelistId: String)

    fun clearGroup(groupId: String, removeAll: Boolean, cb: StockCallbacks.Callback?)

    fun isStockInGroup(stockGroup: StockGroup?, counterId: String): Boolean

    fun getCounterIds(): Set<String>

    fun getStockListInfos(): List<StockListInfo>

    /**
     * setGroup returns a Boolean rather than taking a callback; its SortField type comes from the
     * uniffi engine bindings.
     */
    fun setGroup(groupId: Long, sortMode: String, sortField: SortField, asc: Boolean): Boolean

    fun updateStockListDigest(stockListId: String, digest: String?)

    fun initWatchList()

    fun deleteGroups(groupIds: List<Long>, cb: StockCallbacks.Callback?)

    fun refreshData()

    fun refreshStockListData(stockListCallBack: StockListCallBack?, isNotification: Boolean = false)

    /**
     * The completion lambda is optional and defaults to null; refreshStockListData likewise
     * defaults isNotification to false.
     */
    fun refreshFollowStocksFromRemote(call: (() -> Unit)? = null)

    fun getStockCount(groupId: String?): Int

    fun setEntryVisible(enable: Boolean, visible: Boolean)

    fun setTabEnabled(enable: Boolean)

    fun setStockName(counterId: String?, name: String?)

    /**
     * Takes a name alongside the counter id yet always returns a non-null String; getGroupById, by
     * contrast, may return null.
     */
    fun getStockName(counterId: String?, name: String?): String

    fun getGroupById(groupId: String): StockGroup?

}
