/*
 * Forwards the watch-list operations of WatchListManagerService to either
 * WatchListManager.instance() or WatchListBridge, and keeps no state of its own; showInFragment is
 * the only method that does its own work, by showing a dialog. ARouter registers the class under
 * its route path, so other modules can look it up by that path. Follow-list and stock-list reads,
 * callback registration and single-stock edits go to the manager. Most group edits take Long ids
 * and a completion callback and go to the bridge. Any shared data, and any order the calls need,
 * is handled by those two targets.
 */
package com.melritec.watchlist.service

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.global.entity.StockGroup
import com.melritec.common.global.entity.StockListCollect
import com.melritec.common.global.entity.StockListInfo
import com.melritec.common.kotlin.extends_.LogExt
import com.melritec.core.rust.StockCallbacks
import com.melritec.core.rust.StockCallbacks.Callback
import com.melritec.core.uitls.toSafeLong
import com.melritec.watchlist.export.router.WatchListManagerService
import com.melritec.watchlist.ui.dialog.OptionClearBottomDialog
import com.melritec.watchlist.utils.WatchListBridge
import com.melritec.watchlist.utils.WatchListManager
import watchlist.FollowListCallBack
import watchlist.StockListCallBack
import watchlist.WatchListType
import uniffi.engine.SortField

@Route(path = "/watchlist/manager/service")
class WatchListManagerServiceImple : WatchListManagerService {
    /**
     * Left empty because the service needs nothing from the Context: every forwarded call reaches
     * its data through WatchListManager.instance() or WatchListBridge.
     */
    override fun init(context: Context?) {

    }

    /**
     * Passes null as the callback, so the caller hands no listener to the manager for this reload.
     */
    override fun refreshData() {
        WatchListManager.instance().refreshFollowList(null)

    }

    override fun initWatchList() {
        WatchListManager.instance().initData(false)
    }

    override fun fetchFollowList(context: Context?, followListCallBack: FollowListCallBack) {
        WatchListManager.instance().fetchFollowList(context, followListCallBack)
    }

    /**
     * Registration uses the same refreshFollowList call as refreshData, but passes the callback
     * instead of null. Whether the listener is kept after that refresh is decided by the manager.
     */
    override fun registerFollowListCallback(followListCallBack: FollowListCallBack?) {
        WatchListManager.instance().refreshFollowList(followListCallBack)
    }

    /**
     * This is a suspend function, so it must be called from a coroutine. A null result from the
     * bridge is returned unchanged.
     */
    override suspend fun isFollowEnabled(): Boolean? {
        return WatchListBridge.isFollowEnabled()
    }

    override fun refreshStockListData(stockListCallBack: StockListCallBack?, isNotification: Boolean) {
        WatchListManager.instance().refreshStockListData(stockListCallBack, isNotification)
    }

    override fun registerStockListCallback(stockListCallBack: StockListCallBack?) {
        WatchListManager.instance().registerStockListCallback(stockListCallBack)
    }

    override fun unregisterFollowListCallback(
        lifecycleOwner: LifecycleOwner?,
        followListCallBack: FollowListCallBack
    ) {
        WatchListManager.instance().unregisterFollowListCallback(lifecycleOwner, followListCallBack)
    }

    /**
     * The LifecycleOwner is forwarded together with the callback and may be null. What a null
     * owner means is decided by the manager; the same applies to the unregister and bind variants.
     */
    override fun registerFollowListCallbackWithOwner(
        lifecycleOwner: LifecycleOwner?,
        followListCallBack: FollowListCallBack
    ) {
        WatchListManager.instance().registerFollowListCallbackWithOwner(lifecycleOwner, followListCallBack)
    }

    override fun bindStockListCallback(
        lifecycleOwner: LifecycleOwner?,
        stockListCallBack: StockListCallBack
    ) {
        WatchListManager.instance().bindStockListCallback(lifecycleOwner, stockListCallBack)
    }

    override fun notifyFollowListCallBack(type: WatchListType, ids: List<String>) {
        WatchListManager.instance().notifyFollowListCallBack(type, ids)
    }

    /**
     * There is no return value; the manager reports the outcome through cb, which may be null.
     */
    override fun insertStockAt(
        counterId: String,
        counterIdToPosition: String,
        cb: Callback?
    ) {
        WatchListManager.instance().insertStockAt(counterId, counterIdToPosition, cb)
    }

    override fun followStock(counteriD: String, cb: Callback?) {
        WatchListManager.instance().followStock(counteriD, cb)
    }

    /**
     * Unlike isInWatchList, this method accepts a null counterId and passes it through to the
     * manager.
     */
    override fun containsCounter(counterId: String?): Boolean {
        return WatchListManager.instance().containsCounter(counterId)
    }

    override fun isInWatchList(counterId: String): Boolean {
        return WatchListManager.instance().isInWatchList(counterId)
    }

    override fun isStockInGroup(stockGroup: StockGroup?, counterId: String): Boolean {
        return WatchListManager.instance().isStockInGroup(stockGroup, counterId)
    }

    override fun removeStock(counteriD: String, cb: Callback?) {
        WatchListManager.instance().removeStock(counteriD, cb)
    }

    override fun getCounterIds(): Set<String> {
        return WatchListManager.instance().getCounterIds()
    }

    /**
     * Nulls become empty strings before the call, so getStockName(null, null) reaches the manager
     * as ("", "").
     */
    override fun getStockName(counterId: String?, name: String?): String {
        return WatchListManager.instance().getStockName(counterId ?: "", name ?: "")
    }

    /**
     * Unlike getStockName, this method passes nulls through to the manager unchanged.
     */
    override fun setStockName(counterId: String?, name: String?) {
        WatchListManager.instance().setStockName(counterId, name)
    }

    override fun getStockCount(groupId: String?): Int {
        return WatchListManager.instance().getStockCount(groupId)
    }

    override fun getStockList(): MutableList<BaseStock> {
        return WatchListManager.instance().getStockList()
    }

    override fun collectStockList(stockListCollect: StockListCollect?) {
        WatchListManager.instance().collectStockList(stockListCollect)
    }

    override fun getFollowCounterIds(): MutableSet<String> {
        return WatchListManager.instance().getFollowCounterIds()
    }

    override fun getAllGroups(hideEmpty: Boolean): MutableList<StockGroup> {
        return WatchListManager.instance().getAllGroups(hideEmpty)
    }

    override fun getGroups(): MutableList<StockGroup> {
        return WatchListManager.instance().getGroups()
    }

    override fun getAllStocks(): MutableList<BaseStock> {
        return WatchListManager.instance().getAllStocks()
    }

    override fun getFollowStocks(): MutableList<BaseStock> {
        return WatchListManager.instance().getFollowStocks()
    }

    override fun refreshFollowStocksFromRemote(call: (() -> Unit)?) {
        WatchListManager.instance().refreshFollowStocksFromRemote(call)
    }

    override fun getLocalStocks(): MutableList<BaseStock> {
        return WatchListManager.instance().getLocalStocks()
    }

    override fun getStockListByGroup(stockGroup: StockGroup?, origin: Boolean): MutableList<BaseStock> {
        return WatchListManager.instance().getStockListByGroup(stockGroup, origin)
    }

    override fun getSelectedStocks(): MutableList<BaseStock> {
        return WatchListManager.instance().getSelectedStocks()
    }

    override fun updateStockListDigest(stockListId: String, digest: String?) {
        WatchListManager.instance().updateStockListDigest(stockListId, digest)
    }

    override fun deleteShareList(sharelistId: String) {
        WatchListManager.instance().deleteShareList(sharelistId)
    }

    override fun getGroupById(groupId: String): StockGroup? {
        return WatchListManager.instance().getGroupById(groupId)
    }

    override fun getStockListInfos(): List<StockListInfo> {
        return WatchListManager.instance().getStockListInfos()
    }

    /**
     * The interface gives no callback here, so an EmptyCallback is supplied, and the caller gets
     * no signal of success or failure.
     */
    override fun removeFromFollow(counterId: String) {
        WatchListManager.instance().removeFromFollow(counterId, StockCallbacks.EmptyCallback())
    }

    override fun moveStock(counterId: String, beforeCounterId: String, cb: Callback?) {
        WatchListManager.instance().moveStock(counterId, beforeCounterId, cb)
    }

    /**
     * From here on, most group edits skip the manager and go straight to WatchListBridge.
     * deleteGroup and clearAllGroups are the exceptions that go through the manager.
     */
    override fun addGroup(groupName: String, cb: Callback?) {
        WatchListBridge.addGroup(groupName, cb)
    }

    /**
     * The String group id is converted with toSafeLong because the bridge takes a Long id.
     * clearGroup and renameGroup do the same, while addStocksToGroups and removeStocksFromGroups
     * already receive Long ids.
     */
    override fun addStocksToGroup(groupId: String, counterIds: List<String>, cb: Callback?) {
        WatchListBridge.addStocksToGroup(groupId.toSafeLong(), counterIds, cb)
    }

    override fun addStocksToGroups(counters: List<String>, groups: List<Long>, cb: Callback?) {
        WatchListBridge.addStocksToGroups(counters, groups, cb)
    }

    override fun clearGroup(groupId: String, removeAll: Boolean, cb: Callback?) {
        WatchListBridge.clearGroup(groupId.toSafeLong(), removeAll, cb)
    }

    override fun removeStocksFromGroups(counters: List<String>, groups: List<Long>, removeAll: Boolean, cb: Callback?) {
        WatchListBridge.removeStocksFromGroups(counters, groups, removeAll, cb)
    }

    /**
     * Unlike deleteGroups, this method keeps the id as a nullable String, goes through the manager
     * and takes no callback.
     */
    override fun deleteGroup(groupId: String?) {
        WatchListManager.instance().deleteGroup(groupId)
    }

    override fun deleteGroups(groupIds: List<Long>, cb: Callback?) {
        WatchListBridge.deleteGroups(groupIds, cb)
    }

    override fun clearAllGroups() {
        WatchListManager.instance().clearAllGroups()
    }

    /**
     * Like isFollowEnabled, this is a suspend function, and the nullable list from the bridge is
     * returned as given.
     */
    override suspend fun invalidTickers(): List<String>? {
        return WatchListBridge.invalidTickers()
    }

    override fun renameGroup(groupId: String, name: String, cb: Callback?) {
        WatchListBridge.renameGroup(groupId.toSafeLong(), name, cb)
    }

    override fun setGroup(groupId: Long, sortMode: String, sortField: SortField, asc: Boolean): Boolean {
        // completion is not awaited; the call always reports success
        WatchListManager.instance().setGroupSort(groupId, sortMode, sortField, asc) { }
        return true
    }

    override fun setTabEnabled(enable: Boolean) {
        WatchListBridge.setTabEnabled(enable)
    }

    override fun setEntryVisible(enable: Boolean, visible: Boolean) {
        // Both flags are logged before the call is forwarded, so the log records every visibility
        // change requested through this service.
        LogExt.log("测试关注列表板块订阅","enable:$enable,visible:$visible")
        WatchListBridge.setEntryVisible(enable, visible)
    }

    override fun showInFragment(childFragmentManager: FragmentManager) {
        // commitAllowingStateLoss lets the call succeed even after the host has saved its state,
        // but then the dialog can be lost when that state is restored. The tag lets the dialog be
        // found again with findFragmentByTag.
        childFragmentManager.beginTransaction().add(OptionClearBottomDialog(), "OptionClearBottomDialog").commitAllowingStateLoss()
    }
}
