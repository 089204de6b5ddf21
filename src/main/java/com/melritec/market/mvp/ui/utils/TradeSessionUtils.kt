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
}
