/*
 * Runs one network diagnosis of a host on the network executor and streams its report. The task
 * first reports the device's network state. If a host is given and the device is connected, it
 * then adds a ping, and a traceroute when that is enabled. Each step's text goes to the listener
 * as soon as it is done and is also gathered into the whole report, which onFinished receives
 * along with the cancel flag.
 */
package com.melritec.libdebug.debug.net

import android.content.Context
import app.diagnostics.NetworkDiagnostics
import com.melritec.common.utils.NetworkInfoUtils
import com.melritec.core.concurrent.AppExecutors
import com.melritec.core.uitls.JsonUtils2
import com.melritec.libdebug.debug.net.netease.LDNetDiagnoService.LDNetPing
import com.melritec.libdebug.debug.net.netease.LDNetDiagnoService.LDNetTraceRoute
import java.util.concurrent.CountDownLatch

/**
 * One network diagnosis of a host: the device's network, a ping and (when enabled) the route to
 * the host. Each step's report goes to the listener as it is done, then the whole report.
 */
class NetDiagnosisTask(
    private val context: Context,
    private val host: String?,
    private val listener: TraceListenerAdapter,
) {
    /** What the task reports. */
    interface Listener {
        fun onUpdated(log: String)

        fun onFinished(log: String, canceled: Boolean)
    }

    private var traceEnabled = false
    /**
     * Replaced on each start; a task started earlier is not cancelled by a new start.
     */
    private var task: CancelableTask? = null

    fun setTraceEnabled(enabled: Boolean) {
        traceEnabled = enabled
    }

    /** The running diagnosis, null before start. */
    fun getTask(): Runnable? = task

    fun start() {
        val newTask = CancelableTask()
        task = newTask
        AppExecutors.netExecutor.execute(newTask)
    }

    inner class CancelableTask : Runnable {
        /**
         * Written by cancel on the caller's thread and read by run on the executor thread; checked
         * only between steps, so a ping already under way runs to its end.
         */
        @Volatile
        private var canceled = false

        fun cancel() {
            canceled = true
            // Also stops the shared trace, whose end releases the wait in traceroute.
            if (LDNetTraceRoute.getInstance().isRunning()) {
                LDNetTraceRoute.getInstance().cancel()
            }
        }

        override fun run() {
            val report = StringBuilder()
            val step = { text: String ->
                report.append(text).append('\n')
                listener.onUpdated(text)
            }
            step(NetworkDiagnostics().diagnose().toLogString())
            if (!canceled && !host.isNullOrEmpty() && NetworkInfoUtils.isNetworkConnected(context)) {
                // 64-byte packets, 300 ms apart, four of them, 5000 ms timeout; LDNetPing passes
                // these as -i 0.3 and -W 5.
                step("ping " + host + ": " + JsonUtils2.toJson(LDNetPing.ping(host, 64, 300, 4, 5000)))
                if (traceEnabled && !canceled) {
                    step("traceroute " + host + ":\n" + traceroute(host))
                }
            }
            listener.onFinished(report.toString(), canceled)
        }

        private fun traceroute(host: String): String {
            val hops = StringBuilder()
            val done = CountDownLatch(1)
            val trace = LDNetTraceRoute.getInstance()
            if (trace.isRunning()) {
                trace.cancel()
            }
            trace.initListener(object : LDNetTraceRoute.LDNetTraceRouteListener {
                override fun OnNetTraceFinished(canceled: Boolean) {
                    // Cleared before the release so that a later trace's hops do not land in this
                    // report.
                    trace.initListener(null)
                    done.countDown()
                }

                override fun OnNetTraceUpdated(log: String?) {
                    log?.let { hops.append(it).append('\n') }
                }

                override fun onNetTraceDstIp(dstIp: String?) {
                }
            })
            trace.startTraceRoute(host, 30)
            // Blocks the executor thread until the trace thread reports its end.
            done.await()
            return hops.toString()
        }
    }
}
