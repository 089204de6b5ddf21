package com.melritec.performance.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import app.AppContext

/** Memory figures of this process and the device, in MB. */
object MemoryUtils {
    private const val MB = 1024F * 1024F

    /** Proportional set size of the whole process (Java + native + graphics). */
    @JvmStatic
    fun getMemoryUsage(): Float {
        val info = Debug.MemoryInfo()
        Debug.getMemoryInfo(info)
        return info.totalPss / 1024F
    }

    /** Java heap in use. */
    @JvmStatic
    fun getJVMMemoryUsage(): Float {
        val runtime = Runtime.getRuntime()
        return (runtime.totalMemory() - runtime.freeMemory()) / MB
    }

    @JvmStatic
    fun getNativeHeapAllocatedSizeMB(): Float = Debug.getNativeHeapAllocatedSize() / MB

    /** Memory the device still has available. */
    @JvmStatic
    fun freeMemoryMB(): Float {
        val am = AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        return info.availMem / MB
    }
}
