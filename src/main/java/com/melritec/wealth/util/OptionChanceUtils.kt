package com.melritec.wealth.util

import com.melritec.common.global.entity.StockHold
import com.melritec.common.quoteCenter.QuoteUtils

/** Option opportunities of a position (the position card's "option chance" entry). */
object OptionChanceUtils {
    /** Shares one US option contract covers. */
    private const val CONTRACT_SHARES = 100

    /**
     * A long US stock or ETF position of at least one contract's shares (100) can write covered
     * calls: it has an option chance. Options, short and smaller positions have none.
     */
    @JvmStatic
    fun hasOptionChance(hold: StockHold?): Boolean {
        val id = hold?.counter_id ?: return false
        if (!"US".equals(QuoteUtils.getMarket(id)) || !(QuoteUtils.isStock(id) || QuoteUtils.isEtf(id))) return false
        val quantity = hold.quantity?.trim()?.toBigDecimalOrNull() ?: return false
        return quantity >= CONTRACT_SHARES.toBigDecimal()
    }
}
