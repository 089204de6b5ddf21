package com.melritec.android.mdmarket.export.manager

import java.util.concurrent.ConcurrentHashMap

/**
 * What the market module's stock detail page hands to other modules while it is open (the
 * counter shown, shared values by key); cleared when the page goes.
 */
object MarketExportManager {
    @Volatile
    var currentCounterId: String? = null
    private val values = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]

    fun clear() {
        currentCounterId = null
        values.clear()
    }
}
