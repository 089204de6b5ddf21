package com.melritec.android.mdmarket.export.util

import com.melritec.core.uitls.TimeZoneUtils

/** Dates of a security as its market gives them, shown as yyyy-MM-dd. */
object MarketDateUtils {

    /**
     * A market date: "yyyyMMdd" is shown as yyyy-MM-dd; epoch seconds or milliseconds as the day on
     * the counter's market clock; text already in another form is shown as sent; blank gives "".
     */
    @JvmStatic
    fun formatMarketDate(date: String?, counterId: String?): String {
        val text = date?.trim() ?: return ""
        if (text.isEmpty() || !text.all { it.isDigit() }) {
            return text
        }
        return when (text.length) {
            8 -> TimeZoneUtils.formatDate(TimeZoneUtils.parseDate(text, "yyyyMMdd"))
            10, 13 -> {
                val millis = if (text.length == 10) text.toLong() * 1000 else text.toLong()
                TimeZoneUtils.formatTime(millis, com.melritec.common.quoteCenter.QuoteUtils.getMarket(counterId), "yyyy-MM-dd", false)
            }
            else -> text
        }
    }
}
