package com.melritec.mdtrade.utils

import androidx.fragment.app.FragmentActivity
import callback.ApiCallback
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.utils.ToastUtils
import com.melritec.mdtrade.data.api.TradeApiProvider
import com.melritec.mdtrade.data.entity.OrderCheckInfo
import com.melritec.trade.R

/**
 * Places an order: loads the account's agreements and channel, then runs the pre-submit chain
 * (each risk step asks; only a yes goes on) and, at its end, sends the order.
 */
class BidSizeUtils {

    fun submitOrder(
        exchange: String?,
        price: String?,
        qty: String,
        dealType: String,
        totalPrice: Double?,
        financingInclude: String?,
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
        activity: FragmentActivity,
        showDoubleCheck: Boolean,
        commission: String?,
        platform: String?,
        third: String?,
        pageTag: String?,
        callback: (Boolean?, Order?, String?, Int?) -> Unit
    ) {
        val request = DialogRequestChain.OrderDialogRequest(
            price ?: "", qty, totalPrice, financingInclude, currencyBalance, orderAction, orderStockInfo,
            tradeStatus, tradeStatusTrade, subStatus, tradeSubStatus, latency, activity, forceOnlyRth, showDoubleCheck
        )
        request.dealInfo = dealInfoBean
        request.exchangeCode = exchange
        request.orderTag = dealType
        request.accountId = dealInfoBean.accountChannel
        request.orderSource = platform
        request.extraInfo = third
        request.commissionAmount = commission?.toDoubleOrNull() ?: 0.0
        request.resolvePageTag(pageTag)
        request.onSubmitCallback = { ok, order, type, code -> callback(ok, order, type, code) }
        val counterId = orderStockInfo?.counter_id ?: dealInfoBean.counterId
        TradeApiProvider.api.getOrderCheckInfo(counterId, dealInfoBean.accountChannel).enqueue(object : ApiCallback<OrderCheckInfo> {
            override fun onReqSuccess(result: OrderCheckInfo?) {
                val chain = buildChain(result ?: OrderCheckInfo())
                chain.process(request, chain)
            }

            override fun onReqFailed(code: Int, message: String?) {
                ToastUtils.showToast(if (message.isNullOrEmpty()) activity.getString(R.string.trade_submit_failed) else message)
                callback(false, null, dealType, code)
            }
        })
    }

    /** The steps every order passes, in order, ending with the submit. */
    fun buildChain(info: OrderCheckInfo): DialogRequestChain {
        val channel = info.channel ?: com.melritec.android.mdtrade.export.entity.CapitalAccountChannel()
        return DialogRequestChain()
            .addProcessor(PennyStockStep(info.agreement(AGREEMENT_PENNY_STOCK)))
            .addProcessor(LinerRiskStep(info.agreement(AGREEMENT_STOCK_SPLIT), { it.stockInfo?.is_stock_split == true },
                R.string.trade_stock_split_title, R.string.trade_stock_split_content))
            .addProcessor(LinerRiskStep(info.agreement(AGREEMENT_VAETF), { it.stockInfo?.is_vaetf == true },
                R.string.trade_vaetf_title, R.string.trade_vaetf_content))
            .addProcessor(LinerRiskStep(info.agreement(AGREEMENT_STOCK_NIGHT),
                { it.stockInfo?.is_night_trading == true && !com.melritec.common.quoteCenter.QuoteUtils.isUsOption(it.stockInfo?.counter_id) },
                R.string.trade_stock_night_title, R.string.trade_stock_night_content))
            .addProcessor(NightTradingStep(info.agreement(AGREEMENT_OPTIONS_NIGHT)))
            .addProcessor(ShortSellStep(channel))
            .addProcessor(ImportantNoticeStep(channel))
            .addProcessor(PurchaseStatementStep(channel))
            .addProcessor(OrderWarningStep())
            .addProcessor(OrderCheckStep())
            .addProcessor(SubmitStep())
    }

    companion object {
        @JvmField
        val instance = BidSizeUtils()

        /** The label of a trigger order's active session: regular hours only, or any time. */
        @JvmStatic
        fun formatActivateRth(activateRth: String?): String {
            val context = app.AppContext.getContext()
            return if (activateRth == CommonConst.ACTIVATE_RTH_ANY_TIME) context.getString(R.string.trade_activate_rth_any_time)
            else context.getString(R.string.trade_activate_rth_regular)
        }

        /** The deal screen's back prompt: the order is not placed yet, tap back again to leave. */
        @JvmStatic
        fun showBackPrompt(context: android.content.Context) {
            ToastUtils.showToast(context.getString(R.string.trade_back_prompt))
        }

        /**
         * How long the order lasts, as shown: 0 the day, 1 until cancelled, 2 until the date gtd
         * (the market's close of that day).
         */
        @JvmStatic
        fun formatValidity(validity: Int, counterId: String?, gtd: String?): String {
            val context = app.AppContext.getContext()
            return when (validity) {
                1 -> context.getString(R.string.trade_validity_gtc)
                2 -> context.getString(R.string.trade_validity_gtd, gtd ?: "")
                else -> context.getString(R.string.trade_validity_day)
            }
        }

        /** The session choice of a US order as shown: regular hours only, with pre/after-hours, or overnight too. */
        @JvmStatic
        fun formatRth(rth: String?): String {
            val context = app.AppContext.getContext()
            return when {
                CommonConst.RTH_ALL.equals(rth, ignoreCase = true) -> context.getString(R.string.trade_rth_extended)
                CommonConst.RTH_OVERNIGHT.equals(rth, ignoreCase = true) -> context.getString(R.string.trade_rth_overnight)
                CommonConst.ACTIVATE_RTH_ANY_TIME.equals(rth, ignoreCase = true) -> context.getString(R.string.trade_activate_rth_any_time)
                else -> context.getString(R.string.trade_activate_rth_regular)
            }
        }

        /** Types that watch a second price (the monitor price) besides their trigger: the trailing orders. */
        @JvmStatic
        fun isMonitorPriceType(dealType: String?): Boolean = dealtype.DealTypeChecker.isTrailingOrder(dealType)

        /**
         * A trigger price put on the counter's price grid: the nearest tick (HK 10.013 on a 0.01
         * grid gives 10.01, 10.016 gives 10.02); zero or less stays as it is.
         */
        @JvmStatic
        fun roundingTriggerQuantity(bidSizes: List<com.melritec.android.mdtrade.export.entity.BidSize>?, counterId: String?, price: Double): Double {
            if (price.isNaN() || price <= 0) return price
            val tick = com.melritec.android.mdtrade.export.util.DealUtils.getPriceTick(price, counterId, bidSizes, com.melritec.common.quoteCenter.QuoteUtils.isOption(counterId))
            return java.math.BigDecimal(price.toString()).divide(tick, 0, java.math.RoundingMode.HALF_UP).multiply(tick).toDouble()
        }
    }
}

