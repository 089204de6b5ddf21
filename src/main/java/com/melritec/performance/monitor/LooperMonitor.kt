/*
 * Pairs alternating println calls as the start and end of one dispatched message, as Looper
 * message logging prints them, and times each pair. Pairs lasting over 100 ms are parsed into
 * LoopMessageInfo entries held in memory until the messages getter drains them.
 */
package com.melritec.performance.monitor

import android.util.Printer
import com.melritec.core.uitls.LogUtils
import com.melritec.performance.model.LoopMessageInfo
import app.AppContext

class LooperMonitor : Printer {
    private val TAG = "LooperMonitor"
    private var printStart = false
    private val listMessages = mutableListOf<LoopMessageInfo>()
    private var startPrintTimestamp = 0L
    private var what : String? = null

    // Splits a looper log line into the handler part and the callback part
    private fun processMessage(str: String) : Pair<String,String> {
        // Splits on single spaces and reads tokens 3 to 6; fewer than seven tokens throws
        // IndexOutOfBoundsException.
        val strings = str.split(" ")
        var msgWhat = strings[3] + strings[4] + strings[5]
        return Pair(msgWhat,strings[6])
    }

    /**
     * Each read returns the buffered entries and clears them.
     */
    val messages : List<LoopMessageInfo>
    get() {
        val result = listMessages.toList()
        listMessages.clear()
        return result
    }


    override fun println(str: String) {
        if (!printStart) {
            startPrintTimestamp = System.currentTimeMillis()
            // Text after the first ": ", or null when the line has no such separator.
            what = str.split(": ").getOrNull(1)
            printStart = true
        } else {
            printStart = false
            val endTimestamp = System.currentTimeMillis()
            val costTime = endTimestamp - startPrintTimestamp
            // Faster messages only reset printStart and leave no entry.
            if (costTime > 100) {
                LogUtils.i(TAG, "$str cost: $costTime")
                val strings = processMessage(str)
                // The first comma-separated piece is always present; the second becomes null when
                // the callback part has no comma.
                val msgInfo = strings.second.split(",")
                val messageInfo = LoopMessageInfo(
                    AppContext.getCurrentActivity()?.javaClass?.simpleName ?: "",
                    strings.first,
                    msgInfo.first(),
                    what ?: "",
                    endTimestamp - startPrintTimestamp,
                    msgInfo.getOrNull(1)
                )
                listMessages.add(messageInfo)
                what = null
            }
        }
    }
}
