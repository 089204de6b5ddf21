package whitelist

import android.net.Uri
import com.melritec.common.webview.WebUrlConfig

/**
 * Pages a guest may open: only web pages (http/https) on the app's own H5 host.
 */
object UrlWhitelist {

    fun isAllowed(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme != "https" && scheme != "http") {
            return false
        }
        return WebUrlConfig.isInternalUrl(url)
    }
}
