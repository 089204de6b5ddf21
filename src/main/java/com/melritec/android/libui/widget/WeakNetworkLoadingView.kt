package com.melritec.android.libui.widget

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A small spinner in a title bar, shown while the device has no usable (validated) network, so the
 * page's quotes may be stale; scene names the page it stands on ("market", "home" …).
 */
class WeakNetworkLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var scene: String = ""

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            post { update() }
        }

        override fun onLost(network: Network) {
            post { update() }
        }
    }

    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        update()
    }

    /** The network is weak when there is none, or it has not been validated as reaching the internet. */
    private fun isWeak(): Boolean {
        val cm = connectivity ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return true
        return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private fun update() {
        visibility = if (isWeak()) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        connectivity?.registerDefaultNetworkCallback(networkCallback)
        update()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        connectivity?.unregisterNetworkCallback(networkCallback)
    }
}
