package com.melritec.libcomment.ui.widget.chart

/** The talk chart's period from how long the stock has traded: "1M", "6M" or "1Y". */
object KlinePeriodUtils {
    private const val DAY_SECONDS = 24 * 3600L

    /** From the time of the stock's first K-line (seconds; 0 = unknown, a full year). */
    @JvmStatic
    fun periodFromFirstKline(firstKlineTimestamp: Long, nowSeconds: Long = System.currentTimeMillis() / 1000): String {
        if (firstKlineTimestamp <= 0) return "1Y"
        val days = (nowSeconds - firstKlineTimestamp) / DAY_SECONDS
        return when {
            days <= 30 -> "1M"
            days <= 180 -> "6M"
            else -> "1Y"
        }
    }
}
