/*
 * Supplies a single file-level IVolcengineService whose only real behaviour is the network check.
 * Every lifecycle, trace, log, web-view, error-report and APM hook has an empty body, and both
 * status queries return false. getVolcengineService returns that same object on each call, so
 * callers can invoke any hook freely and nothing is recorded.
 */
package com.melritec.common.router.service

import android.app.Application
import android.content.Context
import android.webkit.WebView
import com.melritec.core.uitls.NetworkUtils

// 单例实例
private val instance = object : IVolcengineService {
    // Delegates to NetworkUtils, the only method here that reads real state.
    override fun isNetworkAvailable(application: Application): Boolean {
        return NetworkUtils.isNetworkAvailable(application)
    }

    override fun attachBaseContextStart() {
    }

    override fun onTrace(group: String, trace: String, start: Boolean) {
    }

    override fun attachBaseContextEnd() {
    }

    override fun onCreateStart() {
    }

    override fun d(tag: String, msg: String) {
    }

    override fun e(tag: String?, log: String?) {
    }

    override fun onLoadUrl(web: WebView, url: String) {
    }

    override fun i(tag: String, msg: String) {
    }

    override fun onTraceEnd() {
    }

    override fun apmInsightInit(application: Application) {
    }

    override fun hasAnetworkCookieManagerCrash(): Boolean {
        return false
    }

    override fun onTraceStart() {
    }

    override fun w(tag: String, msg: String) {
    }

    override fun init(context: Context?) {
    }

    override fun reportCustomErr(message: String?, type: String?, throwable: Throwable?) {
    }

    override fun onCreateEnd() {
    }


    override fun reportCustomErr(
        message: String?,
        type: String?,
        throwable: Throwable?,
        extra: Map<String?, String?>?
    ) {
    }

    override fun pageLoadSwitch() {
    }

    override fun onProgressChanged(web: WebView, progress: Int) {
    }

    override fun initApmInsight(
        context: Context?,
        apmId: String?,
        versionCode: Int
    ) {
    }

    override fun addTags(key: String?, value: String?) {
    }

    // Always false, which matches initApmInsight doing nothing.
    override fun isApmInsightInited(): Boolean {
        return false
    }
}

/**
 * Returns the same instance on each call. The private val is file-scoped, so this function is the
 * only way to reach it from outside the file.
 */
fun getVolcengineService(): IVolcengineService = instance
