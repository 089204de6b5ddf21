package com.melritec.common.utils

object JsonConverter {
    /**
     *  利用 Gson 实现某个对象的深拷贝或转换
     */
    @JvmStatic
    fun <T  : Any> convert(any: T?, classType: Class<T>): T? {
        if (any == null) {
            return null
        }

        return try {
            com.google.gson.Gson().let {
                it.fromJson(it.toJson(any), classType)
            }
        } catch (e: Exception) {
            // Any failure returns the same instance, so the result may not be a separate copy.
            any
        }
    }

    /** A fastjson object as an org.json object (the form request bodies are built from). */
    @JvmStatic
    fun convertObject(obj: com.alibaba.fastjson.JSONObject?): org.json.JSONObject =
        if (obj == null) org.json.JSONObject() else org.json.JSONObject(obj.toJSONString())

    /** A fastjson array as an org.json array. */
    @JvmStatic
    fun convertArray(array: com.alibaba.fastjson.JSONArray?): org.json.JSONArray =
        if (array == null) org.json.JSONArray() else org.json.JSONArray(array.toJSONString())
}
