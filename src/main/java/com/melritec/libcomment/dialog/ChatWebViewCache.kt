package com.melritec.libcomment.dialog

import com.melritec.common.webview.LBWebView
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps the PortAI chat web views of the last [MAX_VIEWS] page addresses shown, so that reopening
 * the chat on such a page shows the conversation where it was; an older one is dropped and
 * destroyed. [shared] holds the one cache of the app; clear() drops them.
 */
class ChatWebViewCache {
    private val views = object : LinkedHashMap<String, LBWebView>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, LBWebView>): Boolean =
            (size > MAX_VIEWS).also { if (it) eldest.value.destroy() }
    }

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
        const val MAX_VIEWS = 3

        @JvmField
        val shared: AtomicReference<ChatWebViewCache> = AtomicReference(ChatWebViewCache())
    }
}
