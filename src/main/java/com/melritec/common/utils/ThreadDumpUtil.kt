/*
 * Logs every live thread's name, state, thread-group details and stack frames on a single
 * background thread named after TAG. startPeriodicDump schedules the first dump at once, and each
 * later one two seconds after the previous dump finishes. Each call schedules another repeating
 * task, and nothing here cancels them.
 */
package com.melritec.common.utils

import com.melritec.core.uitls.LogUtils
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * 线程打印工具类
 * 每隔两秒执行一次
 */
object ThreadDumpUtil {

    private const val TAG: String = "ThreadPrintUtil"

    /**
     * A single core thread means dumps never overlap. newDumpThread gives that thread the TAG
     * name, so it appears by that name in its own dumps.
     */
    private val executor = ScheduledThreadPoolExecutor(1) { r -> newDumpThread(r) }

    @JvmStatic
    fun startPeriodicDump() {
        // With a fixed delay, a slow dump pushes later runs back rather than letting them pile up.
        executor.scheduleWithFixedDelay(ThreadDumpUtil::runPeriodicDump, 0, 2, TimeUnit.SECONDS)
    }

    private fun runPeriodicDump() {
        dumpAllThreads()
    }

    private fun dumpAllThreads() {
        // The snapshot may include threads that die before the reads below. A dead thread's
        // threadGroup is null, which is why the group reads are null-safe and print null.
        val threadMap = Thread.getAllStackTraces()

        if (threadMap.isEmpty()) {
            return
        }

        for (thread in threadMap.keys) {
            val stackTraceElements = threadMap[thread]
            LogUtils.log(TAG, "----------------------Thread---------------------------")
            LogUtils.log(TAG, "Thread's name: " + thread.name)
            LogUtils.log(TAG, "Thread's state: " + thread.state)
            LogUtils.log(
                TAG,
                "Thread's threadGroup name: " + if (thread.threadGroup?.name != null) thread.threadGroup?.name else "null"
            )
            LogUtils.log(
                TAG,
                "Thread's threadGroup isDaemon: " + if (thread.threadGroup?.isDaemon != null) thread.threadGroup?.isDaemon else "null"
            )
            LogUtils.log(
                TAG,
                "Thread's threadGroup isDestroyed: " + if (thread.threadGroup?.isDestroyed !=null) thread.threadGroup?.isDestroyed else "null"
            )
            LogUtils.log(
                TAG,
                "Thread's threadGroup activeCount: " + if (thread.threadGroup?.activeCount() !=null) thread.threadGroup?.activeCount() else "null"
            )
            LogUtils.log(
                TAG,
                "Thread's threadGroup activeGroupCount: " + if (thread.threadGroup?.activeGroupCount() !=null) thread.threadGroup?.activeGroupCount() else "null"
            )
            LogUtils.log(
                TAG,
                "Thread's StackTraceElement[] length: " + (stackTraceElements?.size)
            )

            // A null trace is logged with length null and skipped; an empty trace gets an
            // explanatory note before being skipped.
            if (stackTraceElements == null) {
                continue
            }

            if (stackTraceElements.isEmpty()) {
                LogUtils.log(TAG, " 没有 StackTraceElement[] 信息,因为线程" + thread.name + " StackTraceElement[] length = 0")
                continue
            }

            for (ste in stackTraceElements) {
                // Each frame prints as class#method(file:line), and a frame without a file name
                // prints null in that position.
                LogUtils.log(
                    TAG, "" + ste.className + "#" + ste.methodName + "(" + ste.fileName + ":" + ste.lineNumber + ")"
                )
            }
        }
    }

    private fun newDumpThread(r: Runnable): Thread {
        val t = Thread(r)
        t.name = TAG
        return t
    }
}
