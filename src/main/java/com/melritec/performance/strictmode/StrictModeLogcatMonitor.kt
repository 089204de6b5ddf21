/*
 * Watches StrictMode output by running a logcat child process filtered to the StrictMode tag and
 * reading its lines on a background thread, grouping them into ViolationRecord entries. start()
 * spawns the process, publishes its reader and launches readLogcat, which feeds each line to
 * processLogLine until stop() is called, the stream ends or a read fails. A line containing
 * "StrictMode policy violation" opens a new record, and every later line is appended to that
 * record's stack builder. start, stop and the reader thread's cleanup share the object's lock, and
 * the reader identity check lets a stale thread exit without ending a newer session.
 */
package com.melritec.performance.strictmode

import com.melritec.core.uitls.LogUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentLinkedDeque

object StrictModeLogcatMonitor {
    private const val TAG = "StrictModeLogcatMonitor"
    /**
     * Records in arrival order; processLogLine treats the last entry as the one still collecting
     * stack lines.
     */
    private val violationList = ConcurrentLinkedDeque<ViolationRecord>()
    /**
     * Only read and written inside the synchronized start() and stop().
     */
    private var logcatProcess: Process? = null
    @Volatile
    private var logcatReader: BufferedReader? = null
    @Volatile
    private var isRunning = false

    private fun processLogLine(line: String) {
        if (line.contains("StrictMode policy violation")) {
            // 获取最后一个违规串的堆栈
            if (violationList.size > 0) {
                val last = violationList.peekLast()
                if (last != null) {
                    last.stackStrace = last.stackStraceBuilder.toString()
                }
            }
            val violationRecord = ViolationRecord()
            violationList.addLast(violationRecord)
            violationRecord.violationDescription = line
            // Picks the first listed class name found in the line, ignoring case; a line naming
            // none of them gets "Unknown".
            val violationType = if (line.contains("android.os.strictmode.CleartextNetworkViolation", true)) {
                "android.os.strictmode.CleartextNetworkViolation"
            } else if (line.contains("android.os.strictmode.ContentUriWithoutPermissionViolation", true)) {
                "android.os.strictmode.ContentUriWithoutPermissionViolation"
            } else if (line.contains("android.os.strictmode.CredentialProtectedWhileLockedViolation", true)) {
                "android.os.strictmode.CredentialProtectedWhileLockedViolation"
            } else if (line.contains("android.os.strictmode.CustomViolation", true)) {
                "android.os.strictmode.CustomViolation"
            } else if (line.contains("android.os.strictmode.DiskReadViolation", true)) {
                "android.os.strictmode.DiskReadViolation"
            } else if (line.contains("android.os.strictmode.DiskWriteViolation", true)) {
                "android.os.strictmode.DiskWriteViolation"
            } else if (line.contains("android.os.strictmode.ExplicitGcViolation", true)) {
                "android.os.strictmode.ExplicitGcViolation"
            } else if (line.contains("android.os.strictmode.FileUriExposedViolation", true)) {
                "android.os.strictmode.FileUriExposedViolation"
            } else if (line.contains("android.os.strictmode.ImplicitDirectBootViolation", true)) {
                "android.os.strictmode.ImplicitDirectBootViolation"
            } else if (line.contains("android.os.strictmode.IncorrectContextUseViolation", true)) {
                "android.os.strictmode.IncorrectContextUseViolation"
            } else if (line.contains("android.os.strictmode.InstanceCountViolation", true)) {
                "android.os.strictmode.InstanceCountViolation"
            } else if (line.contains("android.os.strictmode.IntentReceiverLeakedViolation", true)) {
                "android.os.strictmode.IntentReceiverLeakedViolation"
            } else if (line.contains("android.os.strictmode.LeakedClosableViolation", true)) {
                "android.os.strictmode.LeakedClosableViolation"
            } else if (line.contains("android.os.strictmode.NetworkViolation", true)) {
                "android.os.strictmode.NetworkViolation"
            } else if (line.contains("android.os.strictmode.NonSdkApiUsedViolation", true)) {
                "android.os.strictmode.NonSdkApiUsedViolation"
            } else if (line.contains("android.os.strictmode.ResourceMismatchViolation", true)) {
                "android.os.strictmode.ResourceMismatchViolation"
            } else if (line.contains("android.os.strictmode.ServiceConnectionLeakedViolation", true)) {
                "android.os.strictmode.ServiceConnectionLeakedViolation"
            } else if (line.contains("android.os.strictmode.SqliteObjectLeakedViolation", true)) {
                "android.os.strictmode.SqliteObjectLeakedViolation"
            } else if (line.contains("android.os.strictmode.UnbufferedIoViolation", true)) {
                "android.os.strictmode.UnbufferedIoViolation"
            } else if (line.contains("android.os.strictmode.UnsafeIntentLaunchViolation", true)) {
                "android.os.strictmode.UnsafeIntentLaunchViolation"
            } else if (line.contains("android.os.strictmode.UntaggedSocketViolation", true)) {
                "android.os.strictmode.UntaggedSocketViolation"
            } else if (line.contains("android.os.strictmode.WebViewMethodCalledOnWrongThreadViolation", true)) {
                "android.os.strictmode.WebViewMethodCalledOnWrongThreadViolation"
            } else {
                "Unknown"
            }
            violationRecord.violationType = violationType
            // Example: for "...~duration=15ms: ..." with the marker at index 40, start becomes 50,
            // the first digit, since the marker is 10 characters long; an index of 0 is treated as
            // absent.
            var start = line.indexOf("~duration=")
            start = if (start > 0) start + 10 else -1
            val end = line.indexOf("ms:")
            LogUtils.log(TAG, line)
            // Requires a marker and an "ms:" after it; if "ms:" is missing (end = -1) or comes
            // first, no duration is stored. In the example above, with "ms:" at 52, duration is
            // "15".
            if (start in 1..<end) {
                val duration = line.substring(start, end)
                violationRecord.duration = duration
                LogUtils.log(TAG, "duration:$duration")
            }
            return
        }
        // Lines that are not headers are stack text for the latest record; lines before the first
        // header are dropped.
        if (violationList.size > 0) {
            violationList.peekLast()?.stackStraceBuilder?.apply {
                append(line)
                append('\n')
            }
        }
    }

    private fun readLogcat(reader: BufferedReader?) {
        try {
            // Stops when isRunning is cleared, when start() has replaced the reader, or at end of
            // stream, which follows destroying the process; an IOException from the reader being
            // closed lands in the catch.
            while (isRunning && reader === logcatReader && reader?.readLine()?.also { processLogLine(it) } != null) {
                // do nothing
            }
        } catch (e: IOException) {
            // ignore
        } finally {
            // Only the thread whose reader is still current tears down the session, so a thread
            // left over from before a restart cannot stop the new process; this is the same lock
            // that start() and stop() hold.
            synchronized(this) { if (reader != null && reader === logcatReader) stop() }
        }
    }

    // 启动监控
    @Synchronized
    fun start() {
        // The guard together with @Synchronized keeps at most one logcat process per session.
        if (!isRunning) {
            // If exec throws, isRunning stays false and start() can be retried; the "*:S" filter
            // silences every other tag, so only StrictMode lines arrive.
            try {
                // 执行logcat命令，过滤StrictMode标签
                logcatProcess = Runtime.getRuntime().exec(arrayOf("logcat", "StrictMode:V", "*:S"))
                logcatReader = BufferedReader(InputStreamReader(logcatProcess?.inputStream))
                // Set before the thread starts so its first loop check passes.
                isRunning = true
                // 在后台线程中读取日志
                val reader = logcatReader
                // The thread gets the reader captured above, which is the identity it later
                // compares with logcatReader.
                Thread(Runnable { this.readLogcat(reader) }).start()
            } catch (e: IOException) {
                // ignore
            }
        }
    }

    /**
     * Also called by the reader thread from its finally block while it already holds this lock,
     * which works because the lock is reentrant.
     */
    @Synchronized
    fun stop() {
        // Clearing the flag first ends the reader loop at its next check; destroying the process
        // ends the stream, so a blocked readLine returns or throws.
        isRunning = false
        logcatProcess?.destroy()
        logcatProcess = null
        try {
            logcatReader?.close()
        } catch (e: IOException) {
            // ignore
        }
        logcatReader = null
    }
}
