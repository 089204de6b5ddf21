package com.melritec.market.mvp.ui.widget.setting

import com.melritec.core.preferences.PlainPreferences

/**
 * The K-line period a member last chose for a counter, as the chart's period code: minutes for
 * intraday periods (1 … 240), 1000 a day, 2000 a week, 3000 a month, 3500 a season, 4000 a year.
 * Counters never set get a day.
 */
object SettingUtils {
    const val PERIOD_DAY = 1000
    private val preferences by lazy { PlainPreferences("kline_period_setting") }

    @JvmStatic
    fun getSettingValue(counterId: String?): Int {
        if (counterId.isNullOrEmpty() || !preferences.contains(counterId)) return PERIOD_DAY
        return preferences.getInteger(counterId)
    }

    @JvmStatic
    fun setSettingValue(counterId: String, period: Int) {
        preferences.saveInteger(counterId, period)
    }
}
