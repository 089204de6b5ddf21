package com.melritec.market.config

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * One indicator's script config: its param definitions ({name, defval, type, ...}) and its chart lines
 * ({key, title, color, defmark, type}); the reads go through IndicatorHandler.
 */
class IndicatorConfig2(params: JSONArray?, charts: JSONArray?) {

    private val handler = IndicatorHandler(params, charts)

    fun getParams(): JSONArray? = handler.params

    fun getCharts(): JSONArray? = handler.charts

    fun isColorParam(scriptParam: JSONObject): Boolean = handler.isColorParam(scriptParam)

    fun isBarChart(scriptChart: JSONObject): Boolean = handler.isBarChart(scriptChart)
}
