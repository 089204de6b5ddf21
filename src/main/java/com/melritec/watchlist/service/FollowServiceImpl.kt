package com.melritec.watchlist.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.router.service.FollowService
import com.melritec.watchlist.export.router.WatchListManagerService
import watchlist.WatchListRouter

/**
 * The followed stocks as other parts ask for them (stock chooser, web pages, stock page), read from
 * and written to the watch list the app keeps. A symbol is a stock's counter id ("ST/US/AAPL").
 */
@Route(path = "/watchlist/service/follow")
class FollowServiceImpl : FollowService {
    private val watchList: WatchListManagerService
        get() = WatchListRouter.manager().route().navigation() as WatchListManagerService

    override fun init(context: Context?) {
    }

    override fun unfollow(symbol: String) {
        watchList.removeFromFollow(symbol)
    }

    /** A symbol without its market ("AAPL") is followed under the given market ("ST/US/AAPL"). */
    override fun follow(symbol: String, market: String?) {
        val counterId = if (symbol.contains('/') || market.isNullOrEmpty()) symbol else "ST/$market/$symbol"
        if (!isFollowed(counterId)) watchList.followStock(counterId, null)
    }

    override fun getFollowedSymbols(): MutableSet<String> = watchList.getFollowCounterIds()

    override fun getFollowedCodes(): MutableSet<String> = followedStocks.mapNotNullTo(LinkedHashSet()) { it.code }

    override fun getFollowedStocksByMarket(market: String?): MutableList<BaseStock> =
        followedStocks.filterTo(ArrayList()) { it.market.equals(market, ignoreCase = true) }

    override fun isFollowed(symbol: String?): Boolean = watchList.containsCounter(symbol)

    override fun getFollowedStocks(): MutableList<BaseStock> = watchList.getFollowStocks()

    /** Puts the followed stock into the group picked for it. */
    override fun updateFollow(selectedGroupId: String, selectedId: String) {
        watchList.addStocksToGroup(selectedGroupId, listOf(selectedId), null)
    }
}
