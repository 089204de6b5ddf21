/*
 * Shows a WebView as the whole content of a dialog, loading the URL kept in the fragment's
 * arguments.
 */
package com.melritec.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A web page shown in a dialog over the current screen (help pages, worked examples). */
class CommonWebDialog : DialogFragment() {
    /**
     * The URL is read from the arguments each time, so it survives the fragment being recreated;
     * it is null when the dialog was not made through newInstance.
     */
    val url: String? get() = arguments?.getString(KEY_URL)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(requireContext())
        // With no URL the WebView stays blank.
        url?.let { web.loadUrl(it) }
        return web
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    companion object {
        const val TAG = "CommonWebDialog"
        private const val KEY_URL = "url"

        @JvmStatic
        fun newInstance(url: String): CommonWebDialog = CommonWebDialog().apply {
            arguments = Bundle().apply { putString(KEY_URL, url) }
        }
    }
}
