package com.melritec.common.kotlin.extends_

/** Number text (group commas allowed) as a Float; null, blank or unreadable text gives 0. */
fun String?.toFloatOrZero(): Float = this?.replace(",", "")?.trim()?.toFloatOrNull() ?: 0F

/** The number a view shows (its text, commas allowed); "--" or other non-numbers give 0. */
fun CharSequence?.textToFloat(): Float = this?.toString().toFloatOrZero()
