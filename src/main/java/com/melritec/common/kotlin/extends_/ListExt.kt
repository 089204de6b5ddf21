package com.melritec.common.kotlin.extends_

/** The element at index, or null when the list is null or the index is out of range. */
fun <T> List<T>?.safeGet(index: Int): T? = if (this != null && index in indices) this[index] else null

/** Sorts this list in place by the comparator (stable: equal items keep their order). */
fun <T> MutableList<T>.sortByComparator(comparator: Comparator<in T>) {
    sortWith(comparator)
}
