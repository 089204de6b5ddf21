/*
 * Declares the contract for a websocket client: its connection lifecycle, sending calls with or
 * without retry, cancelling and removing requests by id, and routing incoming messages by command
 * and request id. The companion holds shared error tag and code constants.
 */
package com.melritec.common.quoteCenter.quotews.base

import authevent.AuthSuccessEvent
import com.melritec.common.quoteCenter.quotews.QuoteWsCall
import wsevent.WsEvent

interface QuoteWsClient {

    fun connect()

    fun reconnect()

    fun disconnect()

    fun isOpen(): Boolean

    fun isValid(): Boolean

    fun onEvent(event: WsEvent?)

    fun onAuthSuccess(eventAuthSuccess: AuthSuccessEvent?)

    fun send(wsCall: QuoteWsCall<*>)

    fun sendWithRetry(wsCall: QuoteWsCall<*>)

    fun ping()

    fun cancelRequest(requestId: Int)

    fun closeConnect()

    fun quitWs()

    fun destroy()

    fun getWsUrl(): String

    fun getRequestTag(): String

    fun removeRequest(requestId: Int)

    fun setWsUrl(wsUrl: String?)

    fun dispatchMessage(command: Int, requestId: Int, byteBufferMsg: ByteArray?)

    companion object {
        const val ENGINE_PUSH_ERR_TAG = "EngineOnPushErr"
        const val ERROR_CODE_PRIMARY = "70001"
        const val ERROR_CODE_SECONDARY = "70002"
    }

    /**
     * All three hooks have empty bodies, so calling them currently has no effect.
     */
    object QuoteWsClientHooks {
        fun onOpened(client: QuoteWsClient) {}

        fun onClosed(client: QuoteWsClient) {}

        fun onFailed(client: QuoteWsClient) {}
    }
}
