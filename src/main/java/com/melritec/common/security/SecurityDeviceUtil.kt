/*
 * Decides whether the device is at risk from three checks: root by su or Magisk files, app risk,
 * and suspicious environment. Each result is cached in a nullable field that stays null until that
 * check first runs. The root path runs `isRooted` on a background executor and posts a
 * non-cancelable dialog to the UI executor. Confirming the dialog logs the user out locally, sends
 * a server logout whose callback only logs, and then dismisses the dialog. `showWarning` shows the
 * same dialog without checking root.
 */
package com.melritec.common.security

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import callback.ApiCallback
import com.melritec.common.R
import com.melritec.common.router.RouteTable
import com.melritec.common.uiLib.dialog.CommonDialog2
import com.melritec.core.concurrent.AppExecutors
import com.melritec.core.uitls.LogUtils
import java.io.File
import api.AgreementRequestApi

object SecurityDeviceUtil {
    private val logTag = "SecurityDeviceUtil"
    // 缓存设备风险检测结果，避免重复检测
    private var cachedDeviceResult: Boolean? = null
    // 缓存 App 风险检测结果，避免重复检测
    private var cachedAppRiskResult: Boolean? = null
    // 缓存 Root 检测结果，避免重复检测
    private var cachedRootResult: Boolean? = null

    /**
     * The device is rooted
     *
     * @return true for rooted
     */
    val isRooted: Boolean
        get() {
            // 使用缓存结果，如果已缓存则直接返回
            if (cachedRootResult != null) {
                // A cached false also returns here, so the file checks run at most once per
                // process.
                return cachedRootResult!!
            }

            // 第一次检测，执行并缓存结果
            cachedRootResult = hasSuBinary() || hasMagiskFiles()
            // su paths are checked first; the Magisk paths are checked only when no su binary is
            // found.
            return cachedRootResult!!
        }

    /**
     * check if su exists in common binary paths
     */
    private fun hasSuBinary(): Boolean {
        // Any exception from a file check is printed and the method falls through to false,
        // meaning "not rooted".
        try {
            val paths = arrayOf(
                "/system/bin/",
                "/system/xbin/",
                "/sbin/",
                "/system/sd/xbin/",
                "/system/bin/failsafe/",
                "/data/local/xbin/",
                "/data/local/bin/",
                "/data/local/",
                "/system/sbin/",
                "/usr/bin/",
                "/vendor/bin/"
            )
            for (path in paths) {
                // Every entry ends with a slash, so for example "/system/xbin/" becomes
                // "/system/xbin/su".
                val suPath = "$path" + "su"
                if (File(suPath).exists()) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * check if .magisk exists
     */
    private fun hasMagiskFiles(): Boolean {
        // Only presence is tested; an exception ends the loop early and yields false.
        try {
            val magiskPaths =
                arrayOf(
                    "/sbin/.magisk",
                    "/data/adb/magisk"
                )
            for (path in magiskPaths) {
                if (File(path).exists()) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun showRootNotice(context: Context) {
        // Logs the cached value, which is null if `isRooted` has not run yet.
        LogUtils.i(logTag, "showNotice isRoot: $cachedRootResult")
        // The file checks run off the UI thread; the dialog itself is posted back by
        // `showRootDialogAsync`.
        AppExecutors.backgroundExecutor.submit(Runnable {
            showRootDialogAsync(context)
        })
    }

    /**
     * 检测设备是否处于风险环境：
     * 1. Root 环境：文件特征检测（hasSuBinary / hasMagiskFiles）
     * 2. App 风险
     * 3. 可疑环境
     */
    @JvmStatic
    fun isDeviceAtRisk(context: Context): Boolean {
        // 主要检测项：Root 环境（使用缓存）
        return try {
            // The checks short-circuit, so once one is true the later ones do not run and their
            // caches stay null. Any exception reports "not at risk".
            isRooted || checkAppRisk(context) || hasSuspiciousEnvironment(context)
        } catch (e: Exception) {
            LogUtils.e(logTag, "isRisks", e)
            false
        }
    }

    /**
     * 检测 App 风险（使用缓存，避免重复检测）
     *
     * @return 是否存在 App 风险
     */
    fun checkAppRisk(context: Context): Boolean {
        // 使用缓存结果，如果已缓存则直接返回
        if (cachedAppRiskResult != null) {
            // The first result is cached even when false, so `AppRiskChecker` runs at most once
            // while the cache is set.
            return cachedAppRiskResult!!
        }

        // 第一次检测，执行并缓存结果
        cachedAppRiskResult = AppRiskChecker.check(context)
        return cachedAppRiskResult ?: false
    }

    fun hasSuspiciousEnvironment(context: Context): Boolean {
        // 如果已有缓存结果，直接返回
        if (cachedDeviceResult != null) {
            return cachedDeviceResult!!
        }

        // 第一次检测，执行并缓存结果
        cachedDeviceResult =
            EnvironmentChecks.hasHookFramework() || EnvironmentChecks.hasDebugger() || EnvironmentChecks.hasEmulatorTraces() || EnvironmentChecks.hasRootManager()
        return cachedDeviceResult ?: false
    }

    private fun logoutIfLoggedIn() {
        try {
            val accountService = RouteTable.accountService()
            // When already logged out, neither the local logout nor the server logout runs.
            if (!accountService.provider.get().isLoggedIn) {
                LogUtils.d(logTag, "Already logged out, skip logout process")
                return
            }

            // resolves the welcome service provider before logging out
            RouteTable.welcomeDefaultService().provider
            // The local logout happens first; the server logout is only enqueued and does not
            // block.
            accountService.provider.get().logout()
            AgreementRequestApi.logout().enqueue(LogoutCallback())
        } catch (e: Exception) {
            LogUtils.e(logTag, "logoutAndRedirectIfLoggedIn error", e)
        }
    }

    private fun showRootDialogAsync(context: Context) {
        // Runs on the background executor and posts to the UI only when rooted; otherwise nothing
        // is shown.
        if (isRooted) {
            AppExecutors.uiExecutor.execute {
                showRootDialog(context)
            }
        }
    }

    private fun showRootDialog(context: Context) {
        // A finishing or destroyed Activity shows nothing; contexts that are not an Activity go
        // straight to the dialog.
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
        }

        val rootDialog = CommonDialog2(context)

        rootDialog.setTitle(
            context.getString(R.string.common_device_root_detection_title)
        )

        rootDialog.setContent(
            context.getString(R.string.common_device_root_detection_content)
        )

        rootDialog.setConfirmButton(
            context.getString(R.string.common_device_root_detection_button)
        ) { view ->
            onRootDialogConfirmed(rootDialog, view)
        }

        // Back and outside taps cannot close it, so only the confirm button dismisses it.
        rootDialog.setCancelable(false)

        rootDialog.show()
    }

    private fun onRootDialogConfirmed(commonDialog: CommonDialog2, view: View) {
        // `logoutIfLoggedIn` catches its own exceptions, so dismissal is always reached.
        logoutIfLoggedIn()
        commonDialog.dismiss()
    }

    private class LogoutCallback : ApiCallback<Any?> {
        /**
         * Failures are only logged and not retried; the local logout has already happened by then.
         */
        override fun onReqFailed(code: Int, message: String?) {
            LogUtils.e(
                logTag,
                "Logout failed: code=" + code + ", message=" + message
            )
        }

        override fun onReqSuccess(result: Any?) {
            LogUtils.i(logTag, "Logout success")
        }
    }

    /** A login should stop with a warning: the device is rooted or otherwise at risk. */
    fun shouldWarn(): Boolean = isDeviceAtRisk(app.AppContext.getContext())

    /** Shows the risk warning on activity (none or closing: nothing). */
    fun showWarning(activity: Activity?) {
        // Unlike `showRootNotice`, this shows the dialog without checking `isRooted`.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        showRootDialog(activity)
    }
}
