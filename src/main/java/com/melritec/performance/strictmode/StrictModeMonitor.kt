/*
 * Installs StrictMode thread and VM policies that detect a fixed set of violations, gated by API
 * level, and report them to logcat. Thread-policy hits also flash the screen, and on API 28 and
 * later both policies send listener callbacks that run on shared executors.
 */
package com.melritec.performance.strictmode

import android.os.Build
import android.os.StrictMode
import com.melritec.core.concurrent.AppExecutors

object StrictModeMonitor {
    const val TAG = "StrictModeMonitor"

    /**
     * 开启StrictMode，分别从ThreadPolicy和VmPolicy中过滤各种类型的违规行为
     */
    @JvmStatic
    fun enableStrictMode() {
        // These callbacks run on the executors passed to penaltyListener below, and only on API 28
        // and later.
        val vmListener = StrictMode.OnVmViolationListener {
        }
        val threadListener = StrictMode.OnThreadViolationListener {
        }
        val threadPolicyBuilder = StrictMode.ThreadPolicy.Builder()
            .detectDiskReads() // 磁盘读取
            .detectDiskWrites() // 磁盘写入
            .detectNetwork() // 网络
            .detectCustomSlowCalls() // 自定义慢调用
            .detectResourceMismatches() // 资源类型不匹配
            .penaltyLog()
            .penaltyFlashScreen() // 闪烁屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            threadPolicyBuilder.detectUnbufferedIo() // 未缓冲IO
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            threadPolicyBuilder.penaltyListener(AppExecutors.THREAD_PENALTY_EXECUTOR, threadListener)
        }
        // Applies only to the calling thread, so enableStrictMode must be called on the thread to
        // be checked.
        StrictMode.setThreadPolicy(threadPolicyBuilder.build())
        // The VM policy is process-wide; penaltyLog output uses the StrictMode tag that
        // StrictModeLogcatMonitor filters for.
        val vmPolicyBuilder = StrictMode.VmPolicy.Builder()
            .detectLeakedSqlLiteObjects() // 数据库
            .detectLeakedClosableObjects()
            .detectActivityLeaks()
            .detectLeakedRegistrationObjects() // 广播/Service检测
            .detectFileUriExposure()
            .detectCleartextNetwork() // 明文传输
            .penaltyLog() // 违规后的惩罚
        // Each detector below exists only from the API level it is checked against, so calling it
        // on an earlier release would fail at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vmPolicyBuilder.detectContentUriWithoutPermission()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vmPolicyBuilder.detectImplicitDirectBoot()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vmPolicyBuilder.detectUnsafeIntentLaunch()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            vmPolicyBuilder.penaltyListener(AppExecutors.VM_PENALTY_EXECUTOR, vmListener)
        }
        StrictMode.setVmPolicy(vmPolicyBuilder.build())
    }
}
