/*
 * Router-resolved provider contract for building a debug BaseJsApi bound to a given LBWebView and
 * Activity.
 */
package com.melritec.common.router.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.common.webview.BaseJsApi
import com.melritec.common.webview.LBWebView

interface LBDebugService : IProvider {
    fun createDebugJsApi(webView: LBWebView, activity: Activity): BaseJsApi
}
