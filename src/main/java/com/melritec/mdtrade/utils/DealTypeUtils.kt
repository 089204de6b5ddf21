package com.melritec.mdtrade.utils

import com.melritec.common.quoteCenter.QuoteUtils

/** Order types the deal code picks for a counter. */
class DealTypeUtils {

    /**
     * The order type a one-tap order of the counter goes in as (the position card's close, which
     * sets it as the deal's type): in Hong Kong an at-auction limit order (ALO) while the market is
     * in its pre-opening session (tradeStatus, sub status first when given) and an enhanced limit
     * order (ELO) otherwise, elsewhere a limit order (LO). Where the channel lists the types it
     * takes (orderInfoSupport; null takes all), a type it does not take falls back to LO, then to
     * the channel's first type. The margin/dark flag does not change the type.
     */
    fun getOrderInfoText(counterId: String?, darkOrder: Boolean, tradeStatus: Int?, tradeSubStatus: Int?, orderInfoSupport: Set<String>?): String {
        val status = if (tradeSubStatus != null && tradeSubStatus != 0) tradeSubStatus else tradeStatus
        val preferred = when {
            QuoteUtils.isHk(counterId) && status == QuoteUtils.TRADE_STATUS_PRE -> "ALO"
            QuoteUtils.isHk(counterId) -> "ELO"
            else -> "LO"
        }
        if (orderInfoSupport.isNullOrEmpty() || preferred in orderInfoSupport) return preferred
        if ("LO" in orderInfoSupport) return "LO"
        return orderInfoSupport.first()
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
