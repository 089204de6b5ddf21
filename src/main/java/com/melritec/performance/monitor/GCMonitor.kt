package com.melritec.performance.monitor

import android.os.Debug
import com.melritec.performance.model.GcSample

/** Reads ART's GC counters; each sample holds the collections since the previous one. */
object GCMonitor {
    private var lastCount = 0L
    private var lastTime = 0L
    private var lastBlockingCount = 0L
    private var lastBlockingTime = 0L

    private fun stat(name: String): Long = Debug.getRuntimeStat(name)?.toLongOrNull() ?: 0L

    @Synchronized
    fun getSamples(): List<GcSample> {
        val count = stat("art.gc.gc-count")
        val time = stat("art.gc.gc-time")
        val blockingCount = stat("art.gc.blocking-gc-count")
        val blockingTime = stat("art.gc.blocking-gc-time")
        val sample = GcSample(count - lastCount, time - lastTime,
            blockingCount - lastBlockingCount, blockingTime - lastBlockingTime)
        lastCount = count
        lastTime = time
        lastBlockingCount = blockingCount
        lastBlockingTime = blockingTime
        return if (sample.count > 0 || sample.blockingCount > 0) listOf(sample) else emptyList()
    }

    /** Destroyed activities still reachable, without forcing a collection (the GC-leak check forces one). */
    fun getActivityLeak(): List<String> = MemoryLeakMonitor.retainedActivities(false)
}
