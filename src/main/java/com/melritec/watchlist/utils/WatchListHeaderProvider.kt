package com.melritec.watchlist.utils

import android.content.Context
import app.AppContext
import com.melritec.android.mdaccount.export.entity.WatchHeaderData

/**
 * The member's column order of the landscape watch lists, kept on the device per list kind
 * ("a,b,c"); without a saved order, the default order of WatchHeaderData.
 */
object WatchListHeaderProvider {
    private const val PREFS = "watchlist_header_order"

    fun optionHeaderKeys(): List<String> = headerKeys("options")

    fun fundHeaderKeys(): List<String> = headerKeys("fund")

    fun stockHeaderKeys(): List<String> = headerKeys("stock")

    /** Saves the member's order of one list kind's columns. */
    fun saveHeaderKeys(group: String, keys: List<String>) {
        prefs().edit().putString(group, keys.joinToString(",")).apply()
    }

    private fun headerKeys(group: String): List<String> {
        val saved = prefs().getString(group, null)
        if (!saved.isNullOrEmpty()) return saved.split(',').filter { it.isNotEmpty() }
        return WatchHeaderData.mAllData.filter { it.group == group }.map { it.key }
    }

    private fun prefs() = AppContext.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
