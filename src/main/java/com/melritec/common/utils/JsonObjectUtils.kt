package com.melritec.common.utils

import com.alibaba.fastjson.JSONObject

/**
 * A missing key, or a value getBoolean can't convert, gives defaultValue.
 */
fun JSONObject.getBooleanOrDefault(key: String, defaultValue: Boolean = false): Boolean {
    return try {
        if (containsKey(key)) {
            getBoolean(key)
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        e.printStackTrace()
        defaultValue
    }
}

fun JSONObject.getJsonObjectOrNull(key: String): JSONObject? = if (containsKey(key)) getJSONObject(key) else null

fun JSONObject.getStringOrEmpty(key: String): String = if (containsKey(key)) getString(key) else ""

/**
 * A missing key, or a value getIntValue can't convert, gives 0.
 */
fun JSONObject.getIntOrZero(key: String): Int {
    return try {
        if (containsKey(key)) {
            getIntValue(key)
        } else {
            0
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}
