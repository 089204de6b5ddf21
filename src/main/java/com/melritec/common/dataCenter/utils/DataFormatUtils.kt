package com.melritec.common.dataCenter.utils

import java.math.BigDecimal

/** Figures as the data pages show them. */
object DataFormatUtils {
    /** A number with group separators and its own decimals: "12345.5" gives "12,345.5"; not a number is shown as given. */
    @JvmStatic
    fun formatNumber(value: String?): String {
        val number = value?.trim()?.toBigDecimalOrNull() ?: return value ?: ""
        val whole = String.format(java.util.Locale.US, "%,d", number.setScale(0, java.math.RoundingMode.DOWN).toBigInteger())
        val fraction = number.abs().remainder(BigDecimal.ONE).stripTrailingZeros()
        val sign = if (number.signum() < 0 && whole == "0") "-" else ""
        return if (fraction.signum() == 0) sign + whole else sign + whole + fraction.toPlainString().substring(1)
    }
}
