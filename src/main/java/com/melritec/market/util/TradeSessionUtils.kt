package com.melritec.market.util

import com.melritec.market.R

/** Names of a quote's trade session (0 regular, 1 pre-market, 2 after-hours, 3 overnight). */
object TradeSessionUtils {
    const val SESSION_REGULAR = 0
    const val SESSION_PRE = 1
    const val SESSION_POST = 2
    const val SESSION_OVERNIGHT = 3

    /** The session's name (string resource); the regular session's name is empty. */
    @JvmStatic
    fun getSessionNameRes(session: Int): Int = when (session) {
        SESSION_PRE -> R.string.mdetail_session_pre
        SESSION_POST -> R.string.mdetail_session_post
        SESSION_OVERNIGHT -> R.string.mdetail_session_overnight
        else -> R.string.mdetail_session_regular
    }
}
