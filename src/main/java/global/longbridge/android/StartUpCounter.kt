/*
 * Collects app start-up timing. markStart sets a start timestamp, and recordTask appends one JSON
 * record per measured task. reportStartUp then sends a single performance event whose value is the
 * milliseconds since markStart and whose ext holds all records. State lives in a process-wide
 * object with no locking, so calls go markStart, then recordTask as often as needed, then
 * reportStartUp.
 */
package global.longbridge.android

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.utils.ChannelUtils
import com.melritec.core.network.NetworkManager
import com.melritec.core.uitls.LogUtil
import com.melritec.libtrack.entity.PerFormanceTrackerData
import global.longbridge.android.widgets.DebugMenuIcon

object StartUpCounter {

    const val TAG = "AppStartUpCounter"
    const val PERFORMANCE_TYPE = "39"

    /**
     * Zero until markStart runs; without it, elapsedSinceStart returns the full epoch time in
     * milliseconds.
     */
    private var startTime = 0L
    private val records = ArrayList<JSONObject>()

    /**
     * record the performance of task
     */
    fun recordTask(taskName: String, start: Long, end: Long) {
        val record = JSONObject()
        record["task"] = taskName
        record["start"] = start
        record["end"] = end
        record["duration"] = end - start

        LogUtil.i(TAG, "$taskName , $start $end ${end - start}")
        DebugMenuIcon.log(TAG, "$taskName , $start $end ${end - start}")

        records.add(record)
    }

    /**
     * clear all records
     */
    fun clearRecords() {
        records.clear()
    }

    /**
     * report start finish
     */
    fun reportStartUp() {
        if (!ChannelUtils.isReportEnabled()) return

        // Runs with fewer than five records are dropped without a report, while records are kept
        // after a successful report.
        if (records.size < 5) {
            clearRecords()
            return
        }
        // For example, markStart at 1000 and a report at 4500 give a value of "3500".
        val elapsedSinceStart = elapsedSinceStart()
        val performanceTrackerData = buildTrackerData()
        performanceTrackerData.setValue(elapsedSinceStart.toString())
        val map = LinkedHashMap<String, String>()
        map["records"] = records.toString()
        performanceTrackerData.setExt(map)
        LbTrackerManager.trackPerformance(performanceTrackerData)
        LogUtil.i(TAG, "start finish $elapsedSinceStart")
    }

    /**
     * to get tracker data
     */
    fun buildTrackerData(): PerFormanceTrackerData {
        val performanceTrackerData = PerFormanceTrackerData()
        performanceTrackerData.setType(PERFORMANCE_TYPE)
        performanceTrackerData.setObject("App_Start")

        val url = NetworkManager.getInstance().getBaseUrl()
        // Region is "HK" when the base URL contains "global", otherwise "BJ", including when the
        // URL is empty.
        performanceTrackerData.setRegion(
            if (!TextUtils.isEmpty(url) && url.contains("global")) "HK" else "BJ"
        )
        return performanceTrackerData
    }

    fun elapsedSinceStart(): Long = System.currentTimeMillis() - startTime


    /**
     * mark Start Time
     */
    fun markStart() {
        startTime = System.currentTimeMillis()
    }

}
