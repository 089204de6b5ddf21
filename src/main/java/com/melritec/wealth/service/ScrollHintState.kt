package com.melritec.wealth.service

import android.content.Context
import app.AppContext

/** Whether the wealth page's sideways-scroll hint has been played; it plays once per install. */
object ScrollHintState {
    private const val PREFS = "wealth_guide"
    private const val KEY = "scroll_hint_shown"

    private fun prefs() = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun isScrollHintShown(): Boolean = prefs().getBoolean(KEY, false)

    @JvmStatic
    fun setScrollHintShown(shown: Boolean) {
        prefs().edit().putBoolean(KEY, shown).apply()
    }
}
