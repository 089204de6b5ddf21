package com.melritec.mdtrade.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.AppContext
import callback.ApiCallback
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.android.mdtrade.export.entity.OrderCompose
import com.melritec.android.mdtrade.export.service.OrderService
import com.melritec.android.mdtrade.export.type.data.BaseOrderType
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.uiLib.dialog.CommonDialog
import com.melritec.core.network.TrackLogData
import com.melritec.core.uitls.LogUtils
import com.melritec.mdtrade.data.api.TradeApiProvider
import com.melritec.trade.R

/** The rules of order statuses (text, colour, state), order lists (grouping, filters) and the order actions. */
class OrderConditionUtils {

    fun isOrderPending(status: String?): Boolean = status in PENDING

    fun isOrderFilled(status: String?): Boolean = status == FILLED

    /** Still working at the exchange: can be modified or cancelled. */
    fun isOrderActive(status: String?): Boolean = status in ACTIVE

    fun isOrderFinished(status: String?): Boolean = status in FINISHED

    fun isMarketOrderType(orderType: String?): Boolean = BaseOrderType.of(orderType)?.isMarketType() == true

    fun getStatusTextRes(status: String?): Int = when (status) {
        FILLED -> R.string.trade_order_status_filled
        PARTIAL_FILLED -> R.string.trade_order_status_partial
        CANCELED -> R.string.trade_order_status_canceled
        REJECTED -> R.string.trade_order_status_rejected
        EXPIRED -> R.string.trade_order_status_expired
        in PENDING -> R.string.trade_order_status_pending
        else -> R.string.trade_order_status_unknown
    }

    fun getStatusText(context: Context?, status: String?): String =
        (context ?: AppContext.getContext()).getString(getStatusTextRes(status))

    /** Working orders are blue, filled green, refused red, the rest grey. */
    fun getStatusColorRes(context: Context?, status: String?): Int = when {
        isOrderFilled(status) || status == PARTIAL_FILLED -> R.color.trade_order_filled
        status == REJECTED -> R.color.trade_order_rejected
        isOrderActive(status) -> R.color.trade_order_active
        else -> R.color.trade_order_closed
    }

    /** One row per order, with its take-profit / stop-loss orders attached to it; newest first. */
    fun composeOrders(orders: List<Order>?, trackLogData: TrackLogData?): List<OrderCompose> {
        if (orders.isNullOrEmpty()) return emptyList()
        val byId = LinkedHashMap<String, OrderCompose>()
        orders.filter { it.parent_id.isNullOrEmpty() }.sortedByDescending { it.orderTime }.forEach { byId[it.id] = OrderCompose(it) }
        orders.filter { !it.parent_id.isNullOrEmpty() }.forEach { child ->
            byId[child.parent_id!!]?.attachedOrders?.add(child) ?: run { byId[child.id] = OrderCompose(child) }
        }
        trackLogData?.let { LogUtils.debug("OrderCompose", "${it.url} ${byId.size} rows") }
        return byId.values.toList()
    }

    fun filterOrdersByMarket(orders: List<Order>?, market: String?): List<Order>? {
        if (orders == null || market.isNullOrEmpty()) return orders
        return orders.filter { QuoteUtils.getMarket(it.counter_id).equals(market, ignoreCase = true) }
    }

    fun filterOrdersByCurrency(orders: List<Order>?, currency: String?): List<Order>? {
        if (orders == null || currency.isNullOrEmpty()) return orders
        return orders.filter { currency.equals(it.currency, ignoreCase = true) }
    }

    /** "Apple AAPL, Tesla TSLA", or in brackets "(Apple AAPL, Tesla TSLA)". */
    fun joinOrderNames(composes: List<OrderCompose>?, needBrackets: Boolean?): String? {
        if (composes.isNullOrEmpty()) return null
        val names = composes.joinToString(", ") { QuoteUtils.getStockAndOptionName(it.counterId, it.name) }
        return if (needBrackets == true) "($names)" else names
    }

    /** Side and type, price, quantity: "Buy LO", "187.50", "300". */
    fun getOrderDescriptionParts(context: Context?, order: Order?): Array<String> {
        if (order == null) return emptyArray()
        val ctx = context ?: AppContext.getContext()
        val side = ctx.getString(if (order.action == CommonConst.ORDER_ACTION.SELL) R.string.common_sell else R.string.common_buy)
        val type = BaseOrderType.of(order.order_type)?.let { ctx.getString(it.getShortNameRes()) } ?: (order.order_type ?: "")
        return arrayOf("$side $type".trim(), order.price ?: "", order.quantity ?: "")
    }

    /** Asks whether to cancel the order; a yes sends the cancel and tells the listener the result. */
    fun showOrderControl(activity: FragmentActivity?, compose: OrderCompose?, listener: OrderService.OrderControlListener?) {
        if (activity == null || compose == null) return
        if (!isOrderActive(compose.order.status)) {
            listener?.cancel()
            return
        }
        val dialog = CommonDialog.newInstance(
            activity.getString(R.string.trade_cancel_order_title),
            QuoteUtils.getStockAndOptionName(compose.counterId, compose.name), true
        )
        dialog.setLeftBtn(R.string.trade_cancel) {
            dialog.dismiss()
            listener?.cancel()
        }
        dialog.setRightBtn(R.string.trade_confirm) {
            dialog.dismiss()
            TradeApiProvider.api.cancelOrder(compose.order.id).enqueue(object : ApiCallback<Order?> {
                override fun onReqSuccess(data: Order?) {
                    data?.status?.let { compose.order.status = it }
                    listener?.onOrderSubmitted(compose)
                }

                override fun onReqFailed(code: Int, message: String?) {
                    listener?.onOrderFailed(code, message)
                }
            })
        }
        dialog.show(activity.supportFragmentManager, CANCEL_DIALOG_TAG)
    }

    companion object {
        const val CANCEL_DIALOG_TAG = "OrderControl"
        const val NEW = "NewStatus"
        const val PARTIAL_FILLED = "PartialFilledStatus"
        const val FILLED = "FilledStatus"
        const val CANCELED = "CanceledStatus"
        const val REJECTED = "RejectedStatus"
        const val EXPIRED = "ExpiredStatus"
        private val PENDING = setOf(NEW, "NotReported", "WaitToNew", "ReplacedStatus", "PendingReplaceStatus", "PendingCancelStatus")
        private val ACTIVE = PENDING + PARTIAL_FILLED
        private val FINISHED = setOf(FILLED, CANCELED, REJECTED, EXPIRED)

        @JvmField
        val instance = OrderConditionUtils()
    }

    /** The rows of a condition order (LIT/MIT and the trailing orders) on the order check. */
    object OrderConditionHelper {
        /** Orders that wait for a condition before they go to the market: touched and trailing orders. */
        @JvmStatic
        fun isConditionOrder(dealType: String): Boolean =
            dealType.equals("LIT", true) || dealType.equals("MIT", true) || dealtype.DealTypeChecker.isTrailingOrder(dealType)

        /** The order's price as shown: "Market price" for the types without one, else the price itself. */
        @JvmStatic
        fun formatPrice(dealType: String?, price: String?): String {
            if (dealtype.DealTypeChecker.isMarketOrder(dealType) || dealType.equals("MIT", true) || dealType.equals("TSMAMT", true) || dealType.equals("TSMPCT", true)) {
                return AppContext.getContext().getString(R.string.trade_market_price)
            }
            return if (price.isNullOrEmpty()) "--" else price
        }

        /**
         * A trailing limit order's offset: a level of the order book (bid for a sell, ask for a
         * buy) when one is chosen, else the price difference.
         */
        @JvmStatic
        fun formatPriceDiff(priceDiff: String?, limitDepthLevel: Int?, orderAction: Int): String {
            val context = AppContext.getContext()
            if (limitDepthLevel != null && limitDepthLevel > 0) {
                return context.getString(if (orderAction == CommonConst.ORDER_ACTION.BUY) R.string.trade_ask_level else R.string.trade_bid_level, limitDepthLevel)
            }
            return if (priceDiff.isNullOrEmpty()) "--" else priceDiff
        }

        /** The name of the order type an attached take-profit/stop-loss order is placed as, when it fires. */
        @JvmStatic
        fun getActivateOrderTypeRes(activateOrderType: String): Int = when (activateOrderType.uppercase()) {
            "MO" -> R.string.trade_type_mo
            else -> R.string.trade_type_lo
        }

        /**
         * What fires the order, as a sentence: a touched order when the price reaches its trigger
         * (from above for a buy, from below for a sell), a trailing order when the price turns by
         * its amount or percent from the best price since it was placed; null for other types.
         */
        @JvmStatic
        fun getTriggeringCondition(dealType: String?, orderAction: Int, lastDone: String?, triggerPrice: String?,
                                   tailingAmount: String?, tailingPercent: String?, currency: String?, triggerCount: Int?): String? {
            val context = AppContext.getContext()
            val buy = orderAction == CommonConst.ORDER_ACTION.BUY
            if (dealType.equals("LIT", true) || dealType.equals("MIT", true)) {
                if (triggerPrice.isNullOrEmpty()) return null
                val price = if (currency.isNullOrEmpty()) triggerPrice else "$triggerPrice $currency"
                // Touched orders wait on the far side of the last price: a buy waits for a fall.
                val falls = if (!lastDone.isNullOrEmpty()) (triggerPrice.toDoubleOrNull() ?: 0.0) <= (lastDone.toDoubleOrNull() ?: 0.0) else buy
                return context.getString(if (falls) R.string.trade_trigger_falls_to else R.string.trade_trigger_rises_to, price)
            }
            if (dealtype.DealTypeChecker.isTrailingOrder(dealType)) {
                val step = when {
                    !tailingAmount.isNullOrEmpty() -> if (currency.isNullOrEmpty()) tailingAmount else "$tailingAmount $currency"
                    !tailingPercent.isNullOrEmpty() -> "$tailingPercent%"
                    else -> return null
                }
                val text = context.getString(if (buy) R.string.trade_trigger_trailing_rise else R.string.trade_trigger_trailing_fall, step)
                return if (triggerCount != null && triggerCount > 0) text + context.getString(R.string.trade_trigger_count, triggerCount) else text
            }
            return null
        }
    }
}
