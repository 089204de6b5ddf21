package com.melritec.android.mdtrade.export.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Money as the trade screens show it: two decimals with group separators; "--" when unknown. */
object NumberFormatUtil {
    private const val NONE = "--"

    private fun parse(value: String?): BigDecimal? =
        value?.replace(",", "")?.trim()?.takeIf { it.isNotEmpty() }?.toBigDecimalOrNull()

    private fun format(value: BigDecimal): String =
        DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US)).format(value.setScale(2, RoundingMode.HALF_UP))

    @JvmStatic
    fun formatAmount(value: String?): String = parse(value)?.let { format(it) } ?: NONE

    /** A profit carries its sign: "+12.30", "-4.00", "0.00". */
    @JvmStatic
    fun formatProfit(value: String?): String {
        val v = parse(value) ?: return NONE
        return if (v.signum() > 0) "+" + format(v) else format(v)
    }
}
