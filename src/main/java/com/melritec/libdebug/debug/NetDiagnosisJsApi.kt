/*
 * Exposes network diagnostics to web pages through dsbridge: device network info, HTTP tests
 * through an engine or the native stack, ping and traceroute. Each bridge method reads a
 * JSONObject parameter and answers at once with an error result when the host or url is missing.
 * Otherwise it hands the work to AppExecutors, off the calling thread. Workers serialize their
 * result with JsonUtils2 and complete the handler, or send a fallback result on exception.
 * Traceroute runs on the shared LDNetTraceRoute singleton and answers from TracerouteListener only
 * when the trace finishes.
 */
package com.melritec.libdebug.debug

import android.app.Activity
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import com.melritec.common.webview.JsBridgeBase
import com.melritec.common.webview.LBWebView
import com.melritec.core.concurrent.AppExecutors
import com.melritec.core.uitls.JsonUtils2
import com.melritec.core.uitls.LogUtils
import com.melritec.libdebug.debug.http.HTTPTestResult
import com.melritec.libdebug.debug.http.HttpEngineTester
import com.melritec.libdebug.debug.net.netease.LDNetDiagnoService.LDNetPing
import com.melritec.libdebug.debug.net.netease.LDNetDiagnoService.LDNetTraceRoute
import app.diagnostics.NetworkDiagnostics
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * 网络诊断
 */
class NetDiagnosisJsApi : JsBridgeBase {
    /**
     * Log tag for the debug lines below; both constructors set the same value.
     */
    private val tag: String

    constructor(webView: LBWebView?, activity: Activity?) : super(webView, activity, null) {
        tag = "DebugJsApi"
    }

    constructor(webView: LBWebView?, activity: AppCompatActivity?) : super(webView, activity, null) {
        tag = "DebugJsApi"
    }

    @JavascriptInterface
    fun getDeviceNetInfo(
        param: Any?,
        handler: CompletionHandler<String>?
    ) {
        // Device info runs on workExecutor, while the HTTP tests below use netExecutor.
        AppExecutors.workExecutor.execute{ fetchDeviceNetInfo(handler) }
    }

    @JavascriptInterface
    fun httpEngineTest(
        param: Any?,
        handler: CompletionHandler<String>?
    ) {
        // A param that is not a JSONObject gives null here, so url is null and the request is
        // answered with status -1; a missing "url" key gives an empty string and the same answer.
        val `object` = param as? JSONObject
        val url = `object`?.optString("url")
        val method = `object`?.optString("method") ?: "GET"
        if (url.isNullOrEmpty()){
            val result = HTTPTestResult()
            result.status = -1
            handler?.complete(JsonUtils2.toJson(result))
        }else{
            // Exceptions inside the test are reported as status -2 by runHttpEngineTest, which
            // keeps -1 for bad input.
            AppExecutors.netExecutor.execute{ runHttpEngineTest(url,method,handler)}
        }
    }

    @JavascriptInterface
    fun httpNativeTest(
        param: Any?,
        handler: CompletionHandler<String>?
    ) {
        val `object` = param as? JSONObject
        val url = `object`?.optString("url")
        val method = `object`?.optString("method") ?: "GET"
        if (url.isNullOrEmpty()){
            val result = HTTPTestResult()
            result.status = -1
            handler?.complete(JsonUtils2.toJson(result))
        }else{
            AppExecutors.netExecutor.execute{ runHttpNativeTest(url,method,handler)}
        }
    }


    @JavascriptInterface
    fun pingTest(
        param: Any?,
        handler: CompletionHandler<String>?
    ) {
        val `object` = param as? JSONObject
        // "host" is preferred, and an absent or empty one falls back to "url".
        var host = `object`?.optString("host")
        if (host.isNullOrEmpty()){
            host = `object`?.optString("url")
        }
        if (host?.startsWith("http") == true) {
            try {
                host = Uri.parse(host).host
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Options are raised to a floor rather than rejected: size at least 8 (default 100),
        // interval at least 300 (default 300), count at least 1 (default 4), timeout at least 1000
        // (default 5000); e.g. size 4 and count 0 become 8 and 1.
        var size = `object`?.optInt("size",100) ?: 100
        if (size<8){
            size = 8
        }
        var interval = `object`?.optInt("interval",300) ?: 300
        if (interval<300){
            interval = 300
        }
        var count = `object`?.optInt("count",4) ?: 4
        if (count<1){
            count = 1
        }
        var timeout  = `object`?.optInt("timeout",5000) ?: 5000
        if (timeout<1000){
            timeout = 1000
        }
        if (host.isNullOrEmpty()){
            val result = PingTestResult()
            result.code = PingErrorCode.UNEXPECTED_ERROR.code
            result.errMsg = "参数错误"
            handler?.complete(JsonUtils2.toJson(result))
        }else{
            AppExecutors.workExecutor.execute { runPing(host,size,interval,count,timeout,handler) }
        }
    }


    @JavascriptInterface
    fun traceroute(
        param: Any?,
        handler: CompletionHandler<String>?
    ) {
        val `object` = param as? JSONObject
        val host = `object`?.optString("host")
        // maxTtl defaults to 30 and, unlike the ping options, is passed on without any bound.
        val maxTtl = `object`?.optInt("maxTtl",30) ?: 30
        if (host.isNullOrEmpty()){
            val result = TracerouteResult()
            result.code = TracerouteErrorCode.UNEXPECTED_ERROR.code
            handler?.complete(JsonUtils2.toJson(result))
        }else{
            AppExecutors.workExecutor.execute { runTraceroute(host,maxTtl,handler) }
        }
    }


    private fun fetchDeviceNetInfo(handler: CompletionHandler<String>?) {
        try {
            // An exception during diagnosis or serialization is answered with "{}", so the page
            // still gets a reply.
            val diagnostic = NetworkDiagnostics()
            val result = diagnostic.diagnose()
            val resultStr = JsonUtils2.toJson(result)
            LogUtils.logDebug(tag, "getDeviceNetInfo: $resultStr")
            handler?.complete(resultStr)
        } catch (e: Exception) {
            e.printStackTrace()
            handler?.complete("{}")
        }
    }

    private fun runHttpEngineTest(url: String, method:String, handler: CompletionHandler<String>?) {
        val tester = HttpEngineTester.getInstance()
        try {
            val result = tester.testWithEngine(url,method)
            val resultStr = JsonUtils2.toJson(result)
            LogUtils.logDebug(tag, "httpEngineTest: $resultStr")
            handler?.complete(resultStr)
        }catch (e:Exception){
            e.printStackTrace()
            // A fresh result with status -2 marks a test that threw, as opposed to -1 for a
            // missing url.
            val result = HTTPTestResult()
            result.status = -2
            handler?.complete(JsonUtils2.toJson(result))
        }
    }

    private fun runHttpNativeTest(url: String, method:String, handler: CompletionHandler<String>?) {
        val tester = HttpEngineTester.getInstance()
        try {
            val result = tester.testWithNative(url,method)
            val resultStr = JsonUtils2.toJson(result)
            LogUtils.logDebug(tag, "httpNativeTest: $resultStr")
            handler?.complete(resultStr)
        }catch (e:Exception){
            e.printStackTrace()
            val result = HTTPTestResult()
            result.status = -2
            handler?.complete(JsonUtils2.toJson(result))
        }
    }

    private fun runPing(host: String, size:Int,interval: Int,count:Int,timeout:Int, handler: CompletionHandler<String>?) {

        try {
            val result = LDNetPing.ping(host,size,interval,count,timeout);
            val resultStr = JsonUtils2.toJson(result)
            LogUtils.logDebug(tag, "pingTest: $resultStr")
            handler?.complete(resultStr)
        }catch (e:Exception){
            e.printStackTrace()
            val result = PingTestResult()
            result.code = PingErrorCode.UNEXPECTED_ERROR.code
            val resultStr = JsonUtils2.toJson(result)
            handler?.complete(resultStr)
        }
    }

    /**
     * The tracer is a singleton, so a trace still running is cancelled before this run's listener
     * is installed. The method replies nothing itself; TracerouteListener completes the handler
     * when the trace finishes.
     */
    private fun runTraceroute(host: String, maxTTL: Int, handler: CompletionHandler<String>?){

        val builder = StringBuilder()
        if (LDNetTraceRoute.getInstance().isRunning()){
            LDNetTraceRoute.getInstance().cancel();
        }
        LDNetTraceRoute.getInstance().initListener(TracerouteListener(builder,handler))
        LDNetTraceRoute.getInstance().startTraceRoute(host,maxTTL);
    }

    inner class TracerouteListener(private val builder: StringBuilder,private val handler:CompletionHandler<String>?):LDNetTraceRoute.LDNetTraceRouteListener{
        var ip:String? = null
        override fun OnNetTraceFinished(canceled: Boolean) {
            // The listener is detached first, so the singleton no longer points at this finished
            // run.
            LDNetTraceRoute.getInstance().initListener(null)
            try {
                // The collected lines are parsed as a whole, and then the destination IP reported
                // separately is attached.
                val result = TracerouteResult.parse(builder.toString())
                result.ip = ip
                // A cancelled trace keeps whatever was parsed, but its code is replaced by
                // STOPPED.
                if (canceled) {
                    result.code = TracerouteErrorCode.STOPPED.code
                }
                val resultStr = JsonUtils2.toJson(result)
                LogUtils.logDebug(tag, "traceRouter: $resultStr")
                handler?.complete(resultStr)
            } catch (e: Exception) {
                e.printStackTrace()
                handler?.complete("{}")
            }
        }

        override fun OnNetTraceUpdated(log: String?) {
            // Null updates are dropped; each other update becomes its own newline-terminated line
            // for the parser.
            log?.let { builder.append(log).append("\n") }
        }

        override fun onNetTraceDstIp(dstIp: String?) {
            ip = dstIp
        }

    }
}
