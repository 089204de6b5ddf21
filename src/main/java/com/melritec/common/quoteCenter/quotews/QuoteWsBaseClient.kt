package com.melritec.common.quoteCenter.quotews

import authevent.AuthSuccessEvent
import com.melritec.common.quoteCenter.quotews.base.QuoteWsClient
import com.melritec.core.multilingual.LanguageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import uniffi.engine.BinaryClient
import uniffi.engine.BinaryKind
import uniffi.engine.ReadyState
import wsevent.WSConnectedEvent
import wsevent.WsEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * A quote/trade WebSocket client on the engine's binary client ([binaryClient]): requests go out
 * through [sendBinaryRequest] (subclasses add their headers), answers come back to the request's
 * [QuoteWsCall], and pushes (frames no request waits for) go to [dispatchMessage] and from there to
 * the push listener (the quote centre). State changes are posted on EventBus as [WsEvent]; a
 * dropped connection is opened again unless the app closed it.
 */
abstract class QuoteWsBaseClient(val kind: BinaryKind, val engineTag: String) : QuoteWsClient {

    /** Gets the pushes: command and the message bytes (may be null). */
    fun interface PushListener {
        fun onPush(command: Int, body: ByteArray?)
    }

    protected var binaryClient: BinaryClient? = null
    private var url: String = if (kind == BinaryKind.TRADE) System.getProperty(PROP_TRADE_WS_URL, DEFAULT_TRADE_WS_URL)
    else System.getProperty(PROP_WS_URL, DEFAULT_WS_URL)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val requests = ConcurrentHashMap<Int, Pair<QuoteWsCall<*>, Job>>()
    private val ids = AtomicInteger(1)
    private val pushListeners = CopyOnWriteArrayList<PushListener>()

    @Volatile
    private var quit = false

    fun addPushListener(listener: PushListener) {
        pushListeners.addIfAbsent(listener)
    }

    fun removePushListener(listener: PushListener) {
        pushListeners.remove(listener)
    }

    /** Sends one request with this client's headers; the answer's bytes, or null. */
    open suspend fun sendBinaryRequest(command: Int, byteBufferMsg: ByteArray): ByteArray? {
        val metadata = HashMap<String, String>()
        metadata["accept-language"] = LanguageUtils.getCurLanguage()
        return binaryClient?.sendRequest(command.toUInt(), byteBufferMsg, metadata, null)
    }

    private val engineListener = object : BinaryClient.Listener {
        override fun onStateChanged(state: ReadyState) {
            when (state) {
                ReadyState.OPEN -> {
                    QuoteWsClient.QuoteWsClientHooks.onOpened(this@QuoteWsBaseClient)
                    post(WsEvent(getRequestTag(), WsEvent.STATE_OPENED))
                    post(WSConnectedEvent(getRequestTag()))
                }
                ReadyState.CLOSED -> {
                    if (quit) {
                        QuoteWsClient.QuoteWsClientHooks.onClosed(this@QuoteWsBaseClient)
                        post(WsEvent(getRequestTag(), WsEvent.STATE_CLOSED))
                    } else if (binaryClient?.readyState == ReadyState.CLOSED) {
                        QuoteWsClient.QuoteWsClientHooks.onFailed(this@QuoteWsBaseClient)
                        post(WsEvent(getRequestTag(), WsEvent.STATE_FAILED))
                    }
                }
                else -> Unit
            }
        }

        override fun onMessage(command: UInt, requestId: UInt, body: ByteArray?) {
            dispatchMessage(command.toInt(), requestId.toInt(), body)
        }
    }

    private fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    override fun connect() {
        quit = false
        val current = binaryClient
        if (current != null && current.url == url && current.readyState != ReadyState.CLOSED) return
        binaryClient = null
        current?.close()
        val client = BinaryClient(kind, url, engineListener)
        binaryClient = client
        client.connect()
    }

    override fun reconnect() {
        val old = binaryClient
        binaryClient = null
        old?.close()
        connect()
    }

    override fun disconnect() {
        closeConnect()
    }

    override fun isOpen(): Boolean = binaryClient?.readyState == ReadyState.OPEN

    override fun isValid(): Boolean = !quit && url.isNotEmpty()

    /** A failed connection of this client is opened again, unless the app closed it. */
    override fun onEvent(event: WsEvent?) {
        if (event == null || event.tag != getRequestTag()) return
        if (event.state == WsEvent.STATE_FAILED && isValid()) {
            reconnect()
        }
    }

    /** After the gateway accepted the session, waiting requests are not lost: nothing to resend here. */
    override fun onAuthSuccess(eventAuthSuccess: AuthSuccessEvent?) {
        if (eventAuthSuccess == null || eventAuthSuccess.tag != getRequestTag()) return
        if (!isOpen()) connect()
    }

    override fun send(wsCall: QuoteWsCall<*>) {
        val requestId = ids.getAndIncrement()
        wsCall.requestId = requestId
        val job = scope.launch(start = CoroutineStart.LAZY) {
            val answer = try {
                sendBinaryRequest(wsCall.command, wsCall.body)
            } catch (e: Exception) {
                null
            }
            requests.remove(requestId)
            wsCall.deliver(answer)
        }
        requests[requestId] = wsCall to job
        job.start()
    }

    /** Opens the connection when needed and sends; a request that got no answer is sent once more. */
    override fun sendWithRetry(wsCall: QuoteWsCall<*>) {
        if (!isOpen()) connect()
        val requestId = ids.getAndIncrement()
        wsCall.requestId = requestId
        val job = scope.launch(start = CoroutineStart.LAZY) {
            var answer: ByteArray? = null
            for (attempt in 0..1) {
                answer = try {
                    sendBinaryRequest(wsCall.command, wsCall.body)
                } catch (e: Exception) {
                    null
                }
                if (answer != null || wsCall.isCanceled) break
            }
            requests.remove(requestId)
            wsCall.deliver(answer)
        }
        requests[requestId] = wsCall to job
        job.start()
    }

    override fun ping() {
        send(QuoteWsCall<Unit>(QuoteWsCommand.PING, ByteArray(0), null, null))
    }

    override fun cancelRequest(requestId: Int) {
        requests.remove(requestId)?.let { (call, job) ->
            call.cancel()
            job.cancel()
        }
    }

    override fun removeRequest(requestId: Int) {
        requests.remove(requestId)
    }

    override fun closeConnect() {
        quit = true
        binaryClient?.close()
        binaryClient = null
    }

    override fun quitWs() {
        closeConnect()
        ArrayList(requests.keys).forEach { cancelRequest(it) } // a copy (toArray): requests may end meanwhile
    }

    override fun destroy() {
        quitWs()
        pushListeners.clear()
        scope.cancel()
    }

    override fun getWsUrl(): String = url

    override fun getRequestTag(): String = "quote-request"

    /** A new address takes effect at the next connect (reconnect to switch now). */
    override fun setWsUrl(wsUrl: String?) {
        url = wsUrl ?: ""
    }

    override fun dispatchMessage(command: Int, requestId: Int, byteBufferMsg: ByteArray?) {
        for (listener in pushListeners) {
            listener.onPush(command, byteBufferMsg)
        }
    }

    companion object {
        /** System property that points the quote WebSocket elsewhere (tests: the local push server). */
        const val PROP_WS_URL = "app.quote.ws"
        const val DEFAULT_WS_URL = "ws://127.0.0.1:8766/quote"
        /** The same for the trade WebSocket (TradeWsClient). */
        const val PROP_TRADE_WS_URL = "app.trade.ws"
        const val DEFAULT_TRADE_WS_URL = "ws://127.0.0.1:8767/trade"
    }
}
