package com.melritec.libcomment.service

import android.app.Activity
import com.melritec.common.webview.JsBridgeBase
import com.melritec.common.webview.LBWebView

/** The `comment` JS namespace a web page gets (GlobalCommentService.createWebJsApi). */
class WebJsApi(webView: LBWebView, activity: Activity) : JsBridgeBase(webView, activity)
