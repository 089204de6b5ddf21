package com.melritec.libcomment.dialog

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.melritec.account.AccountManager
import com.melritec.common.webview.LBWebView

/**
 * The PortAI chat sheet: a web page (argument "url") in a dialog, at most "max_height" px high
 * when given. The web view is kept in [ChatWebViewCache] by address and reused when the same page
 * opens again while the cache still keeps it. [Builder] makes the PortAI page address for a target.
 */
open class ChatGptWebDialog : DialogFragment() {

    val url: String? get() = arguments?.getString("url")

    var webView: LBWebView? = null
        private set

    fun show(context: Context) {
        val activity = context as? FragmentActivity ?: return
        show(activity.supportFragmentManager, javaClass.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        val address = url
        val cache = ChatWebViewCache.shared.get()
        val view = address?.let { cache.get(it) } ?: LBWebView(requireContext()).also { created ->
            if (address != null) {
                created.loadUrl(address)
                cache.put(address, created)
            }
        }
        (view.parent as? ViewGroup)?.removeView(view)
        val maxHeight = arguments?.getFloat("max_height") ?: 0f
        val height = if (maxHeight > 0) maxHeight.toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        webView = view
        // openIndustryTopics' "counter_ids": the page asks for them with lbQueryIndustryStocks
        arguments?.getStringArrayList("counter_ids")?.let {
            view.addJavascriptObject(JsIndustryStocksBridge(view, requireActivity(), it.toTypedArray()), null)
        }
        return root
    }

    override fun onDestroyView() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView = null
        super.onDestroyView()
    }

    /**
     * The PortAI page address: the given uri, or the account's PortAI page, with the target and
     * question fields that are set added as query parameters.
     */
    class Builder {
        private var uri: Uri? = null
        private val params = LinkedHashMap<String, String?>()

        fun uri(uri: Uri?) = apply { this.uri = uri }
        fun targetId(value: String?) = apply { params["target_id"] = value }
        fun targetType(value: String?) = apply { params["target_type"] = value }
        fun question(value: String?) = apply { params["question"] = value }
        fun summaryType(value: String?) = apply { params["summary_type"] = value }
        fun promptId(value: String?) = apply { params["prompt_id"] = value }
        fun scence(value: String?) = apply { params["scence"] = value }
        fun scenceTargetId(value: String?) = apply { params["scence_target_id"] = value }

        fun build(): String {
            val base = uri ?: AccountManager.instance().portaiUrl?.let { Uri.parse(it) } ?: Uri.EMPTY
            val builder = base.buildUpon()
            params.forEach { (key, value) -> if (!value.isNullOrEmpty()) builder.appendQueryParameter(key, value) }
            return builder.build().toString()
        }
    }
}
