package com.melritec.performance.model

/** A main-looper message that took longer than the monitor's threshold. */
data class LoopMessageInfo(
    val activity: String,
    val handler: String,
    val callback: String,
    val what: String,
    val cost: Long,
    val extra: String?
)
