/*
 * Gives a web view one JavaScript-callable method that answers with the industry IDs passed in at
 * construction. The IDs are gathered into a set and returned under the key "stocks" through the
 * bridge's completion handler.
 */
package com.melritec.libcomment.dialog

import android.app.Activity
import android.webkit.JavascriptInterface

import com.melritec.common.webview.BaseJsApi
import com.melritec.common.webview.LBWebView

import wendu.dsbridge.CompletionHandler

class JsIndustryStocksBridge constructor(webView: LBWebView, activity: Activity,
                                         private val industryIds: Array<String>?)
    : BaseJsApi(webView, activity) {

    @JavascriptInterface
    fun lbQueryIndustryStocks(reg: Any?, completionHandler: CompletionHandler<*>?) {
        val resp = HashMap<String, Any>()
        // A set drops duplicate IDs, and a null array leaves it empty, so the reply still has a
        // "stocks" entry.
        val array: MutableCollection<String> = mutableSetOf()
        industryIds?.forEach {
            array.add(it)
        }
        resp["stocks"] = array
        if (completionHandler != null) {
            handlerObjectSuccess(completionHandler, resp)
        }
    }
}
