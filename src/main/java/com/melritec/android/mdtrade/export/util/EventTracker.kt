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
}
