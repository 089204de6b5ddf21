package com.melritec.market.config

import android.content.Context
import android.content.SharedPreferences
import app.AppContext

/**
 * The market module's kept UI state. The option-entry tip of the stock detail page: it is shown
 * for a week from its start date, at most once a day (the days it was shown are kept), until the
 * member opens the option chain from it (closed). After [TIP_PERIOD_DAYS] days the state starts again.
 */
object AppConfigMarket {
    private const val PREFS = "market_config"
    private const val KEY_TIP_CLOSED = "option_tip_closed"
    private const val KEY_TIP_START = "option_tip_start"
    private const val KEY_TIP_DAYS = "option_tip_days"
    private const val TIP_PERIOD_DAYS = 30L
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    private fun prefs(): SharedPreferences = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun isOptionTipClosed(): Boolean = prefs().getBoolean(KEY_TIP_CLOSED, false)

    @JvmStatic
    fun closeOptionTip() {
        prefs().edit().putBoolean(KEY_TIP_CLOSED, true).apply()
    }

    /** The tip's week starts on first use; a start older than the period (or never set) asks for a reset. */
    @JvmStatic
    fun needResetOptionTip(): Boolean {
        val start = prefs().getLong(KEY_TIP_START, 0L)
        return start == 0L || System.currentTimeMillis() - start > TIP_PERIOD_DAYS * DAY_MILLIS
    }

    @JvmStatic
    fun resetOptionTipState() {
        prefs().edit().putBoolean(KEY_TIP_CLOSED, false).remove(KEY_TIP_DAYS).apply()
    }

    @JvmStatic
    fun resetOptionTipDate() {
        prefs().edit().putLong(KEY_TIP_START, System.currentTimeMillis()).apply()
    }

    @JvmStatic
    fun getOptionTipStartTime(): Long = prefs().getLong(KEY_TIP_START, System.currentTimeMillis())

    @JvmStatic
    fun isOptionTipShownOn(day: String): Boolean = prefs().getStringSet(KEY_TIP_DAYS, emptySet())!!.contains(day)

    @JvmStatic
    fun setOptionTipShownOn(day: String) {
        val days = HashSet(prefs().getStringSet(KEY_TIP_DAYS, emptySet())!!)
        days.add(day)
        prefs().edit().putStringSet(KEY_TIP_DAYS, days).apply()
    }
}
