package com.melritec.android.mdmarket.export.util

import com.melritec.core.uitls.TimeZoneUtils

/** Times on a market's clock (the market's time zone). */
object MarketTimeUtils {
    @JvmStatic
    fun getTimeZoneId(market: String?): String = TimeZoneUtils.getTimeZoneId(market)

    /** The time (epoch ms) in the market's zone with the pattern; withZone adds the zone's name. */
    @JvmStatic
    fun format(millis: Long, market: String?, pattern: String, withZone: Boolean): String =
        TimeZoneUtils.formatTime(millis, market, pattern, withZone)
}
