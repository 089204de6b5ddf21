package com.melritec.common.kotlin.extends_

/** The text as a whole number; 0 when it is empty or not one (a time or id read from an answer). */
fun String.toLongSafely(): Long = trim().toLongOrNull() ?: trim().toDoubleOrNull()?.toLong() ?: 0L

/** The text as a whole number; 0 when it is empty or not one. */
fun String.toIntSafely(): Int = trim().toIntOrNull() ?: trim().toDoubleOrNull()?.toInt() ?: 0
