/*
 * Shows one URL, passed in as an intent extra, inside a `WebView` that is built in code and placed
 * into a layout container. `initParams` reads the URL, and `initViews` then configures the
 * `WebView`, wires the progress, navigation and retry handlers, and loads the page. Every load
 * goes through `loadPage`, which opens the URL only if the whitelist allows it and otherwise shows
 * the 403 error page. After the first page has finished loading, any navigation the page tries to
 * make is cancelled and `GuestMainActivity` is opened instead. The error view's retry button
 * checks the network before reloading.
 */
package global.melritec.android.compliance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.AppContext;

import butterknife.BindView;

import com.melritec.common.base.FBaseActivity;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.common.utils.ErrorMessageHelper;
import com.melritec.common.utils.EnvUtils;
import com.melritec.common.webview.BaseWebChromeClient;
import com.melritec.common.webview.BaseWebViewClient;
import com.melritec.common.webview.WebUrlConfig;
import com.melritec.core.uitls.NetworkUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import global.melritec.android.R;

import skin.support.content.res.SkinCompatResources;

import whitelist.UrlWhitelist;

public class GuestWebViewActivity extends FBaseActivity<BasePresenter<?, ?>> {

    /**
     * WEB URL参数
     */
    private static final String EXTRA_URL = "url";
    @BindView(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * This is only a container; the `WebView` itself is created and added to it in `initViews`.
     */
    @BindView(R.id.web_view)
    FrameLayout webViewLayout;
    @BindView(R.id.error_view)
    DataErrorView dataErrorView;
    /**
     * Set from the intent in `initParams`; `loadPage` and `showErrorPage` read it afterwards.
     */
    public String url;
    private WebView webView;

    private BaseWebViewClient webViewClient = new BaseWebViewClient() {
        // Stays false through the initial load, so redirects before the first `onPageFinished` go
        // to the default handling. Once set, it is never cleared.
        private boolean isOnPageFinish = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isOnPageFinish = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true cancels the `WebView` navigation after the guest main screen has been
            // started.
            if (isOnPageFinish) {
                GuestMainActivity.Companion.start(GuestWebViewActivity.this);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private WebChromeClient webChromeClient = new BaseWebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress callbacks can arrive while the bound view is null, and in that case they
            // are ignored.
            if (progressBar == null) {
                return;
            }
            // At 100 the bar is hidden; any other value, for example 40, shows the bar at that
            // position.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    };

    /**
     * The hint is always computed from the URL and the code, and it is the text reported to
     * `WebUrlConfig`. For 403, though, the screen shows the forbidden message instead. Codes 403
     * and 404 pass false as the last argument to `showError`; any other code, including 0 from an
     * offline retry, passes true.
     */
    public void showErrorPage(int httpCode) {
        String hint = ErrorMessageHelper.INSTANCE.getErrorMessage(url, httpCode);
        switch (httpCode) {
            case 403:
                dataErrorView.showError(false, null, ErrorMessageHelper.INSTANCE.getForbiddenMessage(url), false);
                break;
            case 404:
                dataErrorView.showError(false, null, hint, false);
                break;
            default:
                dataErrorView.showError(false, null, hint, true);
                break;
        }
        customTitleBar.setVisibility(View.VISIBLE);
        WebUrlConfig.reportLoadError(url, httpCode, hint);
    }

    /**
     * Called through `webView.post` in `loadPage`, so it runs only after the current setup call
     * has returned.
     */
    private void showForbiddenPage() {
        showErrorPage(403);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guest_web;
    }

    @Override
    protected void initParams() {
        url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty extra closes the activity, because no page can be loaded without a
        // URL.
        if (TextUtils.isEmpty(url)) {
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(this::onBackClicked);
        // Overriding `reload` sends reloads back through `loadPage`. This repeats the whitelist
        // check and reloads the original URL instead of whatever page is currently shown.
        webView = new WebView(this) {
            @Override
            public void reload() {
                loadPage();
            }
        };
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The cache mode is chosen once, when the view is created: the network is used normally
        // when online, and the cache is preferred when offline.
        if (NetworkUtils.isConnected(AppContext.getContext())) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setAllowFileAccess(true); //设置支持js读取文件
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setTextZoom(100);
        webView.setVerticalScrollBarEnabled(false);
        // Remote debugging of page contents is turned on only in the debug environment.
        WebView.setWebContentsDebuggingEnabled(EnvUtils.isDebug());
        // -1 is MATCH_PARENT, so the `WebView` fills the container in both dimensions.
        webViewLayout.addView(webView, new ViewGroup.LayoutParams(-1, -1));
        webView.setBackgroundColor(SkinCompatResources.getColor(this, R.color.front_bg_color_1));
        // Both clients are attached before the first `loadPage` so that the progress bar and the
        // navigation diversion apply from the initial load.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        dataErrorView.setOnErrorClickListener(this::retryLoad);
        loadPage();

        setupCloseButton();
    }

    private void loadPage() {

        if (!UrlWhitelist.INSTANCE.isAllowed(url)) {
            webView.post(this::showForbiddenPage);
        } else {
            // The analytics hook receives the URL just before the `WebView` starts loading it.
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    /**
     * Closes the page outright; the back button instead goes through `onBackPressed`. Each handler
     * records the click for tracking after it has acted.
     */
    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reuses the title bar's left icon menu as a close button: the text is blank and the close
     * drawable sits on the right with a padding of 10.
     */
    private void setupCloseButton() {
        TextView textView = customTitleBar.getLeftIconMenu();
        textView.setVisibility(View.VISIBLE);
        textView.setText(" ");
        textView.setCompoundDrawablePadding(10);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, SkinCompatResources.getDrawable(this, R.drawable.app_window_close), null);
        textView.setOnClickListener(this::onCloseClicked);
    }

    /**
     * The URL is the only extra this activity reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, GuestWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * The error view is hidden first. When offline, `showErrorPage(0)` shows it again through the
     * default branch; otherwise the page is reloaded through the whitelist check.
     */
    public void retryLoad() {
        dataErrorView.setVisibility(View.GONE);
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            showErrorPage(0);
        } else {
            loadPage();
        }
    }

    @Override
    protected void onDestroy() {
        // The `WebView` is destroyed before `super.onDestroy()` runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
