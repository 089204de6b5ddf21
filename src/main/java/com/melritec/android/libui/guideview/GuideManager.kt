package com.melritec.android.libui.guideview

import android.content.Context
import app.AppContext

/**
 * One-time guides by key: a guide should show until it is marked shown; the marks are kept across
 * launches (the same store as GuideHelper's guides).
 */
class GuideManager private constructor() {
    private val prefs by lazy { AppContext.getContext().getSharedPreferences("guide_view", Context.MODE_PRIVATE) }

    fun shouldShow(key: String): Boolean = !prefs.getBoolean(key, false)

    fun markShown(key: String) {
        prefs.edit().putBoolean(key, true).apply()
    }

    companion object {
        private val holder by lazy { GuideManager() }

        fun getInstance(): GuideManager = holder
    }
}
