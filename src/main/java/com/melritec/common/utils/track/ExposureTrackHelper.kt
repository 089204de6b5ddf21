package com.melritec.common.utils.track

/**
 * A list's exposures: add() queues an item's report, which goes out once it has stayed in view for
 * the tracker's delay (once per key); remove() drops it when the item leaves view before then.
 */
class ExposureTrackHelper(delayMs: Long = 500L) {
    private val tracker = ExposureTracker(delayMs)

    fun add(task: ExposureTask) = tracker.track(TrackItem(task.key, task.report))

    fun remove(key: String) = tracker.cancel(key)
}
