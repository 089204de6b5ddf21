package com.melritec.core.rust

import com.alibaba.fastjson.JSON
import com.melritec.core.network.ApiError
import com.melritec.core.network.ApiMethod
import com.melritec.core.network.ApiRequest
import com.melritec.core.network.NetworkManager
import okhttp3.Interceptor
import uniffi.engine_uniffi.AppConfig
import uniffi.engine_uniffi.EngineLog
import uniffi.engine_uniffi.HttpClient
import uniffi.engine_uniffi.HttpResult
import uniffi.engine_uniffi.Level
import uniffi.engine_uniffi.LogCallback
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's side of the Rust engine: completion callbacks of the stock-list operations (follow,
 * groups), the engine's log callback, and the engine instance (getInstance()) the app starts with
 * its config provider, request handler and error handlers.
 */
object StockCallbacks {

    interface Callback {
        fun onSuccess()

        fun onError(errorCode: Long, errorMessage: String)
    }

    /** For callers that don't need the outcome. */
    open class EmptyCallback : Callback {
        override fun onSuccess() {
        }

        override fun onError(errorCode: Long, errorMessage: String) {
        }
    }

    /** Told once the engine has started (or why it could not). */
    interface InitCallback {
        fun onInitialized()

        fun onInitFailed(message: String)
    }

    /** Sees (and may change the headers of) every request before the engine sends it. */
    fun interface RequestHandler {
        fun onRequest(request: ApiRequest)
    }

    /** Told of every request the engine could not complete: HTTP status or -1, message, business error. */
    fun interface ErrorHandler {
        fun onError(request: ApiRequest, code: Int, message: String, error: ApiError?)
    }

    private val engine = Engine()

    @JvmStatic
    fun getInstance(): Engine = engine

    /** Engine log lines at level (e.g. "debug"; INFO when null or unknown) and up go to callback. */
    fun setLogCallback(callback: LogCallback, level: String?) {
        EngineLog.setLogCallback(callback, level)
    }

    class Engine internal constructor() {
        @Volatile
        var isInitialized = false
            private set

        @Volatile
        var isSuspended = false
            private set

        @Volatile
        var config: RustConfigProvider? = null
            private set

        @Volatile
        var uuid: String? = null
            private set

        @Volatile
        var memberId: String? = null
            private set

        @Volatile
        var appConfig: AppConfig? = null
            private set

        private var requestHandler: RequestHandler? = null
        private val errorHandlers = CopyOnWriteArrayList<ErrorHandler>()
        private val interceptors = CopyOnWriteArrayList<Interceptor>()
        private var client: HttpClient? = null

        /** Starts the engine with the app's config; its HTTP client goes to the app's server address. */
        @Synchronized
        fun init(config: RustConfigProvider, callback: InitCallback): Engine {
            if (isInitialized) {
                callback.onInitialized()
                return this
            }
            this.config = config
            client = HttpClient { NetworkManager.getInstance().baseUrl }
            interceptors.forEach { client?.addInterceptor(it) }
            isInitialized = true
            isSuspended = false
            EngineLog.log(Level.INFO, "engine", mapOf("state" to "initialized", "env" to config.getEnv().name))
            callback.onInitialized()
            return this
        }

        fun setRequestHandler(handler: RequestHandler): Engine {
            requestHandler = handler
            return this
        }

        fun addHandler(handler: ErrorHandler): Engine {
            errorHandlers.add(handler)
            return this
        }

        @Synchronized
        fun addHandler(interceptor: Interceptor): Engine {
            interceptors.add(interceptor)
            client?.addInterceptor(interceptor)
            return this
        }

        fun httpClient(): HttpClient? = if (isInitialized) client else null

        /**
         * Sends one API request through the engine: the config's common and per-URL headers, then
         * the request handler's, then the HTTP client; failures (transport, HTTP or a non-zero
         * business code) go to every error handler. Null when the engine is not running.
         */
        fun request(method: ApiMethod, params: Map<String, Any?>): HttpResult? {
            val http = httpClient() ?: return null
            val cfg = config ?: return null
            if (isSuspended) return null
            val headers = HashMap<String, String>()
            cfg.getCommonHeaders()?.forEach { (k, v) -> if (v != null) headers[k] = v }
            cfg.getRequestHeaders(http.url(method.path))?.forEach { (k, v) -> if (v != null) headers[k] = v }
            val request = ApiRequest(method, headers, params)
            requestHandler?.onRequest(request)
            val body = if (method.method == "GET" || method.method == "DELETE") null else JSON.toJSONString(params)
            val path = if (body == null && params.isNotEmpty()) withQuery(method.path, params) else method.path
            val result = http.execute(method.method, path, request.headers(), body)
            val error = businessError(result)
            if (result.status !in 200..299 || error != null) {
                val message = error?.message ?: result.message ?: ""
                errorHandlers.forEach { it.onError(request, result.status, message, error) }
            }
            return result
        }

        private fun withQuery(path: String, params: Map<String, Any?>): String {
            val query = params.entries.filter { it.value != null }.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
            }
            if (query.isEmpty()) return path
            return path + (if ('?' in path) "&" else "?") + query
        }

        private fun businessError(result: HttpResult): ApiError? {
            val text = result.body ?: return null
            return try {
                val json = JSON.parseObject(text) ?: return null
                if (json.containsKey("code") && json.getIntValue("code") != 0) {
                    ApiError(json.getIntValue("code"), json.getString("message"), json.getString("data"))
                } else {
                    null
                }
            } catch (e: RuntimeException) {
                null
            }
        }

        /** An engine message of the given type, sent to the config's tracking log address. */
        fun send(type: UByte, json: String) {
            val http = httpClient() ?: return
            if (isSuspended) return
            val url = config?.getTrackingLogUrl() ?: return
            http.execute("POST", url, emptyMap(), "{\"type\":${type.toInt()},\"body\":${JSON.toJSONString(json)}}")
        }

        fun setMemberId(uuid: String, memberId: String) {
            this.uuid = uuid
            this.memberId = memberId
            isSuspended = false
        }

        fun setAppConfig(config: AppConfig) {
            appConfig = config
        }

        /** Stops sending until the next setMemberId. */
        fun pause() {
            isSuspended = true
        }

        @Synchronized
        fun shutdown() {
            isInitialized = false
            isSuspended = false
            client = null
            requestHandler = null
            errorHandlers.clear()
            interceptors.clear()
        }
    }
}
