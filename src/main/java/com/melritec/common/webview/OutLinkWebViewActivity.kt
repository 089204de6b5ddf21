/*
 * Shows one external link in a WebView with a progress bar and an error view, and stops the
 * WebView from leaving that page once it has loaded. initParams reads the URL from the intent.
 * initViews wires a progress-reporting chrome client and OutLinkWebViewClient, then calls
 * loadPage. loadPage checks connectivity and URL validity before loading, and otherwise goes to
 * showError. The error view's retry click runs loadPage again, and the back key walks the WebView
 * history before closing the activity.
 */
package com.melritec.common.webview

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.R
import com.melritec.common.base.FBaseActivity
import com.melritec.common.databinding.ActivityReadWebviewBinding
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.utils.ErrorMessageHelper
import com.melritec.core.concurrent.AppExecutors
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.NetworkUtils
import app.AppContext
import unnamed.setVisible

@Route(path = "/common/out_webview")
class OutLinkWebViewActivity : FBaseActivity<BasePresenter<*, *>>() {

    companion object {
        const val URL_KEY = "url"
        const val PROGRESS_START = 20
    }

    @Autowired(name = URL_KEY, required = true)
    lateinit var url: String

    lateinit var binding: ActivityReadWebviewBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_read_webview
    }

    override fun initContentView() {
        binding = ActivityReadWebviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    override fun initParams() {
        // Reads the URL straight from the intent extra, with a fallback so the lateinit field is
        // always assigned.
        url = intent?.getStringExtra(URL_KEY) ?: ""
    }

    override fun initViews() {
        binding.readWebMode.setVisible(false)
        binding.readWebBack.setOnClickListener {
            finish()
        }
        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden. Below that, the page's 0–100 progress is mapped onto
                // PROGRESS_START..100, so the bar never drops below its starting value: 50 gives
                // 20 + 0.5 * 80 = 60.
                if (newProgress == 100) {
                    binding.readWebProgress.visibility = View.GONE
                } else {
                    binding.readWebProgress.visibility = View.VISIBLE
                    binding.readWebProgress.progress = (PROGRESS_START + newProgress * 1.0f / 100 * (100 - PROGRESS_START)).toInt()
                }
            }
        }
        binding.readWebView.webChromeClient = webChromeClient
        binding.readWebView.webViewClient = OutLinkWebViewClient()
        binding.readWebError.setOnErrorClickListener {
            loadPage()
        }
        loadPage()
    }

    private fun loadPage() {
        url?.let {
            // No network is reported with the retry action shown (showAction true). An invalid URL
            // gets a message for that URL and no retry action.
            if (!NetworkUtils.isConnected(AppContext.getContext())) {
                showError(true, null)
                return
            }
            if (!WebViewUtils.isValidUrl(it)) {
                showError(false, ErrorMessageHelper.getErrorMessage(it))
                return
            }
            binding.readWebProgress.progress = PROGRESS_START
            binding.readWebView.loadUrl(it)
        }
    }

    /**
     * Posts to the main thread before touching views. A null or blank msg falls back to the
     * news_load_error string.
     */
    private fun showError(showAction: Boolean, msg: String?) {
        AppExecutors.instance.runOnMainThread {
            binding.readWebProgress.visibility = View.GONE
            binding.readWebError.showError(
                    false,
                    null,
                    if (msg.isNullOrBlank()) getString(R.string.news_load_error) else msg,
                    showAction
            )
        }
    }

    private class OutLinkWebViewClient : ArticleWebViewClient() {

        /**
         * Set after the first onPageFinished and never cleared, so from then on every navigation
         * this client sees is intercepted.
         */
        private var pageFinished = false

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            pageFinished = true
            LogUtils.log("NewsDetailRiskWebViewFragment", "onPageFinished: $url")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, resourceRequest: WebResourceRequest?): Boolean {
            // A null request makes this the text "null", which matches neither prefix and so is
            // blocked.
            val url = resourceRequest?.url.toString()
            return if (pageFinished) {
                // 页面加载完成后，拦截所有出去的链接
                true
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // 是否是正常的 web 链接
                if (view != null) {
                    val hitTestResult = view.hitTestResult
                    // 非 UNKNOWN_TYPE 表示由页面内点击触发，拦截
                    hitTestResult != null && hitTestResult.type != HitTestResult.UNKNOWN_TYPE
                } else {
                    // Without a view there is no hit test, so the http(s) load goes ahead.
                    false
                }
            } else {
                // 其它链接，外链 app 路由等一律拦截
                true
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back moves through the WebView's history first and closes the activity only when there
        // is none. The event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.readWebView.canGoBack()) {
                binding.readWebView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
