/*
 * Runs work on one dedicated background thread and hands each result back to the main thread. The
 * thread starts in init, and post queues asyncTask on it, so tasks run one at a time in posting
 * order. runTask then posts runOnUi, which passes the result to uiCallback. In debug builds
 * backgroundCount and uiCount track how many tasks are queued but not yet run on each side.
 * cancelAll drops pending work on both handlers and keeps the thread; clear does the same and then
 * quits the thread.
 */
package com.melritec.common.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.melritec.core.uitls.LogUtils
import java.util.concurrent.atomic.AtomicInteger

/**
 * 自动处理线程队列，
 * @property handlerThreadName String
 */
class HandlerThreadQueue(private val handlerThreadName: String = "LbHandlerThreadQueue") {
    private val thread = HandlerThread(handlerThreadName)
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 用于计算当前Handler 的post run 的数量，来确定是否会出现线程堵塞；
     */
    private val backgroundCount = AtomicInteger(0)
    private val uiCount = AtomicInteger(0)
    private val workHandler: Handler

    init {
        thread.start()
        // thread.looper is only available once start() has run, so the handler must be built here,
        // after it.
        workHandler = Handler(thread.looper)
    }

    fun clear() {
        uiCount.set(0)
        backgroundCount.set(0)
        workHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        thread.quitSafely()
    }

    /**
     * With postResultToMainThread false the result is dropped and uiCallback never runs.
     */
    fun <T> post(asyncTask: () -> T, uiCallback: ((T) -> Unit)? = null, postResultToMainThread: Boolean = true) {
        if (EnvUtils.isDebug()) {
            backgroundCount.incrementAndGet()
            LogUtils.debug(handlerThreadName, "Background Handler post Count: ${backgroundCount.get()}")
        }
        workHandler.post {
            this@HandlerThreadQueue.runTask(asyncTask, postResultToMainThread, uiCallback)
        }
    }

    fun cancelAll() {
        uiCount.set(0)
        backgroundCount.set(0)
        workHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * An exception from asyncTask is printed and nothing is posted to the main thread, so
     * uiCallback is skipped for that task.
     */
    private fun <T> runTask(asyncTask: () -> T, postResultToMainThread: Boolean, uiCallback: ((T) -> Unit)?) {
        try {
            var mTime: Long = 0
            if (EnvUtils.isDebug()) {
                backgroundCount.decrementAndGet()
                LogUtils.debug(handlerThreadName, "Background Handler run Count: ${backgroundCount.get()}")
                mTime = System.currentTimeMillis()
            }
            val result = asyncTask()
            if (EnvUtils.isDebug()) {
                LogUtils.debug(handlerThreadName, "Async Task Time: ${System.currentTimeMillis() - mTime}")
            }
            if (postResultToMainThread) {
                if (EnvUtils.isDebug()) {
                    uiCount.incrementAndGet()
                    LogUtils.debug(handlerThreadName, "UI Handler post Count: " + uiCount.get())
                }
                mainHandler.post {
                    this@HandlerThreadQueue.runOnUi(uiCallback, result)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null callback still takes up the posted message and adjusts uiCount in debug, but does
     * nothing else.
     */
    private fun <T> runOnUi(function: ((T) -> Unit)?, result: T) {
        try {
            var mTime: Long = 0
            if (EnvUtils.isDebug()) {
                mTime = System.currentTimeMillis()
                uiCount.decrementAndGet()
                LogUtils.debug(handlerThreadName, "UI Handler run Count: ${uiCount.get()}")
            }
            function?.invoke(result)
            if (EnvUtils.isDebug()) {
                LogUtils.debug(handlerThreadName, "UI Task Time: ${System.currentTimeMillis() - mTime}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
