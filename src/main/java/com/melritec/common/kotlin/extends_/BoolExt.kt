package com.melritec.common.kotlin.extends_

/** An attribute or setting text as a flag: "1" or "true" (any case) is true, anything else false. */
fun String?.toBool(): Boolean = this == "1" || this.equals("true", ignoreCase = true)
