package com.melritec.performance.model

/** Main-thread stack captured while a frame was late. */
data class UiBlockStackInfo(
    val activity: String,
    val stack: String,
    val time: String
)
