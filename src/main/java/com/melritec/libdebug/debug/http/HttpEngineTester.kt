package com.melritec.libdebug.debug.http

import com.melritec.core.network.NetworkManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Times one request to an address, either through the app's own network stack ("engine": the
 * shared client with the app's headers) or through a bare client ("native"), so the two can be
 * compared when a page does not load.
 */
class HttpEngineTester private constructor() {

    /** The native test's call events (logged under HttpTest), fanned out to listeners a debug tool adds. */
    val events = MultiEventListener()

    private val nativeClient = OkHttpClient.Builder()
        .eventListener(events)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    @Throws(IOException::class)
    fun testWithEngine(url: String, method: String): HTTPTestResult {
        val builder = request(url, method)
        NetworkManager.getInstance().commonHeaders.forEach { (name, value) -> builder.header(name, value) }
        return run(NetworkManager.getInstance().client, builder.build(), "engine")
    }

    @Throws(IOException::class)
    fun testWithNative(url: String, method: String): HTTPTestResult =
        run(nativeClient, request(url, method).build(), "native")

    private fun request(url: String, method: String): Request.Builder {
        val verb = method.uppercase().ifEmpty { "GET" }
        val body = if (verb == "POST" || verb == "PUT" || verb == "PATCH") ByteArray(0).toRequestBody() else null
        return Request.Builder().url(url).method(verb, body)
    }

    private fun run(client: OkHttpClient, request: Request, engine: String): HTTPTestResult {
        val result = HTTPTestResult()
        result.url = request.url.toString()
        result.method = request.method
        result.engine = engine
        val start = System.currentTimeMillis()
        client.newCall(request).execute().use { response ->
            result.status = response.code
        }
        result.costMs = System.currentTimeMillis() - start
        return result
    }

    companion object {
        private val instance = HttpEngineTester()

        @JvmStatic
        fun getInstance(): HttpEngineTester = instance
    }
}
