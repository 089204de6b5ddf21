package com.melritec.market.mvp.ui.utils

import com.alibaba.fastjson.JSON

/**
 * The stock detail route's "tabs" argument: the tabs to open, as a JSON array (["news","comment"])
 * or comma-separated keys; blanks are dropped, an empty or unreadable value gives no tabs.
 */
object TabsParser {
    fun parse(tabs: String?): List<String> {
        val text = tabs?.trim().orEmpty()
        if (text.isEmpty()) {
            return emptyList()
        }
        val keys: List<String> = if (text.startsWith("[")) {
            try {
                JSON.parseArray(text, String::class.java) ?: emptyList()
            } catch (e: RuntimeException) {
                emptyList()
            }
        } else {
            text.split(",")
        }
        return keys.map { it.trim() }.filter { it.isNotEmpty() }
    }
}
