package com.melritec.market.mvp.manager

import com.melritec.core.uitls.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Times the stock detail's start-up curve: start(key) opens a curve, record(key, …) logs a step
 * with the milliseconds since the start (a step of a curve never started is timed from now).
 */
object CurveManager {
    private val starts = ConcurrentHashMap<String, Long>()

    fun start(key: String, desc: String) {
        starts[key] = System.currentTimeMillis()
        LogUtils.i("CurveManager", "$key start: $desc")
    }

    /** Logs a step; returns its milliseconds since the curve's start. */
    fun record(key: String, desc: String, counterId: String?, step: Int): Long {
        val now = System.currentTimeMillis()
        val elapsed = now - (starts[key] ?: now)
        LogUtils.i("CurveManager", "$key [$counterId] $desc step=$step +${elapsed}ms")
        return elapsed
    }
}
