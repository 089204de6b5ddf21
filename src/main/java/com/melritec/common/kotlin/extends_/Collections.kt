package com.melritec.common.kotlin.extends_

/** The element at index, or null when index is outside the list. */
fun <T> List<T>.getOrNullAt(index: Int): T? = if (index in indices) this[index] else null

/** The number the text holds, or 0 when it holds none. */
fun String?.toLongOrZero(): Long = this?.trim()?.toLongOrNull() ?: 0L
