/*
 * Keeps the latest trade status and timestamp for each market and sub-market, and passes each
 * update on to registered callbacks. Updates come from the quote data center once init has
 * registered a market-time listener. Status callbacks fire only when a market's status first
 * appears or changes, while time callbacks fire on every message. Each callback only hears the
 * markets stored for it under its hashCode. Subscriptions made with a lifecycle owner remove
 * themselves on ON_DESTROY, and the remaining members hand follow toggles, minute-cache deletion
 * and a financial web page off to other modules.
 */
package com.melritec.market.service

import operation.FollowStockOperation
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.android.mdmarket.export.router.MarketQuoteService
import com.melritec.common.kotlin.extends_.safeGet
import com.melritec.common.quoteCenter.MarketTimeListener
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.webview.LBJsApi
import com.melritec.core.uitls.DebugLog
import com.melritec.market.mvp.agent.FollowStockRequest
import com.melritec.market.mvp.model.data.KLineCacheCenter
import com.melritec.market.mvvm.utils.StockUrlUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import lb.push.quote.gateway.QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime
import lb.quote.gateway.MarketTimeOuterClass.MarketTime
import follow.FollowCallback

/**
 * market模块提供给外部的一些行情相关实现
 */
@Suppress("unused", "NAME_SHADOWING")
@Route(path = "/market/quote/service")
class MarketQuoteServiceImpl : MarketQuoteService {


    override fun getConnectStartTime(market: String): Int {
        // Reads cachedStatusByMarket and falls back to 0 for a market with no entry.
        return cachedStatusByMarket[market] ?: 0
    }

    /**
     * 针对市场整体状态变化的回调
     * 实现为就是要做什么
     * 参数为市场、状态、时间戳
     */
    private val statusChangeCallbacks =
        CopyOnWriteArrayList<((String, Int, Long) -> Unit)>()


    /**
     * 针对市场时间变化的回调（其实就是只要有消息来了、不管什么内容、都会回调、一般用于更新界面显示的时间戳）
     * 实现为就是要做什么
     * 参数为市场、状态、时间戳
     */
    private val timeChangeCallbacks =
        CopyOnWriteArrayList<((String, Int, Long) -> Unit)>()


    override fun observeMarketStatus(
        markets: Array<String>,
        owner: LifecycleOwner,
        call: (String?, Int, Long) -> Unit
    ) {
        if (markets.isEmpty()) {
            return
        }
        // The check uses equality, so passing the same lambda instance again adds no second
        // observer or entry.
        val target = timeChangeCallbacks.find {
            it == call
        }
        if (target == null) {
            // The observer is held in a Ref so the lambda can refer to itself and remove itself
            // from the owner's lifecycle after unsubscribing.
            val observer: Ref.ObjectRef<LifecycleEventObserver> = Ref.ObjectRef()
            observer.element =
                LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        unsubscribeTimeChange(call)
                        observer.element?.also {
                            owner.lifecycle.removeObserver(it)
                        }
                    }
                }

            owner.lifecycle.addObserver(observer.element!!)
            timeChangeCallbacks.add(call)
            // Saved under the lambda's hashCode because the refresh methods look up each
            // callback's markets by that key. Unlike subMarketStatus, nothing is sent until the
            // next message arrives.
            timeCallbackMarkets[call.hashCode()] = markets.toList()
        }
    }

    override fun subMarketStatus(
        markets: Array<String>,
        owner: LifecycleOwner,
        initCallback: Boolean,
        call: (String?, Int, Long) -> Unit
    ) {
        if (markets.isEmpty()) {
            return
        }
        val target = statusChangeCallbacks.find {
            it == call
        }
        if (target == null) {
            val observer: Ref.ObjectRef<LifecycleEventObserver> = Ref.ObjectRef()
            observer.element =
                LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeMarketStatusListener(call)
                        observer.element?.also {
                            owner.lifecycle.removeObserver(it)
                        }
                    }
                }
            owner.lifecycle.addObserver(observer.element!!)
            statusChangeCallbacks.add(call)
            callbackMarkets[call.hashCode()] = markets.toList()
            // Only the first market is reported, using the current cached values. A market that
            // has had no message yet gives status 0 and timestamp 0.
            if (initCallback) {
                call.invoke(markets[0], getMarketTimeType(markets[0]), getMarketStartTime(markets[0]))
            }
        }

    }

    override fun removeMarketStatusListener(call: (String?, Int, Long) -> Unit) {
        // Both removals are no-ops for a callback that was never added, so calling this twice does
        // no harm.
        if (statusChangeCallbacks.contains(call)) {
            statusChangeCallbacks.remove(call)
        }
        if (callbackMarkets.containsKey(call.hashCode())) {
            callbackMarkets.remove(call.hashCode())
        }

    }

    fun unsubscribeTimeChange(call: (String, Int, Long) -> Unit) {
        if (timeChangeCallbacks.contains(call)) {
            timeChangeCallbacks.remove(call)
        }
        if (timeCallbackMarkets.containsKey(call.hashCode())) {
            timeCallbackMarkets.remove(call.hashCode())
        }
    }

    override fun isMarketOpen(vararg markets: String): Boolean {
        // Unknown markets count as 0, and 0 is dropped before the check. For example, statuses [0,
        // s] test only s. An empty argument list gives false.
        return markets.map { statusByMarket[it] ?: 0 }
            .filter {
                it != 0
            }
            .firstOrNull {
                QuoteUtils.isMarketOpen(it)
            } != null

    }

    override fun delayFollowMarket(market: String) {
        // Drops the cached minute K-line data for this market.
        KLineCacheCenter.getInstance().deleteMinuteCacheByMarket(market)
    }

    override fun getMarketStartTime(market: String): Long {
        return timestampByMarket[market] ?: 0
    }

    override fun refreshMarketTime(marketTime: MarketTime) {
        // The old status is read before the overwrite, so the change test below compares against
        // the previous message.
        val oldStatus = statusByMarket[marketTime.market]
        val newStatus = marketTime.tradeStatus
        val market = marketTime.market
        val timestamp = marketTime.timestamp
        // The maps are updated before any callback runs, so getMarketTimeType and
        // getMarketStartTime called inside a callback already return the new values.
        statusByMarket[market] = newStatus
        timestampByMarket[market] = timestamp

        //triggerStatusChange
        if (oldStatus == null || oldStatus != newStatus) {
            statusChangeCallbacks.forEach { callback ->
                callbackMarkets[callback.hashCode()]?.also { markets ->
                    if (markets.contains(market)) {
                        callback.invoke(market, newStatus, timestamp)
                    }
                }
            }
        }
        timeChangeCallbacks.forEach { callback ->
            timeCallbackMarkets[callback.hashCode()]?.also { markets ->
                if (markets.contains(market)) {
                    callback.invoke(market, newStatus, timestamp)
                }
            }
        }
    }

    override fun refreshSubMarketTime(subMarketTime: SubMarketTime) {
        // Sub-markets share the same maps as markets, keyed by the subMarket string, so a callback
        // that lists that string hears these updates too.
        val oldStatus = statusByMarket[subMarketTime.subMarket]
        val newStatus = subMarketTime.tradeStatus
        val market = subMarketTime.subMarket
        val timestamp = subMarketTime.timestamp
        statusByMarket[market] = newStatus
        timestampByMarket[market] = timestamp

        //triggerStatusChange
        if (oldStatus == null || oldStatus != newStatus) {
            statusChangeCallbacks.forEach { callback ->
                callbackMarkets[callback.hashCode()]?.also { markets ->
                    if (markets.contains(market)) {
                        callback.invoke(market, newStatus, timestamp)
                    }
                }
            }
        }
        timeChangeCallbacks.forEach { callback ->
            timeCallbackMarkets[callback.hashCode()]?.also { markets ->
                if (markets.contains(market)) {
                    callback.invoke(market, newStatus, timestamp)
                }
            }
        }

    }

    /**
     * Latest tradeStatus per market or sub-market key, written only by the two refresh methods.
     */
    private val statusByMarket = ConcurrentHashMap<String, Int>()
    /**
     * Timestamp of the latest message per key, returned by getMarketStartTime.
     */
    private val timestampByMarket = ConcurrentHashMap<String, Long>()
    private val cachedStatusByMarket = ConcurrentHashMap<String, Int>()

    /**
     * Market lists for status callbacks, keyed by callback hashCode. A key missing here means the
     * callback is skipped during refresh.
     */
    private val callbackMarkets = ConcurrentHashMap<Int, List<String>>()
    /**
     * The same lookup for time callbacks.
     */
    private val timeCallbackMarkets = ConcurrentHashMap<Int, List<String>>()

    override fun init(context: Context?) {
        DebugLog.debug("测试市场状态更新", "初始化订阅")
        // Each call adds one more listener. Null payloads are ignored before they reach the
        // refresh methods.
        QuoteDataCenter.getInstance()
            .addMarketTimeListener(object : MarketTimeListener {
                override fun onSubMarketTimeUpdate(
                    subMarket: String?,
                    timeValue: SubMarketTime?
                ) {
                    timeValue ?: return
                    this@MarketQuoteServiceImpl.refreshSubMarketTime(timeValue)
                }

                override fun onMarketTimeUpdate(marketTime: MarketTime?) {
                    marketTime ?: return
                    this@MarketQuoteServiceImpl.refreshMarketTime(marketTime)
                }

            })
    }

    override fun getMarketTimeType(market: String): Int {
        // Falls back to 0 when safeGet gives null, the same default isMarketOpen treats as
        // unknown.
        return statusByMarket.safeGet(market) ?: 0
    }


    override fun toggleFollow(
        counterId: String,
        listener: FollowCallback
    ): FollowStockOperation {
        // Only builds the request object with the stock id and callback and returns it to the
        // caller.
        return FollowStockRequest(counterId, listener)
    }

    override fun gotoOnePictureKnowFinancial(counterId: String, stockName: String, desc: String?, year: Int?, period: Int?) {
        var url = StockUrlUtils.buildStockUrl(counterId, stockName, desc ?: "")
        // Missing values become empty parameters. For example, year null and period 4 append
        // "&year=&period=4&need_login=0".
        url = "$url&year=${year ?: ""}&period=${period ?: ""}&need_login=0"
        RouteTable.webviewWithShare(url, LBJsApi::class.java, null, null).navigate()
    }

    /**
     * A status listener for every market: its market list is the markets known when a status
     * arrives, so each market's change reaches it. Taken out again by removeMarketStatusListener.
     */
    override fun addMarketStatusListener(call: (String?, Int, Long) -> Unit) {
        // No lifecycle observer is attached here, so the listener stays until
        // removeMarketStatusListener is called.
        if (!statusChangeCallbacks.contains(call)) {
            statusChangeCallbacks.add(call)
            // The list reads statusByMarket at each access rather than copying it. The refresh
            // methods only call contains, so a market added later is matched as soon as its first
            // status is stored.
            callbackMarkets[call.hashCode()] = object : AbstractList<String>() {
                override val size: Int get() = statusByMarket.size
                // Each get copies the current key set, so index order follows the map's iteration
                // order at that moment.
                override fun get(index: Int): String = statusByMarket.keys.toList()[index]
                override fun contains(element: String): Boolean = statusByMarket.containsKey(element)
            }
        }
    }
}
