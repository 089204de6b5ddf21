package com.melritec.libdebug.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.router.service.LBDebugService
import com.melritec.common.webview.BaseJsApi
import com.melritec.common.webview.LBWebView
import com.melritec.libdebug.debug.NetDiagnosisJsApi

/**
 * The debug module's service: the JS API a diagnostics page uses (network diagnosis).
 */
@Route(path = "/debug/service")
class LBDebugServiceImpl : LBDebugService {

    override fun init(context: Context?) {
    }

    override fun createDebugJsApi(webView: LBWebView, activity: Activity): BaseJsApi =
        NetDiagnosisJsApi(webView, activity)
}
