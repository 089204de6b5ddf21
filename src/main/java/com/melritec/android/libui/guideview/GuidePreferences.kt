package com.melritec.android.libui.guideview

import android.content.Context
import android.content.SharedPreferences
import app.AppContext

/** The guides' own flags (e.g. whether a "new" badge is still due), kept across launches. */
object GuidePreferences {
    private const val PREFS = "guide_preferences"

    @JvmStatic
    fun get(): SharedPreferences = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
