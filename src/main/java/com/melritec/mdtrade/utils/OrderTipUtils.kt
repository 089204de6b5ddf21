package com.melritec.mdtrade.utils

import app.AppContext
import com.melritec.common.global.constant.CommonConst
import com.melritec.trade.R
import java.math.BigDecimal

/** Tips the deal form shows under its fields. */
object OrderTipUtils {

    /** More contracts than the account may open. */
    @JvmStatic
    fun getQuantityOverLimitTip(): String = AppContext.getContext().getString(R.string.trade_quantity_over_limit)

    /**
     * A board-lot order (any type but ODD) whose quantity is not a whole number of lots: the odd
     * part can only go in an odd-lot order.
     */
    @JvmStatic
    fun needShowOddQty(value: String?, dealType: String?, quantityStep: Double): Boolean {
        if ("ODD".equals(dealType, ignoreCase = true) || quantityStep <= 1) return false
        val qty = value?.trim()?.toBigDecimalOrNull() ?: return false
        if (qty.signum() <= 0) return false
        return qty.remainder(BigDecimal(quantityStep.toString())).signum() != 0
    }

    /** The warnings of the order check's price and quantity rows. */
    object OrderTipHelper {
        /** How far from the market a limit price may be before the check warns (10%). */
        private val FAR_RATIO = BigDecimal("0.1")

        /**
         * The price row's warning: outside today's limit prices, far beyond the other side of the
         * book (a buy 10% over the ask, a sell 10% under the bid, or over/under the last price
         * when the book is empty), or a price set on a delayed quote; null when the price is fine
         * or the type has no price.
         */
        @JvmStatic
        fun getPriceTip(counterId: String?, orderAction: Int, buyOnePrice: String?, sellOnePrice: String?, lastDone: String?,
                        price: String?, bidSizes: List<com.melritec.android.mdtrade.export.entity.BidSize>?,
                        upLimit: String?, lowLimit: String?, isLatency: Boolean, dealType: String?): String? {
            if (dealtype.DealTypeChecker.isMarketOrder(dealType)) return null
            val p = price?.trim()?.toBigDecimalOrNull() ?: return null
            val context = AppContext.getContext()
            val up = upLimit?.toBigDecimalOrNull()
            val low = lowLimit?.toBigDecimalOrNull()
            if (up != null && up.signum() > 0 && p > up) return context.getString(R.string.trade_tip_price_over_limit_up, upLimit)
            if (low != null && low.signum() > 0 && p < low) return context.getString(R.string.trade_tip_price_under_limit_down, lowLimit)
            val buy = orderAction == CommonConst.ORDER_ACTION.BUY
            val reference = (if (buy) sellOnePrice else buyOnePrice)?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
                ?: lastDone?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
            if (reference != null) {
                if (buy && p > reference.multiply(BigDecimal.ONE + FAR_RATIO)) return context.getString(R.string.trade_tip_buy_price_far)
                if (!buy && p < reference.multiply(BigDecimal.ONE - FAR_RATIO)) return context.getString(R.string.trade_tip_sell_price_far)
            }
            if (isLatency) return context.getString(R.string.trade_tip_quote_delayed)
            return null
        }

        /** The price row's warning when the price is not on the counter's price grid (a whole number of ticks). */
        @JvmStatic
        fun getBidSizeTip(counterId: String?, bidSizes: List<com.melritec.android.mdtrade.export.entity.BidSize>?, orderAction: Int,
                          buyOnePrice: String?, sellOnePrice: String?, lastDone: String?, price: String?, dealType: String?): String? {
            if (dealtype.DealTypeChecker.isMarketOrder(dealType)) return null
            val p = price?.trim()?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: return null
            val tick = com.melritec.android.mdtrade.export.util.DealUtils.getPriceTick(p.toDouble(), counterId, bidSizes,
                com.melritec.common.quoteCenter.QuoteUtils.isOption(counterId))
            if (p.remainder(tick).signum() == 0) return null
            return AppContext.getContext().getString(R.string.trade_tip_price_tick, tick.stripTrailingZeros().toPlainString())
        }

        /** A buy of more than the cash can buy (not for a multi-leg order, whose cost is the legs' net). */
        @JvmStatic
        fun getBuyQtyTip(mlegMode: Boolean, orderAction: Int, quantity: String?, maxBuyQty: String?, currency: String?): String? {
            if (mlegMode || orderAction != CommonConst.ORDER_ACTION.BUY) return null
            val qty = quantity?.trim()?.toBigDecimalOrNull() ?: return null
            val max = maxBuyQty?.trim()?.toBigDecimalOrNull() ?: return null
            if (qty <= max) return null
            return AppContext.getContext().getString(R.string.trade_tip_buy_over_cash, max.stripTrailingZeros().toPlainString(), currency ?: "")
        }
    }
}
