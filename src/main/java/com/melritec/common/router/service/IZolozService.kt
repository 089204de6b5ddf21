package com.melritec.common.router.service

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.common.webview.BaseJsApi
import com.melritec.common.webview.LBWebView

/**
 * ARouter provider whose members have default bodies. The JS API may be null, so callers must
 * handle a missing NFC bridge.
 */
interface IZolozService : IProvider {

    /**
     * 创建 Zoloz NFC JSApi
     * 默认返回 null
     */
    fun createZolozNFCJsApi(
        webView: LBWebView?,
        activity: Activity?,
        lifecycle: Lifecycle?
    ): BaseJsApi? = null

    /**
     * 清除 Zoloz NFC JSApi
     * 默认空实现
     */
    fun clearZolozNFCJs() {}
}
