/*
 * Reads indicator configuration held as fastjson arrays, where params holds adjustable parameters
 * and charts holds plotted lines. The single-item getters take one JSONObject from those arrays
 * and read a field through JsonObjectUtils. findParamByName, hasValidCharts and hasNonColorParams
 * walk the two array fields and reuse those getters. Each method catches any exception, prints its
 * stack trace and returns a fixed fallback, so callers get an empty string, zero, null, false or
 * true instead of an error.
 */
package com.melritec.market.config

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melritec.common.utils.JsonObjectUtils
import com.melritec.core.multilingual.LanguageUtils

/**
 * Both arrays can be reassigned, and the scanning methods treat a null array as having no entries.
 */
class IndicatorHandler(var params: JSONArray? = JSONArray(0),
                       var charts: JSONArray? = JSONArray(0)) {

    fun getChartColor(chartItem: JSONObject): String {
        try {
            return JsonObjectUtils.getStringOrEmpty(chartItem, "color")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * True is passed as the default to JsonObjectUtils, and the catch path also returns true, so a
     * failed read counts as marked.
     */
    fun isDefaultMarked(chartItem: JSONObject): Boolean {
        try {
            return JsonObjectUtils.getBooleanOrDefault(chartItem, "defmark", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * Key wins over title. Key "ma" with title "MA5" gives "ma", key "" with title "MA5" gives
     * "MA5", and both empty gives "".
     */
    fun getChartDisplayKey(chartItem: JSONObject): String {
        try {
            val key = JsonObjectUtils.getStringOrEmpty(chartItem, "key")
            val title = JsonObjectUtils.getStringOrEmpty(chartItem, "title")
            if (!TextUtils.isEmpty(key)) {
                return key
            } else if (!TextUtils.isEmpty(title)) {
                return title
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Uses the same precedence as getChartDisplayKey, but returns the title without testing it, so
     * an empty title still gives an empty result.
     */
    fun getChartKey(chartItem: JSONObject): String {
        try {
            val key = JsonObjectUtils.getStringOrEmpty(chartItem, "key")
            if (key.isNotEmpty()) {
                return key
            }
            return JsonObjectUtils.getStringOrEmpty(chartItem, "title")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The order of preference is the localized text that LanguageUtils picks from the title_map
     * object, then title, then name. The localized lookup runs twice: once to test for emptiness
     * and once to return the value.
     */
    fun getParamTitle(paramsItem: JSONObject): String {
        try {
            if (!TextUtils.isEmpty(LanguageUtils.getLanguageByJSONObject(JsonObjectUtils.getJsonObjectOrNull(paramsItem, "title_map")))) {
                return LanguageUtils.getLanguageByJSONObject(JsonObjectUtils.getJsonObjectOrNull(paramsItem, "title_map"))
            } else if (!TextUtils.isEmpty(JsonObjectUtils.getStringOrEmpty(paramsItem, "title"))) {
                return paramsItem.getString("title")
            } else if (!TextUtils.isEmpty(JsonObjectUtils.getStringOrEmpty(paramsItem, "name"))) {
                return paramsItem.getString("name")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun findParamByName(key: String): JSONObject? {
        try {
            // Returns the first entry whose name equals key exactly. If an element is not a
            // JSONObject, the cast throws and the method returns null.
            for (item in params ?: return null) {
                if (TextUtils.equals(JsonObjectUtils.getStringOrEmpty((item as JSONObject), "name"), key)) {
                    return item
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun getParamName(paramsItem: JSONObject): String {
        try {
            return JsonObjectUtils.getStringOrEmpty(paramsItem, "name")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getParamMax(paramsItem: JSONObject): Int {
        try {
            return JsonObjectUtils.getIntOrZero(paramsItem, "max")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getParamMin(paramsItem: JSONObject): Int {
        try {
            return JsonObjectUtils.getIntOrZero(paramsItem, "min")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getParamType(paramsItem: JSONObject): String {
        try {
            return JsonObjectUtils.getStringOrEmpty(paramsItem, "type")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun isBarChart(scriptChart: JSONObject): Boolean {
        try {
            val config = JsonObjectUtils.getStringOrEmpty(scriptChart, "type")
            // The comparison is case-sensitive because ignoreCase is false, so "Bar" does not
            // count as a bar chart.
            return "bar".equals(config, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    fun hasValidCharts(): Boolean {
        try {
            // Returns true at the first chart with a non-empty key or title. A null or empty
            // charts array gives false.
            for (scriptChart in charts ?: return false) {
                val zbName = getChartDisplayKey((scriptChart as JSONObject))
                if (zbName.isNotEmpty()) {
                    return true
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return false
    }

    fun isColorParam(scriptParam: JSONObject): Boolean {
        try {
            val config = JsonObjectUtils.getStringOrEmpty(scriptParam, "type")

            return "color".equals(config, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    fun hasNonColorParams(): Boolean {
        try {
            for (scriptParam in params ?: return false) {
                val paramName = getParamName((scriptParam as JSONObject))
                // A param counts only when it has a name and its type is not exactly "color". For
                // example, name "period" with type "int" makes the method return true.
                if (paramName.isNotEmpty() && !isColorParam(scriptParam)) {
                    return true
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return false
    }
}
