package com.melritec.android.mdtrade.export.util

import android.content.Context
import app.AppContext

/** The deal form's remembered input mode: whether the member last chose to order by amount. */
object JsHelper {
    private const val KEY = "deal_input_amount"

    private val prefs
        get() = AppContext.getContext().getSharedPreferences("deal_settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun isInputAmountSaved(): Boolean = prefs.getBoolean(KEY, false)

    @JvmStatic
    fun saveInputAmount(isAmount: Boolean) {
        prefs.edit().putBoolean(KEY, isAmount).apply()
    }
}
