/*
 * Holds one indicator's user settings as two fastjson objects: params maps a param name to an
 * object with a "value", and charts maps a line key to an object with "is_selected" and "color".
 * The update, merge and changed-check methods read an IndicatorConfig2's params and charts arrays,
 * skipping color params and bar charts and keying a chart by its title when its key is empty. The
 * update methods overwrite stored entries with the script defaults, while the merge methods only
 * add missing entries or fill blank ones. The per-key accessors catch exceptions, print the stack
 * trace and fall back to "" or true.
 */
package com.melritec.market.config

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melritec.common.utils.ColorNormalizer
import com.melritec.common.utils.JsonObjectUtils
import com.melritec.core.uitls.NumberUtils
import com.melritec.market.util.ColorUtil
import java.util.Locale

/**
 * Either object may be null: the per-key lookups return their defaults, the comparisons skip it,
 * and the update and merge methods start from a new empty object.
 */
class IndicatorSettings(
    // 指标参数：{"mult": {"value": 0.5}, "len": {"value": 10}}
    private var params: JSONObject? = JSONObject(0),
    // 指标线段：{"lower band": {"is_selected": true, "color": "#FF0000"}, "basis": {"is_selected": true, "color": "#00FF00"}}
    private var charts: JSONObject? = JSONObject(0)
) {
    /**
     * Walks only the stored lines, so lines that exist only in uiInitCharts are ignored.
     * is_selected is compared as text, and color is compared after lowercasing and
     * ColorNormalizer. A key missing from uiInitCharts leaves null on that side, which
     * TextUtils.equals matches only against null. Any exception, such as a stored entry that is
     * not a JSONObject, is printed and the method returns true.
     */
    fun isSameCharts(uiInitCharts: JSONObject?): Boolean {
        try {
            val l = charts
            // The inline Map.forEach lets the return false below leave the whole method at the
            // first line that differs.
            l?.forEach { (k, v) ->
                v as JSONObject
                val lv = uiInitCharts?.let { JsonObjectUtils.getJsonObjectOrNull(it, k) }
                if (!TextUtils.equals(lv?.let { JsonObjectUtils.getStringOrEmpty(it, "is_selected") }, JsonObjectUtils.getStringOrEmpty(v, "is_selected"))
                    || !TextUtils.equals(lv?.let { JsonObjectUtils.getStringOrEmpty(it, "color")?.lowercase() }?.let { ColorNormalizer.normalize(it) }, JsonObjectUtils.getStringOrEmpty(v, "color").lowercase().let { ColorNormalizer.normalize(it) })) {
                    //是否选中，颜色2个参数，有区别返回false
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Walks only the stored params and compares both values as numbers, not as raw
     * strings. Any exception, such as an entry that is not a JSONObject, returns true.
     */
    fun isSameParams(uiInitParams: JSONObject?): Boolean {
        try {
            val p = params
            p?.forEach { (k, v) ->
                v as JSONObject
                // A key missing from uiInitParams gives null here, which parseParamNumber passes
                // to NumberUtils.toInt.
                if (parseParamNumber(uiInitParams?.getJSONObject(k)?.let { it -> JsonObjectUtils.getStringOrEmpty(it, "value")}) !=
                    parseParamNumber(JsonObjectUtils.getStringOrEmpty(v, "value"))) {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Trimmed text that parses as a double is used directly, so "10", " 10 " and "10.0" all give
     * 10.0 and compare equal. Null or non-numeric text falls back to NumberUtils.toInt, widened
     * back to a Double.
     */
    private fun parseParamNumber(s: String?): Double {
        return s?.trim()?.toDoubleOrNull() ?: NumberUtils.toInt(s).toInt().toDouble()
    }

    /**
     * Returns the live object, not a copy, so changes made to it are seen by every later call.
     */
    fun getParams(): JSONObject? {
        return params
    }

    /**
     * Replaces the reference. After a null, getParamValue returns "", while updateParams and
     * mergeParams build a new object.
     */
    fun setParams(p: JSONObject?) {
        this.params = p
    }

    fun getCharts(): JSONObject? {
        return charts
    }

    fun setCharts(c: JSONObject?) {
        this.charts = c
    }

    /**
     * Returns true when charts is null or the key is empty or absent, and passes true as the
     * default for is_selected. An exception, such as a null entry hitting !!, is printed and also
     * yields true.
     */
    fun isSelected(key: String): Boolean {
        try {
            val l = charts
            if (l == null || TextUtils.isEmpty(key) || !l.containsKey(key)) {
                return true
            } else {
                return JsonObjectUtils.getBooleanOrDefault(l.getJSONObject(key)!!, "is_selected", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Returns the stored color without normalizing it. Returns "" when charts is null, the key is
     * empty or absent, or the lookup throws.
     */
    fun getColor(key: String): String {
        try {
            val l = charts
            if (l == null || TextUtils.isEmpty(key) || !l.containsKey(key)) {
                return ""
            } else {
                return JsonObjectUtils.getStringOrEmpty(l.getJSONObject(key)!!, "color")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Only changes a line that already exists; an unknown key is ignored rather than added. The
     * color is lowercased before it is stored.
     */
    fun setColor(key: String, color: String) {
        try {
            val l = charts
            if (l != null && !TextUtils.isEmpty(key) && l.containsKey(key)) {
                l.getJSONObject(key)!!["color"] = color.lowercase()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * As with setColor, only an existing line is changed. The flag is stored as a Boolean, which
     * is the type isChartChanged compares against.
     */
    fun setSelected(key: String, selected: Boolean) {
        try {
            val l = charts
            if (l != null && !TextUtils.isEmpty(key) && l.containsKey(key)) {
                l.getJSONObject(key)!!["is_selected"] = selected
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the "value" text of a param, or "" when params is null, the key is empty, the entry
     * is missing or the lookup throws.
     */
    fun getParamValue(key: String): String {
        try {
            val p = params
            if (p == null) {
                return ""
            } else if (!TextUtils.isEmpty(key)) {
                JsonObjectUtils.getJsonObjectOrNull(p, key)?.let { JsonObjectUtils.getStringOrEmpty(it, "value") }?.let {
                    return it
                }
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Unlike setColor and setSelected, a missing param is created here. The value is stored as an
     * Int, while updateParams and mergeParams store the defval string, so the numeric checks
     * compare values through parseParamNumber.
     */
    fun setParamValue(key: String, newValue: Int) {
        try {
            val p = params
            if (p != null && !TextUtils.isEmpty(key)) {
                if (p.containsKey(key)) {
                    p.getJSONObject(key)!!["value"] = newValue
                } else {
                    val newJsonObject = JSONObject()
                    p[key] = newJsonObject
                    newJsonObject["value"] = newValue
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新参数配置
     */
    fun updateParams(scriptIndicatorHandler: IndicatorConfig2) {
        try {
            var p = params
            if (p == null) {
                p = JSONObject()
            }
            // Every named non-color param gets its value overwritten with defval, which discards
            // the stored value. Stored params that the handler does not list are kept.
            val paramsArr: JSONArray? = scriptIndicatorHandler.getParams()
            paramsArr?.forEach {
                it as JSONObject
                val name = JsonObjectUtils.getStringOrEmpty(it, "name")
                val defVal = JsonObjectUtils.getStringOrEmpty(it, "defval")
                val par = scriptIndicatorHandler.isColorParam(it)
                if (!par && !TextUtils.isEmpty(name)) {
                    if (!p.containsKey(name)) {
                        val newJsonObject = JSONObject()
                        newJsonObject["value"] = defVal
                        p[name] = newJsonObject
                    } else {
                        // 更新值
                        p.getJSONObject(name)!!["value"] = defVal
                    }
                }
            }
            // Reached only without an exception. A new object made for a null params is kept only
            // if the loop finishes, but an existing object has already been changed in place even
            // if a later entry throws.
            params = p
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新线段属性
     */
    fun updateCharts(scriptIndicatorHandler: IndicatorConfig2) {
        try {
            var l = charts
            if (l == null) {
                l = JSONObject()
            }
            // Each non-bar chart with a key or title overwrites is_selected with defmark (default
            // true) and color with the ColorUtil-normalized color. Entries with neither a key nor
            // a title are skipped.
            val schemasArr: JSONArray? = scriptIndicatorHandler.getCharts()
            schemasArr?.forEach {
                it as JSONObject
                val isBarChart: Boolean = scriptIndicatorHandler.isBarChart(it)
                if (!isBarChart) {
                    var key = JsonObjectUtils.getStringOrEmpty(it, "key")
                    val color = ColorUtil.normalize(JsonObjectUtils.getStringOrEmpty(it, "color"))
                    val isSelected = JsonObjectUtils.getBooleanOrDefault(it, "defmark", true)
                    val title = JsonObjectUtils.getStringOrEmpty(it, "title")
                    if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(title)) {
                        key = title
                    }
                    if (!TextUtils.isEmpty(key)) {
                        if (!l.containsKey(key)) {
                            val newJsonObject = JSONObject()
                            newJsonObject["is_selected"] = isSelected
                            newJsonObject["color"] = color
                            l[key] = newJsonObject
                        } else {
                            // 更新属性
                            val chart = l.getJSONObject(key)!!
                            chart["is_selected"] = isSelected
                            chart["color"] = color
                        }
                    }
                }
            }
            charts = l
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Params absent from the stored config do not count as a change; only stored values that
     * differ from defval after numeric conversion do.
     */
    fun isParamsChanged(scriptIndicatorHandler: IndicatorConfig2): Boolean {
        try {
            var pp = params
            if (pp == null) {
                pp = JSONObject()
            }

            val paramsArr: JSONArray? = scriptIndicatorHandler.getParams()
            paramsArr?.forEach {
                it as JSONObject
                val name = JsonObjectUtils.getStringOrEmpty(it, "name")
                val defVal = JsonObjectUtils.getStringOrEmpty(it, "defval")
                val par = scriptIndicatorHandler.isColorParam(it)
                if (!par && !TextUtils.isEmpty(name)) {
                    if (pp.containsKey(name)) {
                        // 在老配置中找到对应字段，则用老配置的值计算，识别参数是否有变更
                        val oriParam = pp.getJSONObject(name)
                        try {
                            // Example: a stored "10" and a defval of "10.0" both give 10.0, so
                            // there is no change, while a stored "12" returns true at once. The
                            // inner catch only skips this param, such as a null entry hitting !!,
                            // and the loop goes on.
                            if (parseParamNumber(JsonObjectUtils.getStringOrEmpty(oriParam!!, "value")) != parseParamNumber(defVal)) {
                                return true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun isParamsEmpty(): Boolean {
        val l = params
        return l == null || l.isEmpty()
    }

    fun mergeCharts(scriptIndicatorHandler: IndicatorConfig2) {
        try {
            //使用老配置 进行merge
            var pc = charts
            if (pc == null) {
                pc = JSONObject()
            }
            val schemasArr: JSONArray? = scriptIndicatorHandler.getCharts()
            schemasArr?.forEach {
                it as JSONObject
                val isBarChart: Boolean = scriptIndicatorHandler.isBarChart(it)
                if (!isBarChart) {
                    var key = JsonObjectUtils.getStringOrEmpty(it, "key")
                    var color = JsonObjectUtils.getStringOrEmpty(it, "color")
                    val isSelected = JsonObjectUtils.getBooleanOrDefault(it, "defmark", true)
                    var title = JsonObjectUtils.getStringOrEmpty(it, "title")
                    if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(title)) {
                        key = title
                    }
                    // The color is normalized here only for storing; isChartChanged compares the
                    // handler's color without ColorUtil.
                    color = ColorUtil.normalize(color)
                    if (!TextUtils.isEmpty(key)) {
                        if (!pc.containsKey(key)) {
                            val newJsonObject = JSONObject()
                            newJsonObject["is_selected"] = isSelected
                            newJsonObject["color"] = color
                            pc[key] = newJsonObject
                        } else {
                            // 在老配置中找到对应字段，则用老配置的值
                            val oriChart = JsonObjectUtils.getJsonObjectOrNull(pc, key)
                            if (TextUtils.isEmpty(oriChart?.let { JsonObjectUtils.getStringOrEmpty(it, "is_selected") })) {
                                oriChart?.set("is_selected", isSelected)
                            }
                            if (TextUtils.isEmpty(oriChart?.let { JsonObjectUtils.getStringOrEmpty(it, "color") })) {
                                oriChart?.set("color", color)
                            }
                        }
                    }
                }
            }
            charts = pc
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun mergeParams(scriptIndicatorHandler: IndicatorConfig2) {
        try {
            //使用老配置 进行merge
            var pp = params
            if (pp == null) {
                pp = JSONObject()
            }
            val paramsArr = scriptIndicatorHandler.getParams()
            paramsArr?.forEach {
                it as JSONObject
                val name = JsonObjectUtils.getStringOrEmpty(it, "name")
                val defVal = JsonObjectUtils.getStringOrEmpty(it, "defval")
                val par = scriptIndicatorHandler.isColorParam(it)
                if (!par && !TextUtils.isEmpty(name)) {
                    if (!pp.containsKey(name)) {
                        val newJsonObject = JSONObject()
                        newJsonObject["value"] = defVal
                        pp[name] = newJsonObject
                    } else {
                        // 在老配置中找到对应字段，则用老配置的值
                        val oriParam = JsonObjectUtils.getJsonObjectOrNull(pp, name)
                        // Example: with a defval of "14", a stored "0" or "0.0" becomes "14" and a
                        // stored "20" stays.
                        if (parseParamNumber(oriParam?.let { JsonObjectUtils.getStringOrEmpty(it, "value") }) == 0.0) {
                            oriParam?.set("value", defVal)
                        }
                    }
                }
            }
            params = pp
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun isChartsEmpty(): Boolean {
        val l = charts
        return l == null || l.isEmpty()
    }

    /**
     * Returns true at the first line that is present in both the handler and the stored charts and
     * whose selection or color differs. Lines found only in the handler, bar charts and charts
     * with no key or title never count. Any exception, such as a null stored entry, returns false.
     */
    fun isChartChanged(scriptIndicatorHandler: IndicatorConfig2): Boolean {
        try {
            var pc = charts
            if (pc == null) {
                pc = JSONObject()
            }
            val schemasArr: JSONArray? = scriptIndicatorHandler.getCharts()
            schemasArr?.forEach {
                it as JSONObject
                val isBarChart: Boolean = scriptIndicatorHandler.isBarChart(it)
                if (!isBarChart) {
                    var key = JsonObjectUtils.getStringOrEmpty(it, "key")
                    var color = JsonObjectUtils.getStringOrEmpty(it, "color")
                    val isSelected = JsonObjectUtils.getBooleanOrDefault(it, "defmark", true)
                    var title = JsonObjectUtils.getStringOrEmpty(it, "title")
                    if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(title)) {
                        key = title
                    }
                    if (!TextUtils.isEmpty(key)) {
                        // 仅比较老配置中已有的线段
                        if (pc.containsKey(key)) {
                            val oriChart = pc.getJSONObject(key)
                            // The raw stored object is compared with the Boolean through equals. A
                            // stored Boolean of the same value matches, but a stored string
                            // "true", for example, counts as a change.
                            val ori = oriChart["is_selected"]
                            // Both colors are lowercased with Locale.ROOT before ColorNormalizer,
                            // so "#FF0000" and "#ff0000" compare equal.
                            if (ori != isSelected || !TextUtils.equals(ColorNormalizer.normalize(color.lowercase(Locale.ROOT)), ColorNormalizer.normalize(JsonObjectUtils.getStringOrEmpty(oriChart!!, "color").lowercase(Locale.ROOT)))) {
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }
}
