package com.melritec.performance.model

/** One activity start: when it began, how long until its content loaded, and until it rendered (ms). */
data class ActivityLaunchTime(
    val name: String,
    val start: Long,
    val load: Long,
    val renderTime: Long
)
