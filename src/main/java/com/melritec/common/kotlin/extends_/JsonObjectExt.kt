package com.melritec.common.kotlin.extends_

import org.json.JSONException
import org.json.JSONObject

/** The value under name, or null when the key is missing, null or name is null. */
fun JSONObject.safeGet(name: String?): Any? {
    if (name == null || isNull(name)) return null
    return opt(name)
}

/** The child object under key; an empty object when it is missing or not an object. */
fun JSONObject.safeGetJSONObject(key: String?): JSONObject {
    if (key == null) return JSONObject()
    return optJSONObject(key) ?: JSONObject()
}

/** Puts value under name; a null name or a value JSON refuses (NaN…) leaves the object as it was. */
fun JSONObject.safePut(name: String?, value: Any?): JSONObject {
    if (name == null) return this
    try {
        put(name, value)
    } catch (e: JSONException) {
        // refused value: nothing written
    }
    return this
}
