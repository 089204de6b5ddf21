/*
 * Provides one file-private IZolozService that does nothing: init and clearZolozNFCJs are empty,
 * and createZolozNFCJsApi returns null. getZolozService hands out this same object every time.
 */
package com.melritec.common.router.service

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.melritec.common.webview.BaseJsApi
import com.melritec.common.webview.LBWebView

private val instance = object : IZolozService {
    override fun init(context: Context?) {
    }

    override fun createZolozNFCJsApi(
        webView: LBWebView?,
        activity: Activity?,
        lifecycle: Lifecycle?
    ): BaseJsApi? {
        return null
    }

    override fun clearZolozNFCJs() {
    }
}

fun getZolozService(): IZolozService = instance
