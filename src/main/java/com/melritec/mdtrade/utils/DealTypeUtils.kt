package com.melritec.mdtrade.utils

import app.AppContext
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.trade.R

/** The order-info line of a counter on the deal screen: the session it trades in now, and dark-pool trading. */
class DealTypeUtils {

    /**
     * Joins the notes that apply and that orderInfoSupport allows (null allows all): the market's
     * session from tradeStatus (sub status first when given) and, for dark orders, the dark pool.
     */
    fun getOrderInfoText(counterId: String?, darkOrder: Boolean, tradeStatus: Int?, tradeSubStatus: Int?, orderInfoSupport: Set<String>?): String {
        val ctx = AppContext.getContext()
        val notes = ArrayList<String>()
        fun allowed(key: String) = orderInfoSupport == null || key in orderInfoSupport
        val status = if (tradeSubStatus != null && tradeSubStatus != 0) tradeSubStatus else tradeStatus
        val sessionRes = when (status) {
            QuoteUtils.TRADE_STATUS_TRADING -> R.string.trade_session_trading
            QuoteUtils.TRADE_STATUS_PRE -> R.string.trade_session_pre
            QuoteUtils.TRADE_STATUS_POST -> R.string.trade_session_post
            QuoteUtils.TRADE_STATUS_CLOSED -> R.string.trade_session_closed
            else -> 0
        }
        if (sessionRes != 0 && allowed("session")) notes.add(ctx.getString(sessionRes))
        if (darkOrder && QuoteUtils.isHk(counterId) && allowed("dark")) notes.add(ctx.getString(R.string.trade_dark_pool))
        return notes.joinToString(" · ")
    }

    companion object {
        @JvmField
        val instance = DealTypeUtils()

        /** An order type the deal form can place: one of the types the gateway accepts for the member. */
        @JvmStatic
        fun isSupportedDealType(dealType: String?): Boolean =
            !dealType.isNullOrEmpty() && settings.DealSettings.getSupportedOrderTypes().any { it.equals(dealType, ignoreCase = true) }
    }
}
