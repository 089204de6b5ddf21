/*
 * Starts a network diagnosis against the host of the app's configured base URL and lets it be
 * cancelled. The single held task is replaced on each start, so cancel reaches only the most
 * recent task.
 */
package com.melritec.libdebug.debug.net

import app.AppContext
import com.melritec.common.utils.CommonUtils
import com.melritec.core.network.NetworkManager
import com.melritec.libdebug.debug.net.netease.LDNetDiagnoService.ITraceListener

object NetDiagnoManager {

    private var diagnosis: NetDiagnosisTask? = null

    fun cancel() {
        diagnosis?.getTask()?.let {
            (it as NetDiagnosisTask.CancelableTask).cancel()
        }
    }

    fun start(iTraceListener: ITraceListener?) {
        // iTraceListener may be null and is wrapped in TraceListenerAdapter either way.
        diagnosis = NetDiagnosisTask(AppContext.getContext(),
                CommonUtils.getHost(NetworkManager.getInstance().getBaseUrl()),
                TraceListenerAdapter(iTraceListener))
        diagnosis?.setTraceEnabled(true)
        diagnosis?.start()
    }

}
