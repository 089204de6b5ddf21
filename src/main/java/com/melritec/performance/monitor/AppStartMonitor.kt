package com.melritec.performance.monitor

import android.os.Process
import android.os.SystemClock
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melritec.core.uitls.LogUtils

/** Times the cold start from process creation: named sub-tasks, then one summary once the first screen rendered. */
object AppStartMonitor {
    private const val TAG = "AppStartMonitor"
    private val subTasks = JSONArray()
    var startupData: JSONObject? = null
        private set

    /** Milliseconds since the process started. */
    fun getTimeFromStart(): Long = SystemClock.uptimeMillis() - Process.getStartUptimeMillis()

    @Synchronized
    fun addSubTask(name: String, start: Long, end: Long) {
        subTasks.add(JSONObject().apply {
            this["name"] = name
            this["start"] = start
            this["end"] = end
            this["duration"] = end - start
        })
    }

    /** Closes the start: the total and the sub-tasks so far; later calls keep the first result. */
    @Synchronized
    fun buildAppStartupData(): JSONObject {
        startupData?.let { return it }
        val data = JSONObject()
        data["total"] = getTimeFromStart()
        data["tasks"] = JSONArray(ArrayList(subTasks))
        startupData = data
        LogUtils.i(TAG, data.toJSONString())
        return data
    }
}
