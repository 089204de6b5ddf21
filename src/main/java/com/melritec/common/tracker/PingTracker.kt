package com.melritec.common.tracker

/**
 * The last round-trip times (ms) to the mainland (cn) and Hong Kong servers, at most MAX_SAMPLES
 * each, newest last; the engine reports them once both are full.
 */
object PingTracker {
    const val MAX_SAMPLES = 5

    @JvmField
    val cnPings = ArrayList<Long>()

    @JvmField
    val hkPings = ArrayList<Long>()

    @Synchronized
    fun record(mainland: Boolean, millis: Long) {
        val list = if (mainland) cnPings else hkPings
        list.add(millis)
        while (list.size > MAX_SAMPLES) list.removeAt(0)
    }
}
