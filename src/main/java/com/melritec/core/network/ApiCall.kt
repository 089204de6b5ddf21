package com.melritec.core.network

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callback.ApiCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * One request built by [NetworkManager.create] from an API interface method: run it with [enqueue]
 * (answer on the main thread), [execute] (blocking) or [await] (suspending). A call bound to a lifecycle
 * drops its answer once the owner is destroyed.
 */
class ApiCall<T>(
    private val manager: NetworkManager,
    val method: String,
    val path: String,
    val params: Map<String, Any?>,
    private val dataType: Type
) {
    @Volatile
    private var canceled = false

    fun bindLifecycle(owner: LifecycleOwner?): ApiCall<T> {
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                cancel()
            }
        })
        return this
    }

    fun cancel() {
        canceled = true
    }

    fun isCanceled(): Boolean = canceled

    fun execute(): ApiResponse<T> = manager.perform(this, dataType)

    fun enqueue(callback: ApiCallback<T>?) {
        manager.ioExecutor.execute {
            val response = execute()
            manager.postToMain {
                if (canceled || callback == null) return@postToMain
                if (response.isSuccess) {
                    callback.onReqSuccess(response.data)
                } else {
                    callback.onReqError(response.code, response.message, null)
                }
            }
        }
    }

    suspend fun await(): ApiResponse<T> = suspendCancellableCoroutine { cont ->
        manager.ioExecutor.execute {
            val response = execute()
            if (cont.isActive) cont.resume(response)
        }
        cont.invokeOnCancellation { cancel() }
    }
}
