package com.melritec.performance.model

/** A slow method found on the main thread: its stack (readable or as method ids) and its cost in ms. */
data class EvilMethodModel(
    val scene: String,
    val cost: Long,
    val stack: String,
    val time: String
)
