/*
 * Display limits with defaults; duration is 86,400,000, one day in milliseconds.
 */
package com.melritec.libcomment.util

data class ShowConfig(
        val limit: Int = 3,
        val duration: Long = 24 * 60 * 60 * 1000L,
        val dismissDelay: Long = 5000L,
        val interval: Long = 6200L,
)
