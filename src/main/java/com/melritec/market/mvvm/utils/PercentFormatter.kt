package com.melritec.market.mvvm.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Percent texts of values already in percent (12.345 → "+12.35%"): two decimals half-up, a plus
 * sign on rises; a missing or non-finite value gives "--" (formatOrEmpty) .
 */
class PercentFormatter private constructor() {
    companion object {
        @JvmField
        val instance = PercentFormatter()
    }

    fun formatPercent(percent: Double?): String {
        if (percent == null || percent.isNaN() || percent.isInfinite()) return "--"
        val text = BigDecimal.valueOf(percent).setScale(2, RoundingMode.HALF_UP).toPlainString()
        return if (percent > 0) "+$text%" else "$text%"
    }

    fun formatOrEmpty(percent: Double?): String =
        if (percent == null || percent.isNaN() || percent.isInfinite()) "--" else formatPercent(percent)
}
