package com.melritec.libcomment.dialog

import com.melritec.common.webview.LBWebView
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps the PortAI chat web views by page address, so that reopening the chat on the same page
 * shows the conversation where it was. [shared] holds the one cache of the app; clear() drops them.
 */
class ChatWebViewCache {
    private val views = LinkedHashMap<String, LBWebView>()

    fun get(url: String): LBWebView? = synchronized(views) { views[url] }

    fun put(url: String, view: LBWebView) = synchronized(views) {
        views[url] = view
    }

    fun size(): Int = synchronized(views) { views.size }

    fun clear() = synchronized(views) {
        views.values.forEach { it.destroy() }
        views.clear()
    }

    companion object {
        @JvmField
        val shared: AtomicReference<ChatWebViewCache> = AtomicReference(ChatWebViewCache())
    }
}
