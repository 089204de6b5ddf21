package com.melritec.performance.model

/** Garbage collections seen between two samples: how many ran and how long they took (ms). */
data class GcSample(
    val count: Long,
    val time: Long,
    val blockingCount: Long,
    val blockingTime: Long
)
