/*
 * Declares the routed order service: watcher registration, refresh, order lookups by counter,
 * filtering and merging of order lists, status text and colour lookups, order placement and order
 * views. Only hasOrder and hasTodayOrder have default bodies, and both are built only on
 * getOrdersByCounter, so they see exactly the orders that method returns. In the nested listeners
 * every method has an empty default except onOrderSubmitted, so implementers override only the
 * outcomes they care about.
 */
package com.melritec.android.mdtrade.export.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.android.mdtrade.export.entity.OrderCompose
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.android.mdtrade.export.inter.OrderWatcher
import com.melritec.android.mdtrade.export.view.StockDetailOrderProviderView
import com.melritec.core.network.TrackLogData

interface OrderService : IProvider {

    fun removeOrderWatcher(orderWatcher: OrderWatcher)

    fun addOrderWatcher(lifecycleOwner: LifecycleOwner?, orderWatcher: OrderWatcher)

    /**
     * refreshDataResult may be null when the caller does not need the outcome.
     */
    fun refreshOrdersWithResult(refreshWealth: Boolean, refreshDataResult: RefreshDataResult?)

    /**
     * 查看订单
     */
    fun openOrderHistory(context: Context?)

    // 刷新订单
    fun refresh(refreshWealth: Boolean)

    /**
     * hasOrder relies on this check to decide whether a counter still has a working order.
     */
    fun isOrderActive(orderStatus: String?): Boolean

    fun isOrderFilled(orderStatus: String?): Boolean

    fun isOrderPending(orderStatus: String?): Boolean

    fun isOrderSupported(counterId: String?): Boolean

    fun isMarketOrderType(orderType: String?): Boolean


    /**
     * 展示标的对应的订单
     */
    fun showUnderlyingOrders(underlyingCounterId: String?, fragmentManager: FragmentManager)

    /**
     * 下单
     */
    fun placeOrder(
        exchange: String?,
        price: String?,
        qty: String,
        dealType: String,
        mTotalPrice: Double?,
        mFinancingInclude: String?,
        currencyBalance: Double,
        orderAction: Int,
        forceOnlyRth: String?,
        dealInfoBean: DealInfoBean,
        orderStockInfo: OrderStockInfo?,
        tradeStatus: Int?,
        tradeStatusTrade: Int?,
        subStatus: Int?,
        tradeSubStatus: Int?,
        latency: Boolean?,
        fragmentActivity: FragmentActivity,
        showDoubleCheck: Boolean,
        commission: String?,
        platform: String?,
        third: String?,
        pageTag: String?,
        callback: (Boolean?, Order?, String?, Int?) -> Unit
    )

    /**
     * Feeds both default methods below; its non-null return means a counter without orders arrives
     * as an empty list, and hasOrder and hasTodayOrder then return false.
     */
    fun getOrdersByCounter(mCounterId: String?): List<Order>
    /**
     * Nullable, unlike getOrdersByCounter, so callers must treat null separately from an empty
     * list.
     */
    fun getCachedOrders(): List<Order>?

    fun filterOrdersByUnderlying(
        underlyingCounterId: String?,
        orders: List<Order>?
    ): List<Order>

    /**
     * Unlike filterOrdersByUnderlying, this and filterOrdersByCurrency may return null, so callers
     * must null-check the result.
     */
    fun filterOrdersByMarket(
        orders: List<Order>?,
        market: String?
    ): List<Order>?

    fun filterOrdersByCurrency(
        orders: List<Order>?,
        currency: String?
    ): List<Order>?


    fun createStockDetailView(context: Context): StockDetailOrderProviderView

    fun createOrderView(context: Context): StockDetailOrderProviderView

    fun createDetailOrderView(context: Context): StockDetailOrderProviderView

    fun isOrderFinished(orderStatus: String?): Boolean

    fun isCounterTradable(counterId: String?): Boolean

    /**
     * 合并订单
     */
    fun composeOrders(
        orders: List<Order>?, trackLogData: TrackLogData?
    ): List<OrderCompose>

    fun getOrderDescriptionParts(
        context: Context?,
        order: Order?
    ): Array<String>

    fun joinOrderNames(
        orders: List<OrderCompose>?,
        needBrackets: Boolean?
    ): String?

    fun getStatusText(
        context: Context?,
        orderStatus: String?
    ): String?

    fun getStatusTextRes(status: String?): Int


    fun getStatusColorRes(
        context: Context?,
        orderStatus: String?
    ): Int

    fun showOrderControl(
        activity: FragmentActivity?,
        order: OrderCompose?,
        iOrderControlListener: OrderControlListener?
    )

    fun getOrderInfoText(
        counterId: String?,
        darkOrder: Boolean,
        tradeStatus: Int?,
        trade_sub_status: Int?,
        orderInfoSupport: Set<String>?
    ): String


    /** Whether the counter has an order still working (pending or partly filled). */
    fun hasOrder(counterId: String?): Boolean =
        getOrdersByCounter(counterId).any { isOrderActive(it.status) }

    /** Whether an order of the counter was placed today (local time). */
    fun hasTodayOrder(counterId: String?): Boolean {
        // start is today's local midnight in epoch milliseconds: the current Calendar time with
        // hour, minute, second and millisecond zeroed. At 15:42:10.500 it becomes 00:00:00.000 of
        // the same day.
        val start = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0)
            set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0)
            set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
        // The comparison is inclusive, so an order submitted exactly at midnight counts as today;
        // this only holds if submitted_at uses the same epoch-millisecond scale as start.
        return getOrdersByCounter(counterId).any { it.submitted_at >= start }
    }

    /**
     * Listener for refreshOrdersWithResult; both methods have empty defaults, so an implementer
     * may override only success or only failure.
     */
    interface RefreshDataResult {
        fun onRefreshFailed(code: Int?, msg: String?) {}

        fun onSuccess() {}
    }

    /**
     * Listener for showOrderControl; only onOrderSubmitted must be implemented, while failure and
     * cancel default to doing nothing.
     */
    interface OrderControlListener {

        fun onOrderSubmitted(order: OrderCompose?)

        fun onOrderFailed(code: Int?, msg: String?) {}

        fun cancel() {}
    }
}
