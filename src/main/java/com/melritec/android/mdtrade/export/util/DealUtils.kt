package com.melritec.android.mdtrade.export.util

import com.melritec.android.mdtrade.export.entity.BidSize
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.manager.FeatureFlags
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.uiLib.FeatureSwitch
import settings.DealSettings
import com.melritec.core.uitls.NumberFormatUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** Trading rules shared by the deal screens. */
class DealUtils {
    companion object {

    /** Whether the trade account may trade futures (the gateway reports it with the account's settings). */
    @JvmStatic
    fun isFuturesSupported(): Boolean = DealSettings.isFuturesSupported()

    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()

    /**
     * Decimals a price of the counter may have: the book's own precision when it has levels,
     * else the market's rule (US prices under 1 take four places).
     */
    @JvmStatic
    fun getPriceDecimalCount(counterId: String?, price: Double, bidSizes: List<BidSize>?): Int {
        val bookDecimals = bidSizes?.mapNotNull { it.price?.substringAfter('.', "")?.length }?.maxOrNull()
        if (bookDecimals != null && bookDecimals > 0) return bookDecimals
        if (QuoteUtils.isUs(counterId) && price > 0 && price < 1) return 4
        return QuoteUtils.getPriceDecimal(counterId, counterId)
    }

    /** Simple mode: the deal screen shows short labels ("B"/"S") and fewer fields; a saved setting. */
    @JvmStatic
    fun isSimpleMode(): Boolean = DealSettings.isSimpleMode()

    /** Makes sure the saved quick-deal settings are read before one of them is used. */
    @JvmStatic
    fun ensureLoaded() = DealSettings.ensureIntradayLoaded()

    /** Whether the member may pick the quick-deal default mode: a switch of the remote configuration. */
    @JvmStatic
    fun canChooseDealMode(): Boolean =
        FeatureSwitch.getInstance().isOn(FeatureFlags.FeatureKeys.QUICK_DEAL_SMOOTH_TRANSITION)

    /** A format with exactly [decimalCount] places, rounding by [roundingMode]. */
    @JvmStatic
    fun getDecimalFormat(decimalCount: Int, roundingMode: RoundingMode): DecimalFormat {
        val format = NumberFormatUtils.getDecimalFormat(decimalCount)
        format.roundingMode = roundingMode
        return format
    }

    /**
     * The price step at [price] for the counter: Hong Kong's spread table, US prices under 1 move
     * by 0.0001 and others by 0.01 (options by 0.01), other markets by their price precision.
     */
    @JvmStatic
    fun getPriceTick(price: Double, counterId: String?, bidSizes: List<BidSize>?, isOption: Boolean): BigDecimal {
        if (isOption) return BigDecimal("0.01")
        if (QuoteUtils.isHk(counterId)) {
            return BigDecimal(when {
                price < 0.25 -> "0.001"
                price < 0.5 -> "0.005"
                price < 10 -> "0.01"
                price < 20 -> "0.02"
                price < 100 -> "0.05"
                price < 200 -> "0.1"
                price < 500 -> "0.2"
                price < 1000 -> "0.5"
                price < 2000 -> "1"
                price < 5000 -> "2"
                else -> "5"
            })
        }
        if (QuoteUtils.isUs(counterId)) {
            return if (price < 1) BigDecimal("0.0001") else BigDecimal("0.01")
        }
        return BigDecimal.ONE.movePointLeft(getPriceDecimalCount(counterId, price, bidSizes))
    }

    /**
     * One tick up. With [alignToTick] a price between ticks goes up to the next tick only
     * (10.013 on a 0.01 grid gives 10.02); a price on the grid moves one tick.
     */
    @JvmStatic
    fun increasePriceByTick(price: Double, counterId: String?, bidSizes: List<BidSize>?, isOption: Boolean, alignToTick: Boolean): Double {
        val value = BigDecimal(price.toString())
        val tick = getPriceTick(price, counterId, bidSizes, isOption)
        val steps = value.divide(tick, 0, RoundingMode.DOWN)
        val onGrid = steps.multiply(tick).compareTo(value) == 0
        val result = if (alignToTick && !onGrid) steps.add(BigDecimal.ONE).multiply(tick) else value.add(tick)
        return result.toDouble()
    }

    /**
     * One tick down, never below zero. With [alignToTick] a price between ticks goes down to the
     * tick under it (10.017 on a 0.01 grid gives 10.01); a price on the grid moves one tick.
     */
    @JvmStatic
    fun decreasePriceByTick(price: Double, counterId: String?, bidSizes: List<BidSize>?, isOption: Boolean, alignToTick: Boolean): Double {
        val value = BigDecimal(price.toString())
        // The step below a price is the one of the band just under it (HK 10.00 - 0.01 = 9.99).
        val tick = getPriceTick(value.subtract(BigDecimal("0.000000001")).toDouble().coerceAtLeast(0.0), counterId, bidSizes, isOption)
        val steps = value.divide(tick, 0, RoundingMode.DOWN)
        val onGrid = steps.multiply(tick).compareTo(value) == 0
        val result = if (alignToTick && !onGrid) steps.multiply(tick) else value.subtract(tick)
        return result.max(BigDecimal.ZERO).toDouble()
    }

    /** Counters the gateway marks as restricted for the account (may only be sold): no ratio popup for them. */
    @JvmStatic
    fun isRestrictedCounter(counterId: String?): Boolean =
        com.melritec.android.mdtrade.export.manger.StockCostManager.isRestricted(counterId)
    
    /** A new order lasts the day; nothing is chosen yet without a counter. */
    @JvmStatic
    fun getDefaultTimeInForce(counterId: String?): String? = if (counterId.isNullOrEmpty()) null else "Day"

    /** A strategy (grid) order: it has its own form instead of price and quantity. */
    @JvmStatic
    fun isStrategyDeal(dealType: String?): Boolean = "GT".equals(dealType, true)

    /** An odd-lot order: whole shares below the lot. */
    @JvmStatic
    fun isOddLotDeal(dealType: String?): Boolean = "ODD".equals(dealType, true)

    /**
     * Whether a rise of the price is a gain on the counter: true for a long holding (or none),
     * false for a short one, where a fall is the gain.
     */
    @JvmStatic
    fun dealPriceDiff(counterId: String?): Boolean =
        com.melritec.android.mdtrade.export.manger.StockCostManager.getHoldingQuantity(counterId) >= 0

    /**
     * Whether a sell of the counter may go beyond the holding as a short sale (US stocks in the
     * continuous book): then only a sell of more than a held position is flagged, and a sell with
     * nothing held is a short sale, not a shortfall.
     */
    @JvmStatic
    fun needCheckHolding(counterId: String?, dealType: String?): Boolean =
        QuoteUtils.isUsStock(counterId) && !dealtype.DealTypeChecker.isSpecialType(dealType)

    /** A price as text with the counter's decimals (cut down); null for no price (zero, negative or not a number). */
    @JvmStatic
    fun getPrice(price: Double, counterId: String?, bidSizes: List<BidSize>?): String? {
        if (price.isNaN() || price.isInfinite() || price <= 0) return null
        val decimals = getPriceDecimalCount(counterId, price, bidSizes)
        return BigDecimal(price.toString()).setScale(decimals, RoundingMode.DOWN).toPlainString()
    }

    /** A price as text with the counter's decimals (the book's precision), rounded half up. */
    @JvmStatic
    fun adjustPrice(price: Double, counterId: String?, bidSizes: List<BidSize>?): String {
        val decimals = getPriceDecimalCount(counterId, price, bidSizes)
        return BigDecimal(price.toString()).setScale(decimals, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * The operate direction of an order that closes a holding: a sell closes a long position; a
     * buy closes a short one only where short positions are held (US), elsewhere a buy opens.
     */
    @JvmStatic
    fun getOperateDirection(orderAction: Int, market: String?): String =
        if (orderAction == CommonConst.ORDER_ACTION.SELL || (orderAction == CommonConst.ORDER_ACTION.BUY && "US".equals(market, true))) "CLOSE" else "OPEN"
    }

    /** Which trade sessions and counters the quote strips of the deal screens follow. */
    object TriggerFormatter {
        /** An option quotes an extended price only pre-market and after hours (not overnight). */
        @JvmStatic
        fun isOptionExtendedHours(tradeStatus: Int): Boolean = QuoteUtils.isPrePostMarket(tradeStatus)

        /** Any extended session: pre-market, after hours or overnight. */
        @JvmStatic
        fun isExtendedTradeStatus(tradeStatus: Int): Boolean = QuoteUtils.isExtendedHours(tradeStatus)

        /** A counter id the quote centre cannot follow (not of the form TYPE/MARKET/CODE). */
        @JvmStatic
        fun isUnsupportedCounter(counterId: String?): Boolean = !QuoteUtils.isValidCounterId(counterId)
    }
}
