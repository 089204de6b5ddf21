package com.melritec.common.kotlin.extends_

/** The value under key, or null when the map is null or has no such key. */
fun <K, V> Map<K, V>?.safeGet(key: K): V? = this?.get(key)
