/*
 * Immutable snapshot of one violation; timestamp defaults to the wall-clock time at construction.
 */
package com.melritec.performance.strictmode

import android.os.strictmode.Violation

data class ViolationData(
    val violation: Violation?,
    val durationMillis: Int,
    val stackTrace: String?,
    val violationType: String,
    val timestamp: Long = System.currentTimeMillis()
)
