/*
 * Samples CPU load on a dedicated HandlerThread: start posts a task that calls sample and reposts
 * itself every intervalMs until stop removes it. Each sample compares the current /proc counters
 * with those kept from the previous sample, so the first sample only stores a baseline, and the
 * two usage fields keep their last value between samples. getThreadInfo works the same way for
 * each thread, but runs on the caller's thread with its own per-thread baselines.
 */
package com.melritec.performance.cpu.monitor

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.os.SystemClock
import com.melritec.performance.model.ThreadCpuInfo
import java.io.File

/**
 * Samples CPU usage from /proc every [Config.intervalMs]: the whole system (/proc/stat, when the
 * system lets the app read it) and this process (/proc/self/stat), both in percent of all cores.
 */
class CpuUsageMonitor(private val config: Config) {

    /**
     * maxThreads caps how many entries getThreadInfo returns.
     */
    class Config(val intervalMs: Long = 1000L, val maxThreads: Int = 10)

    /**
     * Volatile because sample writes it on the monitor thread while other threads read it.
     */
    @Volatile
    var systemCpuUsage: Float = 0F
        private set

    @Volatile
    var processCpuUsage: Float = 0F
        private set

    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var lastSysTotal = 0L
    private var lastSysIdle = 0L
    private var lastProcTime = 0L
    private var lastUptime = 0L
    /**
     * Per-thread CPU ticks from the last getThreadInfo call, keyed by thread id.
     */
    private val lastThreadTimes = HashMap<Int, Long>()
    /**
     * Process usage is divided by this core count, so one fully busy thread on 8 cores reads
     * 12.5%.
     */
    private val cores = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
    /**
     * Takes 100 ticks per second, which is 0.1 tick per ms, to turn elapsed uptime into ticks.
     */
    private val clockTicksPerMs = 100F / 1000F

    private val sampleTask = object : Runnable {
        override fun run() {
            sample()
            handler?.postDelayed(this, config.intervalMs)
        }
    }

    fun start() {
        // A second start while the monitor is running does nothing.
        if (thread != null) return
        thread = HandlerThread("cpu-usage-monitor").apply { start() }
        // The first sample runs at once and only sets the baselines.
        handler = Handler(thread!!.looper).apply { post(sampleTask) }
    }

    fun stop() {
        handler?.removeCallbacks(sampleTask)
        // The baselines are not reset, so after a later start the first sample compares against
        // the last one taken before stop.
        thread?.quitSafely()
        thread = null
        handler = null
    }

    internal fun sample() {
        // The first line of /proc/stat holds the summed cpu counters after the "cpu" label, which
        // drop(1) removes.
        readLine("/proc/stat")?.let { line ->
            val v = line.trim().split(Regex("\\s+")).drop(1).mapNotNull { it.toLongOrNull() }
            if (v.size >= 4) {
                // Idle time is the idle field plus iowait when that field is present.
                val idle = v[3] + (v.getOrNull(4) ?: 0L)
                val total = v.sum()
                // Skipped on the first read and whenever the total has not grown, which avoids
                // dividing by zero. For example, total +1000 ticks with idle +250 gives 75%.
                if (lastSysTotal > 0 && total > lastSysTotal) {
                    systemCpuUsage = 100F * (1F - (idle - lastSysIdle).toFloat() / (total - lastSysTotal))
                }
                lastSysTotal = total
                lastSysIdle = idle
            }
        }
        val now = SystemClock.uptimeMillis()
        // cpuTicks returns -1 when the file cannot be read or parsed; the process baseline then
        // keeps its old value.
        val procTime = cpuTicks(readLine("/proc/self/stat"))
        if (procTime >= 0) {
            if (lastUptime > 0 && now > lastUptime) {
                // Ticks used over the ticks all cores could give in the elapsed time: 50 ticks in
                // 1000 ms on 4 cores is 50 / (1000 × 0.1 × 4) = 12.5%.
                processCpuUsage = 100F * (procTime - lastProcTime) / ((now - lastUptime) * clockTicksPerMs * cores)
            }
            lastProcTime = procTime
        }
        lastUptime = now
    }

    /** The busiest threads of the process since the previous call, at most [Config.maxThreads]. */
    fun getThreadInfo(): List<ThreadCpuInfo> {
        // Each entry under the process's task folder is one thread; a null from listFiles gives an
        // empty list.
        val tasks = File("/proc/${Process.myPid()}/task").listFiles() ?: return emptyList()
        val result = ArrayList<ThreadCpuInfo>()
        for (task in tasks) {
            val tid = task.name.toIntOrNull() ?: continue
            val stat = readLine("${task.path}/stat") ?: continue
            val ticks = cpuTicks(stat)
            if (ticks < 0) continue
            // A thread seen for the first time gets a delta of zero, because its baseline is its
            // current tick count.
            val delta = ticks - (lastThreadTimes[tid] ?: ticks)
            lastThreadTimes[tid] = ticks
            // The thread name sits in parentheses in the stat line; cutting at the last ')' keeps
            // names that themselves contain ')'.
            val name = stat.substringAfter('(').substringBeforeLast(')')
            // usage carries the raw tick delta, not a percentage.
            result.add(ThreadCpuInfo.obtain(tid, name, ticks, delta.toFloat()))
        }
        result.sortByDescending { it.usage }
        // Entries past maxThreads, which are the least busy, go back to the pool; the returned
        // ones are the caller's to recycle.
        while (result.size > config.maxThreads) result.removeAt(result.size - 1).recycle()
        return result
    }

    /** utime + stime of a /proc stat line; fields after the ")" that closes the name. */
    private fun cpuTicks(stat: String?): Long {
        if (stat == null) return -1
        // Splitting after the last ')' keeps spaces in the thread name from shifting the field
        // positions.
        val fields = stat.substringAfterLast(')').trim().split(' ')
        // after the name: state(0) ppid(1) … utime(11) stime(12)
        if (fields.size < 13) return -1
        // A non-numeric utime or stime also yields -1.
        return (fields[11].toLongOrNull() ?: return -1) + (fields[12].toLongOrNull() ?: return -1)
    }

    /**
     * Any read error gives null, which callers treat as having no sample.
     */
    private fun readLine(path: String): String? = try {
        File(path).bufferedReader().use { it.readLine() }
    } catch (e: Exception) {
        null
    }
}
