package com.melritec.performance.utils

import android.content.pm.ApplicationInfo
import app.AppContext

/** What the performance tools need to know about the app build. */
object PerfAppInfo {
    /** True for a debuggable build: only then do the StrictMode hooks and the sampling profiler run. */
    @JvmStatic
    fun isDebug(): Boolean =
        (AppContext.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
