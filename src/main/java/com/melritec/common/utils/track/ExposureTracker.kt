package com.melritec.common.utils.track

import android.os.Handler
import android.os.Looper

/** One exposure to report: its key, and what reports it. */
class TrackItem(val key: String, val action: () -> Unit)

/**
 * Reports an item as seen only when it stays on screen for [delayMs]: track() queues it under its
 * key (once), cancel() drops it before then.
 */
class ExposureTracker(private val delayMs: Long = 500L) {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = HashMap<String, Runnable>()
    private val reported = HashSet<String>()

    fun track(item: TrackItem) {
        if (pending.containsKey(item.key) || reported.contains(item.key)) return
        val task = Runnable {
            pending.remove(item.key)
            reported.add(item.key)
            item.action()
        }
        pending[item.key] = task
        handler.postDelayed(task, delayMs)
    }

    fun cancel(key: String) {
        pending.remove(key)?.let { handler.removeCallbacks(it) }
    }

    /** Forgets what was reported, so items count again (a refreshed list). */
    fun reset() {
        pending.values.forEach { handler.removeCallbacks(it) }
        pending.clear()
        reported.clear()
    }
}
