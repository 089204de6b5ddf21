package com.melritec.android.libui.guideview

import android.content.Context
import app.AppContext

/** The app's coach marks: which ones are still due. */
class GuideHelper private constructor() {

    /**
     * Each guide, by key, is due until dismissed once; the dismissals are kept across launches.
     * isShown(key) is true while the guide [key] is still to be shown.
     */
    class GuideManager internal constructor() {
        private val prefs by lazy { AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE) }

        fun isShown(key: String): Boolean = !prefs.getBoolean(key, false)

        fun dismiss(key: String) {
            prefs.edit().putBoolean(key, true).apply()
        }
    }

    private val manager = GuideManager()

    fun manager(): GuideManager = manager

    companion object {
        private const val PREFS = "guide_view"

        @JvmStatic
        val instance: GuideHelper by lazy { GuideHelper() }
    }
}
