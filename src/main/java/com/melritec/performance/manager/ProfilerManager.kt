/*
 * Runs a dedicated thread that takes one performance sample about every second and buffers it
 * until it is exported as JSON. run creates and starts the CPU monitor and hooks the main looper's
 * message logging. It then shifts its start away from a second boundary and loops calling addData
 * once per tick until interrupted. addData reads the monitors, drains the one-shot queues (launch
 * times, slow-method models, tracked events) and keeps at most 61 records. getPerformanceData
 * serialises the buffer, recycles each record's thread info and empties it, so each record is
 * exported once.
 */
package com.melritec.performance.manager

import android.os.Looper
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.melritec.core.uitls.ActivityUtils
import com.melritec.core.uitls.TimeZoneUtils
import com.melritec.core.uitls.Utils
import app.AppContext
import com.melritec.performance.cpu.monitor.CpuUsageMonitor
import com.melritec.performance.event.ProfileEventTracker
import com.melritec.performance.model.ActivityLaunchTime
import com.melritec.performance.model.ProfilerItemData
import com.melritec.performance.monitor.CpuMonitor
import com.melritec.performance.monitor.FrameRateMonitor
import com.melritec.performance.monitor.GCMonitor
import com.melritec.performance.monitor.LooperMonitor
import com.melritec.performance.monitor.MemoryLeakMonitor
import com.melritec.performance.utils.MemoryUtils

internal object ProfilerManager : Thread("ProfilerManager") {

    private const val SAMPLE_TIME = 1000L

    private var cpuUsageMonitor: CpuUsageMonitor? = null

    /**
     * Captured when the object is first initialised; each record stores its time relative to this.
     */
    val start = System.currentTimeMillis()
    private val datas = mutableListOf<ProfilerItemData>()
    /**
     * Stays null until run has finished aligning, and is written as "begin" in the export.
     */
    private var startTime: Long? = null
    private var isGcLeakCheckEnabled = false
    init {
        // One below the JVM default priority of 5.
        priority = 4
    }

    private fun sampling() {
        addData()
    }

    private var activitiesLaunchTime = mutableListOf<ActivityLaunchTime>()
    fun addActivityLaunchTime(name: String, start: Long, load: Long, renderTime: Long) {
        activitiesLaunchTime.add(ActivityLaunchTime(name, start, load, renderTime))
    }

    val loopMonitor = LooperMonitor()

    fun addData() {
        val data = ProfilerItemData(mutableListOf(FrameRateMonitor.lastFps),
            FrameRateMonitor.lastFrameIntervals,
            MemoryUtils.getMemoryUsage(),
            MemoryUtils.getJVMMemoryUsage(),
            MemoryUtils.getNativeHeapAllocatedSizeMB(),
            MemoryUtils.freeMemoryMB(),
            cpuUsageMonitor?.systemCpuUsage ?: 0F, cpuUsageMonitor?.processCpuUsage ?: 0F,
            System.currentTimeMillis() - start,
            TimeZoneUtils.getCurrentTimeString(),
            with(ActivityUtils.getTopActivity()?.javaClass?.simpleName ?: "") {
                // Adds "(Background)" when the app is not in the foreground; with no top activity
                // the name is empty, giving just "(Background)".
                if (Utils.getInstance().isForeground) this else "$this(Background)"
            },
            CpuMonitor.skinTemperature,
            cpuUsageMonitor?.getThreadInfo() ?: listOf(),
            listOf(),
            loopMonitor.messages,
            FrameRateMonitor.uiBlockStackInfos,
            getActivitiesLaunchTime(),
            EvilMethodManager.getEvilMethodModel(),
            GCMonitor.getSamples(),
            if (isGcLeakCheckEnabled) MemoryLeakMonitor.getActivityLeak() else GCMonitor.getActivityLeak(),
            ProfileEventTracker.getInstance().getWaitUploadEvents())
        // The size is checked before adding, so the buffer holds at most 61 records; the evicted
        // record's thread info is recycled.
        synchronized(datas) {
            if (datas.size > 60) {
                datas.removeAt(0).threads.forEach {
                    it.recycle()
                }
            }

            datas.add(data)
        }

    }

    /**
     * Selects which leak source addData uses; MemoryLeakMonitor is initialised only when enabling.
     */
    fun gcLeakCheck(enable: Boolean) {
        isGcLeakCheckEnabled = enable
        if (isGcLeakCheckEnabled) {
            MemoryLeakMonitor.initialize(AppContext.get())
        }
    }

    private var logStr = StringBuilder(8192)

    // Reusable JSONObjects to reduce allocations
    private val reusableResult = JSONObject()
    private val reusablePerformanceData = JSONObject()

    /**
     * Drains like getEvilMethodModel, so each launch time goes into one record only.
     */
    fun getActivitiesLaunchTime(): List<ActivityLaunchTime> {
        val list = activitiesLaunchTime.toList()
        activitiesLaunchTime.clear()
        return list
    }

    fun getCpuUsage(): Float {
        return cpuUsageMonitor?.systemCpuUsage ?: 0F
    }

    fun getProcessCpuUsage(): Float {
        return cpuUsageMonitor?.processCpuUsage ?: 0F
    }

    /**
     * Synchronized because logStr and both JSON objects are reused on every call and must not be
     * filled by two callers at once.
     */
    @Synchronized
    fun getPerformanceData(): String {
        logStr.setLength(0)
        reusableResult.clear()
        reusablePerformanceData.clear()

        reusablePerformanceData["begin"] = startTime
        synchronized(datas) {
            // Converted while the thread info is still intact; only then is it recycled and the
            // buffer cleared.
            reusablePerformanceData["records"] = JSON.toJSON(datas) as JSONArray
            // Recycle thread info after serialization
            datas.forEach {
                it.threads.forEach { threadInfo ->
                    threadInfo.recycle()
                }
            }
            datas.clear()
        }

        reusableResult["data"] = reusablePerformanceData
        reusableResult.writeJSONString(logStr)
        return logStr.toString()
    }

    override fun run() {
        super.run()
        cpuUsageMonitor = CpuUsageMonitor(CpuUsageMonitor.Config())
        cpuUsageMonitor?.start()

        Looper.getMainLooper().setMessageLogging(loopMonitor)

        // Milliseconds into the current second. At 980 it sleeps 300 ms, reaching about 280. At 40
        // it sleeps 100 ms, reaching about 140. Between 100 and 950 it starts at once.
        val sampling = System.currentTimeMillis() % SAMPLE_TIME
        if (sampling > SAMPLE_TIME - 50) {
            SystemClock.sleep(300)
        } else if (sampling < 100) {
            SystemClock.sleep(100)
        }
        startTime = System.currentTimeMillis()
        // The deadline advances by a fixed 1000 ms, so sampling time doesn't add drift. A 200 ms
        // sample sleeps 800 ms. After an overrun the deadline resets to now and the schedule
        // restarts from there.
        var dur = SystemClock.uptimeMillis()
        while (true) {
            dur += SAMPLE_TIME
            // Checked once per tick, before sampling, so a stop takes effect within about one
            // interval; interrupted() also clears the flag.
            if (Thread.interrupted()) {
                break
            }

            sampling()
            val runningTime = dur - SystemClock.uptimeMillis()
            if (runningTime > 0) {
                SystemClock.sleep(runningTime)
            } else {
                dur = SystemClock.uptimeMillis()
            }
        }
    }

    /**
     * Only sets the interrupt flag; the loop notices it at its next tick.
     */
    fun stopSampleTask() {
        interrupt()
    }

}
