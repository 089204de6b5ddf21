package com.melritec.libcrash.helper

import android.os.Looper
import com.melritec.core.concurrent.AppExecutors
import safemode.SafeModeManager

/**
 * Guards the main thread: once started, an exception thrown out of a main-thread message is handed
 * to SafeModeManager and the main loop carries on instead of ending.
 */
class CrashMonitor private constructor() {
    @Volatile
    private var running = false

    fun isRunning(): Boolean = running

    fun start() {
        if (running) return
        running = true
        AppExecutors.mainHandler.post {
            while (running) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    SafeModeManager.dispatch(Thread.currentThread(), e)
                }
            }
        }
    }

    fun stop() {
        running = false
    }

    companion object {
        private val instance = CrashMonitor()

        @JvmStatic
        fun getInstance(): CrashMonitor = instance
    }
}
