/*
 * setWebUrl clears the failure flag and starts a load. The client raises that flag on a main-frame
 * error, and onPageFinished passes the inverse of the flag to the callback. setLifecycleOwner
 * keeps the destroy observer registered on the current owner only.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A web page shown as a market home row. The callback is told whether the page loaded (true) or failed (false);
 * the page goes away with the lifecycle owner.
 */
class MarketWebview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val webView: WebView = WebView(context)
    private var mCall: ((Boolean) -> Unit)? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var webUrl: String? = null
    private var failed = false

    private val destroyObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // The observer removes itself before destroying the WebView, so the lifecycle holds no
            // reference to this view after onDestroy.
            owner.lifecycle.removeObserver(this)
            webView.destroy()
        }
    }

    init {
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                mCall?.invoke(!failed)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Subresource errors are ignored, and a null request counts as main-frame. For
                // example, if the main document fails, failed becomes true and onPageFinished
                // calls back with false.
                if (request == null || request.isForMainFrame) failed = true
            }
        }
    }

    fun setMCall(call: ((Boolean) -> Unit)?) {
        mCall = call
    }

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        // Detaches from the previous owner first, so an old owner's onDestroy cannot tear down a
        // view now tied to a new owner.
        lifecycleOwner?.lifecycle?.removeObserver(destroyObserver)
        lifecycleOwner = owner
        owner?.lifecycle?.addObserver(destroyObserver)
    }

    fun setWebUrl(url: String?) {
        // A null URL leaves the current page and the failure flag unchanged.
        if (url == null) return
        webUrl = url
        failed = false
        webView.loadUrl(url)
    }
}
