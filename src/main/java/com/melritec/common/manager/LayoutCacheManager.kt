package com.melritec.common.manager

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * Inflates a screen's layout ahead of time, keyed by the screen's class name; the screen takes it
 * (once) instead of inflating when it opens. Screens register their layout with [register].
 */
object LayoutCacheManager {
    private val layouts = HashMap<String, Int>()
    private val cache = HashMap<String, View>()

    fun register(screen: String, layoutId: Int) {
        layouts[screen] = layoutId
    }

    fun preload(screen: String, context: Context) {
        val layoutId = layouts[screen] ?: return
        if (cache.containsKey(screen)) return
        cache[screen] = LayoutInflater.from(context).inflate(layoutId, null, false)
    }

    fun take(screen: String): View? = cache.remove(screen)
}
