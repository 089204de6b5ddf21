package com.melritec.android.mdtrade.export.util

import android.os.SystemClock
import com.melritec.core.uitls.LogUtils

/**
 * Timing log of one order's path (submit, push, render): record() notes a step with the time since
 * the trace began, end() closes it.
 */
object EventTracker {
    private const val TAG = "OrderTrace"
    private val starts = HashMap<String, Long>()

    fun getTag(): String = TAG

    fun getTraceKey(): String = "order"

    fun log(tag: String, msg: String) {
        LogUtils.d(tag, msg)
    }

    @Synchronized
    fun record(key: String, step: String) {
        val now = SystemClock.elapsedRealtime()
        val start = starts.getOrPut(key) { now }
        LogUtils.d(TAG, "$key $step +${now - start}ms")
    }

    @Synchronized
    fun end(key: String) {
        starts.remove(key)
    }

    /** The trace scene of orders placed from the quick trade panel. */
    fun quickTradeScene(): String = "quick_trade"

    /** The trace scene of orders placed from the trade hall (the order page). */
    fun tradeHallScene(): String = "trade_hall"

    /** Starts the trace of a scene again with its first step. */
    @Synchronized
    fun logStart(scene: String, step: String) {
        end(scene)
        record(scene, step)
    }

    fun logStep(scene: String, step: String) {
        record(scene, step)
    }

    /** An event of the trade pages, under the page it happened on (sent to the analytics tracker). */
    fun trackEvent(page: String, event: String) {
        com.melritec.android.mdmarket.export.util.AnalyticsTracker.trackEvent(event, page, "", "", "")
    }

    /** The page on screen now (its activity's name), as events name it. */
    fun getPageName(): String = app.AppContext.getCurrentActivity()?.javaClass?.simpleName ?: ""
}
