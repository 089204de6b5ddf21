package com.melritec.core.network

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import callback.ApiCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * One request of an API interface method, built by [NetworkManager.create]. Nothing is sent until
 * it is run: [enqueue] (also named subscribe/request; the answer comes on the main thread),
 * [execute] (blocking) or [await] (suspending). A call bound to a lifecycle owner
 * ([bindLifecycle], also compose/bindTo) drops its answer once the owner is destroyed.
 */
class ApiCall<T> internal constructor(
    private val manager: NetworkManager,
    /** The method's declaration: verb, path template, flags. */
    val config: RequestConfig,
    /** The path with its {name} placeholders filled in. */
    val path: String,
    val params: Map<String, Any?>,
    val headers: Map<String, String>,
    val dataType: Type,
    val cacheKeySuffix: String?
) {
    @Volatile
    private var canceled = false
    private var owner: LifecycleOwner? = null

    val method: String get() = config.method

    fun bindLifecycle(owner: LifecycleOwner?): ApiCall<T> {
        this.owner = owner
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                cancel()
            }
        })
        return this
    }

    fun compose(owner: LifecycleOwner?): ApiCall<T> = bindLifecycle(owner)

    fun bindTo(owner: LifecycleOwner?): ApiCall<T> = bindLifecycle(owner)

    fun cancel() {
        canceled = true
    }

    fun isCanceled(): Boolean = canceled

    @Volatile
    private var executed = false

    /** Whether the request was sent (execute or enqueue ran). */
    fun isExecuted(): Boolean = executed

    /** Runs the request on the calling thread. */
    fun execute(): ApiResponse<T> {
        executed = true
        return manager.perform(this)
    }

    /** Returns this call, so callers can keep it (to cancel it later). */
    fun enqueue(callback: ApiCallback<in T>?): ApiCall<T> {
        executed = true
        manager.ioExecutor.execute {
            val started = System.currentTimeMillis()
            val response = execute()
            val cost = System.currentTimeMillis() - started
            manager.postToMain { deliver(callback, response, cost) }
        }
        return this
    }

    fun subscribe(callback: ApiCallback<T>?) = enqueue(callback)

    fun request(callback: ApiCallback<T>?) = enqueue(callback)

    suspend fun await(): ApiResponse<T> = suspendCancellableCoroutine { cont ->
        manager.ioExecutor.execute {
            val response = execute()
            if (cont.isActive) cont.resume(response)
        }
        cont.invokeOnCancellation { cancel() }
    }

    private fun alive(): Boolean {
        if (canceled) return false
        val o = owner ?: return true
        return o.lifecycle.currentState != Lifecycle.State.DESTROYED
    }

    private fun deliver(callback: ApiCallback<in T>?, response: ApiResponse<T>, cost: Long) {
        if (callback == null || !alive()) return
        if (response.isSuccess) {
            val url = manager.urlOf(this)
            callback.onReqTrace(RequestTrace(response.requestId, method, config.path, url, cost), response.data)
            callback.onReqSuccess(response.data)
            callback.onTrackLog(TrackLogData(url, response.code, response.requestId, cost), response.data)
        } else {
            val error = response.error
            // Callbacks get the server's business code of the refusal (the HTTP status stays in response.code).
            callback.onReqFailedWithData(error?.code ?: response.code, response.message, error?.detail)
        }
        callback.onFinish()
    }
}
