/*
 * Opens an article link in one of two ways. Normally it loads a proxied page, built by prefixing
 * WebUrlConfig's base URL and a /link?url= query. In reading mode it loads HTML fetched by
 * ArticleFetcher, using loadDataWithBaseURL. initViews sets up the WebView, passes the saved text
 * size through the user agent and later through JavaScript, and wires the mode, retry and back
 * buttons, while member status read once from AccountService picks the theme. Mode changes come
 * from the button or from ChangeModeEvent on EventBus, which is registered in initViews and
 * unregistered in onDestroy, and links UrlRouter can handle are routed instead of loaded.
 */
package com.melritec.common.webview

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.R
import com.melritec.common.base.FBaseActivity
import com.melritec.common.databinding.ActivityReadWebviewBinding
import com.melritec.common.global.entity.ChangeModeEvent
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.router.RouteTable
import com.melritec.common.router.UrlRouter
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.CommonUtils
import com.melritec.common.utils.webview.WebViewController
import com.melritec.common.utils.webview.WebViewHelper
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listener.ErrorListener
import prefs.TextSizePrefs

@Route(path = "/common/read_webview")
class ReadModeWebViewActivity : FBaseActivity<BasePresenter<*, *>>() {

    companion object {
        const val URL_KEY = "url"
        const val DEFAULT_MODE = 0
        const val PROGRESS_START = 20
    }

    @Autowired(name = URL_KEY, required = true)
    lateinit var url: String

    /**
     * True while reading mode is on. Only the mode button flips it, and it decides whether retries
     * and toggles call loadArticle or load the proxied URL.
     */
    private var nightMode = false
    private val isMember: Boolean
    lateinit var binding: ActivityReadWebviewBinding

    /**
     * Membership is read once, when the activity is constructed. A missing account service counts
     * as non-member.
     */
    init {
        val service = RouteTable.router.accountService().provider().get() as AccountService?
        isMember = service?.isMember() ?: false
    }

    /**
     * Lazy because it needs binding, which is only assigned in initContentView. It backs
     * fullscreen custom views and the back key.
     */
    private val webViewHelper: WebViewHelper by lazy {
        WebViewController(this@ReadModeWebViewActivity, binding.readWebContent)
    }

    private fun getHelper(): WebViewHelper {
        return webViewHelper
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_read_webview
    }

    override fun initContentView() {
        binding = ActivityReadWebviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    override fun initParams() {
        url = intent?.getStringExtra(URL_KEY) ?: ""
    }

    override fun initViews() {
        binding.readWebProgress.progress = PROGRESS_START
        // The theme string depends only on membership, not on nightMode.
        val mode = if (isMember) "dark-theme" else "light-theme"
        WebViewUtils.initWebView(binding.readWebView)
        binding.readWebView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        val textSize = TextSizePrefs.getTextSize(DEFAULT_MODE)
        // Appends the text size as a user-agent token: size 3 turns "<agent>" into "<agent>
        // lbTextSize/3".
        binding.readWebView.settings.userAgentString = String.format("%s %s%d", binding.readWebView.settings.userAgentString, "lbTextSize/", textSize)
        WebViewUtils.addJsInterface(this, binding.readWebView, LBJsApi::class.java)
        val webChromeClient = object : CustomWebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    binding.readWebProgress.visibility = View.GONE
                    // Clearing history on each finished load leaves no earlier page to go back to.
                    // The back key then falls through to the custom-view and finish branches.
                    binding.readWebView.clearHistory()
                    // Font size and theme are pushed into the loaded page by calling its
                    // changeFontSize and changeTheme functions. The results go to log, which
                    // discards them.
                    binding.readWebView.evaluateJavascript(String.format("javascript:changeFontSize(%d)", textSize)) { s: String? -> log(s) }
                    binding.readWebView.evaluateJavascript(String.format("javascript:changeTheme(\"%s\")", if (isMember) "dark-theme" else "light-theme")) { s: String? -> log(s) }
                } else {
                    binding.readWebProgress.visibility = View.VISIBLE
                    // Same mapping as in the initial PROGRESS_START setup: progress 50 shows 20 +
                    // 0.5 * 80 = 60.
                    binding.readWebProgress.progress = (PROGRESS_START + newProgress * 1.0f / 100 * (100 - PROGRESS_START)).toInt()
                }
            }

            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                getHelper().showCustomView(view, callback)
            }

            override fun onHideCustomView() {
                getHelper().hideCustomView()
            }

            override fun onGeolocationPermissionsShowPrompt(
                    origin: String,
                    callback: GeolocationPermissions.Callback
            ) {
                // Every geolocation request is denied and the answer is not retained, so the page
                // is asked again next time.
                callback.invoke(origin, false, false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            private fun log(s: String?) {}
        }
        binding.readWebView.webChromeClient = webChromeClient
        val webViewClient = ArticleWebViewClient(this)
        webViewClient.setErrorListener(
                object : ErrorListener {
                    // Any load error reported by the client shows the error view. onFinished does
                    // nothing.
                    override fun onError(errorCode: Int) {
                        binding.readWebError.showError(false)
                    }

                    override fun onFinished() {}
                }
        )
        binding.readWebView.webViewClient = webViewClient
        // Retry calls reset on the client, restarts the bar at PROGRESS_START and reloads in the
        // current mode.
        binding.readWebError.setOnErrorClickListener {
            webViewClient.reset()
            binding.readWebProgress.visibility = View.VISIBLE
            binding.readWebProgress.progress = PROGRESS_START
            if (nightMode) {
                loadArticle(textSize, mode)
            } else {
                binding.readWebView.loadUrl(buildProxyUrl(url))
            }
        }

        binding.readWebBack.setOnClickListener {
            finish()
        }
        binding.readWebMode.setOnClickListener {
            nightMode = !nightMode
            // The black background needs both reading mode and membership. Non-members in reading
            // mode keep the white background.
            if (nightMode && isMember) {
                binding.readWebView.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            } else {
                binding.readWebView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
            // The button icon depends on the current skin: under the "night" skin, the disabled
            // reading icon has its own night variant.
            if ("night" == skin.support.SkinCompatManager.getInstance().curSkinName) {
                binding.readWebMode.setImageDrawable(
                        if (nightMode) skin.support.content.res.SkinCompatResources.getDrawable(context, R.mipmap.news_icon_read_disable_night)
                        else skin.support.content.res.SkinCompatResources.getDrawable(context, R.mipmap.news_icon_read)
                )
            } else {
                binding.readWebMode.setImageDrawable(
                        if (nightMode) skin.support.content.res.SkinCompatResources.getDrawable(context, R.mipmap.news_icon_read_disable)
                        else skin.support.content.res.SkinCompatResources.getDrawable(context, R.mipmap.news_icon_read)
                )
            }
            // The error view is hidden and any load in progress is stopped before the page for the
            // new mode is loaded.
            binding.readWebError.visibility = View.GONE
            binding.readWebView.stopLoading()
            if (nightMode) {
                loadArticle(textSize, mode)
            } else {
                binding.readWebView.loadUrl(buildProxyUrl(url))
            }
        }
        // Listens for ChangeModeEvent (reading-mode toggles sent by other pages) while open.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // Routable URLs are handed to UrlRouter and the activity is closed via finishDelay instead
        // of loading anything.
        if (UrlRouter.canRoute(url)) {
            UrlRouter.route(url)
            finishDelay()
        } else {
            binding.readWebView.loadUrl(buildProxyUrl(url))
        }
    }

    /**
     * Builds the base URL + "/link?url=" + the UTF-8 form-encoded target, so "a b&c" becomes
     * "a+b%26c". If encoding throws, the query value is left empty.
     */
    private fun buildProxyUrl(urls: String): String {
        val stringBuffer = StringBuffer()
        stringBuffer.append(WebUrlConfig.getBaseUrl())
        stringBuffer.append("/link?url=")
        try {
            stringBuffer.append(URLEncoder.encode(urls, "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return stringBuffer.toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeModeEvent(event: ChangeModeEvent?) {
        // Acts only while the mode button is visible and reuses its click handler, so the event
        // and the button toggle the same way.
        if (event != null && binding.readWebMode.visibility == View.VISIBLE) {
            binding.readWebMode.performClick()
        }
    }

    private fun loadArticle(textSize: Int, mode: String) {
        // Only url, textSize and mode carry data here. The other arguments are passed as null,
        // empty or zero.
        ArticleFetcher.getInstance().fetchArticle(
                null,
                "",
                null,
                "",
                "",
                url,
                null,
                null,
                textSize,
                mode,
                0L,
                null,
                null,
                null,
                null,
                false,
                null,
                "",
                "",
                object : WebViewUtils.ArticleCallback {
                    override fun onLoadTime(time: Long) {}
                    // dealUrl holds the HTML body. It is loaded as data with the proxied form of
                    // the formatted URL as base, so relative links resolve against that proxy
                    // address. A null body leaves the current page in place, but the error view is
                    // still hidden.
                    override fun onSuccess(dealUrl: String?, orginalHtml: String?) {
                        val proxyUrl = WebUrlConfig.formatUrl(url)
                        if (dealUrl != null) {
                            binding.readWebView.loadDataWithBaseURL(
                                    buildProxyUrl(proxyUrl!!),
                                    dealUrl,
                                    "text/html; charset=UTF-8",
                                    "UTF-8",
                                    null
                            )
                        }
                        binding.readWebError.visibility = View.GONE
                    }

                    // On failure the bar is hidden and the error view shown. Retry then calls
                    // loadArticle again while nightMode is on.
                    override fun onError(e: Exception?) {
                        binding.readWebProgress.visibility = View.GONE
                        binding.readWebError.showError(false)
                    }
                }
        )
    }

    override fun onDestroy() {
        // Unregisters the subscription made in initViews before the base class tears down.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first walks the WebView history, then closes a fullscreen custom view, and only
        // then finishes. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.readWebView.canGoBack()) {
                binding.readWebView.goBack()
            } else {
                if (getHelper().isShowingCustomView()) {
                    getHelper().hideCustomView()
                } else {
                    finish()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
