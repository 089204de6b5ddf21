/*
 * Routes uncaught exceptions through SafeModeManager into a crash dialog. init stores the listener
 * before registering CrashDialogInterceptor, so the listener is set before any crash is
 * intercepted. On a crash the interceptor reports to the listener only while enabled is false. It
 * then shows a restart-or-continue dialog on the listener's current activity, or a toast when that
 * is not possible.
 */
package com.melritec.libcrash.helper

import android.app.Application
import android.view.View
import com.melritec.common.uiLib.dialog.CommonDialog
import com.melritec.common.utils.ToastUtils
import com.melritec.core.concurrent.AppExecutors
import com.melritec.libcrash.R
import safemode.SafeModeManager
import safemode.UncaughtExceptionInterceptor

object CrashHandler {
    /**
     * Supplies the crash callback and the activity that hosts the dialog; while null, crashes are
     * not reported and only the toast is shown.
     */
    var listener: CrashListener? = null
    fun init(application: Application, listener: CrashListener) {
        CrashHandler.listener = listener
        initSafeMode(application)
    }

    /**
     * While false, every intercepted throwable is passed to listener.onCrash; once true, that call
     * is skipped.
     */
    var enabled = false

    private fun initSafeMode(application: Application) {
        SafeModeManager.initSafeMode(application, CrashDialogInterceptor(application))
    }


    // 已启用且监控未运行时重新启动监控
    private fun recoverFromSafeMode() {
        if (enabled && !CrashMonitor.getInstance().isRunning()) {
            CrashMonitor.getInstance().start()
        }
    }

    /**
     * 崩溃弹框
     */
    class CrashDialogInterceptor(private val application: Application) : UncaughtExceptionInterceptor {
        override fun onUncaughtException(throwable: Throwable): Boolean {
            if (!enabled) {
                listener?.onCrash(throwable)
            }
            // The dialog is posted 260 ms later on the main handler, and the method returns false
            // at once.
            AppExecutors.mainHandler.postDelayed({
                showCrashDialog(application, throwable)
            }, 260)
            return false
        }

        private fun showCrashDialog(application: Application, throwable: Throwable) {
            try {
                val foregroundActivity = listener?.currentActivity()
                // A null, finishing or destroyed activity cannot host the dialog, so the toast is
                // used instead.
                if (foregroundActivity != null && !foregroundActivity.isFinishing && !foregroundActivity.isDestroyed) {
                    val dialog = CommonDialog.newInstance("", foregroundActivity.getText(R.string.app_crash_tip), true)
                    dialog.setRightBtn(R.string.app_restart) { v: View? ->
                        relaunchApp(application, throwable, v)
                    }
                    dialog.setLeftBtn(R.string.app_continue) { v: View? ->
                        dismissDialog(
                            dialog,
                            v
                        )
                    }
                    dialog.show(foregroundActivity)
                } else {
                    ToastUtils.showToast(R.string.app_crash_tip, application)
                }
            } catch (e: Exception) {
                ToastUtils.showToast(R.string.app_crash_tip, application)
            }
        }

        private fun dismissDialog(dialog: CommonDialog, v: View?) {
            dialog.dismiss()
        }

        private fun relaunchApp(application: Application, throwable: Throwable, v: View?) {
            SafeModeManager.relaunchApp(application, throwable)
        }
    }

}
