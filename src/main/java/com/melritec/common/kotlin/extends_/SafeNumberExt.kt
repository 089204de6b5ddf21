package com.melritec.common.kotlin.extends_

/** Text (or a number) to Double; null or unreadable text gives 0. */
fun Any?.toSafeDouble(): Double = when (this) {
    null -> 0.0
    is Number -> toDouble()
    else -> toString().replace(",", "").trim().toDoubleOrNull() ?: 0.0
}
