/*
 * Stand-in for the native engine's (libengine, UniFFI bindings, not to be had here) binary
 * WebSocket client, written in Kotlin on OkHttp. One connection to the gateway at url; frames are
 * binary, big-endian:
 *   request  = u32 command, u32 request id (> 0), u32 length of the metadata JSON, metadata JSON, body
 *   answer   = u32 command, u32 request id, u32 status (0 ok, else an error code), body
 *   push     = u32 command, u32 request id 0, u32 status 0, body
 * sendRequest suspends until the answer with its request id comes back (or the timeout / a closed
 * connection ends it with null); pushes go to the listener on OkHttp's reader thread.
 */
package uniffi.engine

import com.alibaba.fastjson.JSON
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class BinaryClient(val kind: BinaryKind, val url: String, private val listener: Listener) {

    interface Listener {
        fun onStateChanged(state: ReadyState)

        /** A frame that answers no waiting request: a push (request id 0) or a late answer. */
        fun onMessage(command: UInt, requestId: UInt, body: ByteArray?)
    }

    private val client = OkHttpClient()
    private val nextId = AtomicInteger(1)
    private val waiting = ConcurrentHashMap<Int, CompletableDeferred<ByteArray?>>()

    @Volatile
    private var socket: WebSocket? = null

    @Volatile
    var readyState: ReadyState = ReadyState.CLOSED
        private set

    fun connect() {
        if (socket != null && readyState != ReadyState.CLOSED) return
        setState(ReadyState.OPENING)
        socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                setState(ReadyState.OPEN)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                val buffer = ByteBuffer.wrap(bytes.toByteArray())
                if (buffer.remaining() < 12) return
                val command = buffer.int
                val requestId = buffer.int
                val status = buffer.int
                val body = ByteArray(buffer.remaining()).also { buffer.get(it) }
                val pending = if (requestId != 0) waiting.remove(requestId) else null
                if (pending != null) {
                    pending.complete(if (status == 0) body else null)
                } else {
                    listener.onMessage(command.toUInt(), requestId.toUInt(), body.takeIf { it.isNotEmpty() })
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                dropped(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                dropped(webSocket)
            }
        })
    }

    private fun dropped(webSocket: WebSocket) {
        if (socket !== webSocket) return
        socket = null
        waiting.values.forEach { it.complete(null) }
        waiting.clear()
        setState(ReadyState.CLOSED)
    }

    private fun setState(state: ReadyState) {
        if (readyState == state) return
        readyState = state
        listener.onStateChanged(state)
    }

    /** The answer's body, or null when refused, timed out (timeoutMs, 10 s if null) or not connected. */
    suspend fun sendRequest(command: UInt, body: ByteArray, metadata: Map<String, String>, timeoutMs: ULong?): ByteArray? {
        val ws = socket ?: return null
        val requestId = nextId.getAndIncrement()
        val meta = JSON.toJSONString(metadata).toByteArray(Charsets.UTF_8)
        val frame = ByteBuffer.allocate(12 + meta.size + body.size)
            .putInt(command.toInt()).putInt(requestId).putInt(meta.size).put(meta).put(body)
        val answer = CompletableDeferred<ByteArray?>()
        waiting[requestId] = answer
        if (!ws.send(frame.array().toByteString())) {
            waiting.remove(requestId)
            return null
        }
        return withTimeoutOrNull((timeoutMs ?: 10_000uL).toLong()) { answer.await() }.also {
            waiting.remove(requestId)
        }
    }

    fun close() {
        val ws = socket ?: return
        ws.close(1000, "closed by the app")
        dropped(ws)
    }
}
