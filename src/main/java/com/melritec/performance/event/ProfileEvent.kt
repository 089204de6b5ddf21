package com.melritec.performance.event

/** A timed event chain (e.g. a page load) and the child steps recorded inside it. */
data class ProfileEvent(
    val id: String,
    val name: String,
    val start: Long,
    var end: Long = 0L,
    val children: MutableList<Map<String, String>> = mutableListOf()
)
