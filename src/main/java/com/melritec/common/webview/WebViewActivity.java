/*
 * Shows a web page inside an LBWebView and bridges it to native features, reached through the
 * "/common/webview" route or start(). initParams resolves and normalizes the URL, derives
 * status-bar, tracking and fund flags, and builds the request headers. initViews then builds the
 * title bar and WebView, installs the chrome and page clients and the JS API, and loads the URL,
 * so it depends on the state initParams leaves behind. Page callbacks record pageFinished and
 * hasHttpError, and these flags later steer back navigation. Results from screens the page opens
 * return through onActivityResult to callbacks that the JS API sets; EventBus events can close the
 * page or reload it.
 */
package com.melritec.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.R;
import com.melritec.common.R2;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.dialog.ThirdShareDialog;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.global.entity.BaseStock;
import com.melritec.common.global.entity.SkinLoadComplete;
import com.melritec.common.global.entity.js.JsBridgeNativeBar;
import com.melritec.account.AccountManager;
import com.melritec.common.manager.SessionListenerManager;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.service.IVolcengineServiceKtKt;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.UrlRouter;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.FollowAgentService;
import com.melritec.common.router.service.FollowService;
import com.melritec.common.router.service.IVolcengineService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.common.uiLib.dialog.MediaPickerDialog;
import com.melritec.common.uiLib.indicate.SwitchIndicator;
import com.melritec.common.utils.CommonUtils;
import com.melritec.common.utils.CommonUtils2;
import com.melritec.common.utils.ErrorMessageHelper;
import com.melritec.common.utils.ShapeDrawables;
import com.melritec.common.utils.track.TrackerUtils;
import com.melritec.common.utils.webview.WebViewController;
import com.melritec.common.webview.helper.WebViewLayoutHelper;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.DeviceUtils;
import com.melritec.core.uitls.FileUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.NetworkUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.stutusbar.QMUIStatusBarHelper;
import com.melritec.core.uitls.systemui.SystemUiUtils;
import com.melritec.qiyu.QiyuManager;
import com.melritec.qiyu.QiyuUrlHandler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.AccountStore;
import app.AppContext;
import follow.FollowCallback;
import loginevent.GuestRegisterEvent;
import events.AuthenticatorEvent;
import event.H5NotifyEvent;
import param.ParamUtils;
import app.share.ShareContent;
import skin.support.content.res.SkinCompatResources;
import event.CloseNotTopWebEvent;
import event.CloseWebEvent;
import webclose.CloseWebUrlEvent;
import webfilter.SchemeFilter;
import webfilter.WebConstants;
import webpage.ErrorListener;

/**
 * 通用的Webview
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/common/webview")
public class WebViewActivity extends FBaseActivity<BasePresenter<?, ?>> implements ErrorListener, SessionListenerManager.SessionListener {

    private static final String URL_KEY = "url";
    private static final String TITLE_KEY = "title";
    private static final String ID_KEY = "id";
    private static final String QIYU_KEY = "is_qiyu_client";

    /**
     * 隐藏标题栏
     */
    public static final int MODE_HIDDEN = 1;

    /**
     * 使用title+右侧按钮
     */
    private static final int MODE_RIGHT_BUTTON = 2;

    /**
     * 使用原生title
     */
    public static final int MODE_TITLE_ONLY = 3;

    /**
     * updateTitleBarMode selects this mode automatically when fundCounterId is non-empty,
     * overriding any mode it is given.
     */
    private static final int MODE_FOLLOW = 4;

    @BindView(R2.id.switch_indicator)
    SwitchIndicator switchIndicator;

    @BindView(R2.id.custom_title_bar)
    CustomTitleBar customTitleBar;

    @BindView(R2.id.dataErrorView)
    DataErrorView dataErrorView;

    @BindView(R2.id.webView_layout)
    SmartRefreshLayout webViewLayout;

    @BindView(R2.id.pg1)
    ProgressBar pg1;

    @BindView(R2.id.ll_root)
    ViewGroup llRoot;

    /**
     * Injected from the route, then replaced in initParams by getInitialUrl() and normalizeUrl();
     * the normalized value is what gets loaded.
     */
    @Autowired(name = URL_KEY)
    public String url;

    @Autowired(name = TITLE_KEY)
    public String title;

    /**
     * The class passed to WebUrlConfig.registerJsApi; initParams defaults it to LBJsApi.class when
     * none was supplied.
     */
    @Autowired(name = "api")
    public Class apiClass;

    /**
     * 是否需要刷新
     */
    @Autowired(name = "refresh")
    public boolean refresh;

    @Autowired(name = "share_info")
    public ShareContent shareInfo;

    @Autowired(name = "extra_params_json")
    public String extraParamsJson;

    @Autowired(name = "fundCounterId")
    public String fundCounterId;

    @Autowired(name = "forceControlRightBar")
    public boolean forceControlRightBar;

    /**
     * 入口
     */
    @Autowired(name = "from")
    public String from;

    @Autowired(name = ID_KEY)
    public String recordId;

    /**
     * 是否为敏感页面，敏感页面，不允许分享
     */
    @Autowired(name = "sensitive")
    public boolean sensitive;

    /**
     * 是否显示顶部关闭按钮
     */
    @Autowired(name = "isShowCloseBtn")
    protected boolean showCloseBtn;

    @Autowired(name = QIYU_KEY)
    public boolean qiyuClient;

    /**
     * These services are resolved when the activity object is constructed, before onCreate runs.
     */
    private IVolcengineService volcengineService = IVolcengineServiceKtKt.getVolcengineService();
    private final AccountService accountService = (AccountService) RouteTable.router.accountService().navigate().getResult();
    private final FollowService followService = (FollowService) RouteTable.router.followService().navigate().getResult();
    /**
     * Passed to updateTitleBarMode. The default value 0 matches no case in that method, so it has
     * an effect only when shareInfo or fundCounterId selects a mode or a subclass assigns it.
     */
    protected int titleBarMode;
    private LBWebView webView;
    private ArticleWebViewClient webViewClient;
    private CustomWebChromeClient chromeClient;
    /**
     * Holds the WebView file-chooser callback while a chooser or picker dialog is open. It is
     * cleared after each delivery so that one chooser request gets exactly one answer.
     */
    private ValueCallback<Uri[]> fileCallback;
    private boolean fitsStatusBar;

    /**
     * True for internal URLs. It decides whether headers come from the cookie manager, and it is
     * passed to setupWebView.
     */
    private boolean needsCookieSync;
    /**
     * Set by onPageFinished and not reset anywhere in this class. While it is false, back closes
     * the activity and Qiyu link interception is skipped.
     */
    private boolean pageFinished;
    /**
     * Set only by a 500 error on the activity's own URL and cleared by the next page finish; while
     * true, back closes the activity.
     */
    private boolean hasHttpError;
    /**
     * True only for URLs containing "risk-assess-hk"; it enables the extra trackLog calls in
     * finish and loadUrlWithCookie.
     */
    private boolean trackingEnabled;
    private TradeService.TradeCallback tradeCallback;

    /**
     * These callbacks are installed through the public setters and fired from onActivityResult
     * according to the request code.
     */
    private LBJsApi.ResultCallback resultCallback;
    private LBJsApi.TextListener pathCallback;
    private LBJsApi.EventListener2 dataCallback;
    private LBJsApi.ResultListener uploadCallback;
    private LBJsApi.ImageSelectCallback pickCallback;
    private LBJsApi.ActivityResultListener intentCallback;
    private LBJsApi.StockCallback stockCallback;

    private boolean progressEnabled;

    /**
     * Set in onPageStarted and subtracted in onPageFinished to report load time.
     */
    private long loadStartTime;

    /**
     * Made of the device id followed by the current time in milliseconds; it selects this page's
     * headers from WebViewCookieManager.
     */
    private String requestKey;
    private String intentTitle;
    private Map<String, String> headers;
    private HashMap<String, Object> extraParams;
    /**
     * Keyed by the request code written as a string. Adding a second listener for the same code
     * replaces the first, and each listener is removed when it fires.
     */
    private HashMap<String, LBJsApi.IntentResultListener> pendingCallbacks = new HashMap<>();
    /**
     * Once the JS back check times out, later back presses on the home URL no longer ask the page.
     */
    private boolean jsBackTimedOut;

    /**
     * Sets only the URL and title extras; every other field keeps its default.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        context.startActivity(intent);
    }

    /**
     * initParams uses this value as the page URL, replacing any injected url, so a subclass can
     * override it to change the source.
     */
    @Nullable
    protected String getInitialUrl() {
        return getIntent().getStringExtra(URL_KEY);
    }

    /**
     * 是否强制控制右侧按钮
     */
    public boolean isForceControlRightBar() {
        return forceControlRightBar;
    }

    public ViewGroup getRootLayout() { return llRoot; }

    public ProgressBar getProgressBar() { return pg1; }

    public void setTradeCallback(TradeService.TradeCallback tradeCallback) {
        this.tradeCallback = tradeCallback;
    }

    public CustomTitleBar getTitleBar() { return customTitleBar; }

    /**
     * True exactly when a fund counter id has been set, either injected or parsed from the URL.
     */
    public boolean hasTitle() { return !TextUtils.isEmpty(fundCounterId); }

    public void setProgressEnabled(boolean enabled) { this.progressEnabled = enabled; }

    public void setStockCallback(LBJsApi.StockCallback callback) { this.stockCallback = callback; }

    public void setIntentCallback(LBJsApi.ActivityResultListener callback) { this.intentCallback = callback; }

    /**
     * A null listener is ignored. The key ""+requestCode matches the lookups in
     * dispatchResultSuccess and dispatchResultCancel.
     */
    public void addResultListener(int requestCode, LBJsApi.IntentResultListener listener) {
        if (listener == null) {
            return;
        }
        pendingCallbacks.put("" + requestCode, listener);
    }

    public void onReceiveH5Message(String message) {
    }

    public void showTitleBarTab(JsBridgeNativeBar.TabConfig tabConfig) {
        if (tabConfig == null) {
            return;
        }
        String callback = tabConfig.getCallback();
        String ext = tabConfig.getExt();
        LogUtils.debug("showTitleBarTab--->callBack:" + callback + " ext：" + ext);
        // The existence check is asynchronous; callTabHandler calls the page function only if it
        // is defined.
        webView.hasJavascriptMethod(callback, exists -> callTabHandler(ext, callback, exists));
    }

    @Override
    public void finish() {
        // super.finish() runs first. For risk-assessment pages the log then records the URL
        // together with the stack trace of whoever called finish.
        super.finish();
        if (trackingEnabled) {
            LbTrackerManager.trackLog("10", "1", url + "," + Log.getStackTraceString(new Throwable("finish")));
        }
    }

    @Override
    public void onPageStarted() {
        this.loadStartTime = System.currentTimeMillis();
    }

    public SmartRefreshLayout getWebViewLayout() { return webViewLayout; }

    public void setPickCallback(LBJsApi.ImageSelectCallback callback) {
        this.pickCallback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_webview;
    }

    @Override
    public String getScreenUrl() {
        return getSensorPageName();
    }

    /**
     * An empty url falls back to the base name. URLs that WebUrlConfig marks trackable pass
     * through CommonUtils.removeQuery, and all others are reported unchanged.
     */
    @Override
    public String getSensorPageName() {
        if (TextUtils.isEmpty(url)) {
            return super.getSensorPageName();
        } else {
            if (WebUrlConfig.isTrackableUrl(url)) {
                return CommonUtils.removeQuery(url);
            }
            return url;
        }
    }

    @Override
    public void onPageFinished(String url) {
        // The load time is measured from the last onPageStarted. If that callback never ran,
        // loadStartTime is still 0 and the reported value equals the current epoch milliseconds.
        this.pageFinished = true;
        this.hasHttpError = false;
        long loadTime = System.currentTimeMillis() - this.loadStartTime;
        LbTrackerManager.trackPageLoad("17", this.requestKey, this.webView.getUrl(), String.valueOf(loadTime), null);
        LbTrackerManager.trackPageResult("22", this.webView.getUrl(), "1");
    }

    public void setDataCallback(LBJsApi.EventListener2 callback) { this.dataCallback = callback; }

    public void setPathCallback(LBJsApi.TextListener callback) { this.pathCallback = callback;
    }

    @Override
    protected void initParams() {
        // These values are read directly from the intent, replacing what injection set; qiyuClient
        // falls back to false instead of to the injected value.
        this.url = getInitialUrl();
        this.intentTitle = getIntent().getStringExtra(TITLE_KEY);
        this.qiyuClient = getIntent().getBooleanExtra(QIYU_KEY, false);
        // This must run before applyStatusBarFlag, because that method lets extraParams override
        // the flag taken from the URL.
        if (!TextUtils.isEmpty(this.extraParamsJson)) {
            this.extraParams = JsonUtils2.toHashMap(JsonUtils2.parseObject(this.extraParamsJson));
        }
        // recordId is replaced only when the "id" extra exists, so an injected value survives
        // otherwise.
        if (getIntent().hasExtra("id")) {
            this.recordId = getIntent().getStringExtra("id");
        }
        if (this.apiClass == null) {
            this.apiClass = LBJsApi.class;
        }
        // Normalization must come before every step below, since each of them inspects the final
        // URL.
        normalizeUrl();

        LogUtils.info("orginal_url", this.url);
        //判断一下需不需要显示状态栏
        applyStatusBarFlag();
        this.requestKey = DeviceUtils.getDeviceId() + System.currentTimeMillis();
        // Internal URLs take their headers from the cookie manager under requestKey; every other
        // URL starts with empty headers.
        this.needsCookieSync = WebUrlConfig.isInternalUrl(this.url);
        if (this.needsCookieSync) {
            this.headers = WebViewCookieManager.instance.getHeader(this.requestKey);
        } else {
            this.headers = new HashMap<>();
        }

        // Runs after normalization, so the path check sees the rewritten URL; an injected
        // fundCounterId takes precedence over the parsed one.
        parseFundCounterId();
        this.trackingEnabled = this.url != null && this.url.contains("risk-assess-hk");
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews() {
        // Forces the close button on for external URLs before setupCloseButton reads the flag at
        // the end of initViews.
        updateCloseBtnFlag(url);
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        adjustLayoutForStatusBar();
        // EventBus throws when the same subscriber registers twice, so the check guards against a
        // repeated initViews.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (!TextUtils.isEmpty(intentTitle)) {
            customTitleBar.getTitleBarTitle().setText(intentTitle);
        }

        // This reload override loads the current URL again with the stored headers, so
        // header-based session data survives a reload; the Sensors JS hook is notified before the
        // actual load.
        webView = new LBWebView(this) {
            @Override
            public void reload() {
                JSHookAop.loadUrl(webView, webView.getUrl(), headers);
                webView.loadUrl(webView.getUrl(), headers);
            }
        };
        WebUrlConfig.setupWebView(webView, needsCookieSync);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webViewLayout.addView(webView, params);

        webView.setBackgroundColor(SkinCompatResources.getColor(this, R.color.front_bg_color_1));

        updateTitleBarMode(titleBarMode);
        // The activity's own chooser handling runs first; the base client handles the request only
        // when handleFileChooser returns false.
        chromeClient = new CustomWebChromeClient(pg1, progressEnabled) {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                return handleFileChooser(filePathCallback, fileChooserParams)
                        || super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        };
        chromeClient.setController(new WebViewController(this, llRoot));
        webView.setWebChromeClient(chromeClient);
        this.webViewClient = new ArticleWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The checks run in a fixed order: bind-phone interception, then the scheme
                // filter, then Qiyu routing, and finally the default client.
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url) && url.contains(CommonConst.UrlHelper.BIND_PHONE_KEY)) {
                    // The page is intercepted only when the account has no phone. In that case the
                    // user goes to the H5 bind page when the switch is on, to bind-phone when an
                    // email exists, and to set-phone-account otherwise.
                    if (TextUtils.isEmpty(WebViewActivity.this.accountService.getAccountPhone())) {
                        if (AccountManager.getInstance().isSwitchOn("user_binding_phone_h5_enable")) {
                            RouteTable.router.webviewSimple(CommonConst.UrlHelper.getBindPhoneUrl()).navigate().getResult();
                        } else {
                            if (!TextUtils.isEmpty(WebViewActivity.this.accountService.getEmail())) {
                                RouteTable.router.bindPhone(0).navigate();
                            } else {
                                RouteTable.router.setPhoneAccount(0, accountService.getAccountName()).navigate();
                            }
                        }
                        return true;
                    }

                }

                // URLs that SchemeFilter rejects are swallowed silently.
                if (!SchemeFilter.INSTANCE.isAllowedUrl(url)) {
                    return true;
                }
                //处理七鱼的url跳转拦截
                if (qiyuClient && pageFinished && UrlRouter.isRouterUrl(url)) {
                    QiyuUrlHandler handler = QiyuManager.getUrlHandler();
                    if (handler != null && handler.onURLClicked(WebViewActivity.this, url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        this.webViewClient.setSslErrorListener(this::onSslError);
        this.webViewClient.setShowCloseBtn(showCloseBtn);
        this.webViewClient.setErrorListener(this);
        webView.setWebViewClient(this.webViewClient);
        webView.setOnPageCallback(this);
        // The JS bridge is registered with the resolved apiClass after the clients are installed
        // and before the first load.
        WebUrlConfig.registerJsApi(this, webView, apiClass);
        dataErrorView.setOnErrorClickListener(this::onErrorRetry);
        loadUrlWithCookie();
        // The layout helper reads page readiness through getPageReadyFlag, which reflects
        // pageFinished.
        new WebViewLayoutHelper(this, getWindow(), getRootView(), webView, webViewLayout, this::getPageReadyFlag);
        // Registered here and removed in onDestroy.
        SessionListenerManager.INSTANCE.register(this);
        setupCloseButton();
        // An authenticator event cancels any pending trade callback.
        CommonUtils2.observe(this, "authenticator_event", AuthenticatorEvent.class, event -> {
            cancelTradeCallback();
        });
    }

    public void setUploadCallback(LBJsApi.ResultListener callback) {
        this.uploadCallback = callback;
    }

    public void setResultCallback(LBJsApi.ResultCallback callback) { this.resultCallback = callback; }

    /**
     * fundCounterId takes precedence over shareInfo, which takes precedence over the given mode.
     * For example, mode 3 with shareInfo set and fundCounterId "A" ends in MODE_FOLLOW.
     */
    public void updateTitleBarMode(int mode) {
        int titleBarMode = mode;

        if (shareInfo != null) {
            titleBarMode = MODE_RIGHT_BUTTON;
        }

        if (!TextUtils.isEmpty(fundCounterId)) {
            titleBarMode = MODE_FOLLOW;
        }

        switch (titleBarMode) {
            case MODE_RIGHT_BUTTON:
                // On sensitive pages the share button is hidden, but the click listener is still
                // attached.
                customTitleBar.getTitleBarRightBtn().setVisibility(sensitive ? View.GONE : View.VISIBLE);
                customTitleBar.getTitleBarRightBtn().setOnClickListener(this::onShareClick);
                setRefreshEnabled(true);
                break;
            case MODE_HIDDEN:
                customTitleBar.setVisibility(View.GONE);
                pg1.setVisibility(View.GONE);
                setRefreshEnabled(false);
                break;
            case MODE_TITLE_ONLY:
                customTitleBar.setVisibility(View.VISIBLE);
                setRefreshEnabled(true);
                break;
            case MODE_FOLLOW:
                // The icon reflects the follow state held in followService when the mode is
                // applied; followStock and unfollowStock update it afterwards.
                customTitleBar.setRightButtonDrawable(followService.isFollowed(fundCounterId) ?
                        R.mipmap.common_stock_item_follow : R.mipmap.market_iv_stock_detail_unfollow);
                customTitleBar.getTitleBarRightBtn().setVisibility(View.VISIBLE);
                customTitleBar.getTitleBarRightBtn().setOnClickListener(this::onFollowClick);
                setRefreshEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceivedForbidden(String url) {
        // Posted to the WebView's message queue so that the error view is changed on the UI
        // thread, outside the client callback.
        webView.post(() -> showForbiddenError());
    }

    @Override
    public void onReceivedHttpError(String url, int code) {
        // Only a 500 on exactly the URL this activity opened marks hasHttpError; errors on any
        // other URL are only reported.
        if (code == 500 && !TextUtils.isEmpty(this.url) && this.url.equals(url)) {
            hasHttpError = true;
        }

        WebUrlConfig.reportError(url, code, "onReceivedHttpError");
    }

    @Override
    public void onReceivedError(int errorCode) {
        showError(errorCode);
        // Records a failed page result, pairing with the success result sent in onPageFinished.
        LbTrackerManager.trackPageResult("22", this.webView.getUrl(), "0");
    }

    /**
     * A 403 shows the forbidden message and a 404 the generic message, with the final showError
     * argument false for both. Every other code passes true there. The title bar is made visible
     * even in MODE_HIDDEN.
     */
    public void showError(int errorCode) {
        String errorMessage = ErrorMessageHelper.INSTANCE.getErrorMessage(this.url, errorCode);
        if (errorCode == 403) {
            dataErrorView.showError(false, null, ErrorMessageHelper.INSTANCE.getForbiddenMessage(url), false);
        } else if (errorCode == 404) {
            dataErrorView.showError(false, null, errorMessage, false);
        } else {
            dataErrorView.showError(false, null, errorMessage, true);
        }
        customTitleBar.setVisibility(View.VISIBLE);
        WebUrlConfig.reportError(url, errorCode, errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A file-chooser result (request code 35 with a pending callback) is fully handled there,
        // and both the other branches and super are skipped.
        if (handleFileResult(requestCode, resultCode, data)) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // Request code 20 notifies the pick callback even when the result carries no data.
            if (requestCode == 20) {
                if (this.pickCallback != null) {
                    this.pickCallback.onComplete();
                }
            }
            if (data != null) {
                if (requestCode == 25 || requestCode == 24) {
                    if (dataCallback != null) {
                        dataCallback.onEvent(data.getStringExtra("lbResult_key_name"));
                    }
                }
                // This check is not part of the else-if chain below, so it is evaluated for every
                // request code that returns data.
                if (requestCode == LBJsApi.COMMENT_LIMIT) {
                    BaseStock stock = data.getParcelableExtra("stock");
                    if (stockCallback != null) {
                        stockCallback.onStockSelected(stock);
                    }
                }
                if (requestCode == 18) {
                    String path = data.getStringExtra("path");
                    if (this.pathCallback != null) {
                        this.pathCallback.onText(path);
                    }
                } else if (requestCode == LBJsApi.REQUEST_CODE_SCAN) {
                    String result = data.getStringExtra("result");
                    if (this.resultCallback != null) {
                        this.resultCallback.onResult(result);
                    }
                } else if (requestCode == 21) {
                    if (this.pickCallback != null) {
                        List<String> ret = Matisse.obtainPathResult(data);
                        this.pickCallback.onGranted(ret);
                    }
                } else if (requestCode == LBJsApi.REQUEST_CODE) {
                    if (this.uploadCallback != null) {
                        String url = data.getStringExtra("url");
                        String key = data.getStringExtra("key");
                        String filePath = data.getStringExtra("filePath");
                        this.uploadCallback.onSuccess(url, key, filePath);
                    }
                } else if (requestCode == 36 || requestCode == 200 || requestCode == 34) {
                    dispatchResultSuccess(requestCode, data);
                } else if (requestCode == 32) {
                    if (this.dataCallback != null) {
                        this.dataCallback.onEvent(data.getStringExtra("data"));
                    }
                } else if (requestCode == LBJsApi.REQUEST_CODE_DOCUMENT) {
                    if (this.intentCallback != null) {
                        this.intentCallback.onFileSelected(data);
                    }
                }
            }
            // The video request reports completion with null data, whether or not the result
            // carried an intent.
            if (requestCode == LBJsApi.REQUEST_CODE_VIDEO) {
                if (this.intentCallback != null) {
                    this.intentCallback.onFileSelected(null);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case LBJsApi.REQUEST_CODE_DOCUMENT:
                    if (this.intentCallback != null) {
                        this.intentCallback.onData(data);
                    }
                    break;
                case 34:
                case 36:
                case 200:
                    dispatchResultCancel(requestCode);
                    break;
                case LBJsApi.REQUEST_CODE_SCAN:
                    if (this.resultCallback != null) {
                        this.resultCallback.onUserCancel();
                    }
                    break;
                case 20:
                    if (this.pickCallback != null) {
                        this.pickCallback.onUserCancel();
                    }
                    break;
                case 21:
                    if (this.pickCallback != null) {
                        this.pickCallback.onUserCancel();
                    }
                    break;
                case LBJsApi.REQUEST_CODE:
                    if (this.uploadCallback != null) {
                        this.uploadCallback.onUserCancel();
                    }
                    if (this.intentCallback != null) {
                        this.intentCallback.onData(data);
                    }
                    break;
                case LBJsApi.REQUEST_CODE_VIDEO:
                    if (this.intentCallback != null) {
                        this.intentCallback.onData(data);
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached for every result except a handled file-chooser result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In any of these states back closes the activity without consulting the WebView history.
        if (dataErrorView.getVisibility() == View.VISIBLE || WebConstants.DEFAULT_URL.equals(webView.getUrl())
                || !pageFinished || hasHttpError) {
            finish();
        } else {
            // A fullscreen custom view is dismissed before any navigation happens.
            if (chromeClient != null && chromeClient.isShowingCustomView()) {
                chromeClient.onHideCustomView();
            } else if (isHomeUrl() && !jsBackTimedOut) {
                try {
                    // The page gets 1500 ms to report whether lbClickBack exists. On timeout the
                    // flag is set so that later presses skip the check, and an exception closes
                    // the activity.
                    webView.hasJavascriptMethod("lbClickBack", result -> {
                                handleBackClick(result);
                            }, 1500L,
                            () -> {
                                markJsBackTimeout();
                            });
                } catch (Exception e) {
                    finish();
                }
            } else {
                goBackOrFinish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseNotTopWebEvent(CloseNotTopWebEvent event) {
        // Each WebViewActivity that is not the top activity finishes itself, so only the top page
        // survives.
        if (event == null || AppContext.getTopActivity() == this) {
            return;
        }
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseWebUrlEvent(CloseWebUrlEvent event) {
        if (event == null || webView == null) {
            return;
        }
        String webViewUrl = webView.getUrl();
        if (TextUtils.isEmpty(webViewUrl)) {
            return;
        }
        String[] urls = event.urls;
        if (urls == null) {
            return;
        }
        // The first URL fragment found in the current page URL closes the activity. For example,
        // ["/help"] closes a page at ".../help?a=1".
        for (String url : urls) {
            if (webViewUrl.contains(url) || webViewUrl.endsWith(url)) {
                finish();
                return;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A failure in the base onCreate is logged and reported with the URL, and creation
        // continues past it.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            volcengineService.i("WebView", "onCreate error: " + e.getMessage());
            Map<String, String> extra = new HashMap<>();
            extra.put("url", this.url);
            volcengineService.reportCustomErr(e.getMessage(), "WebViewActivity", e, extra);
        }
        volcengineService.i("WebView", ("open:" + this.url));
        // With no URL there is nothing to load, so the activity closes.
        if (TextUtils.isEmpty(this.url)) {
            finish();
        }
        // The "lb_pictures" directory is deleted every time an instance is created.
        FileUtils.deleteFile(
                FileUtils.getDirectory(
                        AppContext.getContext(),
                        "lb_pictures",
                        false
                )
        );

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. The callback is dropped without calling
        // onCancel, unlike cancelTradeCallback.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SessionListenerManager.INSTANCE.unRegister(this);
        tradeCallback = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSkinChanged(SkinLoadComplete event) {
        if (webView != null) {
            WebUrlConfig.applySkin(webView);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(CloseWebEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestRegister(GuestRegisterEvent event) {
        // Sets the cookie for the page URL, then reloads through the overridden reload so that the
        // stored headers are sent again.
        WebViewCookieManager.instance.setCookie(url);
        webView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5NotifyEvent(H5NotifyEvent event) {
        // A TOTP event either opens the generator and closes this page once navigation arrives, or
        // closes the page immediately.
        if (event.isTotpEvent()) {
            if (event.needOpenTotp()) {
                RouteTable.router.totpGenerator(ParamUtils.encode(event.getData()))
                        .navigateWithCallback(activity(), new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                WebViewActivity.this.finish();
                            }
                        });
            } else {
                finish();
            }
        } else if (event.isClose()) {
            finish();
        } else if (event.isWealthUpdate()) {
            ((WealthService) RouteTable.router.wealthService().navigate().getResult()).clearCache();
        } else if (event.isLogout()) {
            AccountStore.setToken("");
            TradeService service = (TradeService) RouteTable.router.tradeService().navigate().getResult();
            service.setTradeUnlocked(false);
            service.setTradeToken(null);

        }
    }

    /**
     * An empty or null list restores the plain title. Otherwise the tab switcher replaces the
     * title text, which becomes INVISIBLE rather than GONE.
     */
    public void setupTabs(List<JsBridgeNativeBar.TabConfig> tabs) {
        if (CollectionUtils.isEmpty(tabs)) {
            switchIndicator.setVisibility(View.GONE);
            customTitleBar.getTitleBarTitle().setVisibility(View.VISIBLE);
        } else {
            switchIndicator.setVisibility(View.VISIBLE);
            customTitleBar.getTitleBarTitle().setVisibility(View.INVISIBLE);

            String[] titles = new String[tabs.size()];
            int currentIndex = 0;
            for (int index = 0; index < tabs.size(); index++) {
                JsBridgeNativeBar.TabConfig normalTabInfo = tabs.get(index);
                titles[index] = normalTabInfo.getTitle();
                // The last tab flagged current wins, and the index defaults to 0. For example,
                // flags [false, true, true] select index 2.
                if (normalTabInfo.isCurrent()) {
                    currentIndex = index;
                }
            }
            switchIndicator.setTitles(titles);
            switchIndicator.setCheckIndex(currentIndex);


            AccountService accountService = (AccountService) RouteTable.router.accountService().navigate().getResult();

            // Only the second background depends on login state: text_color_3 when logged in,
            // front_bg_color_1 otherwise.
            if (accountService != null && accountService.isLogin()) {
                switchIndicator.setItemBackgrounds(
                        ShapeDrawables.INSTANCE.createSkinStrokedDrawable(R.color.front_bg_color,
                                ScreenUtils.dp2px(13.0F), 0, 0.0F),
                        ShapeDrawables.INSTANCE.createSkinStrokedDrawable(R.color.text_color_3,
                                ScreenUtils.dp2px(13.0F), R.color.line_color, 1.0F)
                );
            } else {
                switchIndicator.setItemBackgrounds(
                        ShapeDrawables.INSTANCE.createSkinStrokedDrawable(R.color.front_bg_color,
                                ScreenUtils.dp2px(13.0F), 0, 0.0F),
                        ShapeDrawables.INSTANCE.createSkinStrokedDrawable(R.color.front_bg_color_1,
                                ScreenUtils.dp2px(13.0F), R.color.line_color, 1.0F)
                );
            }

            switchIndicator.setItemCheckListener(pos -> onTabSelected(tabs, pos));
        }
    }

    private void onTabSelected(List<JsBridgeNativeBar.TabConfig> tabs, int pos) {
        try {
            // An out-of-range position throws here and is only printed.
            JsBridgeNativeBar.TabConfig mTabInfo = tabs.get(pos);
            showTitleBarTab(mTabInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setFitsSystemWindows() {
        // When fitsStatusBar is set, the root layout fits the system windows instead of using the
        // base behavior.
        if (fitsStatusBar) {
            SystemUiUtils.setFitsSystemWindows(findViewById(R.id.ll_root), true);
        } else {
            super.setFitsSystemWindows();
        }
    }

    @Override
    public void onTopicChanged(String topicId, boolean follow) {
        // Tells the page that a topic changed, with no arguments; the topic id and follow flag are
        // not passed.
        webView.callHandler("updateTopicChange", null, null);
    }

    private boolean isHomeUrl() {
        // The home-URL prefix decides whether back first asks the page through lbClickBack.
        return url != null && url.startsWith(WebUrlConfig.getHomeUrlPrefix());
    }

    private boolean handleFileResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The callback is taken and the field cleared before the asynchronous work, so a new
        // chooser can store its own callback.
        if (requestCode == 35) {
            if (this.fileCallback != null) {
                ValueCallback<Uri[]> filePathCallback = this.fileCallback;
                this.fileCallback = null;
                // With no data, the callback receives null at once, without the progress indicator
                // or the IO thread.
                if (data == null) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    showProgress();
                    AppExecutors.IO.submit(() -> {
                        processFileResult(resultCode, data, filePathCallback);
                    });
                }

                // Returns true only when a callback was pending; otherwise request 35 falls
                // through to the normal result handling.
                return true;
            }
        }

        return false;
    }

    private void processFileResult(
            int resultCode,
            Intent data,
            ValueCallback<Uri[]> filePathCallback
    ) {
        // Runs on the IO executor; the callback is invoked on the main thread, while
        // dismissProgress is called from here.
        Uri[] results = parseFileResults(resultCode, data);
        AppExecutors.instance.runOnMainThread(() -> {
            filePathCallback.onReceiveValue(results);
        });
        dismissProgress();
    }

    private Uri[] parseFileResults(int resultCode, @Nullable Intent data) {
        Uri[] results = null;
        try {
            // Single selections come through parseResult; when that yields null, a multi-select
            // ClipData supplies one URI per item.
            results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            if (results == null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                results = new Uri[data.getClipData().getItemCount()];
                for (int index = 0; index < data.getClipData().getItemCount(); index++) {
                    results[index] = data.getClipData().getItemAt(index).getUri();
                }
            }

            if (results != null) {
                // The "choose_file" directory is emptied before each batch, so copies from earlier
                // choices are removed.
                File fileDir = FileUtils.getDirectory(activity(), "choose_file", true);
                FileUtils.clearDir(fileDir, false);
                Cursor cursor = null;
                for (int index = 0; index < data.getClipData().getItemCount(); index++) {
                    try {
                        cursor = getContentResolver().query(results[index], new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                            if (fileName != null) {
                                // Only the last path segment of the display name is kept, so
                                // "a/b.pdf" becomes "b.pdf", stored as "0_<millis>_b.pdf" for
                                // index 0.
                                fileName = new File(fileName).getName();
                            }
                            File cache = new File(fileDir, index + "_" + System.currentTimeMillis() + "_" + fileName);
                            // An entry is replaced by the cached file's URI only when the copy
                            // succeeds; otherwise it keeps its original content URI.
                            if (FileUtils.copyUriToFile(activity(), results[index], cache.getPath())) {
                                results[index] = FileUtils.getUriForFile(cache);
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                }
            }
        } catch (Throwable ignored) {

        }
        return results;
    }

    private boolean launchFileChooser(
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams
    ) {
        // The callback is stored before the intent starts. If the launch fails, the callback
        // receives null and the field is cleared.
        if (filePathCallback == null || fileChooserParams == null) {
            return false;
        }

        Intent intent = fileChooserParams.createIntent();
        try {
            this.fileCallback = filePathCallback;
            startActivityForResult(intent, 35);
        } catch (Throwable ignored) {
            filePathCallback.onReceiveValue(null);
            this.fileCallback = null;
            return false;
        }

        return true;
    }

    private boolean handleFileChooser(final ValueCallback<Uri[]> filePathCallback,
                                      final WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // Interception happens only for Qiyu pages in open or open-multiple mode that declare
        // accept types; all other requests return false to the base client.
        if (!(this.qiyuClient &&
                (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN
                        || fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) &&
                acceptTypes != null && acceptTypes.length != 0)) {
            return false;
        }
        boolean acceptImage = false;
        boolean acceptVideo = false;
        for (String acceptType : acceptTypes) {
            if (acceptType.startsWith("image/")) {
                acceptImage = true;
            } else if (acceptType.startsWith("video/")) {
                acceptVideo = true;
            }
        }
        boolean showDialog = acceptImage || acceptVideo;
        if (!showDialog) {
            // Returns true even when the launch fails, because launchFileChooser has already
            // answered the callback with null.
            launchFileChooser(filePathCallback, fileChooserParams);
            return true;
        }

        // 选择图片/拍照
        MediaPickerDialog mediaPickerDialog = new MediaPickerDialog();
        mediaPickerDialog.setShowImage(acceptImage)
                .setShowVideo(acceptVideo);
        mediaPickerDialog.setOnMediaPickListener(new MediaPickerDialog.OnMediaPickListener() {
            @Override
            public void onChooseFile() {
                launchFileChooser(filePathCallback, fileChooserParams);
            }

            @Override
            public void onFilePicked(File file) {
                // The dialog listeners answer through the field, which is set just before show,
                // and clear it after each answer.
                WebViewActivity.this.fileCallback.onReceiveValue(new Uri[]{FileUtils.getUriForFile(file)});
                WebViewActivity.this.fileCallback = null;
            }

            @Override
            public void onCancel() {
                WebViewActivity.this.fileCallback.onReceiveValue(null);
                WebViewActivity.this.fileCallback = null;
            }

            @Override
            public void onFail() {
                WebViewActivity.this.fileCallback.onReceiveValue(null);
                WebViewActivity.this.fileCallback = null;
            }
        });
        this.fileCallback = filePathCallback;
        mediaPickerDialog.show(getSupportFragmentManager(), "pick_file_dialog");
        return true;

    }

    private void cancelTradeCallback() {
        if (tradeCallback != null) {
            // The field is cleared before onCancel runs, so a re-entrant call cannot cancel twice.
            TradeService.TradeCallback callback = tradeCallback;
            tradeCallback = null;
            callback.onCancel();
        }
    }

    private void setRefreshEnabled(boolean enabled) {
        webViewLayout.setEnableRefresh(false);
    }

    private void updateCloseBtnFlag(String url) {
        // This only ever turns the button on; internal URLs keep the injected value.
        if (!showCloseBtn && !WebUrlConfig.isInternalUrl(url)) {
            showCloseBtn = true;
        }
    }

    private void normalizeUrl() {
        if (!TextUtils.isEmpty(this.url) && !this.url.startsWith("http")
                && !this.url.startsWith("https") && !CommonUtils.isLocalUrl(this.url)) {
            this.url = "https:" + this.url;
        }
        this.url = WebUrlConfig.formatUrl(this.url);

        // The internal-URL rewrites run in order (lightning conversion, then convertUrl, then
        // appendHost), and each step sees the output of the previous one.
        if (WebUrlConfig.isInternalUrl(this.url)) {
            if (!TextUtils.isEmpty(this.url) && this.url.contains("lightning")) {
                this.url = WebUrlConfig.convertLightningUrl(this.url);
            }
            this.url = WebUrlConfig.convertUrl(this.url);
            this.url = WebUrlConfig.appendHost(this.url);
        }
    }

    private void applyStatusBarFlag() {
        fitsStatusBar = "1".equals(CommonUtils.getQueryParameter(this.url, "lbFitsStatusBar"));
        if (!fitsStatusBar) {
            // The substring check also accepts the flag when it appears outside a parsed query
            // parameter.
            if (this.url != null && this.url.contains("lbFitsStatusBar=1")) {
                fitsStatusBar = true;
            }
        }
        // An explicit extra parameter overrides both URL checks in either direction. For example,
        // a URL with lbFitsStatusBar=1 and extras {lbFitsStatusBar: 0} results in false.
        if (!CollectionUtils.isEmptyMap(this.extraParams) && this.extraParams.containsKey("lbFitsStatusBar")) {
            fitsStatusBar = "1".equals(String.valueOf(this.extraParams.get("lbFitsStatusBar")));
        }
    }

    private void adjustLayoutForStatusBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webViewLayout.getLayoutParams();
        // When fitting the status bar, the web content starts at the top and the title bar is
        // padded by the status bar height. Otherwise the content sits below the title bar and the
        // top padding is 0.
        if (fitsStatusBar) {
            layoutParams.removeRule(RelativeLayout.BELOW);
            customTitleBar.setPaddingRelative(customTitleBar.getPaddingStart(),
                    QMUIStatusBarHelper.getStatusBarHeight(this),
                    customTitleBar.getPaddingEnd(),
                    customTitleBar.getPaddingBottom());
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.custom_title_bar);
            customTitleBar.setPaddingRelative(customTitleBar.getPaddingStart(),
                    0,
                    customTitleBar.getPaddingEnd(),
                    customTitleBar.getPaddingBottom());
        }
        webViewLayout.setLayoutParams(layoutParams);
    }

    private void loadUrlWithCookie() {
        // The cookie sync runs only for non-local URLs that the cookie manager says need it; all
        // others load at once with the headers from initParams.
        boolean needSynchonizeCookie = (!CommonUtils.isLocalUrl(url)) && WebViewCookieManager.instance.isSynchonizeCookie(url);
        if (trackingEnabled) {
            LbTrackerManager.trackLog("10", "0", "loadUrl:" + needSynchonizeCookie + "," + url);
        }
        if (needSynchonizeCookie) {
            WebViewCookieManager.instance.synchonizeCookieAndLoadUrl(new WebViewCookieManager.CookieSyncCallback() {
                @Override
                public void getToken(String token) {// 同步url的cookie有效
                    // The headers are fetched again after the sync, so the load and later reloads
                    // use the refreshed values.
                    WebViewActivity.this.headers = WebViewCookieManager.instance.getHeader(WebViewActivity.this.requestKey);

                    LBWebView webView = WebViewActivity.this.webView;
                    String url = WebViewActivity.this.url;
                    Map<String, String> headers = WebViewActivity.this.headers;
                    JSHookAop.loadUrl(webView, url, headers);
                    webView.loadUrl(url, headers);
                }

                @Override
                public void onError(int errorCode, String failedReason) {// 同步url的cookie失败
                    // A failed sync shows the generic error with code 0, and the page is never
                    // loaded.
                    showError(0);
                }
            }, this.url);
        } else {
            JSHookAop.loadUrl(webView, this.url, this.headers);
            webView.loadUrl(this.url, this.headers);
        }
    }

    private void setupCloseButton() {
        if (!showCloseBtn) {
            return;
        }
        TextView leftTextMenu = customTitleBar.getLeftIconMenu();
        leftTextMenu.setVisibility(View.VISIBLE);
        // A single space as the text, with the close icon drawn at the end, 10 px from it.
        leftTextMenu.setText(" ");
        leftTextMenu.setCompoundDrawablePadding(10);
        leftTextMenu.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                SkinCompatResources.getDrawable(this, R.drawable.app_window_close),
                null
        );
        leftTextMenu.setOnClickListener(this::onCloseClick);
    }

    private void parseFundCounterId() {
        // The id is parsed only when none was injected, and only for fund detail paths.
        // fundCounterId is tried before counter_id, and any exception (for example a null path)
        // leaves the field unset.
        if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(fundCounterId)) {
            try {
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                if (path.contains("/spa/funds/detail")) {
                    String counterId = uri.getQueryParameter("fundCounterId");
                    if (TextUtils.isEmpty(counterId)) {
                        counterId = uri.getQueryParameter("counter_id");
                    }
                    if (QuoteUtils.isValidCounterId(counterId)) {
                        fundCounterId = counterId;
                    }
                }
            } catch (Throwable ignored) {

            }
        }
    }

    private void share() {
        ThirdShareDialog.newInstance(shareInfo).show(getSupportFragmentManager());
    }

    private void goBackOrFinish() {
        // Walks the WebView history first and closes the activity only when there is nothing to go
        // back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void followStock() {
        if (TextUtils.isEmpty(fundCounterId)) {
            return;
        }
        TrackerUtils.INSTANCE.trackButton("pub_detail_button", "like", fundCounterId, null);
        FollowAgentService followAgentService = (FollowAgentService) RouteTable.router.followAgentService().navigate().getResult();
        followAgentService.followStock(extractPageName(), fundCounterId, new FollowCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(boolean ret) {
                // On success the local follow state is recorded and the icon switched; a failure
                // leaves both unchanged.
                followService.follow(fundCounterId, extractPageName());
                customTitleBar.setRightButtonDrawable(R.mipmap.common_stock_item_follow);
            }
        });
    }

    private void unfollowStock() {
        if (TextUtils.isEmpty(fundCounterId)) {
            return;
        }
        FollowAgentService followAgentService = (FollowAgentService) RouteTable.router.followAgentService().navigate().getResult();
        followAgentService.unfollowStock(fundCounterId, new FollowCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(boolean ret) {
                // On success only the icon changes.
                customTitleBar.setRightButtonDrawable(R.mipmap.market_iv_stock_detail_unfollow);
            }
        });
    }

    private String extractPageName() {
        // The "name" query parameter of the page URL, passed as the page name when following.
        return CommonUtils.getQueryParameter(url, "name");
    }

    @SensorsDataInstrumented
    private void onShareClick(View v) {
        share();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFollowClick(View v) {
        // The decision uses the locally held follow state for the current fund id.
        if (followService.isFollowed(fundCounterId)) {
            unfollowStock();
            LbTrackerManager.track("90000", 13, "取消");
        } else {
            followStock();
            LbTrackerManager.track("90000", 13, "关注");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void dispatchResultSuccess(int requestCode, Intent data) {
        // Removing the listener means each registered listener fires at most once.
        LBJsApi.IntentResultListener callback = this.pendingCallbacks.remove("" + requestCode);
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    private void dispatchResultCancel(int requestCode) {
        LBJsApi.IntentResultListener callback = this.pendingCallbacks.remove("" + requestCode);
        if (callback != null) {
            callback.onUserCancel();
        }
    }

    private void refreshAndLoad() {
        // Re-applies the title bar, resets the client's state, then reloads with the same
        // cookie-sync rules as the first load.
        this.updateTitleBarMode(this.titleBarMode);
        this.webViewClient.reset();
        this.loadUrlWithCookie();
    }

    /**
     * Boxed so that it can serve as the page-ready supplier for WebViewLayoutHelper.
     */
    private Boolean getPageReadyFlag() { return pageFinished; }

    public void onErrorRetry() {
        // The error view is hidden first; when there is no network, showError(0) shows it again.
        dataErrorView.setVisibility(View.GONE);
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            showError(0);
        } else {
            refreshAndLoad();
        }
    }

    private void showForbiddenError() {
        showError(403);
    }


    private void handleBackClick(Boolean result) {
        // When the page defines lbClickBack, back is handed to it with an empty JSON argument and
        // its reply is ignored; otherwise native history is used.
        if (result) {
            Object[] args = new Object[]{new JSONObject()};
            webView.callHandler("lbClickBack", args, result1 -> {

            });
        } else {
            goBackOrFinish();
        }
    }

    private void markJsBackTimeout() {
        jsBackTimedOut = true;
    }

    private void callTabHandler(String ext, String handlerName, Boolean exists) {
        if (exists) {
            // The tab's ext string is passed as-is when present; otherwise an empty JSON object is
            // passed.
            Object[] args = !TextUtils.isEmpty(ext) ? new Object[]{ext} : new Object[]{new JSONObject()};
            webView.callHandler(handlerName, args, result -> {
            });
        }
    }

    private void appendLog(String message) {
        // Shows the debug log view and appends the message on a new line.
        TextView logView = (TextView) findViewById(R.id.tv_log);
        logView.setVisibility(View.VISIBLE);
        logView.setText(logView.getText() + "\n" + message);
    }

    private void showSslError(SslError error) {
        // A null error is ignored. Otherwise the title bar is shown so that the user can leave the
        // error page.
        if (error == null) {
            return;
        }

        WebViewErrorHandler.showSslError(webView, dataErrorView, error, null);
        customTitleBar.setVisibility(View.VISIBLE);
    }

    private void onSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Adapts the client's listener signature; only the SslError is forwarded.
        showSslError(error);
    }
}
