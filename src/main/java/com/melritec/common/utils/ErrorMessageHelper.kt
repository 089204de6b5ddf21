package com.melritec.common.utils

import android.net.Uri
import app.AppContext
import com.melritec.common.R

/**
 * The text a web page's error view shows for a failed load: code 0 is no network, 404 a missing
 * page, anything else a failed load with its code.
 */
object ErrorMessageHelper {

    fun getErrorMessage(url: String?, code: Int): String {
        val context = AppContext.getContext()
        return when (code) {
            0 -> context.getString(R.string.common_network_no_connection)
            404 -> context.getString(R.string.common_web_not_found)
            else -> context.getString(R.string.common_web_load_failed, code)
        }
    }

    /** A link the WebView cannot open. */
    fun getErrorMessage(url: String?): String =
        AppContext.getContext().getString(R.string.common_web_invalid_link)

    /** The page's host is not allowed here. */
    fun getForbiddenMessage(url: String?): String {
        val host = url?.let { Uri.parse(it).host }.orEmpty()
        return AppContext.getContext().getString(R.string.common_web_forbidden, host)
    }
}
