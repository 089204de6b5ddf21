package com.melritec.common.quoteCenter.quotews

import android.os.Handler
import android.os.Looper

/**
 * One request over a quote/trade WebSocket: its command and body, how to read the answer's bytes
 * ([parser], e.g. a protobuf message's parseFrom) and who gets the result ([callback], on the main
 * thread). [requestId] is given by the client that sends it, and is what cancelRequest takes.
 */
class QuoteWsCall<T>(
    val command: Int,
    val body: ByteArray,
    private val parser: ((ByteArray) -> T)?,
    private val callback: Callback<T>?
) {
    interface Callback<T> {
        fun onSuccess(data: T?)

        fun onError(message: String)
    }

    @Volatile
    var requestId: Int = 0

    @Volatile
    var isCanceled = false
        private set

    fun cancel() {
        isCanceled = true
    }

    /** Reads the answer (null = no answer) and hands the result to the callback on the main thread. */
    fun deliver(answer: ByteArray?) {
        if (isCanceled) return
        var error: String? = null
        var data: T? = null
        if (answer == null) {
            error = "no answer to command $command"
        } else {
            try {
                data = parser?.invoke(answer)
            } catch (e: Exception) {
                error = "unreadable answer to command $command: ${e.message}"
            }
        }
        val cb = callback ?: return
        Handler(Looper.getMainLooper()).post {
            if (isCanceled) return@post
            if (error != null) cb.onError(error) else cb.onSuccess(data)
        }
    }
}
