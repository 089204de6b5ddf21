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

    private val byLayout = HashMap<Int, View>()
    private val wanted = LinkedHashSet<Int>()
    private val misses = HashMap<Int, Int>()

    /** A view inflated ahead of time for this layout (taken once), or null. */
    @JvmStatic
    fun getCachedView(layoutId: Int, context: Context): View? = byLayout.remove(layoutId)

    /** The layout is wanted again: warmUp inflates it ahead of the next opening. */
    @JvmStatic
    fun preloadLayout(layoutId: Int) {
        wanted.add(layoutId)
    }

    /** A screen opened without a cached view: counted, and its layout is preloaded from now on. */
    @JvmStatic
    fun recordMiss(layoutId: Int) {
        misses[layoutId] = (misses[layoutId] ?: 0) + 1
        wanted.add(layoutId)
    }

    fun getMissCount(layoutId: Int): Int = misses[layoutId] ?: 0

    /** Inflates each wanted layout that has no cached view yet. */
    @JvmStatic
    fun warmUp(context: Context) {
        for (layoutId in wanted) {
            if (!byLayout.containsKey(layoutId)) {
                byLayout[layoutId] = LayoutInflater.from(context).inflate(layoutId, null, false)
            }
        }
    }
}

