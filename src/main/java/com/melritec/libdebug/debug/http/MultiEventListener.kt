/*
 * Passes OkHttp call lifecycle events on to a changeable set of registered EventListener objects,
 * and logs each event first under the "HttpTest" tag with the request URL. Every override writes
 * one log line. Then, holding the lock on the listener list, it passes the same arguments to each
 * registered listener in the order they were added. The methods that add, remove or clear
 * listeners take the same lock, so a change to the set waits until any dispatch in progress has
 * finished.
 */
@file:Suppress("DEPRECATION_ERROR") // written against the OkHttp 3 API (request().url()); OkHttp 4 keeps it as an error-level alias
package com.melritec.libdebug.debug.http

import com.melritec.core.uitls.LogUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class MultiEventListener : EventListener() {

    /**
     * Plain mutable list that is also the lock object, so every read or write of it must sit
     * inside synchronized(listeners). Duplicates are kept: a listener added twice receives each
     * event twice.
     */
    private val listeners: MutableList<EventListener> = mutableListOf()

    fun addListener(listener: EventListener) {
        synchronized(listeners) {
            // Appends to the end, so registration order is the order in which listeners are
            // called.
            listeners += listener
        }
    }

    fun clearListeners() {
        synchronized(listeners) {
            listeners.clear()
        }
    }

    fun removeListener(listener: EventListener) {
        synchronized(listeners) {
            // MutableList minus-assign removes only the first equal element, and does nothing if
            // the listener is absent.
            listeners -= listener
        }
    }

    override fun callEnd(call: Call) {
        // Logging happens outside the lock and before dispatch, so the event is logged even when
        // no listeners are registered.
        LogUtils.log("HttpTest", "${call.request().url()} callEnd: ")
        synchronized(listeners) {
            // Listeners run while the lock is held, so a slow listener delays every other thread's
            // events and its list changes. If a listener throws, the remaining listeners are
            // skipped and the exception reaches OkHttp.
            listeners.forEach { it.callEnd(call) }
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        LogUtils.log("HttpTest", "${call.request().url()} callFailed: ")
        synchronized(listeners) {
            // Every listener receives the same IOException instance.
            listeners.forEach { it.callFailed(call, ioe) }
        }
    }

    override fun callStart(call: Call) {
        LogUtils.log("HttpTest", "${call.request().url()} callStart: ")
        synchronized(listeners) {
            listeners.forEach { it.callStart(call) }
        }
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        LogUtils.log("HttpTest", "${call.request().url()} connectEnd: ")
        synchronized(listeners) {
            // protocol is nullable here and is passed through unchanged.
            listeners.forEach { it.connectEnd(call, inetSocketAddress, proxy, protocol) }
        }
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        LogUtils.log("HttpTest", "${call.request().url()} connectFailed: ")
        synchronized(listeners) {
            // A failed connect is reported with the address and proxy that were tried, along with
            // the cause.
            listeners.forEach { it.connectFailed(call, inetSocketAddress, proxy, protocol, ioe) }
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        LogUtils.log("HttpTest", "${call.request().url()} connectStart: ")
        synchronized(listeners) {
            listeners.forEach { it.connectStart(call, inetSocketAddress, proxy) }
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        LogUtils.log("HttpTest", "${call.request().url()} dnsEnd: ")
        synchronized(listeners) {
            // inetAddressList holds the addresses resolved for domainName, which dnsStart
            // announced before it.
            listeners.forEach { it.dnsEnd(call, domainName, inetAddressList) }
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        LogUtils.log("HttpTest", "${call.request().url()} dnsStart: ")
        synchronized(listeners) {
            listeners.forEach { it.dnsStart(call, domainName) }
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        LogUtils.log("HttpTest", "${call.request().url()} requestBodyEnd: ")
        synchronized(listeners) {
            // byteCount is the number of request body bytes written for this call.
            listeners.forEach { it.requestBodyEnd(call, byteCount) }
        }
    }

    override fun requestBodyStart(call: Call) {
        LogUtils.log("HttpTest", "${call.request().url()} requestBodyStart: ")
        synchronized(listeners) {
            listeners.forEach { it.requestBodyStart(call) }
        }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        LogUtils.log("HttpTest", "${call.request().url()} requestHeadersEnd: ")
        synchronized(listeners) {
            // The request passed here is the one whose headers were sent, which can differ from
            // call.request() that the log line uses.
            listeners.forEach { it.requestHeadersEnd(call, request) }
        }
    }

    override fun requestHeadersStart(call: Call) {
        LogUtils.log("HttpTest", "${call.request().url()} requestHeadersStart: ")
        synchronized(listeners) {
            listeners.forEach { it.requestHeadersStart(call) }
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        LogUtils.log("HttpTest", "${call.request().url()} responseBodyEnd: ")
        synchronized(listeners) {
            // byteCount is the number of response body bytes read.
            listeners.forEach { it.responseBodyEnd(call, byteCount) }
        }
    }

    override fun responseBodyStart(call: Call) {
        LogUtils.log("HttpTest", "${call.request().url()} responseBodyStart: ")
        synchronized(listeners) {
            listeners.forEach { it.responseBodyStart(call) }
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        LogUtils.log("HttpTest", "${call.request().url()} responseHeadersEnd: ")
        synchronized(listeners) {
            // response carries the received headers, before the body events that follow.
            listeners.forEach { it.responseHeadersEnd(call, response) }
        }
    }

    override fun responseHeadersStart(call: Call) {
        LogUtils.log("HttpTest", "${call.request().url()} responseHeadersStart: ")
        synchronized(listeners) {
            listeners.forEach { it.responseHeadersStart(call) }
        }
    }

}
