/*
 * Declares an ARouter provider for market trading times and status, follow toggling and opening
 * the financials picture page. refreshMarketTime takes market time from a backend MarketTime, and
 * refreshSubMarketTime takes it from a pushed SubMarketTime. That state goes out through getters
 * and listeners. Each listener receives a nullable market code, a southDay Int and a northDay
 * Long.
 */
package com.melritec.android.mdmarket.export.router

import androidx.lifecycle.LifecycleOwner
import operation.FollowStockOperation
import follow.FollowCallback
import com.alibaba.android.arouter.facade.template.IProvider
import lb.push.quote.gateway.QuoteMarketTimeOuterClass
import lb.quote.gateway.MarketTimeOuterClass

interface MarketQuoteService : IProvider {

    /**
     * 获取市场时间类型
     */
    fun getMarketTimeType(market: String): Int

    /**
     * 获取市场时开始时间
     */
    fun getMarketStartTime(market: String): Long

    /**
     * 延时关注港股通
     */
    fun delayFollowMarket(market: String)

    /**
     * 注册市场状态更新
     */
    fun addMarketStatusListener(call: (market: String?, southDay: Int, northDay: Long) -> Unit)

    /**
     * 移除市场状态更新
     */
    fun removeMarketStatusListener(call: (market: String?, southDay: Int, northDay: Long) -> Unit)

    /**
     * 从后台刷新的MarketTime对象
     */
    fun refreshMarketTime(marketTime: MarketTimeOuterClass.MarketTime)

    /**
     * 从Push刷新的MarketTimePush对象
     */
    fun refreshSubMarketTime(subMarketTime: QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime)

    fun gotoOnePictureKnowFinancial(counterId: String, stockName: String, desc: String? = null, year: Int? = null, period: Int? = null)

    /**
     * 关注/取消关注
     * counterId 标的
     * listener 监听回调
     */
    fun toggleFollow(counterId: String, listener: FollowCallback): FollowStockOperation

    /**
     * 获取港股通开始时间
     */
    fun getConnectStartTime(market: String): Int

    /**
     * Unlike the add and remove listener pair above, this takes a LifecycleOwner and has no
     * matching remove method.
     */
    fun observeMarketStatus(markets: Array<String>, owner: LifecycleOwner, call: (market: String?, southDay: Int, northDay: Long) -> Unit)

    /**
     * Being vararg, it accepts one or several market codes, and with none passed the array is
     * empty.
     */
    fun isMarketOpen(vararg markets: String): Boolean

    /**
     * Uses the same callback shape as observeMarketStatus, plus an initCallback flag that defaults
     * to false.
     */
    fun subMarketStatus(markets: Array<String>, owner: LifecycleOwner, initCallback: Boolean = false, call: (market: String?, southDay: Int, northDay: Long) -> Unit)

}
