package com.melritec.android.mdtrade.export.util

import com.melritec.android.mdtrade.export.entity.BidSize
import com.melritec.common.manager.FeatureFlags
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.uiLib.FeatureSwitch
import settings.DealSettings

/** Trading rules shared by the deal screens. */
object DealUtils {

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
}
