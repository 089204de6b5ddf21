/*
 * Shows an external article URL in a WebView, with a progress bar and title-bar buttons for back,
 * close and share. newInstance packs the id, URL and title-bar flag into arguments, and initParams
 * reads them back into the fields that initViews, loadUrl and shareArticle use. initViews wires
 * the clients and starts loadUrl, which shows the error view instead when offline or when the URL
 * is invalid; that view's retry click calls loadUrl again. Sharing fetches the article detail
 * through CacheManager and shares sourceUrl as the target. RiskWebViewClient limits which
 * navigations the WebView may follow.
 */
package com.melritec.libnews.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.AppContext
import app.share.ShareContent
import http.HttpCallback
import com.alibaba.fastjson.JSONObject
import com.melritec.android.mdcomment.export.api.ServiceLocator
import com.melritec.android.mdcomment.export.api.TopicActivityApi
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.service.CommentService
import com.melritec.common.base.MBaseFragment
import com.melritec.common.global.constant.EnvConstants
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.LongPortService
import com.melritec.common.utils.ErrorMessageHelper
import com.melritec.common.webview.ArticleWebViewClient
import com.melritec.common.webview.WebViewUtils
import com.melritec.core.cache.CacheManager
import com.melritec.core.concurrent.AppExecutors
import com.melritec.core.uitls.JsonUtils2
import com.melritec.core.uitls.LogUtil
import com.melritec.core.uitls.NetworkUtils
import com.melritec.libnews.R
import com.melritec.libnews.databinding.NewsActivityNewsDetailRiskBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import java.util.Locale
import sharekit.ShareManager
import unnamed.setVisible

class NewsDetailRiskWebViewFragment : MBaseFragment<NewsActivityNewsDetailRiskBinding>() {
    var newsId = ""
    var sourceUrl = ""
    var showTitleBar = true

    companion object {
        const val NEWS_ID_ARG = "newsId"
        const val INITIAL_PROGRESS = 20
        private const val SHOW_TITLE_BAR_ARG = "showTitleBar"

        /**
         * The URL key is the literal "source_url", which initParams must repeat exactly; null id
         * or URL values are stored as null and read back as "".
         */
        fun newInstance(newsId: String?, sourceUrl: String?, showTitleBar: Boolean = true) = NewsDetailRiskWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(NEWS_ID_ARG, newsId)
                putString("source_url", sourceUrl)
                putBoolean(SHOW_TITLE_BAR_ARG, showTitleBar)
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.news_activity_news_detail_risk
    }

    override fun initDataBinding() {
        mBinding.lifecycleOwner = this
    }

    override fun initParams(bundle: Bundle?) {
        // A null bundle or a missing key both give "".
        newsId = bundle?.getString(NEWS_ID_ARG, "") ?: ""
        sourceUrl = bundle?.getString("source_url", "") ?: ""
        // Bundle.getBoolean without a default returns false for a missing key, so the title bar
        // falls back to shown only when the whole bundle is null.
        showTitleBar = bundle?.getBoolean(SHOW_TITLE_BAR_ARG) ?: true
    }

    override fun initViews() {
        mBinding.titleBar.setVisible(showTitleBar)
        mBinding.txvBack.setOnClickListener {
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.txvClose.setOnClickListener {
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.txvShare.setOnClickListener {
            shareArticle()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val chromeClient = object : WebChromeClient() {
            // Worked mapping: newProgress 50 gives 20 + 0.5 × 80 = 60, and 0 gives 20; at exactly
            // 100 the bar is hidden instead.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    mBinding.webProgress.visibility = View.GONE
                } else {
                    mBinding.webProgress.visibility = View.VISIBLE
                    // Page progress fills the bar from INITIAL_PROGRESS up to 100
                    mBinding.webProgress.progress = (INITIAL_PROGRESS + newProgress * 1.0f / 100 * (100 - INITIAL_PROGRESS)).toInt()
                }
            }
        }
        mBinding.webView.webChromeClient = chromeClient
        mBinding.webView.webViewClient = RiskWebViewClient()
        mBinding.loadErrorView.setOnErrorClickListener {
            loadUrl()
        }
        loadUrl()
    }

    private fun shareArticle() {
        // The detail request is built for the "Post" type with newsId; onReqFailed is empty, so a
        // failed load opens no share sheet.
        val param = TopicActivityApi.instance.getDetail("Post", newsId, 1, 1, "")
        CacheManager.load(4, param, object : HttpCallback<JSONObject>() {
            override fun onReqFailed(errorCode: Int, message: String?) {
            }

            // Each success callback, whether served from cache or not, builds content and opens
            // the share flow.
            override fun onReqSuccess(isCache: Boolean, data: JSONObject) {
                val articleItem = data.getString("article")
                val article = JsonUtils2.fromJson(articleItem, Article::class.java)
                val commentService: CommentService = ServiceLocator.instance.commentService().provider().get() as CommentService
                val vendorId = (RouteTable.router.longPortService().provider().get() as LongPortService).vendorId.lowercase(Locale.getDefault())
                val shareContent = ShareContent.create(EnvConstants.getAppName(), vendorId, "")
                val description = commentService.formatCommentText(article.description_html)
                // The title falls back to the formatted description: an empty title with
                // description "abc" shares "abc" as both title and text.
                shareContent.title = if (article.title.isNullOrEmpty()) {
                    description ?: ""
                } else {
                    article.title
                }
                shareContent.text = description ?: ""
                shareContent.drawableResUrl = article.cover
                // The shared link is the page loaded here, not a URL taken from the article data.
                shareContent.targetUrl = sourceUrl
                ShareManager.share(310, shareContent, null)
            }

        })
    }

    private class RiskWebViewClient : ArticleWebViewClient() {

        /**
         * Set once per client and never reset, so reloads through loadUrl reuse the same client
         * with the flag still true.
         */
        private var pageFinished = false
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            pageFinished = true
            LogUtil.d("NewsDetailRiskWebViewFragment", "onPageFinished: $url")
        }

        /**
         * Returning true cancels the navigation; false lets the WebView load it. Once the first
         * page has finished, every navigation is cancelled. Before that, non-http(s) schemes are
         * cancelled, as are navigations with a non-zero hit-test type (a tapped element), so only
         * plain http(s) loads pass.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // With a null request this is the string "null", which fails the scheme check and is
            // cancelled.
            val url = request?.url.toString()
            LogUtil.d("NewsDetailRiskWebViewFragment", "shouldOverrideUrlLoading: $url")
            if (pageFinished) {
                return true
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                return true
            }
            if ((view?.hitTestResult?.type ?: 0) != 0) {
                return true
            }
            return false
        }
    }

    /**
     * Posts to the main thread so callers need not be on it; a blank msg falls back to the generic
     * load-error string.
     */
    private fun showNetError(hasImage: Boolean, msg: String? = null) {
        AppExecutors.instance.runOnMainThread {
            mBinding.webProgress.visibility = View.GONE
            mBinding.loadErrorView.showError(
                    false, null,
                    if (msg.isNullOrBlank()) getString(R.string.news_load_error) else msg,
                    hasImage
            )
        }
    }

    private fun loadUrl() {
        // Offline shows the error with its image; an invalid URL shows the helper's message
        // without one; neither case starts a load.
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            showNetError(true)
            return
        }
        if (!WebViewUtils.isValidUrl(sourceUrl)) {
            showNetError(false, ErrorMessageHelper.getErrorMessage(sourceUrl))
            return
        }
        // Resets the bar to the same floor the chrome client maps progress onto, so each retry
        // starts at 20.
        mBinding.webProgress.progress = INITIAL_PROGRESS
        val webView = mBinding.webView
        val text = sourceUrl
        // Sensors Analytics hook for the page load
        JSHookAop.loadUrl(webView, text)
        webView.loadUrl(text)
    }
}
