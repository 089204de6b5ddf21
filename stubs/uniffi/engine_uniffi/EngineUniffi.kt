/*
 * Stand-in for the native engine's (libengine, UniFFI module engine_uniffi, not to be had here)
 * Kotlin surface that the app calls: the log levels and the log callback, the app config records
 * and the engine's HTTP client. The engine's work is done here in plain Kotlin: log lines go to the
 * registered LogCallback (filtered by the level the app asks for), and the HTTP client sends the
 * engine's requests with OkHttp (through the interceptors the app adds) to the address it is given.
 */
package uniffi.engine_uniffi

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

enum class Level {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR;

    companion object {
        /** "debug", "WARN" … to a level; unknown or empty names to null. */
        fun of(name: String?): Level? = values().firstOrNull { it.name.equals(name?.trim(), ignoreCase = true) }
    }
}

/** The app's receiver of the engine's log lines (fields as a map) and error reports. */
interface LogCallback {
    fun log(level: Level, tag: String, msg: Map<String, String>)

    fun err(tag: String, msg: String, map: Map<String, String>)
}

/** The engine's log sink: one callback and the lowest level passed on (INFO when none is named). */
object EngineLog {
    @Volatile
    private var callback: LogCallback? = null

    @Volatile
    var minLevel: Level = Level.INFO
        private set

    fun setLogCallback(callback: LogCallback, level: String?) {
        this.callback = callback
        minLevel = Level.of(level) ?: Level.INFO
    }

    fun log(level: Level, tag: String, fields: Map<String, String>) {
        val cb = callback ?: return
        if (level.ordinal >= minLevel.ordinal) cb.log(level, tag, fields)
        if (level == Level.ERROR) cb.err(tag, fields["msg"] ?: fields.toString(), fields)
    }
}

data class PortfolioConfig(
    val currencies: List<String>,
    val floatPnlServer: Boolean,
    val enabled: Boolean,
)

data class AppConfig(
    val portfolio: PortfolioConfig,
)

/** An answer of the engine's HTTP client: HTTP status and body text (null on a transport failure with message). */
data class HttpResult(val status: Int, val body: String?, val message: String?)

/**
 * The engine's HTTP client. Every request is sent to baseUrl() + path with the headers given,
 * passing through the interceptors added (in order); each request and its outcome is logged.
 */
class HttpClient(private val baseUrl: () -> String) {
    private val interceptors = CopyOnWriteArrayList<Interceptor>()

    @Volatile
    private var client: OkHttpClient? = null

    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
        client = null
    }

    private fun client(): OkHttpClient = client ?: OkHttpClient.Builder().apply {
        interceptors.forEach { addInterceptor(it) }
    }.build().also { client = it }

    fun url(path: String): String {
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        val base = baseUrl().trimEnd('/')
        return base + if (path.startsWith("/")) path else "/$path"
    }

    /** Sends one request; bodies of POST/PUT go as JSON. Blocks the calling thread. */
    fun execute(method: String, path: String, headers: Map<String, String>, body: String?): HttpResult {
        val verb = method.uppercase()
        val builder = Request.Builder().url(url(path))
        headers.forEach { (k, v) -> builder.header(k, v) }
        val requestBody = if (verb == "GET" || verb == "DELETE") null
        else (body ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaType())
        builder.method(verb, requestBody)
        EngineLog.log(Level.DEBUG, "engine_http", mapOf("method" to verb, "path" to path))
        return try {
            client().newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) {
                    EngineLog.log(Level.WARN, "engine_http", mapOf("path" to path, "status" to response.code.toString()))
                }
                HttpResult(response.code, response.body?.string(), response.message)
            }
        } catch (e: IOException) {
            EngineLog.log(Level.ERROR, "engine_http", mapOf("path" to path, "msg" to (e.message ?: e.toString())))
            HttpResult(-1, null, e.message ?: e.toString())
        }
    }
}
