package com.melritec.performance.monitor

import com.melritec.performance.model.ThreadCpuInfo
import java.io.File

/** Device-level CPU readings that need no sampling thread. */
object CpuMonitor {
    private val monitor = com.melritec.performance.cpu.monitor.CpuUsageMonitor(
        com.melritec.performance.cpu.monitor.CpuUsageMonitor.Config())

    /** Skin (case) temperature in °C from the thermal zone named skin, or 0 when there is none. */
    val skinTemperature: Float
        get() {
            val zones = File("/sys/class/thermal").listFiles { f -> f.name.startsWith("thermal_zone") } ?: return 0F
            for (zone in zones) {
                val type = try { File(zone, "type").readText().trim() } catch (e: Exception) { continue }
                if (type.contains("skin", true)) {
                    val raw = try { File(zone, "temp").readText().trim().toFloat() } catch (e: Exception) { continue }
                    // millidegrees on most kernels
                    return if (raw > 1000) raw / 1000F else raw
                }
            }
            return 0F
        }

    /** The busiest threads of the process since the previous read. */
    val threadInfo: List<ThreadCpuInfo>
        get() = monitor.getThreadInfo()
}
