package com.melritec.performance.model

import com.melritec.performance.event.ProfileEvent

/** One profiler sample: frame rate, memory, CPU, the top page and whatever the monitors collected since the last sample. */
data class ProfilerItemData(
    val fps: List<Int>,
    val frameIntervals: List<Long>,
    val memoryUsage: Float,
    val jvmMemoryUsage: Float,
    val nativeHeapMB: Float,
    val freeMemoryMB: Float,
    val systemCpuUsage: Float,
    val processCpuUsage: Float,
    val elapsed: Long,
    val time: String,
    val page: String,
    val skinTemperature: Float,
    val threads: List<ThreadCpuInfo>,
    val extras: List<String>,
    val loopMessages: List<LoopMessageInfo>,
    val uiBlocks: List<UiBlockStackInfo>,
    val activitiesLaunchTime: List<ActivityLaunchTime>,
    val evilMethods: List<EvilMethodModel>,
    val gcSamples: List<GcSample>,
    val activityLeaks: List<String>,
    val events: List<ProfileEvent>
)
