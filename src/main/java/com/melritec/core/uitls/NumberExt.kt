package com.melritec.core.uitls

/** Text to Long; unparseable or null text gives 0. */
fun String?.toSafeLong(): Long = this?.trim()?.toLongOrNull() ?: 0L
