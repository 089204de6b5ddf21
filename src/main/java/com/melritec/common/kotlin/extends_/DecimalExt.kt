package com.melritec.common.kotlin.extends_

import java.math.BigDecimal

/** The number a text shows (group separators allowed); empty or unreadable text is zero. */
fun toDecimal(text: String?): BigDecimal =
    text?.replace(",", "")?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
