package com.melritec.libdebug.debug.net

import com.melritec.core.concurrent.AppExecutors
import com.melritec.libdebug.debug.net.netease.LDNetDiagnoService.ITraceListener

/**
 * Passes a diagnosis's reports to the page's listener on the main thread; the finished report
 * only when the diagnosis was not cancelled.
 */
class TraceListenerAdapter(private val listener: ITraceListener?) : NetDiagnosisTask.Listener {

    override fun onUpdated(log: String) {
        val target = listener ?: return
        AppExecutors.instance.runOnMainThread { target.onTraceUpdated(log) }
    }

    override fun onFinished(log: String, canceled: Boolean) {
        val target = listener ?: return
        if (!canceled) {
            AppExecutors.instance.runOnMainThread { target.onTraceFinished(log) }
        }
    }
}
