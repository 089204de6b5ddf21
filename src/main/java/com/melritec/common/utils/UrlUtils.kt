package com.melritec.common.utils

import android.net.Uri

/** Web addresses the app builds. */
object UrlUtils {
    /** The address with these query parameters added (encoded), after any it already has. */
    @JvmStatic
    fun appendUrlQueryParams(url: String, params: Map<String, String>?): String {
        if (params.isNullOrEmpty()) return url
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
