/*
 * Extension reads on a fastjson JSONObject that return a fallback for a missing key instead of
 * null; the object below offers the same four reads as static calls.
 */
package com.melritec.common.utils

import com.alibaba.fastjson.JSONObject

/**
 * Returns defaultValue both for a missing key and when getBoolean throws.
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

/**
 * Unlike the boolean and int reads, this read and getStringOrEmpty have no try, so any exception
 * from getJSONObject or getString reaches the caller.
 */
fun JSONObject.getJsonObjectOrNull(key: String): JSONObject? = if (containsKey(key)) getJSONObject(key) else null

fun JSONObject.getStringOrEmpty(key: String): String = if (containsKey(key)) getString(key) else ""

/**
 * A missing key or an exception from getIntValue both give 0.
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

/** The same reads for callers that name the object (JsonObjectUtils.getStringOrEmpty(obj, key)). */
object JsonObjectUtils {
    @JvmStatic
    fun getBooleanOrDefault(obj: JSONObject, key: String, defaultValue: Boolean = false): Boolean =
        obj.getBooleanOrDefault(key, defaultValue)

    @JvmStatic
    fun getJsonObjectOrNull(obj: JSONObject, key: String): JSONObject? = obj.getJsonObjectOrNull(key)

    @JvmStatic
    fun getStringOrEmpty(obj: JSONObject, key: String): String = obj.getStringOrEmpty(key)

    @JvmStatic
    fun getIntOrZero(obj: JSONObject, key: String): Int = obj.getIntOrZero(key)
}
