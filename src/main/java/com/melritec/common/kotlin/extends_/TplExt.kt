package com.melritec.common.kotlin.extends_

import lb.quote.gateway.StockTemplateOuterClass.StockTemplate

/**
 * A stock's template id from how an answer writes it: a number ("4"), or the template's name with or
 * without its prefix ("ix", "TPL_IX"); 0 (unknown) for anything else.
 */
fun normalizeTpl(tpl: String?): Int {
    val text = tpl?.trim().orEmpty()
    if (text.isEmpty()) return 0
    text.toIntOrNull()?.let { return it }
    val name = if (text.startsWith("TPL_", ignoreCase = true)) text.uppercase() else "TPL_" + text.uppercase()
    return StockTemplate.values().firstOrNull { it != StockTemplate.UNRECOGNIZED && it.name == name }?.number ?: 0
}
