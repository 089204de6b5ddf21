package com.melritec.common.quoteCenter

import com.melritec.core.multilingual.LanguageUtils

/** One market of MarketInfoRegistry: code, trading currency, names in the app languages and its badge colour. */
data class MarketInfo(
    val code: String,
    val currency: String?,
    val nameEn: String,
    val nameCn: String,
    val nameHk: String,
    val color: String?
) {
    /** The name in the app language. */
    val marketName: String
        get() = when {
            LanguageUtils.isCn() -> nameCn
            LanguageUtils.isZhHk() -> nameHk
            else -> nameEn
        }
}
