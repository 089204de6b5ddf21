/*
 * Builds and reads JSON through one shared current object held by this singleton. reset or parse
 * sets that object, enter and enterIndex replace it with a nested one, and the put methods add to
 * it, each returning the chain so calls can be joined. Every caller shares the one field, so a
 * chain's calls must run back to back, and after entering a child the parent is no longer
 * reachable.
 */
package com.melritec.common.utils

import android.text.TextUtils
import com.melritec.common.kotlin.extends_.safeGet
import com.melritec.common.kotlin.extends_.safeGetJSONObject
import com.melritec.common.kotlin.extends_.safePut
import org.json.JSONArray
import org.json.JSONObject

object JsonChain {

    /**
     * Only get, getJson and toMap check initialisation; the other members throw if neither reset
     * nor parse has run yet.
     */
    private lateinit var json: JSONObject

    fun reset(): JsonChain {
        json = JSONObject()
        return this
    }

    fun parse(value: String?): JsonChain {
        // An empty or null string gives an empty object; other text that is not valid JSON makes
        // JSONObject throw.
        json = if (TextUtils.isEmpty(value)) JSONObject() else JSONObject(value)
        return this
    }

    fun get(name: String): Any? {
        return if (::json.isInitialized) json.safeGet(name) else null
    }

    /**
     * Parses data on its own and leaves the shared object untouched.
     */
    fun getFromString(data: String?, name: String): Any? {
        return (if (TextUtils.isEmpty(data)) JSONObject() else JSONObject(data)).safeGet(name)
    }

    fun getFromObject(data: JSONObject?, name: String): Any? {
        data?.run {
            return this.safeGet(name)
        } ?: run { return null }
    }

    fun enter(key: String?): JsonChain? {
        json = json.safeGetJSONObject(key)
        return this
    }

    fun getObject(key: String?): JSONObject {
        return json.safeGetJSONObject(key)
    }

    fun getJson(): JSONObject? {
       return if (::json.isInitialized) json else null
    }

    fun enterIndex(name: String, index: Int): JsonChain {
        // JSONObject.get throws if name is absent; the element is re-parsed from its text into a
        // new object.
        val enter = json.get(name).toString()
        val array = JSONArray(enter)
        json = JSONObject(array.get(index).toString())
        return this
    }

    fun toMap(name: String = ""): HashMap<String, Any?> {
        if (::json.isInitialized) {
            json.run {
                val result = HashMap<String, Any?>()
                // An empty name maps the top level; otherwise getJSONObject throws if that key is
                // missing or not an object.
                val target = if (TextUtils.isEmpty(name)) this else this.getJSONObject(name)
                target!!.keys().forEach {
                    result[it] = target.safeGet(it)
                }
                return result
            }
        }
        return HashMap()
    }

    fun pick(names: Array<String>): java.util.HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        for (name in names) {
            // Names with no value come back as an empty string, not null.
            result[name] = if (json.safeGet(name) == null) {
                ""
            } else {
                json.safeGet(name)
            }
        }
        return result
    }

    fun put(name: String, value: Any?): JsonChain {
        value?.let {
            json.run {
                // Only Booleans keep their type; put("n", 5) stores the string "5". A null value
                // is skipped.
                if (it is Boolean) {
                    this.safePut(name, it)
                } else {
                    this.safePut(name, it.toString())
                }
                return this@JsonChain
            }
        }
        return this
    }
    fun putAll(map: HashMap<String,Any?>): JsonChain {
        for (key in map.keys){
            // Every value is stored as text, so a null entry becomes the string "null".
            json.put(key,map.get(key).toString())
        }
        return this
    }

    /**
     * The callback gets the index and a fresh object, and its return value becomes that element;
     * count 0 stores an empty array.
     */
    fun putArray(name: String, count: Int, callback: (Int, JSONObject) -> JSONObject): JsonChain {
        val jsonArray = JSONArray()
        for (i in 0 until count) {
            jsonArray.put(callback(i, JSONObject()))
        }
        json.safePut(name, jsonArray)
        return this
    }

    fun putArrayItem(name: String, callback: JsonChain.(json: JSONObject) -> JSONObject): JsonChain {
        val jsonArray = JSONArray()
        jsonArray.put(this.callback(JSONObject()))
        json.safePut(name, jsonArray)
        return this
    }


}
