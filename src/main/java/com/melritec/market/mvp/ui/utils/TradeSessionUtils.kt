package com.melritec.market.mvp.ui.utils

import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.market.R

/** Trading sessions of a counter's market. */
object TradeSessionUtils {
    /** US counters (or quotes of a US sub-market) trade before the open. */
    fun supportPreMarket(counterId: String?, subMarket: String?): Boolean {
        if (!counterId.isNullOrEmpty() && QuoteUtils.getMarket(counterId) == "US") return true
        return !subMarket.isNullOrEmpty() && subMarket.uppercase().startsWith("US")
    }

    const val SESSION_REGULAR = 0
    const val SESSION_PRE = 1
    const val SESSION_POST = 2
    const val SESSION_OVERNIGHT = 3

    /** The session's name (string resource) for a quote's trade session (0 regular, 1 pre-market, 2 after-hours, 3 overnight). */
    @JvmStatic
    fun getSessionNameRes(session: Int): Int = when (session) {
        SESSION_PRE -> R.string.mdetail_session_pre
        SESSION_POST -> R.string.mdetail_session_post
        SESSION_OVERNIGHT -> R.string.mdetail_session_overnight
        else -> R.string.mdetail_session_regular
    }

    /** The trade status is one of the session's: 1 pre-market, 2 after-hours, 3 overnight, 0 the regular (or closed) market. */
    @JvmStatic
    fun isInTradeSession(tradeStatus: Int, tradeSession: Int): Boolean = when (tradeSession) {
        1 -> com.melritec.common.quoteCenter.QuoteUtils.isPreMarket(tradeStatus)
        2 -> com.melritec.common.quoteCenter.QuoteUtils.isPostMarket(tradeStatus)
        3 -> com.melritec.common.quoteCenter.QuoteUtils.isOvernight(tradeStatus)
        else -> !com.melritec.common.quoteCenter.QuoteUtils.isPrePostTrading(tradeStatus, true)
    }

    /**
     * The trading day (yyyyMMdd) the session's minute line belongs to: today in the counter's market
     * time zone (New York for US, Singapore for SG, else Hong Kong/China time), the next day for the
     * overnight session; "" while the counter has no previous close (no quote yet).
     */
    @JvmStatic
    fun getTradeDay(counterId: String?, preClose: String?, tradeSession: Int): String {
        if (counterId.isNullOrEmpty() || preClose.isNullOrEmpty()) {
            return ""
        }
        val zone = when (com.melritec.common.quoteCenter.QuoteUtils.getMarket(counterId)) {
            "US" -> "America/New_York"
            "SG" -> "Asia/Singapore"
            else -> "Asia/Shanghai"
        }
        val calendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone(zone))
        if (tradeSession == 3) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, 1)
        }
        val format = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT)
        format.timeZone = calendar.timeZone
        return format.format(calendar.time)
    }
}
