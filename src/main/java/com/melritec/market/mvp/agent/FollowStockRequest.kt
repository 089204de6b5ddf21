/*
 * Follows or unfollows a single counter through the watchlist manager obtained from
 * WatchListRouter, then reports the outcome. On success, the listener gets true for a follow or
 * false for an unfollow, stock watchlist observers are notified, a toast is shown if requested,
 * and StockFollowCountDataCenter is asked to refresh counts for that counter. A follow also raises
 * an account notification. On failure, the error message is always shown as a toast, whatever
 * showToast says, and listener.onFailed is called.
 */
package com.melritec.market.mvp.agent

import android.text.TextUtils
import app.AppContext
import operation.FollowStockOperation
import follow.FollowCallback
import com.melritec.common.dataCenter.StockFollowCountDataCenter
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.ToastUtils
import com.melritec.core.rust.StockCallbacks
import com.melritec.market.R
import com.melritec.watchlist.export.router.WatchListManagerService
import watchlist.WatchListRouter
import watchlist.WatchListType

class FollowStockRequest @JvmOverloads constructor(private val counterId: String,
                         private val showToast: Boolean = false,
                         private val listener: FollowCallback? = null) : FollowStockOperation {

    /**
     * Lets callers pass a listener without showToast, which then stays false.
     */
    constructor(counterId: String, listener: FollowCallback?) : this(counterId, false, listener)

    /**
     * Looked up once per instance during construction, so each request does its own router
     * navigation. The cast throws if the route yields another type.
     */
    private val watchListManager: WatchListManagerService = WatchListRouter.instance.watchListManager().route().navigation() as WatchListManagerService
    override fun follow(stockName: String?) {
        // An empty counter id returns before any call, so the listener hears neither success nor
        // failure.
        if (TextUtils.isEmpty(counterId)) {
            return
        }
        // Sends one counter and an empty group list.
        watchListManager.addStocksToGroups(arrayListOf(counterId)
                ,
                emptyList(),
                object : StockCallbacks.Callback {
                    override fun onError(errorCode: Long, errorMessage: String) {
                        ToastUtils.showToast(errorMessage)
                        listener?.onFailed()
                    }

                    override fun onSuccess() {
                        listener?.onSuccess(true)
                        watchListManager.notifyFollowListCallBack(WatchListType.STOCK)
                        if (showToast)
                            ToastUtils.showToast(R.string.market_follow_add_success)
                        sendFollowNotification(stockName)
                        StockFollowCountDataCenter.instance.sendCacheRequestByCounterIds(listOf(counterId))
                    }

                })


    }

    private fun sendFollowNotification(stockName: String?) {
        val accountService = RouteTable.router.accountService().route().navigation() as AccountService
        var name = stockName
        // A null or empty name is replaced by the placeholder string, which also makes the later
        // non-null assertion hold.
        if (TextUtils.isEmpty(name)) {
            name = AppContext.context().getString(R.string.common_text_placeholder)
        }
        accountService.showNotification(true, null, AppContext.context().getString(R.string.account_notify_follow_stock, name), arrayListOf(name!!), null, 5, null)
    }

    override fun unfollow() {
        if (TextUtils.isEmpty(counterId)) {
            return
        }

        // Removal also sends one counter, no groups and a true flag. Unlike follow, a successful
        // removal raises no account notification.
        watchListManager.removeStocksFromGroups(arrayListOf(counterId),
                emptyList(),
                true,
                object : StockCallbacks.Callback {
                    override fun onError(errorCode: Long, errorMessage: String) {
                        ToastUtils.showToast(errorMessage)
                        listener?.onFailed()
                    }

                    override fun onSuccess() {
                        listener?.onSuccess(false)
                        watchListManager.notifyFollowListCallBack(WatchListType.STOCK)

                        if (showToast)
                            ToastUtils.showToast(R.string.market_follow_delete_success)

                        StockFollowCountDataCenter.instance.sendCacheRequestByCounterIds(listOf(counterId))
                    }
                })



    }


    fun isFollowing(): Boolean {
        return watchListManager.containsCounter(counterId)
    }

}
