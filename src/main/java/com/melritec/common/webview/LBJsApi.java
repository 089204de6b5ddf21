package com.melritec.common.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.melritec.common.R;
import com.melritec.common.debug.ScanActivity;
import com.melritec.common.global.entity.js.JsBridgeCalendar;
import com.melritec.common.global.entity.js.JsBridgeNativeBar;
import com.melritec.common.global.entity.js.JsBridgePreviewImage;
import com.melritec.common.global.entity.js.JsBridgeRefresh;
import com.melritec.common.global.entity.js.JsBridgeScan;
import com.melritec.common.global.entity.js.JsPopupItemBean;
import com.melritec.common.manager.UploadManager;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.GlobalCommentService;
import com.melritec.common.router.service.LBDebugService;
import com.melritec.common.router.service.MarketService;
import com.melritec.common.router.service.NewsService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.router.service.IZolozServiceKtKt;
import com.melritec.common.router.RouteTable;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.adapter.JsPopupListAdapter;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.uiLib.dialog.SelectPhotosDialog;
import com.melritec.common.utils.CalendarEventUtils;
import com.melritec.common.utils.DefaultLifecycleObserver;
import com.melritec.common.utils.DeviceFeatureChecker;
import com.melritec.common.utils.PermissionUtils;
import com.melritec.common.webview.helper.VideoCaptureHelper;
import com.melritec.common.webview.helper.WebViewHelper;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.image.ImageRequest;
import com.melritec.core.uitls.ActivityUtils;
import com.melritec.core.uitls.BitmapLoader;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.FileUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.ViewExt;
import global.longbridge.libpierui.popup.RelativePopupWindow;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Headers;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import wendu.dsbridge.CompletionHandler;
import app.AppContext;
import share.AccountSwitchListener;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Vibrator;
import android.widget.ProgressBar;
import androidx.fragment.app.FragmentActivity;
import com.melritec.common.global.entity.js.JsBridgeGetImages;
import com.melritec.common.global.entity.js.JsBridgeNavigationLoading;
import com.melritec.common.global.entity.js.JsBridgeToast;
import com.melritec.common.global.entity.js.JsBridgeVibrate;
import com.melritec.common.rust.RustHttpSwitch;
import com.melritec.common.utils.LocationUtil;
import com.melritec.common.utils.TempFileUtil;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.network.HttpRequest;
import com.melritec.core.network.HttpResponse;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.network.OKHttpCall;
import com.melritec.core.network.RustHttpCall;
import com.melritec.core.uitls.AppInfoUtils;
import com.melritec.core.uitls.BitmapUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import wendu.dsbridge.OnReturnValue;
import config.PageConfig;
import storage.AppSettings;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.global.entity.js.JsBridgeAlert;
import com.melritec.common.uiLib.dialog.ActionListDialog;
import com.melritec.core.uitls.ImageUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import storage.KeyValueStore;
import global.longbridge.libpierui.dialog.AlertOptionsDialog;
import global.longbridge.libpierui.dialog.DialogItem;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebView;
import androidx.annotation.Nullable;
import callback.ApiCallback;
import com.melritec.common.global.entity.js.JsBridgeConfigContainer;
import com.melritec.common.uiLib.activity.PhotoPickerActivity;
import com.melritec.common.uiLib.activity.PickerCallback;
import com.melritec.common.utils.ImageFileUtils;
import com.melritec.common.utils.MediaPickerUtils;
import com.melritec.common.utils.PermissionDialogUtils;
import com.melritec.core.rxpermission.PermissionRequest;
import com.melritec.core.uitls.DeviceUtils;
import com.melritec.core.uitls.stutusbar.QMUIStatusBarHelper;
import com.melritec.core.uitls.systemui.SystemUiUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Arrays;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.JavascriptInterface;
import androidx.annotation.DrawableRes;
import com.melritec.common.global.entity.UploadUrl;
import com.melritec.common.utils.CacheStore;
import com.melritec.common.utils.JsonConverter;
import com.melritec.common.utils.SocialShareUtils;
import com.melritec.core.uitls.EncodeUtils;
import com.melritec.core.uitls.NumberUtils;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melritec.common.global.entity.ApkVersion;
import com.melritec.common.global.entity.BaseStock;
import com.melritec.common.global.entity.js.JsBannerBridge;
import com.melritec.common.global.entity.js.JsBridgeCheckUpdate;
import com.melritec.common.global.entity.js.JsBridgeCloseWeb;
import com.melritec.common.global.entity.js.JsBridgeRequest;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.RouterHelper;
import com.melritec.common.utils.AppUpdateHelper;
import com.melritec.core.network.ParamType;
import com.melritec.core.network.Request;
import com.melritec.core.network.RequestParam;
import com.melritec.core.uitls.NetworkUtils;
import com.melritec.libtrack.entity.BaseTrackerData;
import event.CloseWebEvent;
import event.FollowEvent;
import okhttp3.MediaType;
import org.greenrobot.eventbus.EventBus;
import android.content.ClipboardManager;
import android.text.TextPaint;
import android.util.Patterns;
import androidx.core.util.Pair;
import com.melritec.common.global.entity.js.JsBridgeFile;
import com.melritec.common.global.entity.js.JsBridgeUrl;
import com.melritec.common.manager.SettingsManager;
import com.melritec.common.utils.NotificationUtils;
import com.melritec.common.utils.PdfUtils;
import com.melritec.common.utils.UrlBuilder;
import com.melritec.common.utils.trackdata.SensorsTracker;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.uitls.TextViewUtils;
import event.H5NotifyEvent;
import messagebus.MessageBus;
import messagebus.EventMessage;
import api.AgreementRequestApi;
import callback.DownloadCallback;
import nfc.NfcUtils;
import events.BannerFollowEvent;
import events.GestureEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.util.Log;
import com.melritec.common.dialog.ThirdShareDialog;
import com.melritec.common.global.entity.Currency;
import com.melritec.common.global.entity.JsTradeCouponSelectedHold;
import com.melritec.common.global.entity.WebHeightModel;
import com.melritec.common.global.entity.js.JsBridgeLoading;
import com.melritec.common.global.entity.js.JsTradeCouponSelected;
import com.melritec.common.manager.CurrencyManager;
import com.melritec.common.pdf.PdfBean;
import com.melritec.common.router.service.ISingularService;
import com.melritec.common.utils.ShareUtils;
import com.melritec.core.uitls.StringUtils;
import app.share.ShareContent;
import events.MedalEvent;
import events.QuestionnaireResultEvent;
import events.RiskResultEvent;
import bridge.EventDispatcher;
import androidx.fragment.app.DialogFragment;
import com.melritec.common.LocalStore;
import com.melritec.common.dialog.TouristGuideDialog;
import com.melritec.common.global.entity.BindCardsEntity;
import com.melritec.common.global.entity.js.JsBridgeNativePage;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.router.UrlRouter;
import com.melritec.common.utils.CustomerServiceHelper;
import com.melritec.common.utils.LiveEventUtils;
import com.melritec.common.utils.trackdata.AnalyticsEvents;
import com.melritec.core.network.ApiCall;
import com.melritec.core.uitls.JsonUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import event.CloseNotTopWebEvent;

/**
 * JsApi 公共方法
 */
public class LBJsApi extends JsBridgeBase {
    /**
     * Request codes used with startActivityForResult and router navigation. Each flow registers
     * its callback on the hosting WebViewActivity before it launches the screen, so the answer has
     * somewhere to go when it returns.
     */
    public static final int REQUEST_CODE_SCAN = 19;
    public static final int REQUEST_CODE_PHOTO = 20;
    public static final int REQUEST_CODE_ALBUM = 21;
    public static final int REQUEST_CODE = 22;
    public static final int REQUEST_CODE_VIDEO = 23;
    public static final int MAX_PHOTO_COUNT = 25;
    public static final int REQUEST_CODE_SIGNATURE = 32;
    public static final int REQUEST_CODE_DOCUMENT = 33;
    /**
     * Same value lbSignPDF passes to the PDF viewer route and uses as the key of its result
     * listener.
     */
    public static final int REQUEST_CODE_FILE = 34;
    public static final int REQUEST_CODE_IMAGE = 35;
    public static final int REQUEST_CODE_CAMERA = 36;
    /**
     * Delay in milliseconds before the signature screen opens; scheduleOpenSignature applies it
     * after the UI-thread hop.
     */
    public static final int POST_DELAY_MS = 200;
    /**
     * Evaluated once at class initialization by building the comment service through the router
     * and asking it for the feed count, so the value is fixed for the life of the process.
     */
    public static final int COMMENT_LIMIT = ((GlobalCommentService) RouteTable.router.globalCommentService().build().get()).getFeedCount();
    /**
     * Same value as the literal request code openSignature passes when it starts the signature
     * screen.
     */
    final static int REQUEST_CODE_DIALOG = 18;
    /**
     * Same store name that getRequestCache opens; page request responses are kept there by
     * saveCache and read by readCachedValue.
     */
    private static final String CACHE_NAME = "lbRequest_cache";
    /**
     * Default lifetime for cached GET responses; sendRequest and handleRequest write the same 60
     * as a literal when the page gives a cache time of 0.
     */
    final static int CACHE_MAX_AGE_SECONDS = 60;
    /**
     * Set through setJsCallback. lbRefresh forwards to it only when it is non-null and otherwise
     * answers success without refreshing anything.
     */
    public WebViewHelper webViewHelper;
    /**
     * Public so holders of this object reach the same instance that initJsApis registers as the
     * "market" namespace.
     */
    public MarketJsApi callbackHelper;
    /**
     * When set, lbCloseWebView calls it instead of finishing the activity, and the root flag of
     * the request is then ignored.
     */
    public CloseListener closeListener;
    /**
     * Receives lbCaptchaResult payloads as strings on a posted task; lbCaptchaResult does nothing
     * at all when this is null.
     */
    public ValueListener captchaListener;
    /**
     * Account switch subscription made in initJsApis; release unregisters this same instance, so
     * it must stay the object that was registered.
     */
    private AccountSwitchListener helper;
    /**
     * Page and time last accepted by lbGetNativePage; a repeat of the same page within 1000 ms of
     * that time is refused.
     */
    private String lastUrl;
    private long lastActionTime;
    private int lastRequestCode;
    private int requestCode;
    private int flags;
    /**
     * The single fallback dialog for web face verification. It is replaced rather than stacked and
     * is dismissed on page destroy by dialogLifecycleObserver when that observer is registered.
     */
    private CommonDialog commonDialog;
    private final AccountService accountService;
    private final WealthService wealthService;
    private final NewsService newsService;
    private final MarketService marketService;
    private final GlobalCommentService globalCommentService;
    private final TradeService tradeService;
    private final LBDebugService debugService;
    private boolean isInitialized = false;
    private boolean isActive = true;
    private com.daasuu.mp4compose.composer.Mp4Composer composer;
    private DefaultLifecycleObserver pageLifecycleObserver;
    protected boolean isProcessing;
    /**
     * Added to the lifecycle only around the video upload flow via registerLifecycleObserver,
     * removed before the browser opens, and removes itself on destroy.
     */
    private final DefaultLifecycleObserver dialogLifecycleObserver;

    /**
     * Services must be resolved and both observers built before initJsApis runs, because it asks
     * each service for its bridge object and attachLifecycle adds pageLifecycleObserver. The
     * lifecycle may be null, in which case no window states are sent and release is not triggered
     * on destroy.
     */
    public LBJsApi(LBWebView webView, Activity activity, final Lifecycle lifecycle) {
        super(webView, activity, lifecycle);
        accountService = (AccountService) RouteTable.router.accountService().build().get();
        wealthService = (WealthService) RouteTable.router.wealthService().build().get();
        newsService = (NewsService) RouteTable.router.newsService().build().get();
        marketService = (MarketService) RouteTable.router.marketService().build().get();
        globalCommentService = (GlobalCommentService) RouteTable.router.globalCommentService().build().get();
        tradeService = (TradeService) RouteTable.router.tradeService().build().get();
        debugService = (LBDebugService) RouteTable.router.debugService().build().get();
        // Forwards lifecycle events to the page: destroy runs release once, pause sends "inactive"
        // and resume sends "active" through sendWindowState.
        pageLifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {}

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                LBJsApi.this.release();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                LBJsApi.this.sendWindowState("inactive");
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // skipResumeEvent suppresses exactly one resume notice, because it is cleared
                // after every resume whether it was used or not.
                if (!LBJsApi.this.skipResumeEvent) {
                    LBJsApi.this.sendWindowState("active");
                }
                LBJsApi.this.skipResumeEvent = false;
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {}
        };
        isProcessing = false;
        // dismisses the cached dialog when the page is destroyed
        dialogLifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {}

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                try {
                    if (LBJsApi.this.commonDialog != null) {
                        LBJsApi.this.commonDialog.dismissAllowingStateLoss();
                        LBJsApi.this.commonDialog = null;
                    }
                } catch (Exception e) {}
                // Removing itself means one registration dismisses at most one page's dialog;
                // uploadVideo re-adds the observer for its next run through
                // registerLifecycleObserver.
                owner.getLifecycle().removeObserver(this);
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {}

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {}

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {}
        };
        initJsApis();
    }

    /**
     * Type of the static pendingResultListener; openMediaPicker installs a MediaPickCallback in it
     * before starting the scan screen.
     */
    public interface ResultListener {

        void onUserCancel();

        void onSuccess(String displayName, String mimeType, String filePath);

        void onResultCode(int resultCode);
    }

    /**
     * Per-image upload events used by the image chains: onProgress gets the upload's third
     * progress value, onSuccess a JSON object with url, key and a blurred base64 preview, onFail
     * nothing.
     */
    public static interface ProgressListener {
        void onProgress(long current, long total, int progress);

        void onSuccess(JSONObject result);

        void onFail();
    }

    public interface ValueListener {
        void OnValueChanged(String msg);

        void onUserCancel();
    }

    /**
     * Scales an image to upload dimensions. Both sides are kept when the longer one is at most
     * 720; otherwise the longer side becomes 1280 when above 2000, or 640, and the other side is
     * scaled by integer division. The scaled size is kept only when the ratio stays exact:
     * 3000x1500 gives 1280x640, but 1001x750 would give 640x479, and 750*640 differs from
     * 1001*479, so 1001x750 is returned unchanged. A size with a zero or negative side yields
     * 480x640.
     */
    private Size computeSize(Size size, String mViewPath) {
        // With no size given, the dimensions are read from the file at mViewPath.
        if (size == null) {
            size = BitmapLoader.getImageSize(mViewPath);
        }
        int width = 0;
        int height = 0;
        if (size.getWidth() > 0 && size.getHeight() > 0) {
            if (Math.max(size.getWidth(), size.getHeight()) <= 720) {
                width = size.getWidth();
                height = size.getHeight();
            } else if (size.getWidth() > size.getHeight()) {
                if (size.getWidth() > 2000) {
                    width = 1280;
                    height = size.getHeight() * width / size.getWidth();
                } else {
                    width = 640;
                    height = size.getHeight() * width / size.getWidth();
                }
            } else {
                if (size.getHeight() > 2000) {
                    height = 1280;
                    width = size.getWidth() * height / size.getHeight();
                } else {
                    height = 640;
                    width = size.getWidth() * height / size.getHeight();
                }
            }
            if (size.getHeight()*width != size.getWidth()*height){
                width = size.getWidth();
                height = size.getHeight();
            }
        } else {
            width = 480;
            height = 640;
        }
        return new Size(width, height);
    }

    /**
     * Reads content, type and highlighted_contents; a null object or any missing key fails with
     * code -3 and the params-error text. The post itself runs 300 ms later through
     * AppExecutors.postDelayed as a PostContentTask, which answers the page.
     */
    private void postComment(Object object, final CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) object;
        if (jsonObject == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
            return;
        }
        JSONArray highlightedContents = null;
        String content = "";
        int type = 0;
        try {
            content = jsonObject.getString("content");
            type = jsonObject.getInt("type");
            highlightedContents = jsonObject.getJSONArray("highlighted_contents");
        } catch (JSONException e) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
            return;
        }
        AccountService service = (AccountService) RouteTable.router.accountService().build().get();
        ArrayList mHighlightedContents = JsonUtils2.toList(highlightedContents);
        String debugLabel = "";
        HashMap<String, Object> extra = new HashMap<>();


        String finalContent = content;
        int finalType = type;
        Runnable runnable = new PostContentTask(this, service, debugLabel, finalContent, mHighlightedContents, debugLabel, finalType, extra, handler);
        AppExecutors.postDelayed(runnable, 300);
    }

    /**
     * Builds a popup menu of the visible configs anchored to the tapped view. shownConfigs is
     * filled in step with popupItemBeans, so a clicked position maps to the right config even when
     * hidden entries were skipped in between.
     */
    private void showPopupList(Context mActivity, View view, List<JsBridgeNativeBar.TextConfig> list) {
        View mRootView = LayoutInflater.from(mActivity).inflate(R.layout.common_js_view_popup_list, null);
        RelativePopupWindow mPopupWindow = new RelativePopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mRootView);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView recyclerView = mRootView.findViewById(R.id.common_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        List<JsPopupItemBean> popupItemBeans = new ArrayList<>();
        List<JsBridgeNativeBar.TextConfig> shownConfigs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JsBridgeNativeBar.TextConfig textConfig = list.get(i);
            if (textConfig.isHidden()) {
                continue;
            }
            JsPopupItemBean itemBean = new JsPopupItemBean();
            itemBean.setDisplayStr(textConfig.getTitle());
            itemBean.setIconConfig(textConfig.getIcon());
            popupItemBeans.add(itemBean);
            shownConfigs.add(textConfig);
        }
        JsPopupListAdapter adapter = new JsPopupListAdapter(R.layout.common_js_item_pop, popupItemBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            onPopupItemClick(mPopupWindow, shownConfigs, adapter1, view1, position);
        });
        mPopupWindow.showOnAnchor(view, 2, 4, ViewExt.dpToPx(5), ScreenUtils.dpToPx(-10), true);
    }

    /**
     * Creates the container for extra right-side buttons, placed before the built-in right button
     * and vertically centered. The view is added to the RelativeLayout first so getLayoutParams
     * returns RelativeLayout params that accept the rules; bindRightBar later finds it again by
     * its id instead of creating a second one.
     */
    private LinearLayout createRightContainer(CustomTitleBar mActivity) {
        LinearLayout container = new LinearLayout(mActivity.getContext());
        container.setId(R.id.jsbridge_nativebar_right_id);
        container.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout relativeLayout = mActivity.findViewById(R.id.title_rl_main);
        relativeLayout.addView(container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.addRule(RelativeLayout.START_OF, R.id.title_bar_right);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        container.setLayoutParams(params);
        return container;
    }

    private void closeCurrentActivity(CompletionHandler handler) {
        ActivityUtils.finishActivity(mActivity);
        handlerObjectSuccess(handler, "");
    }

    /**
     * Reports progress to the page's lbUploadProgress handler as a 0..1 value. Values over 100 are
     * capped, so 45 becomes 0.45 and 130 becomes 1.0. The name field tells the page which upload
     * the value belongs to and is left out when empty.
     */
    private void sendUploadProgress(String progressFunction, int progress) {
        JSONObject jo = new JSONObject();
        progress = progress > 100 ? 100 : progress;
        try {
            jo.put("value", progress * 0.01);
            if (!TextUtils.isEmpty(progressFunction)) {
                jo.put("name", progressFunction);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        mWebView.callHandler("lbUploadProgress", new Object[]{jo}, value -> {

        });
    }

    /**
     * Copies text color, size and drawable padding from the built-in right button so extra buttons
     * look the same; the 16 dp end padding separates neighbouring buttons.
     */
    private TextView createRightText(CustomTitleBar mActivity) {
        TextView tv = new TextView(mActivity.getContext());
        tv.setTextColor(mActivity.getTitleBarRightBtn().getTextColors());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getTitleBarRightBtn().getTextSize());
        tv.setCompoundDrawablePadding(mActivity.getTitleBarRightBtn().getCompoundDrawablePadding());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPaddingRelative(0, 0, ScreenUtils.dpToPx(16), 0);
        return tv;
    }

    /**
     * Target of pendingTextConfigCallback set by previewImage, so an action chosen in the image
     * viewer runs the page callback named in its config.
     */
    private void handleTextConfig(JsBridgeNativeBar.TextConfig textConfig) {
        invokeCallback(textConfig);
    }

    /**
     * Opens the signature screen POST_DELAY_MS (200 ms) later instead of at once.
     */
    private void scheduleOpenSignature(Object object, CompletionHandler handler) {
        AppExecutors.postDelayed(() -> openSignature(object, handler), POST_DELAY_MS);
    }

    /**
     * Records a video with the capture intent and hands the outcome to VideoUploadHandler, which
     * uploads it to the given service and reports progress and result to the named page functions.
     * Required keys are service, prefix, onProgress, name and duration; needVideoThumbnail
     * defaults to false. Every early failure answers code -3 and deletes all lbUploadVideo_ files.
     */
    private void uploadVideo(Object object, final CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) object;
        if (jsonObject == null) {
            LbTrackerManager.trackImageUpload("1", null, null, null, null, null, "Json 对象为空");
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
            cleanupVideoFiles();
            return;
        }
        String service;
        String prefix;
        String progressFunction;
        String resultFunction;
        int duration;
        boolean isNeedCover;
        try {
            service = jsonObject.getString("service");
            prefix = jsonObject.getString("prefix");
            progressFunction = jsonObject.getString("onProgress");
            resultFunction = jsonObject.getString("name");
            duration = jsonObject.getInt("duration");
            if (jsonObject.has("needVideoThumbnail")) {
                isNeedCover = jsonObject.getBoolean("needVideoThumbnail");
            } else {
                isNeedCover = false;
            }
        } catch (JSONException e) {
            LbTrackerManager.trackImageUpload("1", null, null, null, null, null, "Json 对象解析失败:" + object);
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
            cleanupVideoFiles();
            return;
        }
        // Videos go to the lb_pictures directory, which is created when missing.
        File videoDir = FileUtils.getDirectory(AppContext.getContext(), "lb_pictures", false);
        if (!videoDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            videoDir.mkdirs();
        }
        // Both names share the lbUploadVideo_ prefix that cleanupVideoFiles matches; the timestamp
        // keeps runs apart, and -compress.mp4 marks the output of compression.
        String videoName = "lbUploadVideo_" + System.currentTimeMillis();
        File videoFile = new File(videoDir, videoName + ".mp4");
        File compressFile = new File(videoDir, videoName + "-compress.mp4");
        FileUtils.deleteFile(videoFile);
        // The observer is removed before it is added so repeated uploads do not register it twice.
        // The intent callback must be in place before the capture screen starts so its result has
        // a receiver.
        if (mActivity instanceof WebViewActivity) {
            unregisterLifecycleObserver();
            registerLifecycleObserver();
            ((WebViewActivity)mActivity).setIntentCallback(new VideoUploadHandler(this, progressFunction, videoFile, 5 * 1024L, handler, compressFile, service, prefix, isNeedCover, resultFunction));
        }
        try {
            Intent intent = VideoCaptureHelper.createIntent(videoFile, duration);
            mActivity.startActivityForResult(intent, REQUEST_CODE_VIDEO);
        } catch (Throwable throwable) {
            String errorMsg = throwable.getMessage();
            // 打点
            LbTrackerManager.trackImageUpload("1", null, null, null, null, null, "当前设备不支持录制视频:" + throwable.getMessage());
            handlerFail(handler, errorMsg + "", -3);
            cleanupVideoFiles();
        }

    }

    /**
     * Opens the image viewer with the urls, starting at the current index, with the page's actions
     * and navigation bar setting. handleTextConfig becomes the static pendingTextConfigCallback so
     * viewer actions reach the page. An empty url list fails with the params error.
     */
    private void previewImage(Object object, CompletionHandler handler) {
        JsBridgePreviewImage bean = jsObjectToObject(object, JsBridgePreviewImage.class);
        if (bean != null && !CollectionUtils.isEmpty(bean.getUrls())) {
            LogUtils.info("alex", "lbPreviewImageLBJS");
            RouteTable.router.positionPreviewBasic(null, null, (ArrayList) bean.getUrls(), bean.getCurrent(), bean.getActions(), bean.isShowSystemNavigationBar()).navigation();
            pendingTextConfigCallback = this::handleTextConfig;
            handlerObjectSuccess(handler, new JSONObject());
        } else {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
        }
    }

    /**
     * Uploads with the loading indicator shown, both file flags false and no native listener; the
     * page handler gets the result.
     */
    private void uploadFileSimple(String filePath, String bucket, String extension, String path, CompletionHandler handler) {
        uploadFile(filePath, bucket, extension, path, true, false, false, handler, null);
    }

    /**
     * Starts the document or face scan screen for a result under REQUEST_CODE. The answer comes
     * back through the static pendingResultListener, set on the activity as its upload callback
     * before launch. A "document" path passes 0 as the first route argument, any other value
     * passes 1.
     */
    private void openMediaPicker(WebViewActivity mActivity, String path, String bucket, String var, String selectMediaType, CompletionHandler handler) {
        trackImageUpload("2", null, null, null, "文件拍照、人脸拍照");
        pendingResultListener = new MediaPickCallback(this, handler, selectMediaType);
        mActivity.setUploadCallback(pendingResultListener);
        RouteTable.router.passportScan(!"document".equals(path) ? 1 : 0, var, bucket).startForResult(this.mActivity, REQUEST_CODE);
    }

    /**
     * Only checks the calendar permissions and never requests them: missing permission fails with
     * -1, otherwise the boolean from CalendarEventUtils.addCalendarEvent for the title picks
     * success or -2. A destroyed activity gets no answer.
     */
    private void requestCalendar(JsBridgeCalendar bridgeCalendar, CompletionHandler handler) {
        if (mActivity.isDestroyed()) {
            return;
        }
        if (!PermissionUtils.INSTANCE.hasPermissions(mActivity, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            final int no_calendar_permission = R.string.common_no_calendar_permission;
            handlerFail(handler, no_calendar_permission, -1);
        } else {
            final boolean result = CalendarEventUtils.addCalendarEvent(mActivity, bridgeCalendar.title);
            if (result) {
                handlerObjectSuccess(handler, new Object());
            } else {
                final int not_exists = R.string.common_not_exists;
                handlerFail(handler, not_exists, -2);
            }
        }
    }

    /**
     * 上传文件
     *
     * @param mViewPath   文件的位置
     * @param mimeType    为空时按文件扩展名推断
     * @param showLoading 是否显示loading菊花
     */
    private void uploadFile(String mViewPath, String bucket, String ext, String mimeType, boolean showLoading, boolean isRemoveOriFile, boolean keepOriFile, CompletionHandler javascriptResult, UploadManager.UploadResultListener resultListener) {
        // Uploads a file and reports to the page and a native listener through FileUploadCallback.
        // A host that is not an AppCompatActivity only notifies the native listener with an error;
        // otherwise the activity is also the LifecycleOwner the upload is bound to.
        if (!(mActivity instanceof AppCompatActivity)) {
            if (resultListener != null) {
                resultListener.onError("当前页面已销毁");
            }
            return;
        }

        if (showLoading) {
            showLoading("");
        }
        // With no MIME type given it is looked up from the file extension; when that also yields
        // nothing, the plain upload call without a MIME type is used below.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = WebUrlConfig.getMimeType(FileUtils.getExtension(mViewPath));
        }
        // The whole file is read into memory before the upload starts.
        byte[] data = FileUtils.readBytes(mViewPath);
        FileUploadCallback uploadCallback = new FileUploadCallback(this, isRemoveOriFile, resultListener, mViewPath, keepOriFile, bucket, ext, javascriptResult);
        if (TextUtils.isEmpty(mimeType)) {
            UploadManager.upload(bucket, ext, data, mViewPath, null, uploadCallback, (LifecycleOwner) mActivity);
        } else {
            UploadManager.uploadWithMime(bucket, ext, mimeType, mViewPath, null, data, uploadCallback, (LifecycleOwner) mActivity);
        }
    }

    /**
     * Registers each feature bridge under the namespace page scripts call it by: wealth, news,
     * comment, market, account, trade and debug always, tradelink and vendorJSApi only when their
     * factories return an object. It then subscribes to account switches, attaches the lifecycle
     * observer and sets this object as the view's JsApi.
     */
    private void initJsApis() {
        mWebView.addJavascriptObject(this.wealthService.createWebBridge(this.mWebView, this.mActivity), "wealth");
        mWebView.addJavascriptObject(this.newsService.createNewsBridge(this.mWebView, this.mActivity), "news");
        mWebView.addJavascriptObject(this.globalCommentService.createWebJsApi(this.mWebView, this.mActivity), "comment");
        callbackHelper = marketService.createMarketBridge(mWebView, mActivity);
        mWebView.addJavascriptObject(callbackHelper, "market");
        mWebView.addJavascriptObject(accountService.createJsBridge(mWebView, mActivity), "account");
        if (accountService.createWebBridge(mWebView, mActivity) != null)
            mWebView.addJavascriptObject(accountService.createWebBridge(mWebView, mActivity), "tradelink");
        mWebView.addJavascriptObject(this.tradeService.createTradeBridge(this.mWebView, this.mActivity), "trade");
        mWebView.addJavascriptObject(debugService.createDebugJsApi(mWebView, mActivity), "debug");


        // 添加供应商jsapi
        JsBridgeBase vendorJsApi = IZolozServiceKtKt.getZolozService().createZolozNFCJsApi(mWebView, mActivity, null);
        if (vendorJsApi != null) {
            mWebView.addJavascriptObject(vendorJsApi, "vendorJSApi");
        }

        // Each account switch sends the account badge to the page's onCapitalAccountChange
        // handler; release unregisters this listener.
        helper = userInfo -> onCapitalAccountChange(userInfo);
        accountService.registerAccountSwitchListener(helper);
        attachLifecycle();
        mWebView.setJsApi(this);
    }

    /**
     * 刷新页面
     */
    private void handleRefresh(JsBridgeRefresh bridgeRefresh, CompletionHandler handler) {
        webViewHelper.handleRefresh(bridgeRefresh);
        handlerSuccess(handler, null);
    }


    /**
     * Adds an authorization header with the account token when the request's data map, not its
     * header map, has authToken set to true; a value there that is not a Boolean fails the cast
     * and ends in the Json error answer.
     */
    private void addAuthHeader(Headers.Builder builder, Map<String, Object> headers) {
        if (!CollectionUtils.isEmpty(headers)) {
            Object ob = headers.get("authToken");
            if (ob != null && (Boolean) ob) {
                builder.add("authorization", accountService.getToken());
            }
        }
    }

    /**
     * Runs on the UI thread for lbRequest; any exception while building the request answers "Json
     * error" with its message. When isDangerousEnvironment() is true the request is dropped and
     * the page gets no answer.
     */
    private void handleRequestSafely(Object object, CompletionHandler handler) {
        if (!isDangerousEnvironment()) {
            try {
                handleRequest(object, handler);
            } catch (Exception e) {
                e.printStackTrace();
                handlerFail(handler, "Json error: " + e.getMessage());
            }
        }
    }

    /**
     * Sends a first progress of 1 so the page sees the upload start, then forwards each progress
     * value under funMethod. A success is wrapped in a one-element array, the same shape as
     * multi-image answers; failure hides loading and answers -2 with the network-error text.
     */
    private void uploadImageRequest(ImageRequest request, String type, String format, String funMethod, float quality, CompletionHandler handler) {
        sendUploadProgress(funMethod, 1);
        uploadCompressedImage(request, type, format, funMethod, quality, new ProgressListener() {
            @Override
            public void onProgress(long position, long total, int mProgress) {
                sendUploadProgress(funMethod, mProgress);
            }

            @Override
            public void onSuccess(JSONObject jo) {
                hideLoading();
                JSONArray ja = new JSONArray();
                ja.put(jo);
                handlerObjectSuccess(handler, ja);
            }

            @Override
            public void onFail() {
                hideLoading();
                handlerFail(handler, AppContext.getContext().getString(R.string.common_network_error), -2);
            }
        });
    }

    /**
     * True only when the map holds authToken mapped to Boolean true; an empty map or missing key
     * gives false.
     */
    private boolean hasAuthToken(Map<String, Object> headers) {
        if (!CollectionUtils.isEmpty(headers)) {
            if (headers.containsKey("authToken")) {
                return (boolean) headers.get("authToken");
            }
        }
        return false;
    }

    /**
     * Registers ScanResultCallback on the activity before starting the scanner, so the scan result
     * has a receiver. In onlyFromCamera mode a camera is required, and without one the page gets
     * the camera-unavailable hint. The cast assumes a WebViewActivity host.
     */
    private void scanCode(Object object, CompletionHandler handler) {
        JsBridgeScan bridgeScan;
        boolean isOnlyFromCamera = false;
        if (object != null) {
            bridgeScan = jsObjectToObject(object, JsBridgeScan.class);
            if (bridgeScan != null) {
                isOnlyFromCamera = bridgeScan.isOnlyFromCamera();
            }
        }
        ((WebViewActivity) mActivity).setResultCallback(new ScanResultCallback(this, handler));

        if (isOnlyFromCamera) {
            if (!DeviceFeatureChecker.isCameraAvailable()) {
                handlerFail(handler, R.string.camera_unavailable_hint);
                return;
            }
        }
        ScanActivity.startScan(mActivity, REQUEST_CODE_SCAN, isOnlyFromCamera);
    }

    /**
     * 是否为文件或者人脸拍照
     *
     * @param type document 或者  face
     */
    private boolean isDocumentOrFace(String type) {
        return "document".equals(type) || "face".equals(type);
    }
    public interface CloseListener {
        void onClose();
    }

    public interface TextConfigListener{
        void onTextConfig(JsBridgeNativeBar.TextConfig textConfig);
    }
    /**
     * 待拍照或者对人脸的回调
     */
    public static ResultListener pendingResultListener;

    /**
     * Set by openImageChooser before a crop screen opens and cleared by onPhotoSelected or
     * release; being static it is shared by every instance.
     */
    public static SelectPhotosDialog.PhotoSelectListener pendingPhotoCallback;

    /**
     * Set by previewImage; static, so shared across instances, and cleared by release.
     */
    public static TextConfigListener pendingTextConfigCallback;
    /**
     * Cleared after an upload choice in onUploadSelected and in release.
     */
    public static SelectPhotosDialog.PhotoSelectListener listener;
    private PageConfig pageConfig;
    private com.daasuu.mp4compose.composer.Mp4Composer videoConvertTask;
    private long timeStamp;
    /**
     * Counters for the sequential multi-image upload in processPayload; they are instance fields,
     * so a new chain on this object resets them.
     */
    private int uploadIndex;
    private int uploadTotalProgress;
    private int uploadedProgress;
    private boolean isHidden;
    private DefaultLifecycleObserver lifecycleObserver;

    /**
     * Reads trade_authorization from the page's header map with Boolean.parseBoolean, so "true" or
     * "TRUE" give true while "1" or a missing key give false. The value becomes the Request's
     * login flag in handleRequest.
     */
    private boolean isAllowedResponse(Map<String, String> headers) {
        if (!CollectionUtils.isEmptyMap(headers) && headers.containsKey("trade_authorization")) {
            return Boolean.parseBoolean(headers.get("trade_authorization"));
        }
        return false;
    }

    /**
     * Drives the activity's top progress bar. progress must lie in 0..1; 0 hides the bar, any
     * other value shows it at progress*100, e.g. 0.35 gives 35, animated when the page asks.
     * Resetting to 0 first makes every call start from an empty bar.
     */
    private void showLoading(Object obj, CompletionHandler handler) {
        ProgressBar progressBar = ((WebViewActivity) this.mActivity).getProgressBar();
        JsBridgeNavigationLoading jsBridgeNavigationLoading = jsObjectToObject(obj, JsBridgeNavigationLoading.class);
        if (jsBridgeNavigationLoading == null || jsBridgeNavigationLoading.getProgress() < 0.0f || jsBridgeNavigationLoading.getProgress() > 1.0f) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        if (jsBridgeNavigationLoading.getProgress() == 0.0f) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            handlerSuccess(handler, null);
            return;
        }
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress((int) (jsBridgeNavigationLoading.getProgress() * 100.0f), jsBridgeNavigationLoading.isAnimated());
        handlerSuccess(handler, null);
    }

    /**
     * CompletionHandler variant that passes -1 as the quality on to uploadImageRequest.
     */
    private void uploadImage(ImageRequest imageRequest, String prefix, String endpoint, String firebaseId, CompletionHandler handler) {
        uploadImageRequest(imageRequest, prefix, endpoint, firebaseId, -1.0f, handler);
    }

    /**
     * Duration arrives in seconds and is passed on in milliseconds, e.g. 2 becomes 2000; type
     * "success" adds the white check icon, any other type shows text only.
     */
    private void showToast(JsBridgeToast jsBridgeToast, CompletionHandler handler) {
        if ("success".equals(jsBridgeToast.getType())) {
            ToastUtils.showIconToast(jsBridgeToast.getTitle(), R.mipmap.common_check_white, jsBridgeToast.getDuration() * 1000, this.mActivity);
        } else {
            ToastUtils.showTextToast(jsBridgeToast.getTitle(), jsBridgeToast.getDuration() * 1000, this.mActivity);
        }
        handlerSuccess(handler, null);
    }

    /**
     * Uploads compressed images one at a time, starting the next only from the previous success,
     * and answers once with all results in order. Overall progress counts 100 units per image:
     * with three images the total is 300, and the second at 50 reports (50+100)/300*100 = 50. The
     * first failure answers -2 and ends the chain.
     */
    private void processPayload(List<String> uris, List<String> payload, String uid, String webConfig, String headerConfig, CompletionHandler handler) {
        if (CollectionUtils.isEmpty(payload)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_select_img_error));
            return;
        }
        this.uploadIndex = 0;
        this.uploadedProgress = 0;
        // every image counts for 100 progress units
        this.uploadTotalProgress = payload.size() * 100;
        sendUploadProgress(headerConfig, 1);
        JSONArray resultArray = new JSONArray();
        long startTime = System.currentTimeMillis();
        ProgressListener reqCallback = new ProgressListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                resultArray.put(jsonObject);
                LBJsApi.this.uploadedProgress = LBJsApi.this.uploadedProgress + 100;
                LBJsApi.this.uploadIndex = LBJsApi.this.uploadIndex + 1;
                // images are uploaded one after another
                if (LBJsApi.this.uploadIndex < payload.size()) {
                    LBJsApi.this.uploadImage(
                            new ImageRequest.ImageRequestBuilder(payload.get(LBJsApi.this.uploadIndex)).build(),
                            uid,
                            webConfig,
                            headerConfig,
                            this);
                } else {
                    LBJsApi.this.handlerObjectSuccess(handler, resultArray);
                }
                // Tracking always reports the first source and the first compressed path,
                // whichever image just finished.
                LBJsApi.this.trackImageUpload(
                        "5",
                        uris.get(0),
                        payload.get(0),
                        "" + (System.currentTimeMillis() - startTime),
                        "图片上传成功");
            }

            @Override
            public void onProgress(long current, long total, int progress) {
                int percent = (int) ((double) (progress + LBJsApi.this.uploadedProgress) / LBJsApi.this.uploadTotalProgress * 100.0d);
                LogUtils.debug("LBJsApi", "p=" + percent);
                LBJsApi.this.sendUploadProgress(headerConfig, percent);
            }

            @Override
            public void onFail() {
                LBJsApi.this.trackImageUpload(
                        "5",
                        uris.get(0),
                        payload.get(0),
                        "" + (System.currentTimeMillis() - startTime),
                        "图片上传失败");
                LBJsApi.this.handlerFail(handler, AppContext.getContext().getString(R.string.common_network_error), -2);
            }
        };
        uploadImage(new ImageRequest.ImageRequestBuilder(payload.get(0)).build(), uid, webConfig, headerConfig, reqCallback);
    }

    /**
     * Called with the result of hasJavascriptMethod; the page only gets the event when it defines
     * onCapitalAccountChange.
     */
    private void callCapitalAccountChange(JSONObject jsonObject, Boolean complete) {
        if (complete) {
            this.mWebView.callHandler("onCapitalAccountChange", new Object[]{jsonObject}, null);
        }
    }

    /**
     * Hosts that are not an AppCompatActivity are ignored with no answer; a failure to start the
     * picker answers -3 with the error text.
     */
    private void openDocumentPicker(String params, CompletionHandler handler) {
        if (!(this.mActivity instanceof AppCompatActivity)) {
            return;
        }
        try {
            if (TextUtils.isEmpty(params)) {
                params = "*/*";
            }
            // The result is delivered to the activity's onActivityResult under REQUEST_CODE_DOCUMENT. An
            // empty type falls back to all MIME types.
            mActivity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(params), REQUEST_CODE_DOCUMENT);
        } catch (Throwable e) {
            handlerFail(handler, "" + e.getMessage(), -3);
        }
    }

    /**
     * Decodes the signature image, re-encodes it and uploads it as png to form.service, reporting
     * progress under the name signatureImage; SignatureUploadCallback answers the page.
     */
    private void processSignature(String path, CompletionHandler handler) {
        if (!(this.mActivity instanceof AppCompatActivity)) {
            return;
        }
        sendUploadProgress("signatureImage", 1);
        Bitmap bMap = BitmapUtils.decodeFile(path);
        UploadManager.upload("form.service", null, BitmapUtils.encode(bMap), path, "png",
                new SignatureUploadCallback(this, bMap, handler), (LifecycleOwner) mActivity);
    }

    private void callWindowState(JSONObject jsBridgeNativeBar, Boolean result) {
        if (result) {
            this.mWebView.callHandler("onLBWindowState", new Object[]{jsBridgeNativeBar}, null);
        }
    }

    /**
     * A denied result is checked again against the current camera permission, which may have been
     * granted by hand meanwhile; only when it is still missing does the page get -1 with the
     * no-camera text and a toast.
     */
    private void onCameraPermissionResult(
            Object requestData,
            CompletionHandler callback,
            Boolean granted) throws Exception {
        if (granted) {
            LbTrackerManager.trackImageUpload("1", null, null, null, null, null, "已授予权限");
            handleGetImages(requestData, callback);
        } else if (PermissionUtils.INSTANCE.hasPermission(this.mActivity, Manifest.permission.CAMERA)) {
            LbTrackerManager.trackImageUpload("1", null, null, null, null, null, "手动授予权限完成");
            handleGetImages(requestData, callback);
        } else {
            ToastUtils.showToast(R.string.permission_denied_tips);
            handlerFail(callback, R.string.common_no_webcam_permisson, -1);
            LbTrackerManager.trackImageUpload("1", null, null, null, null, null, "无相机权限");
        }
    }

    /**
     * Entry for lbGetImage and the camera permission path; a missing request object or service
     * fails before handleImageRequest sees it.
     */
    private void handleGetImages(Object jsParams, CompletionHandler callback) {
        if (!(mActivity instanceof WebViewActivity)) {
            return;
        }
        JsBridgeGetImages getImages = jsObjectToObject(jsParams, JsBridgeGetImages.class);
        if (getImages == null || TextUtils.isEmpty(getImages.getService())) {
            LbTrackerManager.trackImageUpload("1", null, null, null, null, null,
                    "获取对象或者 Service 为空:" + jsParams);
            handlerFail(callback, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        handleImageRequest(getImages, callback, jsParams);
    }

    /**
     * Requests only the camera permission, observed on the main thread, and continues in
     * onCameraPermissionResult.
     */
    private void requestCameraPermission(Object requestData, CompletionHandler callback) {
        List<String> permissions = new ArrayList();
        permissions.add(Manifest.permission.CAMERA);
        new RxPermissions((FragmentActivity) this.mActivity)
                .request((String[]) permissions.toArray(new String[0]))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(result ->
                        onCameraPermissionResult(requestData, callback, result)
                );
    }

    /**
     * Camera choice in the photo dialog: plain photos are taken by the dialog itself, which stays
     * open for its result; document or face photos go to the scan screen and the dialog closes.
     */
    private void onPhotoSelected(JsBridgeGetImages requestData, WebViewActivity webViewActivity, String cameraType,
                                 String serviceType, String fileName, CompletionHandler callback, SelectPhotosDialog selectPhotosDialog) {
        if (!isDocumentOrFace(requestData.getPhotoType())) {
            trackImageUpload("2", null, null, null, "普通拍照");
            selectPhotosDialog.takePhoto();
            return;
        }
        openMediaPicker(webViewActivity, requestData.getPhotoType(), cameraType, serviceType, fileName, callback);
        selectPhotosDialog.dismissAllowingStateLoss();
    }

    private void onPhotoPicked(WebViewActivity activity, int num, String uid, JsBridgeGetImages getImages, String service,
                               float quality, CompletionHandler handler, SelectPhotosDialog selectPhotosDialog) {
        pickImagesFromAlbum(activity, num, uid, getImages.getPrefix(), service, quality, handler);
        selectPhotosDialog.dismiss();
    }

    /**
     * Result of a photo taken by the dialog; it is uploaded with the request prefix and the page's
     * name as the progress name.
     */
    private void onImagePathReady(String uid, JsBridgeGetImages getImages, String service, float quality,
                                  CompletionHandler handler, String path) {
        trackImageUpload("3", path, null, null,
                "获取图片地址成功并压缩上传图片");
        uploadImageRequest(new ImageRequest.ImageRequestBuilder(path).build(), uid, getImages.getPrefix(), service, quality, handler);
    }

    /**
     * Logs out, finishes every open activity and opens the welcome screen.
     */
    private void logoutAndReset() {
        accountService.logout();
        for (Activity open : AppContext.getActivities()) open.finish();   // this page and the screens under it are the old member's
        RouteTable.welcomeDefault().navigation();
    }

    /**
     * Turns the compressed files into paths; uris stay the original selections and are used only
     * for tracking.
     */
    private void uploadCompressedImages(List<String> uris, String uid, String prefix, String service,
                                        CompletionHandler handler, List<File> files) throws Exception {
        List<String> list = new ArrayList();
        for (File file : files) {
            list.add(file.getPath());
        }
        processPayload(uris, list, uid, prefix, service, handler);
    }

    /**
     * A null file ends the flow here without answering the page.
     */
    private void onSingleImageCompressed(String uid, String prefix, String service, CompletionHandler handler,
                                         File file) throws Exception {
        if (file != null) {
            LogUtils.info("REQUEST_PICTURES_CODE3", "" + System.currentTimeMillis());
            uploadImage(new ImageRequest.ImageRequestBuilder(file.getPath()).build(), uid, prefix, service, handler);
        }
    }

    private void cancelUserSelection(CompletionHandler progressCallback) {
        handlerFail(progressCallback, R.string.common_user_cancel, -1);
    }

    private void onUploadSelected(String service, String prefix, String type, CompletionHandler handler, String path) {
        uploadFileSimple(path, service, prefix, type, handler);
        listener = null;
    }

    /**
     * Turns the requested seconds into an on/off pattern of chunks of at most 300 ms, each
     * followed by 300 ms off, played once (repeat -1). E.g. 0.7 s gives 0, 300, 300, 300, 300,
     * 100, 300. The time must be above 0, and only devices with a vibrator reach the success
     * answer.
     */
    private void vibrate(Object msg, CompletionHandler callback) {
        JsBridgeVibrate vibrate = jsObjectToObject(msg, JsBridgeVibrate.class);
        if (vibrate == null || vibrate.getTime() <= 0.0d) {
            handlerFail(callback, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        double time = vibrate.getTime() * 1000.0d;
        Vibrator vibrator = (Vibrator) this.mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
            // pattern: vibrate in chunks of at most 300 ms, each followed by a 300 ms pause
            List<Double> list = new ArrayList();
            // The leading 0 is the delay before the first pulse, since a platform vibration
            // pattern starts with an off time.
            list.add(Double.valueOf(0.0d));
            while (time > 0.0d) {
                if (time >= 300.0d) {
                    list.add(Double.valueOf(300.0d));
                } else {
                    list.add(Double.valueOf(time));
                }
                list.add(Double.valueOf(300.0d));
                time -= 300.0d;
            }
            if (!CollectionUtils.isEmpty(list)) {
                long[] jArr = new long[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    jArr[i] = ((Double) list.get(i)).longValue();
                }
                vibrator.vibrate(jArr, -1);
                handlerObjectSuccess(callback, new JSONObject());
            }
        }
    }

    /**
     * Runs on the io scheduler: compresses each path into the cache directory at the given quality
     * and emits the whole list once, so uploading starts only after every image is compressed;
     * only the first image is tracked.
     */
    private void compressImages(List<String> paths, float quality, io.reactivex.ObservableEmitter emitter) throws Exception {
        List<File> list = new ArrayList();
        for (int i = 0; i < paths.size(); i++) {
            String file = paths.get(i);
            ImageRequest imageRequest = ImageRequest.ImageRequestBuilder.from(file).build();
            File compressedFile = BitmapUtils.compressToFile(imageRequest, quality, imageRequest.getOutputPath(AppSettings.getCacheDir()));
            list.add(compressedFile);
            if (i == 0) {
                trackImageUpload("4", file, compressedFile.getPath(), null, "多图片首张压缩");
            }
        }
        emitter.onNext(list);
    }

    private void compressSingleImage(String path, float quality, io.reactivex.ObservableEmitter emitter) throws Exception {
        ImageRequest imageRequest = ImageRequest.ImageRequestBuilder.from(path).build();
        File file = BitmapUtils.compressToFile(imageRequest, quality, imageRequest.getOutputPath(AppSettings.getCacheDir()));
        trackImageUpload("3", path, file.getPath(), null, "单图片压缩");
        emitter.onNext(file);
    }

    /**
     * Runs on the IO executor and executes the request synchronously with RustHttpCall or
     * OKHttpCall, as RustHttpSwitch decides, then answers status, data, version and build as one
     * JSON string.
     */
    private void sendRequest(HttpRequest request, String baseUrl, String path, CompletionHandler handler,
                             String cacheKey, int cacheSeconds) {
        boolean useRust = RustHttpSwitch.Companion.shouldUseRust(request);
        HttpResponse response = (useRust ? new RustHttpCall<>(request) : new OKHttpCall<>(request)).execute();
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // url echoes baseUrl + path, falling back to the global base URL when the page gave
            // none.
            data.put("statusCode", response.getCode()).put("cache", false)
                    .put("url", TextUtils.isEmpty(baseUrl) ? NetworkManager.getInstance().getBaseUrl() + path : baseUrl + path);
            if (response.getHeaders() != null) {
                data.put("header", new JSONObject(response.getHeaders()));
            }
            if (response.getBody() != null) {
                // The body is parsed as a JSON object; a body that is not an object throws and is
                // answered with the json error text.
                data.put("data", new JSONObject(response.getBody()));
            } else if (useRust && response.getRustResponse() != null) {
                // rebuild the body from the Rust client's result
                JSONObject rustData = new JSONObject();
                String body = response.getRustResponse().getData();
                // An empty or literal "null" body leaves data out, keeping only code and message
                // from the Rust response.
                if (!TextUtils.isEmpty(body) && !"null".equals(body)) {
                    rustData.put("data", new JSONObject(body));
                }
                rustData.put("code", response.getRustResponse().getCode());
                rustData.put("message", response.getRustResponse().getMessage());
                data.put("data", rustData);
            }
            result.put("status", true).put("data", data).put("version", AppInfoUtils.getVersionName())
                    .put("build", String.valueOf(AppInfoUtils.getVersionCode()));
            // The page is answered before caching. Marking cache true afterwards changes only the
            // stored copy, so later cache hits tell the page the answer came from the cache.
            handler.complete(result.toString());
            LogUtils.debug("LBJsApi", result.toString());
            // successful responses are cached, 60 seconds when no duration is given
            if (!TextUtils.isEmpty(cacheKey) && response.getCode() == 200) {
                data.put("cache", true);
                result.put("cache", true);
                saveCache(cacheKey, result.toString(), cacheSeconds == 0 ? 60 : cacheSeconds);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            handlerFail(handler, "json 异常 error:" + e.getMessage());
        }
    }

    /**
     * lastLocation and timeout come from the page. A parsed object without timeout reads 0 and
     * falls back to 20000 ms like any value outside the range, e.g. 500 becomes 20000 while 30000
     * is kept. LocationResultCallback answers the page.
     */
    private void getLocation(Object params, CompletionHandler handler) {
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        JSONObject object = JsonUtils2.parseObject(params == null ? "" : params.toString());
        boolean lastLocation = object == null ? false : object.optBoolean("lastLocation");
        long timeout;
        if (object == null) {
            timeout = 20000L;
        } else {
            timeout = object.optLong("timeout");
        }
        // timeouts outside 2s..120s fall back to 20s
        long validTimeout = timeout >= 2000L && timeout <= 120000L ? timeout : 20000L;
        LocationResultCallback callback = new LocationResultCallback(this, handler);
        LocationUtil.instance.startSystemLocation((FragmentActivity) mActivity, callback, lastLocation, validTimeout);
    }

    /**
     * Runs on a posted task: writes the capture to a temp image file and shares it through the
     * comment service, with ShareCallback handling the outcome.
     */
    private void saveAndShareBitmap(Bitmap bitmap) {
        String saveFile = TempFileUtil.createTempImagePath();
        BitmapUtils.saveToFile(bitmap, saveFile);
        globalCommentService.shareFile(saveFile, false, new ShareCallback(this));
    }

    /**
     * Granted opens the document picker with the given type; denied shows a toast and fails with
     * -1.
     */
    private void onStoragePermissionResult(String type, String service, CompletionHandler handler, Boolean granted) throws Exception {
        if (granted) {
            openDocumentPicker(type, handler);
            return;
        }
        ToastUtils.showToast(R.string.permission_denied_tips1);
        handlerFail(handler, AppContext.getContext().getString(R.string.common_no_store_permission), -1);
    }

    private void requestStoragePermission(String type, String service, CompletionHandler handler) {
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        // no storage permission request from Android 13 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openDocumentPicker(type, handler);
            return;
        }
        new RxPermissions((FragmentActivity) mActivity)
                .request(PermissionUtils.INSTANCE.getStoragePermissions())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onStoragePermissionResult(type, service, handler, result));
    }

    /**
     * Runs only when the page defines the callback: ext is passed as the single argument, or an
     * empty object when ext is empty, and the return value is ignored.
     */
    private void interceptTextConfig(JsBridgeNativeBar.TextConfig jsBridgeNativeBar, Boolean result) {
        if (result) {
            Object[] callBridgeParams;
            if (!TextUtils.isEmpty(jsBridgeNativeBar.getExt())) {
                callBridgeParams = new Object[]{jsBridgeNativeBar.getExt()};
            } else {
                callBridgeParams = new Object[]{new JSONObject()};
            }
            this.mWebView.callHandler(jsBridgeNativeBar.getCallback(), callBridgeParams, new OnReturnValue() {
                public void onValue(Object obj) {
                }
            });
        }
    }

    public JsApiListener jsApiListener;
    /**
     * Read by lbGetNativePage for openAccountComplete and reset to false at the end of every
     * lbGetNativePage call that reaches its last step.
     */
    protected boolean dangerousEnvironment = false;

    /**
     * Offers opening web face verification in the browser. A visible dialog is left alone; an
     * older one is dismissed before a new one replaces it, so at most one is shown. Only a live
     * activity gets the dialog.
     */
    private void showFaceCheckFallbackDialog() {
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }

        if (commonDialog != null && commonDialog.isResumed() && commonDialog.isVisible()) {
            return;
        }

        if (commonDialog != null) {
            commonDialog.dismissAllowingStateLoss();
        }

        commonDialog = CommonDialog.newInstance("", mActivity.getString(R.string.common_face_check_plan_b_by_browser));
        commonDialog.setDismissLeftBtn(R.string.comm_cancel);
        commonDialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        commonDialog.setRightBtn(R.string.common_face_check_open_browser, v -> onOpenBrowserClick(v));
        commonDialog.show(mActivity);
        LbTrackerManager.trackImageUpload("1", null, null, null, null, null, "展示Web人脸验证提示弹窗");
    }

    /**
     * The field and the destroy observer are cleared before the browser opens, so a later page
     * destroy does not touch this dialog.
     */
    @SensorsDataInstrumented
    private void onOpenBrowserClick(View v) {
        commonDialog = null;
        unregisterLifecycleObserver();
        WebViewUtils.openUrl(mActivity, CommonConst.UrlHelper.faceCheckUrl(true));
        LbTrackerManager.trackImageUpload("1", null, null, null, null, null, "浏览器打开Web人脸验证");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only a live WebViewActivity host is touched; errors are printed, not rethrown.
     */
    private void unregisterLifecycleObserver() {
        try {
            if (ActivityUtils.isActivityAlive(mActivity) && mActivity instanceof WebViewActivity) {
                ((WebViewActivity) mActivity).getLifecycle().removeObserver(dialogLifecycleObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors unregisterLifecycleObserver; adding the same observer twice is avoided by callers
     * removing it first.
     */
    private void registerLifecycleObserver() {
        try {
            if (ActivityUtils.isActivityAlive(mActivity) && mActivity instanceof WebViewActivity) {
                ((WebViewActivity) mActivity).getLifecycle().addObserver(dialogLifecycleObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否为合法的文件类型
     */
    private boolean isValidFileType(String type) {
        // True for any non-empty value other than "document" and "face"; handleImageRequest treats
        // true as a bad photoType, so only an empty value, document or face pass.
        return !TextUtils.isEmpty(type) && !"document".equals(type) && !"face".equals(type);
    }

    /**
     * Null counts as acceptable and returns false; any other value except "front" or "back",
     * including an empty string, returns true and is rejected by handleImageRequest.
     */
    private boolean isNotFrontOrBack(String side) {
        if (side == null) {
            return false;
        }
        return !"front".equals(side) && !"back".equals(side);
    }

    /**
     * Type 0 shows an action sheet, type 1 a dialog; the page is answered with the JSON of the
     * chosen action. Other type values show nothing.
     */
    private void showAlert(Object info, CompletionHandler handler) {
        JsBridgeAlert data = jsObjectToObject(info, JsBridgeAlert.class);
        if (data == null || data.getActions() == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }

        List<JsBridgeAlert.AlertAction> actions = data.getActions();

        if (data.getType() == 0) {
            // action sheet
            if (actions.size() < 3) {
                handlerFail(handler, AppContext.getContext().getString(R.string.common_action_size_no_less_three));
                return;
            }

            //bottom
            JsBridgeAlert.AlertAction bottom = actions.remove(0);
            List<DialogItem> dialogItems = new ArrayList<>();
            for (Iterator<JsBridgeAlert.AlertAction> iterator = actions.iterator(); iterator.hasNext(); ) {
                JsBridgeAlert.AlertAction alertAction = iterator.next();
                // Removing through the iterator keeps actions in step with dialogItems, so a
                // clicked position finds the right action even after the camera item is dropped on
                // a device without a camera.
                if (TextUtils.equals("camera", alertAction.getValue()) &&
                        !DeviceFeatureChecker.isCameraAvailable()) {
                    iterator.remove();
                    LogUtils.info("LBJsApi", "lbAlert remove camera item");
                    continue;
                }

                dialogItems.add(new DialogItem().setTitle(alertAction.getTitle()));
            }

            ActionListDialog dialog = new ActionListDialog(mActivity)
                    .setItems(dialogItems);

            dialog.setColors(R.color.common_color_new_brand, R.color.common_color_new_brand);
            dialog.setOnItemClickListener((adapter, view, position) ->
                    onSheetItemClick(handler, actions, adapter, view, position));

            dialog.setBottomAction(bottom.getTitle(), view -> onBottomActionClick(handler, bottom, view));

            dialog.show();

        } else if (data.getType() == 1) {
            if (CollectionUtils.isEmpty(actions)) {
                handlerFail(handler, AppContext.getContext().getString(R.string.common_action_size_not_null));
                return;
            }

            if (actions.size() == 1) {
                CommonDialog dialog = CommonDialog.newInstance(data.getTitle(), data.getMessage(), false);
                JsBridgeAlert.AlertAction action = actions.get(0);

                if (action != null) {
                    dialog.setRightBtn(action.getTitle(), v -> onSingleActionClick(dialog, handler, action, v));
                    dialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager());
                }
            } else if (actions.size() == 2) {

                CommonDialog dialog = CommonDialog.newInstance(data.getTitle(), data.getMessage(), false);
                JsBridgeAlert.AlertAction left = actions.get(0);
                dialog.setLeftBtn(left.getTitle(), v -> onLeftActionClick(dialog, handler, left, v));

                JsBridgeAlert.AlertAction right = actions.get(1);
                dialog.setRightBtn(right.getTitle(), v -> onRightActionClick(dialog, handler, right, v));
                dialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager());
            } else {
                // Three or more actions use an options list whose first action is moved to the
                // end, e.g. [Cancel, A, B] lists A, B, Cancel; clicked positions index that
                // rotated list.
                AlertOptionsDialog.Builder ad = new AlertOptionsDialog.Builder(mActivity);
                ad.setTitle(data.getTitle()).setMessage(data.getMessage())
                        .setCancelable(false);
                // 第一个选项移到末尾
                actions.add(actions.remove(0));
                for (JsBridgeAlert.AlertAction d : actions) {
                    ad.addItem(d.getTitle());
                }
                ad.setOnItemClickListener((adapter, view, position) ->
                                onOptionItemClick(handler, actions, adapter, view, position)
                        )
                        .show(mActivity);
            }
        }
    }

    private void onSheetItemClick(CompletionHandler handler, List actions, BaseQuickAdapter adapter, View view, int position) {
        handlerSuccess(handler, JsonUtils2.toJson(actions.get(position)));
    }

    @SensorsDataInstrumented
    private void onBottomActionClick(CompletionHandler handler, JsBridgeAlert.AlertAction action, View view) {
        handlerSuccess(handler, JsonUtils2.toJson(action));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSingleActionClick(CommonDialog dialog, CompletionHandler handler, JsBridgeAlert.AlertAction action, View v) {
        dialog.dismissAllowingStateLoss();
        handlerSuccess(handler, JsonUtils2.toJson(action));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLeftActionClick(CommonDialog dialog, CompletionHandler handler, JsBridgeAlert.AlertAction action, View v) {
        dialog.dismissAllowingStateLoss();
        handlerSuccess(handler, JsonUtils2.toJson(action));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRightActionClick(CommonDialog dialog, CompletionHandler handler, JsBridgeAlert.AlertAction action, View v) {
        dialog.dismissAllowingStateLoss();
        handlerSuccess(handler, JsonUtils2.toJson(action));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onOptionItemClick(CompletionHandler handler, List actions, BaseQuickAdapter adapter, View view, int position) {
        handlerSuccess(handler, JsonUtils2.toJson(actions.get(position)));
    }

    /**
     * Applies the page's navigation bar config. Bar and content backgrounds are first reset to
     * transparent and the skin's front color; a hidden bar then only switches to title bar mode 1.
     * Otherwise mode 3 is set, a parseable backgroundColor is applied to both, titles and left
     * buttons are bound, right buttons go through bindRightBar, and the status bar style is set
     * last.
     */
    private void setNativeBar(Object info, CompletionHandler handler, WebViewActivity activity) {
        // 逻辑记录 WebView中的内容的background 要和传入进来的背景一直才行
        JSONObject jo = (JSONObject) info;
        JsBridgeNativeBar data = JsonUtils2.fromJson(jo.toString(), JsBridgeNativeBar.class);
        if (data == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        activity.setupTabs(data.getTabsConfigs());

        CustomTitleBar titleBar = activity.getTitleBar();
        View mContentView = activity.getRootLayout();
        int titleBgColor = ContextCompat.getColor(activity, R.color.transparent);
        int contentBgColor = skin.support.content.res.SkinCompatResources.getColor(activity, R.color.front_bg_color_1);
        titleBar.setBackgroundColor(titleBgColor);
        mContentView.setBackgroundColor(contentBgColor);

        LogUtils.debug("LBJsApi", "lbSetNativeBar的数据" + jo.toString());
        if (data.isHidden()) {
            activity.updateTitleBarMode(1);
            handlerSuccess(handler, null);
            return;
        }

        ((WebViewActivity) mActivity).updateTitleBarMode(3);
        // An unparseable color keeps the defaults set above.
        if (!TextUtils.isEmpty(data.getBackgroundColor())) {
            try {
                titleBgColor = Color.parseColor(data.getBackgroundColor());
                contentBgColor = titleBgColor;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        titleBar.setBackgroundColor(titleBgColor);
        mContentView.setBackgroundColor(contentBgColor);

        // All three title views start hidden; bindTextConfig shows only the ones a config fills.
        titleBar.getTitleBarMain().setVisibility(View.GONE);
        titleBar.getTitleBarSubTitle().setVisibility(View.GONE);
        titleBar.getTitleBarTitle().setVisibility(View.GONE);
        // title
        JsBridgeNativeBar.TextConfig title = data.getTitleConfig();


        if (title != null) {
            // Type "large" uses the main title view without a subtitle; any other type uses the
            // title plus subtitle views.
            if (TextUtils.equals("large", data.getType())) {
                bindTitleNoSubtitle(titleBar.getTitleBarMain(), title, false);
            } else {
                bindTitleWithSubtitle(titleBar.getTitleBarTitle(), titleBar.getTitleBarSubTitle(), title, true);
            }
        }

        // left
        JsBridgeNativeBar.TextConfig left = data.getLeftConfig();
        if (null == left) {
            left = new JsBridgeNativeBar.TextConfig();
        }
        // leftSubConfig is the extra icon beside the back button; the menu is hidden when the page
        // sends none.
        JsBridgeNativeBar.TextConfig rightButton = data.getLeftSubConfig();
        titleBar.getLeftIconMenu().setVisibility(rightButton != null ? View.VISIBLE : View.GONE);
        if (rightButton != null) {
            bindTitleIcon(titleBar.getLeftIconMenu(), rightButton, 0, true);
        }

        titleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            activity.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The back button never shows a subtitle; with no left config it still shows the default
        // back icon.
        left.setSubtitle("");

        bindTitleIcon(titleBar.getTitleBarLeftBtn(), left, R.mipmap.common_title_bar_back, true);
        bindRightBar(titleBar, data);
        handlerObjectSuccess(handler, new JSONObject());
        setStatusBarStyle(data.getNavigationStateBarStyle());
    }

    /**
     * Checks that the page still defines the named callback before calling it; an empty callback
     * name does nothing.
     */
    private void invokeCallback(JsBridgeNativeBar.TextConfig data) {
        if (TextUtils.isEmpty(data.getCallback())) {
            // 回调为空，直接返回不做任何操作
            return;
        }

        mWebView.hasJavascriptMethod(data.getCallback(), hasMethod -> interceptTextConfig(data, hasMethod));
    }

    @SensorsDataInstrumented
    private void onTabsButtonClick(List list, View v) {
        showPopupList(mActivity, v, list);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfigClick(JsBridgeNativeBar.TextConfig data, View v) {
        invokeCallback(data);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 点击响应，popup选择the Tabs
    private void onPopupItemClick(RelativePopupWindow popup, List menuItemList, BaseQuickAdapter adapter, View view, int position) {
        popup.dismiss();
        invokeCallback((JsBridgeNativeBar.TextConfig) menuItemList.get(position));
    }

    private void onPhotoSelected(String type, String filePath, String extensionType, CompletionHandler handler, String sendAccountId) {
        // No path: the crop screen was left without OK, answered as the photo dialog's cancel.
        if (sendAccountId == null) {
            failUserCancel(handler);
        } else {
            onUploadSelected(filePath, extensionType, type, handler, sendAccountId);
        }
        pendingPhotoCallback = null;
    }

    private void failUserCancel(CompletionHandler handler) {
        handlerFail(handler, AppContext.getContext().getString(R.string.common_user_cancel), -1);
    }

    /**
     * Routes a chosen image: "circle" goes to the circular crop, a given aspect ratio to the free
     * crop, anything else is uploaded at once. Crop screens answer through the static
     * pendingPhotoCallback, which onPhotoSelected clears.
     */
    private void openImageChooser(String type, String filePath, String extensionType, CompletionHandler handler, Float whScale, String sendAccountId) {
        if ("circle".equals(type)) {
            pendingPhotoCallback = sendAccountId1 -> onPhotoSelected(type, filePath, extensionType, handler, sendAccountId1);
            RouteTable.router.circleCropImage(sendAccountId).navigate();
            return;
        }

        if (whScale != null) {
            pendingPhotoCallback = sendAccountId1 -> onPhotoSelected(type, filePath, extensionType, handler, sendAccountId1);
            RouteTable.router.cropImage(sendAccountId, whScale).navigate();
            return;
        }

        onUploadSelected(filePath, extensionType, type, handler, sendAccountId);
    }

    /**
     * Page times are seconds and become milliseconds; the event is all-day, and
     * onCalendarPermissionResult answers the page.
     */
    private void addCalendarEvent(JsBridgeCalendar data, CompletionHandler handler) {
        new CalendarEventUtils((FragmentActivity) mActivity, false).setTitle(data.title)
                .setTimeRange(data.startTime * 1000L, data.endTime * 1000L)
                .setAllDay(true)
                .setResultListener((granted, allow) -> onCalendarPermissionResult(handler, granted, allow))
                .show();
    }

    /**
     * A missing userName leaves the extra null and the screen still opens.
     */
    private void openSignature(Object sendAccountId, CompletionHandler handler) {
        String userName = null;
        try {
            userName = ((JSONObject) sendAccountId).getString("userName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(mActivity, SignatureActivity.class);
        intent.putExtra("user_name", userName);
        mActivity.startActivityForResult(intent, 18);
        // The signature page answers request 18 with the image's path, which is then uploaded.
        ((WebViewActivity) mActivity).setPathCallback(imageUrl -> processSignature(imageUrl, handler));
    }

    private void onCalendarPermissionResult(CompletionHandler handler, boolean granted, boolean allow) {
        if (!granted) {//未开启权限
            handlerFail(handler, R.string.common_no_calendar_permission, -1);
            return;
        }
        if (allow) {//已写入到日历
            handlerObjectSuccess(handler, new Object());
        } else {//未写入日历
            handlerFail(handler, "", -2);
        }
    }

    /**
     * Listener registered in initJsApis; events are ignored once the web view is null.
     */
    private void onCapitalAccountChange(CapitalAccountItem item) {
        if (mWebView == null) {
            return;
        }
        notifyCapitalAccountChange();
    }

    /**
     * Sends currentAccountChannel with the account badge, and only when the page defines
     * onCapitalAccountChange.
     */
    private void notifyCapitalAccountChange() {
        JSONObject object = new JSONObject();
        try {
            object.put("currentAccountChannel", accountService.getAccountBadge());
            mWebView.hasJavascriptMethod("onCapitalAccountChange", hasMethod -> callCapitalAccountChange(object, hasMethod));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 上报原图与处理后图片的大小和分辨率
    private void trackImageUpload(String type, String originPath, String targetPath, String detail, String message) {
        String originSize = null;
        String originResolution = null;
        if (!TextUtils.isEmpty(originPath)) {
            try {
                originSize = "" + new File(originPath).length();
                int[] imageSize = ImageUtils.getImageSize(originPath);
                originResolution = imageSize[0] + "x" + imageSize[1];
            } catch (Throwable ignore) {
            }
        }

        String targetSize = null;
        String targetResolution = null;
        if (!TextUtils.isEmpty(targetPath)) {
            try {
                File file = new File(targetPath);
                targetSize = file.exists() ? "" + file.length() : null;
                int[] imageSize = ImageUtils.getImageSize(targetPath);
                targetResolution = imageSize[0] + "x" + imageSize[1];
            } catch (Throwable ignore) {
            }
        }
        LbTrackerManager.trackImageUpload(type, originSize, targetSize, originResolution, targetResolution, detail, message);
    }

    /**
     * Offline answer for a GET with no stored copy: status true, empty data, cache true and the
     * no-cache error text.
     */
    private static JSONObject buildNoCacheResult() {
        JSONObject object = new JSONObject();
        try {
            object.put("status", true);
            object.put("data", new JSONObject());
            object.put("cache", true);
            object.put("error", "没有缓存");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Offline answer for requests without a cache key (anything but GET): data.data.message holds
     * the no-connection text and cache is false.
     */
    private static JSONObject buildNoNetworkResult() {
        JSONObject object = new JSONObject();
        try {
            object.put("status", true);
            JSONObject data = new JSONObject();
            JSONObject message = new JSONObject();
            message.put("message", AppContext.getContext().getString(R.string.common_network_no_connection));
            data.put("data", message);
            object.put("data", data);
            object.put("cache", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    // 追加缓存key，以逗号分隔保存
    private void addCacheKey(String key) {
        // Appends without checking, so a key stored twice is listed twice; lbClearStorage removes
        // it either way.
        String cacheKey = prefixedKey("key_cache");
        List<String> list = getCachedList();
        list.add(key);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            if (i != list.size() - 1) {
                builder.append(",");
            }
        }
        AppSettings.preferences.putString(cacheKey, builder.toString());
    }

    /**
     * Called once per permission by requestEach; each call drops one pending entry and the last
     * one reports status through lbAppCheckPermission. With more than two entries pending and all
     * already granted, it reports at once and sets the flag so later emissions are ignored. E.g.
     * camera, audio, album: if not all are granted the list shrinks to 2, 1, 0 and the third
     * emission reports.
     */
    private void onPermissionResult(AtomicReference<Boolean> hasPermissionNeverAskAgain, ArrayList<String> permissions,
            FBaseActivity activity, String[] permissionArr, Object info, CompletionHandler handler,
            Permission permission) throws Exception {
        if (!hasPermissionNeverAskAgain.get()) {
            if (permissions.size() > 2 && PermissionUtils.INSTANCE.hasPermissions(activity, permissionArr)) {
                hasPermissionNeverAskAgain.set(Boolean.TRUE);
                lbAppCheckPermission(info, handler);
                return;
            }
            if (!permissions.isEmpty()) {
                permissions.remove(0);
            }
            if (permissions.isEmpty()) {
                lbAppCheckPermission(info, handler);
            }
        }
    }

    private void requestPermissions(FBaseActivity activity, String[] permissions, AtomicReference reference, ArrayList list, Object data, CompletionHandler handler) {
        Disposable disposable = new PermissionRequest(activity).requestEach(permissions)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(permission -> onPermissionResult(reference, list, activity, permissions, data, handler, permission));
        if (activity != null) {
            // Disposed together with the activity
            activity.getLifecycleDisposable().add(disposable);
        }
    }

    private void handleOnUiThread(Object data, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> getLocation(data, handler));
    }

    private void notifyOnUiThread(Object data, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> handleGetImages(data, handler));
    }

    /**
     * Hands the raw payload, as a string, to captchaListener.
     */
    private void logMessage(Object args) {
        captchaListener.OnValueChanged("" + args);
    }

    /**
     * Draws the whole web view into a bitmap and shares it on a posted task; a null bitmap ends
     * the flow silently.
     */
    private void captureWebView() {
        ((FBaseActivity) mActivity).dismissProgress();
        Bitmap webViewBitmap = BitmapUtils.captureView(mWebView, 1073741824, 0);
        if (webViewBitmap == null) {
            return;
        }
        AppExecutors.post(() -> saveAndShareBitmap(webViewBitmap));
    }

    /**
     * Initializes WebViewService only after the user has agreed to the policy; errors are printed.
     */
    public static void initIfPolicyAgreed() {
        try {
            AccountService accountService = (AccountService) RouteTable.router.accountService().getProvider().get();
            if (accountService.isAgreePolicy()) {
                webViewService().initialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Denied storage fails with -5 and a toast; granted captures and shares the page.
     */
    private void onStoragePermissionResult(CompletionHandler handler, Boolean granted) throws Exception {
        if (granted) {
            captureWebView();
        } else {
            ToastUtils.showToast(R.string.permission_denied_tips1);
            handlerFail(handler, AppContext.getContext().getString(R.string.common_no_store_permission), -5);
        }
    }

    @SuppressLint("CheckResult")
    private void notifyOnUi(String eventName, String json, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> saveImage(eventName, json, handler));
    }

    /**
     * Compresses a camera photo on io and uploads it from the main thread. A missing file returns
     * without answering; a compression error fails -1 with the upload-failed text.
     */
    private void processImageFile(String filePath, String serviceType, String photoType, String photoName, float compressRatio, CompletionHandler handler) {
        if (!FileUtils.exists(filePath)) {
            return;
        }
        new CompositeDisposable().add(Observable.<File>create(emitter -> compressSingleImage(filePath, compressRatio, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            //处理上传文件响应
            file -> onSingleImageCompressed(serviceType, photoType, photoName, handler, file),
            e -> handlerFail(handler, R.string.common_upload_fail, -1)
        ));
    }

    /**
     * From Android 13 the capture runs without a storage request; earlier versions ask first.
     */
    private void requestStoragePermission(CompletionHandler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            captureWebView();
        } else {
            new RxPermissions((FragmentActivity) mActivity).request(PermissionUtils.INSTANCE.getStoragePermissions()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                granted -> onStoragePermissionResult(handler, granted));
        }
    }

    /**
     * Forwards the event only after policy agreement; errors are printed.
     */
    private void forwardToService(String action, String jsonData, int callId) {
        if (accountService.isAgreePolicy()) {
            try {
                webViewService().onEvent(action, jsonData, callId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses all selected images on io, then uploads them in order on the main thread through
     * uploadCompressedImages.
     */
    private void processSelectedImages(List<String> imagePaths, String serviceType, String photoType, String photoName, float compressRatio, CompletionHandler handler) {
        new CompositeDisposable().add(Observable.<List<File>>create(emitter -> compressImages(imagePaths, compressRatio, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            //压缩响应
            images -> uploadCompressedImages(imagePaths, serviceType, photoType, photoName, handler, images),
            e -> {
            }
        ));
    }

    /**
     * Loads the url in a separate LBWebView that is not added to any layout, with default
     * settings, its own LBJsApi and a LoadStateWebViewClient. The header tag combines device id
     * and current time. A missing url hides loading and fails -1.
     */
    private void startCapture(Object data, CompletionHandler handler) {
        final JSONObject jsonObj = (JSONObject) data;
        try {
            showLoading();
            String url = jsonObj.getString("url");
            LogUtils.debug("lbCaptureStart--->" + url);
            if (TextUtils.isEmpty(url)) {
                hideLoading();
                handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -1);
                return;
            }

            // Lets the whole document be drawn, not only the visible part
            WebView.enableSlowWholeDocumentDraw();
            LBWebView lbWebView = new LBWebView(mActivity);
            WebUrlConfig.applyDefaultSettings(lbWebView);
            lbWebView.setWebViewClient(new LoadStateWebViewClient(this));
            WebUrlConfig.registerJsApi(mActivity, lbWebView, LBJsApi.class);
            String tag = DeviceUtils.getDeviceId() + System.currentTimeMillis();
            HashMap<String, String> customHeaders = WebViewCookieManager.instance.getHeader(tag);
            JSHookAop.loadUrl(lbWebView, url, customHeaders);
            lbWebView.loadUrl(url, customHeaders);
        } catch (JSONException e) {
            e.printStackTrace();
            hideLoading();
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -1);
        }
    }


    /**
     * Opens the in-app photo picker for up to maxCount images through a static companion callback.
     * A non-empty selection is compressed and uploaded; an empty one fails -1 as user cancel.
     * onError returns false for an empty message, leaving it unhandled, and otherwise fails -3
     * with the message.
     */
    private void pickImagesFromAlbum(WebViewActivity webViewActivity, int maxCount, String serviceType, String folderName, String fileName, float compressRatio, CompletionHandler handler) {
        trackImageUpload("2", null, null, null,
            "相册选择图片");
        PhotoPickerActivity.Companion companion = PhotoPickerActivity.Companion;
        companion.setCallback(new PickerCallback() {
            @Override
            public void onResult(@Nullable List<String> items) {
                if (!CollectionUtils.isEmpty(items)) {
                    trackImageUpload("3", items.get(0), null, null, "获取图片地址成功并压缩上传图片");
                    processSelectedImages(items, serviceType, folderName, fileName, compressRatio, handler);
                } else {
                    trackImageUpload("3", null, null, null, "用户取消获取图片");
                    LBJsApi.this.handlerFail(handler, R.string.common_user_cancel, -1);
                }

            }

            @Override
            public boolean onError(String error) {
                if (TextUtils.isEmpty(error)) {
                    return false;
                }
                trackImageUpload("3", null, null, null, "用户选择错误" + error);
                LBJsApi.this.handlerFail(handler, error, -3);
                return true;
            }
        });
        companion.launch(mActivity, maxCount);
    }

    /**
     * With base64 data, decodes and saves the bitmap to the album; otherwise downloads url to the
     * download path and broadcasts a media scan so the gallery lists the file.
     */
    private void saveImage(String url, String src, CompletionHandler handler) {
        if (!TextUtils.isEmpty(src)) {
            Bitmap bitmap = ImageFileUtils.decodeBitmap(src);
            boolean result = null != bitmap && BitmapUtils.saveToAlbum(mActivity, bitmap);
            if (result) {
                handlerObjectSuccess(handler, AppContext.getContext().getString(R.string.common_save_success));
            } else {
                handlerFail(handler, AppContext.getContext().getString(R.string.common_save_failed));
            }
        } else {
            String savePath = BitmapUtils.getDownloadPath();
            NetworkManager.getInstance().download(url, savePath, false, new DownloadCallback<File>() {
                @Override
                public void onReqSuccess(File file) {
                    //发送广播更新相册
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    mActivity.sendBroadcast(intent);
                    handlerObjectSuccess(handler, AppContext.getContext().getString(R.string.common_download_success));
                }

                @Override
                public void onReqFailed(int errCode, String errorMsg) {
                    handlerFail(handler, AppContext.getContext().getString(R.string.common_download_fail));
                }
            });
        }
    }

    /**
     * A missing or malformed hidden value counts as false, which sets title bar mode 3; true sets
     * mode 1. Other hosts are left unchanged.
     */
    private void setStatusBarHidden(Object data) {
        boolean hide;
        try {
            hide = ((JSONObject) data).getBoolean("hidden");
        } catch (JSONException exception) {
            exception.printStackTrace();
            hide = false;
        }
        if (mActivity instanceof WebViewActivity) {
            if (hide) {
                ((WebViewActivity) mActivity).updateTitleBarMode(1);
            } else {
                ((WebViewActivity) mActivity).updateTitleBarMode(3);
            }
        }
    }

    /**
     * e.g. "token" is stored as "LBJsApi_token"; lbGetStorageInfo strips the prefix again.
     */
    private String prefixedKey(String key) {
        String SP_KEY_PREFIX = "LBJsApi_";
        return SP_KEY_PREFIX + key;
    }

    /**
     * Accepts any Color.parseColor format such as #RRGGBB or #AARRGGBB; a bad color fails with the
     * color-format error.
     */
    private void setBackgroundColor(Object data, CompletionHandler handler) {
        JsBridgeConfigContainer container = jsObjectToObject(data, JsBridgeConfigContainer.class);
        if (container == null) {
            handlerFail(handler, R.string.common_params_error);
            return;
        }
        try {
            int color = Color.parseColor(container.backgroundColor);
            if (mWebView != null) {
                mWebView.setBackgroundColor(color);
                handlerSuccess(handler, "");
            } else {
                handlerFail(handler, R.string.common_not_call_method_out_webview);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handlerFail(handler, R.string.common_color_format_error);
        }
    }

    /**
     * 设置状态栏样式
     */
    private void setStatusBarStyle(int style) {
        if (mActivity instanceof WebViewActivity) {
            // Style 2 selects light status bar mode with the day navigation color, style 1 dark
            // mode with the night color; other values change nothing.
            if (style == 2) {
                QMUIStatusBarHelper.setStatusBarLightMode(mActivity);
                SystemUiUtils.setNavigationBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.common_navigation_bar_color));
            }
            if (style == 1) {
                QMUIStatusBarHelper.setStatusBarDarkMode(mActivity);
                SystemUiUtils.setNavigationBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.common_navigation_bar_color_night));
            }
        }
    }

    /**
     * Private download area for the page; lbDownloadFile, lbOpenFile, lbGetFileList and
     * lbRemoveFile all confine their paths to it.
     */
    private String getCacheDirPath() {
        File externalDir = FileUtils.getExternalDir(AppContext.getContext(), null, true);
        // Falls back to the internal cache when no external directory is available
        File parent = externalDir == null ? AppContext.getContext().getCacheDir() : externalDir;
        File cacheDir = new File(parent, "LBJsApi");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getPath();
    }

    /**
     * Granted deletes the event by title, answering success or -2 when nothing was deleted; denied
     * fails -1.
     */
    private void deleteCalendarEvent(JsBridgeCalendar calendar, CompletionHandler handler, Permission permission) throws Exception {
        if (permission.granted) {
            CalendarEventUtils sync = new CalendarEventUtils((FragmentActivity) mActivity, false);
            boolean success = sync.deleteEvent(mActivity, calendar.title);
            if (success) {
                handlerObjectSuccess(handler, new Object());
            } else {
                handlerFail(handler, R.string.common_delete_fail, -2);
            }
        } else {
            handlerFail(handler, R.string.common_no_calendar_permission, -1);
        }
    }

    /**
     * Validates the page request and dispatches by type: 0 shows the photo source dialog, 1 takes
     * a photo, 2 opens the album, anything else fails. A count above 9 fails, and 0 or below
     * becomes 1. photoType must be empty, document or face, and cameraType null, front or back.
     */
    private void handleImageRequest(JsBridgeGetImages request, CompletionHandler completionHandler, Object data) {
        WebViewActivity webViewActivity = (WebViewActivity) this.mActivity;
        String serviceType = request.getService();
        String fileName = request.getName() == null ? "" : request.getName();
        if (request.getCount() > 9) {
            trackImageUpload("1", null, null, null,
                "图片数量大于 9:" + data);
            handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        int maxCount = request.getCount() > 0 ? request.getCount() : 1;
        float compressRatio = request.getRealCompressScale();
        if (request.getType() == 0) {
            if (isValidFileType(request.getPhotoType())) {
                trackImageUpload("1", null, null, null,
                    "无效参数PhotoType:" + data);
                handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
            if (isNotFrontOrBack(request.getCameraType())) {
                trackImageUpload("1", null, null, null,
                    "无效参数CameraType:" + data);
                handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
            SelectPhotosDialog dialog = new SelectPhotosDialog();
            // A null cameraType becomes an empty string for the scan screen.
            String cameraType = !TextUtils.isEmpty(request.getCameraType()) ? request.getCameraType() : "";
            dialog.setAlbumListener(() ->
                onPhotoPicked(webViewActivity, maxCount, serviceType, request, fileName, compressRatio, completionHandler, dialog));
            dialog.setCameraListener(() ->
                onPhotoSelected(request, webViewActivity, cameraType, serviceType, fileName, completionHandler, dialog));
            dialog.setResultListener(result ->
                onImagePathReady(serviceType, request, fileName, compressRatio, completionHandler, result));
            dialog.setCancelListener(() -> cancelUserSelection(completionHandler));
            dialog.setCancelable(false); // 不能返回或点击外面返回
            dialog.show(((WebViewActivity) mActivity).getSupportFragmentManager());
        } else if (request.getType() == 1) {
            if (!DeviceFeatureChecker.isCameraAvailable()) {
                trackImageUpload("1", null, null, null,
                    "当前设备无法使用摄像头功能:" + data);
                handlerFail(completionHandler, AppContext.getContext().getString(R.string.camera_unavailable_hint));
                return;
            }
            if (isNotFrontOrBack(request.getCameraType())) {
                trackImageUpload("1", null, null, null,
                    "无效参数CameraType:" + data);
                handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
            if (isValidFileType(request.getPhotoType())) {
                trackImageUpload("1", null, null, null,
                    "无效参数PhotoType:" + data);
                handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
            String cameraType = !TextUtils.isEmpty(request.getCameraType()) ? request.getCameraType() : "";
            // Document and face photos use the scan screen instead of the plain camera flow.
            if (isDocumentOrFace(request.getPhotoType())) {
                openMediaPicker(webViewActivity, request.getPhotoType(), cameraType, serviceType, fileName, completionHandler);
                return;
            }
            LbTrackerManager.track("90000", 9, "普通拍照");
            File photoFile = MediaPickerUtils.createImageFile(this.mActivity, 20, "front".equals(request.getCameraType()));
            webViewActivity.setPickCallback(new ImageSelectCallback() {
                @Override
                public void onComplete() {
                    if (photoFile == null) {
                        trackImageUpload("2", null, null, null, "获取图片地址失败文件为空");
                        return;
                    } else {
                        trackImageUpload("2", null, null, null, "获取图片地址成功并压缩上传图片");
                    }
                    try {
                        // 发送广播更新相册
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(photoFile);
                        intent.setData(uri);
                        mActivity.sendBroadcast(intent);
                        LogUtils.print("LBJsApi", "file---------" + photoFile.getPath());
                        processImageFile(photoFile.getPath(), serviceType, request.getPrefix(), fileName, compressRatio, completionHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUserCancel() {
                    trackImageUpload("2", null, null, null, "用户取消获取图片");
                    LBJsApi.this.handlerFail(completionHandler, R.string.common_user_cancel, -1);
                }
            });
        } else if (request.getType() == 2) {
            pickImagesFromAlbum(webViewActivity, maxCount, serviceType, request.getPrefix(), fileName, compressRatio, completionHandler);
        } else {
            trackImageUpload("1", null, null, null,
                "无效参数Type：" + data);
            handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
        }
    }

    /**
     * Shows the tip dialog, requests both calendar permissions and continues in
     * deleteCalendarEvent.
     */
    private void requestCalendarPermission(JsBridgeCalendar calendar, CompletionHandler handler) {
        PermissionDialogUtils.requestWithTip(
            (FragmentActivity) mActivity,
            permission -> deleteCalendarEvent(calendar, handler, permission),
            R.string.common_permission_tip,
            R.string.common_permission_calendar,
            "normal_type",
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        );
    }

    /**
     * Keys come back as a modifiable list so addCacheKey can append; an empty store gives an empty
     * list.
     */
    private List<String> getCachedList() {
        List<String> value = new ArrayList<>();
        String KEY_CACHE = "key_cache";
        String prefixedKey = prefixedKey(KEY_CACHE);
        String cache = AppSettings.preferences.getString(prefixedKey);
        if (!TextUtils.isEmpty(cache)) {
            String[] array = cache.split(",");
            value = new ArrayList<>(Arrays.<String>asList(array));
        }
        return value;
    }

    /**
     * Answers the app flags as a JSON string under flags; when isDangerousEnvironment() is true
     * nothing is answered.
     */
    private void getEnvironmentFlags(CompletionHandler handler) {
        if (!isDangerousEnvironment()) {
            try {
                JSONObject flags = new JSONObject();
                flags.put("flags",  JsonUtils2.toJson(AppSettings.getFlags()));
                handlerObjectSuccess(handler, flags);
            } catch (JSONException exception) {
                exception.printStackTrace();
                handlerFail(handler, null);
            }
        }
    }

    public interface ResultCallback {
        void onResult(String photoCode);

        void onUserCancel();
    }

    public interface ImageSelectCallback {
        default void onGranted(List<String> files) {
        }

        default void onComplete() {
        }

        default void onUserCancel() {
        }
    }
    private com.daasuu.mp4compose.composer.Mp4Composer mH264EncodeHelper;
    private AccountSwitchListener mAccountSwitchListener;
    private DefaultLifecycleObserver mLifecycleObserver;
    public static TextConfigListener textConfigListener;
    public static ResultListener resultListener;
    /**
     * Guards release so it runs only once.
     */
    private boolean isInit;

    /**
     * Rebuilds the right side of the bar on every call, removing extra buttons added before. Pages
     * are ignored when the host forces its own right bar, and buttons are bound only when the
     * activity has no native title. More than two configs collapse into one icon opening a popup
     * list; otherwise the last config goes to the built-in right button and earlier ones to extra
     * buttons before it, e.g. [A, B] puts A in the container and B in the right button.
     */
    private void bindRightBar(CustomTitleBar titleBar, JsBridgeNativeBar result) {
        if (!(mActivity instanceof WebViewActivity) || ((WebViewActivity) mActivity).isForceControlRightBar()) {
            return;
        }
        LinearLayout llRightBox = (LinearLayout) titleBar.findViewById(R.id.jsbridge_nativebar_right_id);
        if (llRightBox != null) {
            llRightBox.removeAllViews();
        }
        List<JsBridgeNativeBar.TextConfig> rightConfigs = result.getRightConfigs();
        TextView rightText = titleBar.getTitleBarRightBtn();
        if (!(mActivity instanceof WebViewActivity) || !((WebViewActivity) mActivity).hasTitle()) {
            rightText.setVisibility(View.GONE);
            if (CollectionUtils.isEmpty(rightConfigs)) {
                return;
            }
            for (JsBridgeNativeBar.TextConfig config : rightConfigs) {
                if (config == null) {
                    continue;
                }
                // Right buttons never show subtitles.
                config.setSubtitle("");
            }
            if (rightConfigs.size() > 2) { //大于2 显示一个icon
                JsBridgeNativeBar.TextConfig iconConfig = new JsBridgeNativeBar.TextConfig();
                // The empty config still shows because a default icon is given; the share icon is
                // then set directly as the end drawable.
                bindTitleIcon(rightText, iconConfig, R.mipmap.common_icon_share_title, true);
                rightText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, skin.support.content.res.SkinCompatResources.getDrawable(mActivity, R.mipmap.common_icon_share_title), null);
                rightText.setOnClickListener((v) -> onTabsButtonClick(rightConfigs, v));
                return;
            }
            for (int i = 0; i < rightConfigs.size(); i++) {
                JsBridgeNativeBar.TextConfig config = rightConfigs.get(i);
                if (i == rightConfigs.size() - 1) {
                    bindTitleText(rightText, config);
                } else {
                    if (llRightBox == null) {
                        llRightBox = createRightContainer(titleBar);
                    }
                    TextView button = createRightText(titleBar);
                    llRightBox.addView(button);
                    bindTitleText(button, config);
                }
            }
        }
    }

    private void bindTitleText(TextView titleText, JsBridgeNativeBar.TextConfig titleConfig) {
        bindTitleNoSubtitle(titleText, titleConfig, true);
    }

    private void bindTitleIcon(TextView titleText, JsBridgeNativeBar.TextConfig titleConfig, @DrawableRes int defaultIcon, boolean isReverseColor) {
        bindTextConfig(titleText, null, titleConfig, defaultIcon, isReverseColor);
    }

    private void bindTitleWithSubtitle(TextView titleText, @Nullable TextView subtitleText, JsBridgeNativeBar.TextConfig titleConfig, boolean isReverseColor) {
        bindTextConfig(titleText, subtitleText, titleConfig, 0, isReverseColor);
    }

    private void bindTitleNoSubtitle(TextView titleText, JsBridgeNativeBar.TextConfig titleConfig, boolean isReverseColor) {
        bindTextConfig(titleText, null, titleConfig, 0, isReverseColor);
    }

    /**
     * Hidden configs, and configs with no title, subtitle or icon and no default icon, hide the
     * view. With both title and subtitle, a separate subtitle view is used when isReverseColor and
     * one is given; otherwise reverse puts the subtitle on a second line at 12 dp, non-reverse on
     * the same line after two spaces at 16 dp, colored by subColor. E.g. "Fund" and "HK"
     * non-reverse give "Fund  HK", spanned from 6 to 8.
     */
    private void bindTextConfig(TextView parentText, @Nullable TextView subtitleText, JsBridgeNativeBar.TextConfig config, @DrawableRes int defaultIcon, boolean isReverseColor) {
        if (config.isHidden()) {
            parentText.setVisibility(View.GONE);
            return;
        } else if (TextUtils.isEmpty(config.getTitle()) && TextUtils.isEmpty(config.getSubtitle()) && IconHelper.isEmpty(config.getIcon()) && defaultIcon == 0) {
            parentText.setVisibility(View.GONE);
            return;
        }
        parentText.setVisibility(View.VISIBLE);
        int titleColor = skin.support.content.res.SkinCompatResources.getColor(mActivity, R.color.common_color_level_1);

        if (!TextUtils.isEmpty(config.getColor())) {
            try {
                titleColor = Color.parseColor(config.getColor());
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        parentText.setTextColor(titleColor);

        // With only one of the two texts, only the title is shown; a lone subtitle is not
        // displayed.
        if (TextUtils.isEmpty(config.getSubtitle()) || TextUtils.isEmpty(config.getTitle())) {
            if (!TextUtils.isEmpty(config.getTitle())) {
                parentText.setText(config.getTitle());
            } else {
                parentText.setText("");
            }
        } else {
            String title = config.getSubtitle();
            String content = (TextUtils.isEmpty(config.getTitle()) ? "" : config.getTitle());
            int subColor = skin.support.content.res.SkinCompatResources.getColor(parentText.getContext(), R.color.common_color_level_2);
            if (!TextUtils.isEmpty(config.getSubColor())) {
                try {
                    subColor = Color.parseColor(config.getSubColor());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
            ForegroundColorSpan colorSpan = null;
            AbsoluteSizeSpan sizeSpan = null;
            if (isReverseColor && subtitleText != null) {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setTextColor(subColor);
                subtitleText.setText(title);
                parentText.setText(config.getTitle());
            } else {
                if (isReverseColor) {
                    colorSpan = new ForegroundColorSpan(subColor);
                    content = content + "\n" + title;
                    parentText.setSingleLine(false);
                    parentText.setMaxLines(2);
                    sizeSpan = new AbsoluteSizeSpan(ScreenUtils.dp2px(12.0F));
                    parentText.setTextSize(14);
                } else {
                    colorSpan = new ForegroundColorSpan(subColor);
                    content = content + "  " + title;
                    parentText.setSingleLine(true);
                    parentText.setMaxLines(1);
                    sizeSpan = new AbsoluteSizeSpan(ScreenUtils.dp2px(16.0F));
                    parentText.setTextSize(16);
                }

                SpannableString spannableString = new SpannableString(content);
                if (colorSpan != null) {
                    // The subtitle is the suffix of content, so lastIndexOf finds it at the end
                    // even when the title contains the same text.
                    spannableString.setSpan(colorSpan, content.lastIndexOf(config.getSubtitle()), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (sizeSpan != null) {
                    spannableString.setSpan(sizeSpan, content.lastIndexOf(config.getSubtitle()), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                parentText.setText(spannableString);
            }
        }

        IconHelper.setIcon(parentText, config.getIcon(), defaultIcon);
        // Only configs with a callback become clickable.
        if (!TextUtils.isEmpty(config.getCallback())) {
            parentText.setOnClickListener((v) -> onConfigClick(config, v));
        }
    }

    private static CacheStore getRequestCache() {
        return CacheStore.getInstance(AppContext.get(), "lbRequest_cache");
    }

    /**
     * Reads only after policy agreement; no agreement or an error gives "", which callers treat as
     * a miss.
     */
    private String readCachedValue(String key) {
        if (accountService.isAgreePolicy()) {
            try {
                return getRequestCache().getString(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Result of the recharge flow: null is ignored, -1 and 0 fail with -1, any other value
     * succeeds, e.g. 1 answers success.
     */
    private void completeWithResult(CompletionHandler handler, Integer value) {
        if (value == null) {
            return;
        }
        if (value != -1 && value != 0) {
            handler.complete(getHandlerSuccessJson(""));
        } else {
            handler.complete(getHandlerFailJson("", -1));
        }
    }

    /**
     * Runs when the location tip dialog closes; the flag set by onAlertConfirm tells a confirm
     * from a cancel or outside dismiss.
     */
    private void rejectIfDenied(AtomicBoolean granted, CompletionHandler handler) {
        if (!granted.get()) {
            handlerFail(handler, "permission reject");
        }
    }

    /**
     * Matches only the method name against getMethods, which lists every public method including
     * inherited ones, so names like "toString" also return true; arguments are not checked. Bad
     * JSON gives false.
     */
    @JavascriptInterface
    public boolean hasNativeMethod(Object result) {
        try {
            JSONObject jb = (JSONObject) result;
            String name = jb.getString("methodName");
            Method[] methods = this.getClass().getMethods();
            if (!TextUtils.isEmpty(name) && methods.length > 0) {
                for (Method method : methods) {
                    if (name.equals(method.getName())) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An aspect ratio that is missing or not a number becomes null, so the chosen image is
     * uploaded without cropping.
     */
    @SuppressLint("CheckResult")
    private void showPhotoPicker(String filename, String arName, String assetsType, String aspectRatio, CompletionHandler handler) {
        Float arFloat = null;
        if (!TextUtils.isEmpty(aspectRatio)) {
            try {
                arFloat = Float.parseFloat(aspectRatio);
            } catch (NumberFormatException ignored) {
            }
        }
        SelectPhotosDialog dialog = new SelectPhotosDialog();
        Float finalArFloat = arFloat;
        dialog.setOnSelectListener(value -> openImageChooser(assetsType, filename, arName, handler, finalArFloat, value));
        dialog.setOnCancelListener(() -> failUserCancel(handler));
        dialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager());
    }

    /**
     * Reads service, name, photoType and the optional aspectRatio; a parse failure leaves empty
     * strings and then fails on the missing service.
     */
    private void handleSelectPhoto(Object result, CompletionHandler handler) {
        String aspectRatio = "";
        String service = "";
        String name = "";
        String photoType = "";
        try {
            Map map = JsonUtils2.toMap(((JSONObject) result).toString());
            service = (String) map.get("service");
            name = (String) map.get("name");
            photoType = (String) map.get("photoType");
            if (map.containsKey("aspectRatio")) {
                aspectRatio = (String) map.get("aspectRatio");
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(service)) {
            handlerFail(handler, AppContext.get().getString(R.string.common_params_error));
            return;
        }
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        showPhotoPicker(service, name, photoType, aspectRatio, handler);
    }

    private void onStoragePermissionResult(Object result, CompletionHandler handler, Boolean granted) throws Exception {
        if (granted) {
            handleSelectPhoto(result, handler);
            return;
        }
        ToastUtils.showToast(R.string.permission_denied_tips1);
        handlerFail(handler, AppContext.get().getString(R.string.common_no_store_permission));
    }

    private void requestStoragePermission(Object result, CompletionHandler handler) {
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        // Android 13 及以上无需申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            handleSelectPhoto(result, handler);
            return;
        }
        new RxPermissions((FragmentActivity) mActivity).request(PermissionUtils.INSTANCE.getStoragePermissions())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> onStoragePermissionResult(result, handler, granted));
    }

    /**
     * Cache key for a GET: baseUrl (passed as requestId), path, method, the header and param maps
     * as strings, and the current token, joined and encoded. Because the token is part of it, a
     * token change gives a new key and a separate cache entry.
     */
    private String buildSignature(String requestId, String path, String method, Map<String, String> headers, Map<String, Object> params) {
        String headerInfo = "";
        if (!CollectionUtils.isEmpty(headers)) {
            headerInfo = headers.toString();
        }
        String bodyInfo = "";
        if (!CollectionUtils.isEmpty(params)) {
            bodyInfo = params.toString();
        }
        String originalToken = "";
        if (this.accountService != null) {
            originalToken = this.accountService.getToken();
        }
        return EncodeUtils.encode(requestId + path + method + headerInfo + bodyInfo + originalToken);
    }

    /**
     * Copies the page headers except trade_authorization and content-type, which handleRequest
     * reads separately. Matching is exact, so "Content-Type" would be sent as an ordinary header.
     */
    private Headers.Builder buildHeaders(Map<String, String> original) {
        Headers.Builder headers = new Headers.Builder();
        if (!CollectionUtils.isEmpty(original)) {
            for (Map.Entry<String, String> entry : original.entrySet()) {
                if (!"trade_authorization".equals(entry.getKey()) && !"content-type".equals(entry.getKey())) {
                    headers.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return headers;
    }

    private String getContentType(Map<String, String> headers) {
        if (!CollectionUtils.isEmpty(headers)) {
            if (headers.containsKey("content-type")) {
                return headers.get("content-type");
            }
        }
        return "";
    }

    /**
     * The flag is set before dismiss, because dismissing fires rejectIfDenied, which must already
     * see the confirm.
     */
    @SensorsDataInstrumented
    private void onAlertConfirm(AtomicBoolean valid, CommonDialog dialog, Object result, CompletionHandler handler, View v) {
        valid.set(true);
        dialog.dismiss();
        handleOnUiThread(result, handler);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the face-check fallback dialog on the main thread; errors are printed.
     */
    private void runOnWorker() {
        try {
            AppExecutors.instance.runOnMainThread(() -> {
                showFaceCheckFallbackDialog();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no lifecycle (the two-argument constructors) no window states are sent and release is
     * not called on destroy.
     */
    public void attachLifecycle() {
        if (mLifecycle == null) {
            return;
        }
        mLifecycle.addObserver(pageLifecycleObserver);
    }

    /**
     * bgColor "social" saves through SocialShareUtils and answers a one-element array on success;
     * any other value is the upload's first argument and the image is uploaded with the page
     * handler.
     */
    protected void handleSaveImage(String quality, String url, String bgColor, String watermark, CompletionHandler handler) {
        ImageRequest request = ImageRequest.ImageRequestBuilder.fromUrl(url).build();
        if ("social".equals(bgColor)) {
            SocialShareUtils.saveSocialImage(request, new SocialShareUtils.SocialCallback() {
                                   @Override
                                   public void onFail() {
                                   }

                                   @Override
                                   public void onProgress(JSONObject info, long current, long total, int progress) {

                                   }

                                   @Override
                                   public void onSuccess(JSONObject info) {
                                       JSONArray array = new JSONArray();
                                       array.put(info);
                                       handlerObjectSuccess(handler, array);
                                   }
                               }

            );
            return;
        }
        uploadImage(request, bgColor, "", watermark, handler);
    }

    protected void uploadImage(ImageRequest request, String source, String extension, String ratio, ProgressListener progressListener) {
        uploadCompressedImage(request, source, extension, ratio, -1, progressListener);
    }

    /**
     * Compresses the image, JPEG-encodes it and uploads it as jpg bound to the activity lifecycle.
     * Progress is forwarded; success blurs the bitmap on the IO executor and delivers url, key and
     * the base64 blur on the main thread, only when the result has a key. Both outcomes are
     * tracked with sizes, resolutions and elapsed time.
     */
    protected void uploadCompressedImage(ImageRequest request, String source, String extension, String ratio, float quality, ProgressListener progressListener) {
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        Bitmap bmp = BitmapUtils.compress(request, quality); //压缩后 高宽变化 不再是原始的宽高
        byte[] imageData = BitmapLoader.toByteArray(bmp, Bitmap.CompressFormat.JPEG, request.getCompressQuality(AppSettings.getDefaultQuality()));
        long start = System.currentTimeMillis();
        int preWidth = request.getWidth();
        int preHeight = request.getHeight();
        String preSizeValue = TextUtils.isEmpty(request.getPath()) ? null : "" + new File(request.getPath()).length();
        String preScale = preWidth + "x" + preHeight;
        String endScale = bmp.getWidth() + "x" + bmp.getHeight();
        // 压缩后反而更大且尺寸未变时，直接使用原文件数据
        if (NumberUtils.toLong(preSizeValue) < imageData.length && preScale.equals(endScale) && FileUtils.exists(request.getPath())) {
            byte[] temp = FileUtils.readBytes(request.getPath());
            // E.g. a 200 KB 1000x800 original that compresses to 250 KB at 1000x800 is sent as the
            // original bytes, provided the re-read length still equals the measured size.
            if (temp != null && temp.length == NumberUtils.toLong(preSizeValue)) {
                imageData = temp;
            }
        }
        String endBytes = "" + imageData.length;
        LbTrackerManager.trackImageUpload("3", preSizeValue, endBytes, preScale,
                endScale, null, "完成压缩上传图片");
        UploadManager.UploadCallback uploadListener = new UploadManager.UploadCallback() {
            @Override
            public void onSuccess(final UploadUrl uploadUrl) {
                LbTrackerManager.trackImageUpload("200", preSizeValue,
                        endBytes, preScale,
                        endScale,
                        "" + (System.currentTimeMillis() - start), "上传图片成功");
                if (!TextUtils.isEmpty(uploadUrl.key)) {
                    AppExecutors.IO.submit(new Runnable() {
                        @Override
                        public void run() {
                            final String blurBase64 = BitmapUtils.toBase64(BitmapUtils.blur(bmp, 24));
                            AppExecutors.instance.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("url", uploadUrl.url);
                                        object.put("key", uploadUrl.key);
                                        object.put("image", blurBase64);
                                        progressListener.onSuccess(object);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailure(String responseMsg) {
                LbTrackerManager.trackImageUpload("400", preSizeValue,
                        endBytes, preScale,
                        endScale,
                        "" + (System.currentTimeMillis() - start), "上传图片失败：" + responseMsg);
                progressListener.onFail();
            }

            @Override
            public void onProgress(long currentLength, long totalLength, int currentIndex, String channel) {
                progressListener.onProgress(currentLength, totalLength, currentIndex);
            }
        };
        UploadManager.upload(source, extension, imageData, request.getPath(), "jpg", uploadListener, (LifecycleOwner) mActivity);
    }

    /**
     * Sends {state} to the page's onLBWindowState only when the page defines that handler.
     */
    public void sendWindowState(final String state) {
        final String callback = "onLBWindowState";
        final JSONObject params = new JSONObject();
        try {
            params.put("state", state);
            mWebView.hasJavascriptMethod(callback, (o) -> {
                callWindowState(params, o);
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once. The static pending callbacks are shared by all instances and outlive the page, so
     * clearing them drops this page's handlers; it then cancels the encoder, unregisters the
     * account listener and stops observing the lifecycle.
     */
    public void release() {
        if (isInit) return;
        isInit = true;
        textConfigListener = null;
        pendingPhotoCallback = null;
        resultListener = null;
        pendingTextConfigCallback = null;
        pendingResultListener = null;
        listener = null;
        if (mH264EncodeHelper != null) {
            mH264EncodeHelper.cancel();
            mH264EncodeHelper = null;
        }
        accountService.unregisterAccountSwitchListener(helper);
        if (mLifecycle != null) {
            mLifecycle.removeObserver(pageLifecycleObserver);
        }
    }

    /**
     * Turns a page request into a network call; only GET, POST, PUT and DELETE pass. Data entries
     * become params, nested fastjson objects and arrays converted, null values and empty keys
     * skipped. Offline, a GET returns its cached copy and renews it, or a no-cache answer; online
     * with a cache time, a cached copy short-cuts the call. With cache time 0 the call always runs
     * but the answer is still stored for 60 s.
     */
    public void handleRequest(Object object, final CompletionHandler handler) throws JSONException {
        final JSONObject jsonObject = (JSONObject) object;
        final JsBridgeRequest jsBridgeRequest = jsObjectToObject(jsonObject.toString(), JsBridgeRequest.class);
        if (jsBridgeRequest == null) {
            return;
        }
        final String path = jsBridgeRequest.getPath();
        // Upper-casing lets "get" pass as GET.
        String method = jsBridgeRequest.getMethod().toUpperCase();
        String baseUrl = jsBridgeRequest.getBaseUrl();
        if (!"GET".equals(method) && !"POST".equals(method) && !"PUT".equals(method) && !"DELETE".equals(method)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_client_not_support_method));
            return;
        }

        LogUtils.i("LBJsApi", "request query = " + jsonObject.toString());
        Map<String, String> header = jsBridgeRequest.getHeader();
        boolean login = isAllowedResponse(header);
        Headers.Builder builder = buildHeaders(header);
        Map<String, Object> data = jsBridgeRequest.getData();
        addAuthHeader(builder, data);
        List<RequestParam> infos = new ArrayList<>();
        List<Object> paramValue = new ArrayList<>();

        if (!CollectionUtils.isEmpty(data)) {
            for (Map.Entry<String, Object> fe : data.entrySet()) {
                int type;
                Object value;
                if (fe.getValue() instanceof com.alibaba.fastjson.JSONObject) {
                    com.alibaba.fastjson.JSONObject jsonObject1 = (com.alibaba.fastjson.JSONObject) fe.getValue();
                    type = ParamType.OBJECT;
                    value = JsonConverter.convertObject(jsonObject1);
                } else if (fe.getValue() instanceof com.alibaba.fastjson.JSONArray) {
                    com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) fe.getValue();
                    type = ParamType.ARRAY;
                    value = JsonConverter.convertArray(jsonArray);
                } else {
                    type = ParamType.VALUE;
                    value = fe.getValue();
                }
                // params and infos are filled together, so each value lines up with its descriptor
                // by index.
                if (value != null && !TextUtils.isEmpty(fe.getKey())) {
                    paramValue.add(value);
                    infos.add(new RequestParam.Entry(fe.getKey(), type, false));
                }
            }
        }

        String contentType = getContentType(header);
        MediaType parse = null;
        if (!TextUtils.isEmpty(contentType)) {
            parse = MediaType.parse(contentType);
        }

        String cacheKey = null;

        if ("GET".equals(method)) {
            cacheKey = buildSignature(baseUrl, path, method, header, data);
        }


        final String cache = cacheKey;
        int cacheTime = jsBridgeRequest.getCacheTimeInSeconds();

        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            if (TextUtils.isEmpty(cache)) {
                handler.complete(buildNoNetworkResult().toString());
                return;
            }
            String cacheResponse = readCachedValue(cache);
            if (!TextUtils.isEmpty(cacheResponse)) {
                handler.complete(new JSONObject(cacheResponse).toString());
                // A cache hit while offline renews the copy for the cache time, or 60 s when none
                // is given.
                saveCache(cache, cacheResponse, cacheTime == 0 ? 60 : cacheTime);
                return;
            }
            handler.complete(buildNoCacheResult().toString());
            return;
        }

        if (!TextUtils.isEmpty(cache) && cacheTime != 0) {
            String cacheResponse = readCachedValue(cache);
            if (!TextUtils.isEmpty(cacheResponse)) {
                handler.complete(new JSONObject(cacheResponse).toString());
                LogUtils.i("LBJsApi", "缓存数据" + cacheResponse);
                return;
            }
        }

        final Request request = new Request(baseUrl, infos, method, login, false, 0L, Object.class, parse, builder.build(), path);
        request.setTimeout(jsBridgeRequest.getTimeout());
        request.setUseCache(true);
        request.setParams(paramValue.toArray());
        request.setRetry(false);
        final String finalBaseUrl = baseUrl;
        final int finalCacheTime = cacheTime;
        // The call itself runs on the IO executor; sendRequest answers from there.
        AppExecutors.IO.submit(() -> {
            sendRequest(request, finalBaseUrl, path, handler, cache, finalCacheTime);
        });
    }

    /**
     * 添加日历
     */
    @JavascriptInterface
    public void lbAddCalendar(Object object, final CompletionHandler handler) {
        // Title, startTime and endTime are required and the times must be non-zero; the rest runs
        // as a posted task.
        if (!(mActivity instanceof FragmentActivity)) {
            return;
        }
        JsBridgeCalendar bridge = jsObjectToObject(object, JsBridgeCalendar.class);
        if (bridge == null || TextUtils.isEmpty(bridge.title) || bridge.endTime == 0 || bridge.startTime == 0) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        AppExecutors.post(() -> addCalendarEvent(bridge, handler));
    }

    /**
     * 显示对话框
     */
    @JavascriptInterface
    public void lbAlert(Object object, final CompletionHandler handler) {
        // Runs showAlert on the UI thread; hosts other than AppCompatActivity are ignored.
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        mActivity.runOnUiThread(() -> showAlert(object, handler));
    }

    /**
     * 获取统一租户的配置
     */
    @JavascriptInterface
    public void lbAllTenantConfig(Object object, final CompletionHandler handler) {
        // Each value is whatever RemoteConfigManager holds for the key; any error answers its
        // message.
        JSONObject json = new JSONObject();
        try {
            json.put("app_ui", RemoteConfigManager.getInstance().getConfig("app_ui"));
            json.put("app_data_licence", RemoteConfigManager.getInstance().getConfig("app_data_licence"));
            json.put("tenant_app_ui", RemoteConfigManager.getInstance().getConfig("tenant_app_ui"));
            handlerObjectSuccess(handler, json);
        } catch (Throwable e) {
            handlerFail(handler, e.getMessage());
        }
    }

    /**
     * 检查权限（相机(camera)，麦克风(audio)，相册(album)）
     *
     * @param object  the parameter
     * @param handler the handler
     */
    @JavascriptInterface
    public void lbAppCheckPermission(Object object, final CompletionHandler handler) {
        // Answers 1 or 0 per known type: camera, audio and, before Android 13, album; from 13 on
        // album is always 1. A device without a camera reports camera 0, unknown types are skipped
        // and a result with no entries fails.
        JSONObject jsonObject = (JSONObject) object;
        JSONArray jsonArray = jsonObject.optJSONArray("types");
        if (jsonArray == null || jsonArray.length() < 1) {
            handlerFail(handler, R.string.common_params_error);
            return;
        }
        JSONObject result = new JSONObject();
        Map<String, String> permissionMap = new HashMap<>();
        permissionMap.put("camera", Manifest.permission.CAMERA);
        permissionMap.put("audio", Manifest.permission.RECORD_AUDIO);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionMap.put("album", Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            try {
                result.put("album", 1);
            } catch (JSONException ignored) {
            }
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            String permission = permissionMap.get(jsonArray.optString(i));
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            try {
                if (TextUtils.equals(Manifest.permission.CAMERA, permission)
                        && !DeviceFeatureChecker.isCameraAvailable()) {
                    result.put(jsonArray.optString(i), 0);
                } else {
                    result.put(jsonArray.optString(i), (PermissionUtils.INSTANCE.hasPermission(mActivity, permission) ? 1 : 0));
                }
            } catch (Throwable ignored) {
            }
        }
        if (result.length() < 1) {
            handlerFail(handler, R.string.common_params_error);
            return;
        }
        handlerObjectSuccess(handler, result);
    }

    /**
     * 获取权限
     *
     * @param object  the parameter
     * @param handler the handler
     */
    @JavascriptInterface
    public void lbAppRequestPermission(Object object, final CompletionHandler handler) {
        // Requests the permissions of the known types and answers through lbAppCheckPermission
        // once results are in. When only album is asked on Android 13 or later, nothing needs
        // requesting and current status is answered at once.
        if (!(mActivity instanceof FBaseActivity)) {
            handlerFail(handler, "");
            return;
        }
        final FBaseActivity activity = (FBaseActivity) mActivity;
        JSONObject jsonObject = (JSONObject) object;
        JSONArray jsonArray = jsonObject.optJSONArray("types");
        if (jsonArray == null || jsonArray.length() < 1) {
            handlerFail(handler, R.string.common_params_error);
            return;
        }
        List<String> permissions = new ArrayList<>();
        Map<String, String> permissionMap = new HashMap<>();
        permissionMap.put("camera", Manifest.permission.CAMERA);
        permissionMap.put("audio", Manifest.permission.RECORD_AUDIO);
        boolean albumRequest = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionMap.put("album", Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            String type = jsonArray.optString(i);
            if ("album".equals(type)) {
                // 请求相册权限时，若没有可申请的权限，
                // 跳到 lbAppCheckPermission 函数中去获取最新的权限状态
                albumRequest = true;
            }
            String permission = permissionMap.get(type);
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            permissions.add(permission);
        }
        if (permissions.size() < 1) {
            if (albumRequest) {
                lbAppCheckPermission(object, handler);
                return;
            }
            handlerFail(handler, R.string.common_params_error);
            return;
        }
        String[] permissionString = new String[permissions.size()];
        for (int i = 0; i < permissionString.length; i++) {
            permissionString[i] = permissions.get(i);
        }
        // Shared with onPermissionResult to stop handling once an early answer was sent.
        AtomicReference<Boolean> granted = new AtomicReference<>(false);
        AppExecutors.post(() -> requestPermissions(activity, permissionString, granted, (ArrayList) permissions, object, handler));
    }

    /**
     * 上报埋点
     */
    @JavascriptInterface
    public String lbBIEventRecord(final Object object) {
        // Returns synchronously. Pages flagged sensitive answer success without tracking. Type "0"
        // only records a newer h5_version from data; any other type is tracked with the raw data
        // and type, read when the tracker asks for them.
        if (mActivity == null) {
            return "";
        }
        if (mActivity instanceof WebViewActivity && ((WebViewActivity) mActivity).sensitive) {
            return getHandlerSuccessJson(new JSONObject());
        }
        try {
            if ("0".equals(((JSONObject) object).getString("type"))) {//h5来触发埋点
                String version = JsonUtils2.parseJsonObject(((JSONObject) object).getString("data")).getString("h5_version");
                if (!TextUtils.isEmpty(version) && LbTrackerManager.isNewH5Version(version)) {
                    LbTrackerManager.recordH5Version(AppContext.getContext(), version, "");
                }
            } else {
                LbTrackerManager.track(new BaseTrackerData() {
                    @Override
                    public String generateTraceJson() {
                        try {
                            return ((JSONObject) object).getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public String getTrackerType() {
                        try {
                            return ((JSONObject) object).getString("type");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getHandlerSuccessJson(new JSONObject());
    }

    /**
     * 来自 banner 的点击事件
     */
    @JavascriptInterface
    public void lbBannerClick(final Object object, final CompletionHandler handler) {
        // location FOLLOW posts a FollowEvent; the page is answered whenever it passed a handler.
        JsBannerBridge bridge = JsonUtils2.fromJson(object.toString(), JsBannerBridge.class);
        if (bridge != null) {
            if (JsBannerBridge.FOLLOW.equals(bridge.location)) {
                EventBus.getDefault().post(new FollowEvent());
            }
        }
        if (handler != null) {
            handlerObjectSuccess(handler, new JSONObject());
        }
    }

    /**
     * 人机验证结果回调
     *
     * @param object {String}
     */
    @JavascriptInterface
    public void lbCaptchaResult(final Object object) {
        if (captchaListener != null) {
            AppExecutors.post(() -> logMessage(object));
        }
    }

    /**
     * 截图结束
     *
     * @param object {String}
     */
    @JavascriptInterface
    public void lbCaptureFinish(final Object object, final CompletionHandler handler) {
        // Prepares the view for a full draw, then after 500 ms checks storage permission and
        // captures and shares the web view.
        if (!(mActivity instanceof FBaseActivity)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -1);
            hideLoading();
            return;
        }
        WebView.enableSlowWholeDocumentDraw();
        BitmapUtils.applyLayer(mWebView, 1073741824, 0);
        AppExecutors.postDelayed(() -> requestStoragePermission(handler), 500L);
    }

    /**
     * 开始截图
     *
     * @param object {String}
     */
    @JavascriptInterface
    public void lbCaptureStart(final Object object, final CompletionHandler handler) {
        if (!(mActivity instanceof FBaseActivity)) {
            return;
        }
        AppExecutors.post(() -> startCapture(object, handler));
    }

    /**
     * 检查App是否支持指定端内道链
     *
     * @param object the parameter
     */
    @JavascriptInterface
    @Deprecated
    public String lbCheckAppSupportPath(final Object object) {
        return lbCheckSupportPath(object);
    }

    /**
     * 检查更新
     *
     * @param object object
     * @return string
     */
    @JavascriptInterface
    public String lbCheckAppUpdate(Object object) {
        // Returns at once; a found version shows the update dialog when the top activity is a
        // FragmentActivity.
        AppUpdateHelper.check(new AppUpdateHelper.Callback() {
            @Override
            public void onUpdate(ApkVersion version) {
                if (version != null) {
                    Activity activity = AppContext.getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        AppExecutors.post(() -> AppUpdateHelper.show(version));
                    }
                }
            }

            @Override
            public void onNoUpdate() {
            }
        });
        return getHandlerSuccessJson("检查成功");
    }

    /**
     * 检查App是否支持指定端内道链
     *
     * @param object the parameter
     */
    @JavascriptInterface
    public String lbCheckSupportPath(final Object object) {
        try {
            String key = ((JSONObject) object).getString("key");
            if (TextUtils.isEmpty(key)) {
                return getHandlerFailJson(AppContext.getContext().getString(R.string.common_params_error));
            }
            Uri uri = Uri.parse(key);
            String path = uri.getPath();
            if (path.equals("/news_live")
                    || path.equals("/social/index")
                    || path.contains("/wechat")) {
                return getHandlerSuccessJson(new JSONObject());
            }
            Postcard postcard = ARouter.getInstance().build(path);
            String group = RouterHelper.getGroup(path);
            if (!TextUtils.isEmpty(group)) {
                postcard.setGroup(group);
            }
            try {
                LogisticsCenter.completion(postcard);
            } catch (NoRouteFoundException exception) {
                return getHandlerFailJson("");
            }
            return getHandlerSuccessJson(new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
            return getHandlerFailJson("");
        }
    }

    /**
     * 检查更新版本
     *
     * @param object object
     */
    @JavascriptInterface
    public void lbCheckUpdateStatus(Object object, final CompletionHandler handler) {
        // No update answers {"status":false}; a response answers target_version's fields plus
        // status true, or only status true when that field cannot be parsed. The update dialog
        // appears only when needUpdateLink is set.
        JsBridgeCheckUpdate update = jsObjectToObject(object, JsBridgeCheckUpdate.class);
        if (update == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -1);
            return;
        }

        AppUpdateHelper.check(new AppUpdateHelper.Callback() {
            @Override
            public void onUpdate(ApkVersion version) {
                if (version != null) {
                    Activity activity = AppContext.getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        if (update.needUpdateLink) {
                            AppExecutors.post(() -> AppUpdateHelper.show(version));
                        }
                    }
                }
            }

            @Override
            public void onNoUpdate() {
                handlerSuccess(handler, "{\"status\":false}");
            }

            @Override
            public void onResponse(String response) {
                Map map = JsonUtils2.toMap(response);
                HashMap<String, Object> hashMap = null;
                if (map != null) {
                    try {
                        hashMap = JsonUtils2.jsonObjectToMap(new JSONObject((String) map.get("target_version")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (hashMap == null) {
                    hashMap = new HashMap<>();
                }
                hashMap.put("status", true);
                handlerObjectSuccess(handler, hashMap);
            }
        });
    }

    /**
     * 清理本地缓存数据
     *
     * @param object object
     * @param handler handler
     */
    @JavascriptInterface
    public void lbClearStorage(Object object, final CompletionHandler handler) {
        // Removes every value recorded by addCacheKey.
        for (String key : getCachedList()) {
            AppSettings.preferences.remove(key);
        }
        handlerSuccess(handler, null);
    }

    /**
     * 关闭对话弹窗类型WebView
     *
     * @param object the parameter
     */
    @JavascriptInterface
    public void lbCloseDialogWebView(final Object object, final CompletionHandler handler) {
        lbCloseWebView(object, handler);
    }

    /**
     * 关闭WebView
     */
    @JavascriptInterface
    public void lbCloseWebView(Object object, final CompletionHandler handler) {
        // The page is answered before the close. A closeListener replaces the close entirely;
        // otherwise root also posts CloseWebEvent.
        handlerSuccess(handler, "");
        if (closeListener != null) {
            closeListener.onClose();
            return;
        }
        JsBridgeCloseWeb jsBridgeCloseWeb = jsObjectToObject(object, JsBridgeCloseWeb.class);
        boolean close_root = false;
        if (jsBridgeCloseWeb != null) {
            close_root = jsBridgeCloseWeb.root;
        }
        closeActivity();
        if (close_root) {
            EventBus.getDefault().post(new CloseWebEvent());
        }
    }

    @JavascriptInterface
    public void lbConfig(Object object, final CompletionHandler handler) {
        // Title bar visibility is applied later on a posted task; the page is answered right away.
        AppExecutors.post(() -> setStatusBarHidden(object));
        handlerObjectSuccess(handler, "");
    }

    @JavascriptInterface
    public void lbConfigContainer(Object object, final CompletionHandler handler) {
        AppExecutors.post(() -> setBackgroundColor(object, handler));
    }

    @JavascriptInterface
    public void lbConfigNativeBar(Object object, final CompletionHandler handler) {
        postOnUiThread(object, handler);
    }

    @JavascriptInterface
    public void lbDeleteCalendar(Object object, final CompletionHandler handler) {
        if (!(mActivity instanceof FragmentActivity)) {
            return;
        }
        JsBridgeCalendar bridge = jsObjectToObject(object, JsBridgeCalendar.class);
        if (bridge == null || TextUtils.isEmpty(bridge.title)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        AppExecutors.post(() -> requestCalendarPermission(bridge, handler));
    }

    public interface StockCallback {
        void onStockSelected(BaseStock stock);
    }
    private static final String REQUEST_CACHE_NAME = "lbRequest_cache";

    @JavascriptInterface
    public void lbDownloadFile(Object data, CompletionHandler handler) {
        JsBridgeFile bridgeFile = jsObjectToObject(data, JsBridgeFile.class);
        // Only URLs matching Patterns.WEB_URL are downloaded into the page's cache directory.
        if (bridgeFile == null
                || TextUtils.isEmpty(bridgeFile.getUrl())
                || !Patterns.WEB_URL.matcher(bridgeFile.getUrl()).matches()) {
            handlerFail(handler, AppContext.get().getString(R.string.common_params_error));
            return;
        }
        // Without fileName the name comes from the url and saveOriginName is true.
        boolean saveOriginName = TextUtils.isEmpty(bridgeFile.getFileName());
        String fileName = TextUtils.isEmpty(bridgeFile.getFileName()) ? FileUtils.getFileName(bridgeFile.getUrl()) : bridgeFile.getFileName();
        String path = getCacheDirPath() + File.separator + fileName;
        File file = new File(path);
        // The resolved file must stay inside that directory; an existing file fails unless
        // removeExistFile is set.
        if (!isInsideDirectory(getCacheDirPath(), file)) {
            handlerFail(handler, AppContext.get().getString(R.string.common_params_error));
            return;
        }
        if (file.exists()) {
            if (!bridgeFile.isRemoveExistFile()) {
                handlerFail(handler, AppContext.get().getString(R.string.common_file_exists));
                return;
            }
            FileUtils.deleteFile(file);
        }
        NetworkManager.getInstance().download(bridgeFile.getUrl(), path, saveOriginName, new DownloadCallback<File>() {
            @Override
            public void onProgress(long current, long total, boolean finish) {
                // Progress as a 0..1 fraction, e.g. 512 of 2048 bytes gives 0.25; it reaches the
                // page only when it defines onLBProgressUpdate.
                float process = (float) (current * 1.0 / total * 1.0);
                mWebView.hasJavascriptMethod("onLBProgressUpdate", isExist -> sendProgress(process, current, total, bridgeFile, fileName, isExist));
            }

            @Override
            public void onReqSuccess(File s) {
                JSONObject object = new JSONObject();
                try {
                    object.put("fileName", fileName);
                    object.put("path", path);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handlerSuccess(handler, object.toString());
            }

            @Override
            public void onReqFailed(int errCode, String errorMsg) {
                // A failed download deletes the partial file.
                FileUtils.deleteFile(file);
                handlerFail(handler, AppContext.get().getString(R.string.common_download_fail));
            }

            private void sendProgress(float rate, long current, long total, JsBridgeFile file, String name, Boolean isExist) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("progress", rate);
                    object.put("totalBytesWritten", current);
                    object.put("totalBytesExpectedToWrite", total);
                    object.put("url", file.getUrl());
                    object.put("fileName", name);
                    if (isExist) {
                        mWebView.callHandler("onLBProgressUpdate", new Object[]{object}, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void lbEnableBackGesture(Object data, CompletionHandler handler) {
        JSONObject object = (JSONObject) data;
        if (object == null) {
            handlerFail(handler, AppContext.get().getString(R.string.common_params_error), -3);
            return;
        }
        Boolean enable = null;
        try {
            enable = object.getBoolean("enable");
        } catch (JSONException e) {
            e.printStackTrace();
            handlerFail(handler, R.string.common_parse_error, -2);
            return;
        }
        // enable is applied to the top activity's swipe-back, then posted as a GestureEvent on
        // both MessageBus and EventBus.
        if (enable != null && AppContext.getTopActivity() instanceof FBaseActivity) {
            FBaseActivity activity = (FBaseActivity) AppContext.getTopActivity();
            activity.setSwipeBackEnable(enable);
        }

        GestureEvent gestureEvent = new GestureEvent();
        gestureEvent.setEnabled((enable != null) && enable);
        MessageBus.postMessage(new EventMessage<>("code_js_gesture_evt", gestureEvent));
        EventBus.getDefault().post(gestureEvent);// js端

        Object obj = new Object();
        handlerObjectSuccess(handler, obj);

    }

    @JavascriptInterface
    public void lbEventRecord(Object data, CompletionHandler handler) {
        // Answers success and records nothing.
        handlerObjectSuccess(handler, "");
    }

    @JavascriptInterface
    public void lbEventTracker(Object data, CompletionHandler handler) {
        String eventName = null;
        String jsonData = null;
        try {
            eventName = ((JSONObject) data).getString("eventName");
            jsonData = ((JSONObject) data).getString("jsonData");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When jsonData is missing but eventName was read first, the event is still tracked with
        // null data.
        if (!TextUtils.isEmpty(eventName)) {
            SensorsTracker.trackEventWithJson(eventName, jsonData);
            handlerObjectSuccess(handler, "");
        } else {
            handlerFail(handler, AppContext.get().getString(R.string.common_params_error));
        }
    }

    @JavascriptInterface
    public void lbGetAppNotificationConfig(Object data, CompletionHandler handler) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("enable", NotificationUtils.isEnabled());
        handlerObjectSuccess(handler, map);
    }

    @JavascriptInterface
    public void lbGetClipboardData(Object data, CompletionHandler handler) {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        // Only the first clip item's text is returned; anything else gives "".
        if (clipboard != null
                && clipboard.hasPrimaryClip()
                && clipboard.getPrimaryClip() != null
                && clipboard.getPrimaryClip().getItemCount() > 0) {
            CharSequence charSequence = clipboard.getPrimaryClip().getItemAt(0).getText();
            text = charSequence != null ? String.valueOf(charSequence) : "";
        }
        handlerObjectSuccess(handler, text);
    }

    @JavascriptInterface
    public Object lbGetExchangeRate(Object data) {
        final JSONObject obj = new JSONObject();
        try {
            final JSONObject jsonData = (JSONObject) data;
            final String from = jsonData.optString("from");
            final String to = jsonData.optString("to");
            if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
                return obj;
            }

            final Pair<BigDecimal, BigDecimal> ratePair = SettingsManager.getInstance().getRatePair(from, to);
            if (ratePair == null) {
                obj.put("error", "没有该币种汇率");
                return obj;
            } else {
                obj.put("rate", ratePair.first.toPlainString());
                obj.put("neg_rate", ratePair.second.toPlainString());
            }
        } catch (Throwable ignored) {

        }
        return obj;
    }

    @JavascriptInterface
    public void lbGetFeatureFlags(Object data, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> getEnvironmentFlags(handler));
    }

    @JavascriptInterface
    public void lbGetFileList(Object data, CompletionHandler handler) {
        JsBridgeFile bridgeFile = jsObjectToObject(data, JsBridgeFile.class);
        // fileName names a directory here; it must be the cache directory itself or inside it,
        // checked separately because isInsideDirectory rejects the base path. Only regular files
        // are listed with path, size and name.
        String cacheDirectory = bridgeFile != null && !TextUtils.isEmpty(bridgeFile.getFileName()) ? bridgeFile.getFileName() :
                getCacheDirPath();
        // The folder asked for must be the cache directory or one inside it.
        if (!new File(cacheDirectory).equals(new File(getCacheDirPath())) && !isInsideDirectory(getCacheDirPath(), new File(cacheDirectory))) {
            handlerFail(handler, AppContext.get().getString(R.string.common_params_error));
            return;
        }
        File[] files = new File(cacheDirectory).listFiles();
        if (files == null || files.length == 0) {
            handlerObjectSuccess(handler, new JSONArray());
        } else {
            JSONArray array = new JSONArray();
            for (File s : files) {
                if (s.isFile()) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("filePath", s.getPath());
                        object.put("size", s.length());
                        object.put("fileName", s.getName());
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            handlerObjectSuccess(handler, array);
        }
    }

    @JavascriptInterface
    public void lbGetImage(Object data, CompletionHandler handler) {
        notifyOnUiThread(data, handler);
    }

    @JavascriptInterface
    public void lbGetLocation(Object data, CompletionHandler handler) {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // With both location permissions the lookup runs on the UI thread; otherwise an
        // explanation dialog comes first, and closing it without confirm fails with "permission
        // reject".
        if (PermissionUtils.INSTANCE.hasPermissions(mActivity, perms)) {
            handleOnUiThread(data, handler);
        } else {
            AtomicBoolean enableBtnClick = new AtomicBoolean(false);
            CommonDialog dialog = CommonDialog.newInstance(R.string.permission_apply_title, R.string.permission_apply_location);
            dialog.setLeftBtn(R.string.permission_apply_left_btn, v -> {
                dialog.dismiss();
            });
            dialog.setRightBtn(R.string.permission_apply_right_btn, v -> {
                onAlertConfirm(enableBtnClick, dialog, data, handler, v);
            });
            dialog.setDismissListener(() -> rejectIfDenied(enableBtnClick, handler));
            dialog.show(mActivity);
        }
    }

    @JavascriptInterface
    public String lbGetNativePage(Object data) {
        return lbGetNativePage(data, null);
    }

    @JavascriptInterface
    public void lbGetNetworkType(Object data, CompletionHandler handler) {
        // Maps the network type name to wifi, 2g, 3g or 4g; connected with any other or no name
        // gives unknown, disconnected gives none.
        String type = "none";
        if (NetworkUtils.isConnected(mActivity)) {
            type = "unknown";
            String networkType = NetworkUtils.getNetworkType();
            if (networkType != null) {
                switch (networkType) {
                    case "Wi-Fi":
                        type = "wifi";
                        break;
                    case "2G":
                        type = "2g";
                        break;
                    case "3G":
                        type = "3g";
                        break;
                    case "4G":
                        type = "4g";
                        break;
                }
            }
        }
        handlerSuccess(handler, "{\"networkType\":\"" + type + "\"}");
    }

    @JavascriptInterface
    public void lbGetPhotos(Object data, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> requestStoragePermission(data, handler));
    }

    @JavascriptInterface
    public void lbGetSignature(Object data, CompletionHandler handler) {
        // The signature screen opens 200 ms after the UI-thread hop.
        mActivity.runOnUiThread(() -> scheduleOpenSignature(data, handler));
    }

    @JavascriptInterface
    public String lbGetSocialNativePage(Object data, CompletionHandler handler) {
        return lbGetNativePage(data, handler);
    }

    @JavascriptInterface
    public void lbGetStorage(Object data, CompletionHandler handler) {
        try {
            String key = ((JSONObject) data).getString("key");
            if (TextUtils.isEmpty(key)) {
                handlerFail(handler, AppContext.get().getString(R.string.common_params_error));
            } else {
                // Values are read under the prefixed key that lbSetStorage wrote.
                String msg = AppSettings.preferences.getString(prefixedKey(key));
                LogUtils.debug("lbGetStorage---->" + msg);
                handlerObjectSuccess(handler, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void lbGetStorageInfo(Object data, CompletionHandler handler) {
        HashMap<String, Object> map = new HashMap<>();
        List<String> keys = getCachedList();
        // stored keys carry a prefix that the page does not see
        for (String key : keys) {
            // e.g. LBJsApi_token is reported as token.
            map.put(key.replace("LBJsApi_", ""), AppSettings.preferences.getString(key));
        }
        handlerObjectSuccess(handler, map);
    }

    @JavascriptInterface
    public String lbGetSupportList(Object data) {
        Set<String> list = new HashSet<>();
        list.add("us-ipo-deal");
        list.add("schema:params");
        list.add("lbGetNativePage:closeOthers");
        list.add("lbGetNativePage:redirect");
        list.add("lbRequest:jsonarray");
        list.add("outLink");
        list.add("lbConfigNativeBar:lbFitsStatusBar");
        list.add("lbShowSharedUrl:inviteFriends");
        list.add("lbShowSharedUrl:universalCard");
        list.add("lbConfigNativeBar:leftSubConfig");
        list.add("lbWealthSupportCNH");
        list.add("lbBankCardCanEditName");
        list.add("lbWebviewSupportSetHeight");
        list.add("aaid");
        list.add("trade");
        list.add("lb://page/mine/native_customer_service");
        if (NfcUtils.isSupported(AppContext.get())) {
            list.add("nfc:" + (NfcUtils.isEnabled(AppContext.get()) ? 1 : 0));
        }
        return JsonUtils2.toJson(list.toArray(new String[0]));
    }

    @JavascriptInterface
    public void lbGetSystemInfo(Object data, CompletionHandler handler) {
        int screenWidth = ScreenUtils.getScreenWidth(mActivity);
        int screenHeight = ScreenUtils.getScreenHeight(mActivity);
        int statusHeight = QMUIStatusBarHelper.getStatusBarHeight(mActivity);
        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(mActivity);

        Map<String, Object> map = new HashMap<>();
        map.put("model", DeviceUtils.getModel());
        map.put("pixelRatio", ScreenUtils.getPixelRatio(mActivity));
        map.put("screenWidth", ScreenUtils.toDp(screenWidth));
        map.put("screenHeight", ScreenUtils.toDp(screenHeight));
        map.put("windowWidth", ScreenUtils.toDp(screenWidth));
        // Window height leaves out the status and navigation bars, e.g. 2400 − 96 − 144 = 2160 px
        // before conversion to dp.
        map.put("windowHeight", ScreenUtils.toDp(screenHeight - statusHeight - navigationBarHeight));
        map.put("statusBarHeight", ScreenUtils.toDp(statusHeight));
        map.put("language", LanguageUtils.getLanguage());
        map.put("version", DeviceUtils.getVersionName());
        map.put("platform", "Android");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("deviceId", DeviceUtils.getDeviceId());

        handlerObjectSuccess(handler, map);
    }

    @JavascriptInterface
    public void lbGetTextLineNum(Object data, CompletionHandler handler) {
        AppExecutors.post(new Runnable() {
            @Override
            public void run() {
                TextPaint paint = new TextPaint();

                String str = "";
                JSONObject object = (JSONObject) data;
                if (object == null) {
                    handlerFail(handler, AppContext.get().getString(R.string.common_params_error), -3);
                    return;
                }
                try {
                    str = object.getString("text");
                } catch (JSONException e) {
                    handlerFail(handler, AppContext.get().getString(R.string.common_params_error), -3);
                    return;
                }

                paint.setTextSize(ScreenUtils.sp2px(14));
                // Counts lines for 14 sp text in the screen width minus 80 dp.
                int lineCount = TextViewUtils.getLineCount(paint, str, ScreenUtils.getScreenWidth(AppContext.get()) - ScreenUtils.dp2px(80));
                HashMap<String, Object> map = new HashMap<>();
                map.put("line_count", lineCount);
                handlerObjectSuccess(handler, map);
            }
        });

    }

    @JavascriptInterface
    public void lbGetToken(Object data, CompletionHandler handler) {
        LogUtils.debug("请求jsTOken2");
        AccountService accountService = (AccountService) RouteTable.router.accountService().call().get();
        accountService.getAccountMode();
        String token = accountService.getToken();
        String jsToken = WebViewCookieManager.instance.getCurrentJsToken();
        // Exchanges the account token and current JS token for a web token, answers it and
        // refreshes the native cookie with it; a failed request answers the request-failed text.
        AgreementRequestApi.requestToken(WebViewUtils.getWebBaseUrl(), token, jsToken)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object o) {
                        HashMap<String, String> object = JsonUtils2.parseMap(JsonUtils2.toJson(o));
                        if (CollectionUtils.isEmpty(object)) {
                            return;
                        }
                        String resultToken = object.get("token");
                        JSONObject result = new JSONObject();
                        if (!TextUtils.isEmpty(resultToken)) {
                            try {
                                result.put("token", resultToken);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        handlerObjectSuccess(handler, result);
                        WebViewCookieManager.instance.refreshNativeCookie(resultToken);
                    }

                    @Override
                    public void onReqFailed(int errCode, String errorMsg) {
                        handlerFail(handler, AppContext.get().getString(R.string.common_request_fail));
                    }
                });
    }

    @JavascriptInterface
    public void lbGuideOpenPush(Object data, CompletionHandler handler) {
        AppExecutors.post(() -> openPushGuide(data, handler));
    }

    @JavascriptInterface
    public void lbHideKeyboard(Object data, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> hideKeyboard(handler));
    }

    @JavascriptInterface
    public void lbHideLoading(Object data, CompletionHandler handler) {
        hideLoading();
        handlerSuccess(handler, null);
    }

    @JavascriptInterface
    public void lbHideToast(Object data, CompletionHandler handler) {
        handlerSuccess(handler, null);
    }

    @JavascriptInterface
    public void lbNotify(Object data) {
        H5NotifyEvent event = null;
        try {
            JSONObject dataObj = (JSONObject) data;
            String key = dataObj.optString("key", "");
            // Only a non-empty key creates the event; value must be a JSON object to be attached.
            // The event goes to MessageBus.
            if (!TextUtils.isEmpty(key)) {
                event = new H5NotifyEvent(key, null);
            }
            if (dataObj.has("value")) {
                event.setData(dataObj.getJSONObject("value"));
            }
        } catch (Throwable ignored) {

        }
        if (event != null) {
            MessageBus.postEvent(event);
        }
    }

    @JavascriptInterface
    public void lbNotifyBannerShow(Object data, CompletionHandler handler) {
        JsBannerBridge bannerBridge = JsonUtils2.parseObject(data.toString(), JsBannerBridge.class);
        if (bannerBridge != null && JsBannerBridge.FOLLOW.equals(bannerBridge.location)) {
            EventBus.getDefault().post(new BannerFollowEvent());
        }
        if (handler != null) {
            handlerObjectSuccess(handler, new JSONObject());
        }
    }

    @JavascriptInterface
    public void lbOpenBrowser(Object data, CompletionHandler handler) {
        JsBridgeUrl bridgeUrl = jsObjectToObject(data, JsBridgeUrl.class);
        // Only URLs accepted by UrlBuilder.isValidUrl are opened in the browser; others fail -1.
        if (bridgeUrl == null || TextUtils.isEmpty(bridgeUrl.url) || !UrlBuilder.isValidUrl(bridgeUrl.url)) {
            handlerFail(handler, R.string.common_url_format_error, -1);
        } else {
            WebViewUtils.openUrl(mActivity, bridgeUrl.url);
            handlerObjectSuccess(handler, new Object());
        }
    }

    @JavascriptInterface
    public void lbOpenFile(Object data, CompletionHandler handler) {
        JsBridgeFile bridgeFile = jsObjectToObject(data, JsBridgeFile.class);
        if (bridgeFile == null || TextUtils.isEmpty(bridgeFile.getFileName())) {
            handlerFail(handler, AppContext.get().getString(R.string.common_params_error));
        } else {
            // Only pdf files in the cache directory open; names escaping it, missing files and
            // other types fail.
            String filePath = getCacheDirPath() + File.separator + bridgeFile.getFileName();
            File file = new File(filePath);
            if (!isInsideDirectory(getCacheDirPath(), file)) {
                handlerFail(handler, AppContext.get().getString(R.string.common_params_error));
            } else if (!file.exists()) {
                handlerFail(handler, R.string.common_file_not_exists);
            } else {
                String type = FileUtils.getFileExtension(filePath);
                if ("pdf".equals(type)) {//目前支持pdf开发打开
                    PdfUtils.open("", filePath, bridgeFile.getFileName());
                    handlerSuccess(handler, null);
                } else {//不支持的类型
                    handlerFail(handler, R.string.common_not_support_type);
                }
            }
        }
    }

    @JavascriptInterface
    public String lbOpenPDF(Object data, CompletionHandler handler) {
        JSONObject jsonData = (JSONObject) data;
        // Returns synchronously; title becomes the file name for the download screen.
        String url = jsonData.optString("url");
        String fileName = jsonData.optString("title");

        if (TextUtils.isEmpty(url)) {
            return getHandlerFailJson(AppContext.get().getString(R.string.common_params_error));
        }

        RouteTable.router.fortuneBillDownloadSimple(url, fileName).call();
        return getHandlerSuccessJson("打开成功");
    }

    @JavascriptInterface
    public String lbOpenWebview(Object data) {
        String url = null;
        try {
            url = ((JSONObject) data).getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            return getHandlerFailJson(AppContext.get().getString(R.string.common_params_error));
        }
        RouteTable.router.webviewSimple(url).call();
        return getHandlerSuccessJson("打开成功");
    }

    @JavascriptInterface
    public void lbPreviewImage(Object data, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> previewImage(data, handler));
    }

    /**
     * Compares canonical paths, so ../ parts and links are resolved first. The separator appended
     * to the base keeps sibling names out, e.g. /cache/LBJsApi2/a does not start with
     * /cache/LBJsApi/, and the base itself also fails. An IOException counts as outside.
     */
    private static boolean isInsideDirectory(String directory, File file) {
        try {
            String base = new File(directory).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public interface IntentResultListener {
        void onSuccess(Intent intent);

        void onUserCancel();
    }

    public interface ActivityResultListener {

        default void onFileSelected(@Nullable Intent data) {}

        default void onData(@Nullable Intent data) {}

        default void onFail() {}
    }

    /**
     * 打开文件选择弹窗
     */
    @JavascriptInterface
    public void lbUploadFile(Object params, CompletionHandler handler) {
        // Opens the system document picker for the mapped type and uploads the chosen file from a
        // copy in the cache directory. service defaults to form.service, prefix to asset and
        // maxByte to 20 MiB (20971520). The callback is set before the picker starts so the result
        // has a receiver.
        JSONObject obj = (JSONObject) params;
        if (obj == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
            return;
        }

        String fileType = WebViewUtils.getFileType(obj.optString("type", ""));
        String service = obj.optString("service", "form.service");
        String fileNamePrefix = obj.optString("prefix", "asset");
        long maxByte = obj.optLong("maxByte", 20 * 1024L * 1024L);
        ((WebViewActivity) mActivity).setIntentCallback(new ActivityResultListener() {
            private void showSizeLimitError(long maxByte) {
                ToastUtils.showToast(mActivity.getString(R.string.common_upload_size_limit, FileUtils.formatSize(maxByte)));
            }

            @Override
            public void onData(@Nullable Intent data) {
                handlerFail(handler, R.string.common_user_cancel, -1);
            }

            @Override
            public void onFileSelected(Intent data) {
                if (data == null || data.getData() == null) {
                    handlerFail(handler, R.string.common_user_cancel, -1);
                    return;
                }

                Uri uri = data.getData();
                Cursor cursor = null;
                try {
                    String[] projection = {
                            OpenableColumns.DISPLAY_NAME,
                            OpenableColumns.SIZE
                    };
                    cursor = mActivity.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
                        // getName drops any directory parts of the display name before it is
                        // joined to the cache directory.
                        String cacheFilePath = getCacheDirPath() + File.separator + new File(String.valueOf(displayName)).getName();

                        // An oversized file only shows a toast, 50 ms later.
                        if (size > maxByte) {
                            AppExecutors.postDelayed(() -> this.showSizeLimitError(maxByte), 50);
                            return;
                        }

                        if (FileUtils.copyUriToFile(mActivity, uri, cacheFilePath)) {
                            uploadFileSimple(cacheFilePath, service, fileNamePrefix, fileType, handler);
                        } else {
                            handlerFail(handler, R.string.common_upload_fail, -1);
                        }
                    }
                } catch (Throwable throwable) {
                    handlerFail(handler, R.string.common_file_not_exists, -1);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
        mActivity.runOnUiThread(() -> openDocumentPicker(fileType, handler));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbQueryCalendar(Object params, CompletionHandler handler) {
        if (!(mActivity instanceof FragmentActivity) || mActivity.isDestroyed()) {
            return;
        }
        // A title is required; the check runs as a posted task.
        JsBridgeCalendar calendarBean = jsObjectToObject(params, JsBridgeCalendar.class);
        if (calendarBean == null || TextUtils.isEmpty(calendarBean.title)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        AppExecutors.post(() -> requestCalendar(calendarBean, handler));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbQuestionnaireResult(Object params, CompletionHandler handler) {
        JSONObject paramsObject = (JSONObject) params;
        if (paramsObject == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
            return;
        }
        try {
            String type = paramsObject.getString("type");
            boolean success = paramsObject.getBoolean("success");
            EventBus.getDefault().post(new QuestionnaireResultEvent(type, success, ""));
        } catch (JSONException e) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
        }
    }

    /**
     * 刷新数据
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbRefresh(Object params, CompletionHandler handler) {
        JsBridgeRefresh jsRefreshBean = JsonUtils2.fromJson(((JSONObject) params).toString(), JsBridgeRefresh.class);
        if (jsRefreshBean == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        // Without a webViewHelper the page still gets success.
        if (webViewHelper != null) {
            mActivity.runOnUiThread(() -> handleRefresh(jsRefreshBean, handler));
        } else {
            handlerSuccess(handler, null);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbRefreshMemberInfo(Object params, CompletionHandler handler) {
        try {
            if (params != null) {
                LogUtils.debug("LBJsApi", "lbRefreshMemberInfo " + params.toString());
            }
            JSONObject paramsObject = (JSONObject) params;
            // The reason is passed to switchAccount; no answer is sent.
            String reason = paramsObject.optString("reason");
            ((AccountService) RouteTable.INSTANCE.accountService().build().navigation()).switchAccount(AppContext.getContext(), reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbRemoveFile(Object params, CompletionHandler handler) {
        JsBridgeFile fileBean = jsObjectToObject(params, JsBridgeFile.class);
        if (fileBean == null || TextUtils.isEmpty(fileBean.getFileName())) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        File target = new File(getCacheDirPath(), fileBean.getFileName());
        // The base is given as cache/., whose canonical form is the cache directory; a failed
        // delete answers the file-exists message.
        if (!isInsideDirectory(new File(getCacheDirPath(), "."), target)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        if (target.delete()) {
            handlerObjectSuccess(handler, "");
        } else {
            handlerFail(handler, R.string.common_file_exists);
        }
    }

    /**
     * Same check as the String overload, for a File base.
     */
    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public void lbRemoveStorage(Object params, CompletionHandler handler) {
        try {
            String key = ((JSONObject) params).getString("key");
            if (TextUtils.isEmpty(key)) {
                handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
            AppSettings.preferences.remove(prefixedKey(key));
            handlerSuccess(handler, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * H5请求Native发起一个请求
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbRequest(Object params, CompletionHandler handler) {
        // Hops to the UI thread only to build the request; the network call then runs on the IO
        // executor.
        mActivity.runOnUiThread(() -> handleRequestSafely(params, handler));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbRequestV2(Object params, CompletionHandler handler) {
        lbRequest(params, handler);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String lbRiskResult(Object params, CompletionHandler handler) {
        try {
            JSONObject dataJsonObject = new JSONObject(params.toString());
            String risk = dataJsonObject.getString("risk");
            // Any non-empty risk posts RiskResultEvent; the return is always success.
            if (!StringUtils.isEmpty(risk)) {
                EventBus.getDefault().post(new RiskResultEvent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getHandlerSuccessJson(new Object());
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbSaveImage(Object paramsObj, CompletionHandler handler) {
        String base64Data;
        String url;
        try {
            JSONObject params = ((JSONObject) paramsObj);
            url = params.optString("url", "");
            base64Data = params.optString("base64Data");
        } catch (Throwable e) {
            e.printStackTrace();
            handlerFail(handler, "" + Log.getStackTraceString(e));
            return;
        }
        //如果base64不为空，直接保存base64对应的图片
        if (!TextUtils.isEmpty(base64Data)) {
            notifyOnUi(null, base64Data, handler);
            return;
        }
        //如果base64为空，看下URL是否为网页地址的URL
        if (!TextUtils.isEmpty(url)) {
            if (Patterns.WEB_URL.matcher(url).matches()) {
                notifyOnUi(url, null, handler);
                return;
            }
        }
        handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbScanCode(Object params, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> scanCode(params, handler));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbSendTrackEvent(Object params) {
        try {
            JSONObject paramsObject = (JSONObject) params;
            String trackChannel = paramsObject.optString("track_channel");
            // track_channel "1" forwards the whole object to the routed service's customEvent; "0"
            // tracks the event with only parameters whose key and value are non-empty, all as
            // strings. Nothing is answered.
            if (TextUtils.equals(trackChannel, "1")) {
                ((ISingularService) RouteTable.INSTANCE.singularService().build().navigation()).customEvent(paramsObject);
            } else if (TextUtils.equals(trackChannel, "0")) {
                try {
                    String eventName = paramsObject.optString("event");
                    JSONObject subParamsObject = paramsObject.optJSONObject("parameters");
                    //对参数进行处理，只传递有值的部分
                    if (subParamsObject != null && subParamsObject.length() > 0) {
                        if (!TextUtils.isEmpty(eventName)) {
                            Iterator<String> keyIterable = subParamsObject.keys();
                            JSONObject newSubParams = new JSONObject();
                            while (keyIterable.hasNext()) {
                                String key = keyIterable.next();
                                if (TextUtils.isEmpty(key)) {
                                    continue;
                                }
                                String value = subParamsObject.optString(key);
                                if (TextUtils.isEmpty(value)) {
                                    continue;
                                }
                                newSubParams.put(key, value);
                            }
                            SensorsTracker.trackEventWithJson(eventName, newSubParams.toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置数据到剪切板
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbSetClipboardData(Object params, CompletionHandler handler) {
        try {
            JSONObject jsonObject = (JSONObject) params;
            String data = jsonObject.getString("data");
            if (data == null) {
                data = "";
            }
            StringUtils.copyToClipboard(mActivity, data);
            handlerObjectSuccess(handler, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbSetCurrentAccountCurrency(Object params, CompletionHandler handler) {
        String currency = null;
        try {
            JSONObject json = (JSONObject) params;
            currency = json.getString("currency");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The currency must be non-empty and listed by CurrencyManager; checkAccount then answers
        // {"status":1} or fails with code 0.
        if (TextUtils.isEmpty(currency)) {
            handlerFail(handler,"currency cannot empty!", 0);
            return;
        }

        List<String> currencyList = new ArrayList<>();
        for (Currency c : CurrencyManager.getInstance().getCurrencies()) {
            currencyList.add(c.getCurrency());
        }

        if (!currencyList.contains(currency)) {
            handlerFail(handler, "currency not suppport!", 0);
            return;
        }

        ((AccountService) RouteTable.INSTANCE.accountService().build().navigation()).checkAccount(currency, new AccountService.SuccessCallback() {
            @Override
            public void onFail() {
                handlerFail(handler, "currency not suppport!", 0);
            }

            @Override
            public void onSuccess() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    handlerSuccess(handler, json.toString());
                }catch (Exception e) {}
            }
        });
    }

    @SuppressWarnings("unused, deprecation")
    @JavascriptInterface
    @Deprecated
    public void lbSetNativeBar(Object params, CompletionHandler handler) {
        postOnUiThread(params, handler);
    }



    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbSetNavigationLoading(Object params, CompletionHandler handler) {
        if (!(mActivity instanceof WebViewActivity)) return;
        mActivity.runOnUiThread(() -> showLoading(params, handler));
    }

    /**
     * 数据保存到本地
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbSetStorage(Object params, CompletionHandler handler) {
        // Every entry is validated before any write, so one bad entry leaves storage untouched.
        // Each key is prefixed, recorded in the key list and stored as String.valueOf(value), e.g.
        // {"a":1} stores "1" under LBJsApi_a.
        HashMap<String, Object> dataMap = null;
        try {
            JSONObject paramsObject = (JSONObject) params;
            dataMap = JsonUtils2.toHashMap(paramsObject.getJSONObject("value"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CollectionUtils.isEmpty(dataMap)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
        }
        String key;
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            key = prefixedKey(entry.getKey());
            addCacheKey(key);
            AppSettings.preferences.putString(key, String.valueOf(entry.getValue()));
        }
        handlerSuccess(handler, null);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbShareAll(Object params, CompletionHandler handler) {
        if (!(mActivity instanceof AppCompatActivity)) return;
        // The raw params become the share data, with a custom QR code.
        ShareContent shareContent = ShareUtils.newShareContent();
        shareContent.shareUrlData = params.toString();
        shareContent.customQrCode = true;
        ThirdShareDialog.newInstance(shareContent).show(((AppCompatActivity) mActivity).getSupportFragmentManager());
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbShowDeepChartView(Object params, CompletionHandler handler) {
        if (params == null) {
            return;
        }
        try {
            // Uses the current top activity, not this bridge's host, to show the option dialog.
            Activity mActivity = AppContext.getCurrentActivity();
            Map<String, String> paramMap = JsonUtils2.toMap(params.toString());
            if (paramMap == null) {
                handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
                return;
            }

            if (mActivity != null && mActivity instanceof FragmentActivity) {

                String stockId = paramMap.get("counter_id");
                String chartId = paramMap.get("chart_id");
                String indicator_key = paramMap.get("indicator_key");
                marketService.showOptionDialog(((FragmentActivity) mActivity).getSupportFragmentManager(), stockId, chartId, indicator_key);
            }
        } catch (Exception e) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbShowLoading(Object params, CompletionHandler handler) {
        JsBridgeLoading loadingBean = jsObjectToObject(params, JsBridgeLoading.class);
        if (loadingBean == null) {
            return;
        }
        showLoading(TextUtils.isEmpty(loadingBean.getTitle()) ? "" : loadingBean.getTitle());
        handlerSuccess(handler, null);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbShowMedal(Object params, CompletionHandler handler) {
        if (!(mActivity instanceof AppCompatActivity) || params == null) {
            return;
        }
        try {
            EventBus.getDefault().post(new MedalEvent(params.toString()));
        } catch (Exception e) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbShowToast(Object params, CompletionHandler handler) {
        JsBridgeToast js = jsObjectToObject(params, JsBridgeToast.class);
        if (js == null) {
            return;
        }
        mActivity.runOnUiThread(() -> showToast(js, handler));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbSignPDF(Object paramsObj, CompletionHandler handler) {
        JSONObject params = (JSONObject) paramsObj;
        String url = params.optString("url");
        String title = params.optString("title");
        String button = params.optString("button");
        if (TextUtils.isEmpty(url)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));

            return;
        }
        // With a button the viewer opens in sign mode, using sign.timer, readEnd and checkbox when
        // present, and answers when the viewer result arrives under code 34: success with the url,
        // cancel with an empty failure. Without a button it opens read-only and answers at once.
        if (!TextUtils.isEmpty(button)) {//非阅读
            JSONObject sign = params.optJSONObject("sign");
            PdfBean bean;
            if (sign != null) {
                long timer = sign.optLong("timer");
                String readEnd = sign.optString("readEnd", "");
                String checkbox = sign.optString("checkbox", "");

                bean = new PdfBean(url, title, button, timer, readEnd, checkbox, "", true);
            } else {
                bean = new PdfBean(url, title, button, 0L, "", "", "", true);
            }
            if(mActivity instanceof WebViewActivity){
                ((WebViewActivity) mActivity).addResultListener(34, new IntentResultListener() {
                    @Override
                    public void onSuccess(Intent data) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("url", url);
                            handlerObjectSuccess(handler, jsonObject);
                        } catch (Throwable ignore) {
                        }
                    }

                    @Override
                    public void onUserCancel() {
                        handlerFail(handler, "");
                    }
                });
            }
            RouteTable.INSTANCE.pdfViewerWithBean(bean).navigation(mActivity, 34);
        } else {
            PdfBean bean = new PdfBean(url, title, "", 0L, "", "", "", true);
            RouteTable.INSTANCE.pdfViewerWithBean(bean).navigation(mActivity, 34);
            try {
                handlerObjectSuccess(handler, "打开成功");
            } catch (Throwable ignore) {
            }
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbTradeCouponSelected(Object params, CompletionHandler handler) {
        JsTradeCouponSelected js = jsObjectToObject(params, JsTradeCouponSelected.class);
        if (js == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        // select_type comes from JsTradeCouponSelectedHold, not from the page.
        js.select_type = JsTradeCouponSelectedHold.select_type;
        EventDispatcher.post(js);
    }

    @JavascriptInterface
    public void lbUploadVideo(Object params, CompletionHandler handler) {
        // A camera is required before anything else runs.
        if(!DeviceFeatureChecker.isCameraAvailable()){
            handlerFail(handler, R.string.camera_unavailable_hint, -1);
            return;
        }

        AppExecutors.post(() -> uploadVideo(params, handler));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbUserDidRegisterByEmail(Object params) {
        try {
            JSONObject paramsObject = (JSONObject) params;
            boolean result = paramsObject.optBoolean("result");
            ((ISingularService) RouteTable.INSTANCE.singularService().build().navigation()).registerEvent(result);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销登录
     */
    @JavascriptInterface
    public void lbUserLogout(Object params, CompletionHandler handler) {
        AppExecutors.post(() -> logoutAndReset());
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbVibrate(Object params, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> vibrate(params, handler));
    }

    @JavascriptInterface
    public String lbW8BENConfirmResult(Object params, CompletionHandler handler) {
        EventBus.getDefault().post(new RiskResultEvent());
        return getHandlerSuccessJson(new Object());
    }

    /**
     * H5通知webview高度
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbWebViewHeight(Object data, CompletionHandler handler) {

        AppExecutors.post(new Runnable() {
            @Override
            public void run() {
                // Posts the parsed height model, with the current url, on EventBus.
                WebHeightModel model = JsonUtils2.fromJson(data.toString(), WebHeightModel.class);
                model.setUrl(mWebView.getUrl());
                EventBus.getDefault().post(model);

                if (handler != null) {

                    JSONObject jsonObject = new JSONObject();
                    handlerObjectSuccess(handler, jsonObject);
                }
            }
        });
    }

    /**
     * When true, the next resume sends no "active" state; onResume clears it.
     */
    private boolean skipResumeEvent;

    /**
     * Passes no lifecycle, so window states and automatic release are off.
     */
    public LBJsApi(@NonNull LBWebView view, @NonNull AppCompatActivity activity) {
        this(view, activity, null);
    }

    /**
     * The host must be an AppCompatActivity; any other Activity fails the cast.
     */
    public LBJsApi(@NonNull LBWebView view, @NonNull Activity activity) {
        this(view, (AppCompatActivity) activity, null);
    }

    /**
     * Shared by lbConfigNativeBar and lbSetNativeBar; hosts that are not a WebViewActivity are
     * ignored without an answer.
     */
    public void postOnUiThread(Object msg, CompletionHandler handler) {
        if (!(mActivity instanceof WebViewActivity)) {
            return;
        }

        WebViewActivity activity = (WebViewActivity) mActivity;
        mActivity.runOnUiThread(() -> setNativeBar(msg, handler, activity));
    }

    public interface CaptchaListener {
        void onInputDone(String msg);
    }

    public interface EventCallback {
        default void onStart() {
        }

        default void onEvent(String msg) {
        }

        default void onFail() {
        }
    }

    public interface IntentCallback {
        default void onEvent(@Nullable Intent intent) {
        }

        default void onData(@Nullable Intent intent) {
        }

        default void onFail() {
        }
    }

    public interface ImageResultListener {
        void onError(int code);

        void onSuccess(String imageRealPath, String imagePath, String extra);

        void onUserCancel();
    }

    public interface InputListener {
        void onInput(String value);

        void onUserCancel();
    }

    public interface StringCallback {
        void onResult(String value);
    }

    public interface StockPickListener {
        void onPicked(BaseStock stock);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface ImagesListener {
        default void onComplete(List<String> images) {
        }

        default void onError() {
        }

        default void onUserCancel() {
        }
    }

    public interface BackPressHandler {
        JSONObject onBackPress(Object msg);
    }

    public OnCloseListener onCloseListener;

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    public void setJsCallback(WebViewHelper jsCallback) {
        // Also enables lbRefresh forwarding.
        this.webViewHelper = jsCallback;
    }

    @JavascriptInterface
    public String lbGetNativePage(Object msg, CompletionHandler handler) {
        JsBridgeNativePage jsBridgeNativePage = JsonUtils2.fromJson(msg.toString(), JsBridgeNativePage.class);
        if (jsBridgeNativePage == null || TextUtils.isEmpty(jsBridgeNativePage.page)) {
            String value = getHandlerFailJson(AppContext.getContext()
                    .getString(com.melritec.common.R.string.common_params_error));
            if (handler != null) {
                handler.complete(value);
            }
            return value;
        }
        String page = jsBridgeNativePage.page.trim();
        long currentTime = System.currentTimeMillis();
        // e.g. a second call for the same page 600 ms later is refused, and lastActionTime keeps
        // the accepted call's time, so refusal lasts 1000 ms from the last accepted call.
        if (currentTime - lastActionTime < 1000 && lastUrl != null && lastUrl.equals(page)) {
            if (handler != null) {
                handler.complete("");
            }
            return getHandlerFailJson("操作频繁");
        } else {
            if (lastActionTime == 0) {
                lastActionTime = System.currentTimeMillis();
            } else {
                lastActionTime = currentTime;
            }
        }
        lastUrl = page;

        Uri uri = Uri.parse(page);
        String path = uri.getPath();

        LogUtils.d("LBJsApi", page);
        LogUtils.i("lbGetNativePage", msg.toString());
        boolean success = false;
        // set where the callback is completed later by an async result
        boolean completeLater = false;
        String result;
        if (path != null) {
            if (jsBridgeNativePage.isAnimationDisabled()) {
                LocalStore.put("disable_animation", Boolean.TRUE);
            }
            if (path.contains("id_card_auth")) {
                // 打开 身份信息填写
                success = UrlRouter.openUrl(page);
            } else if (path.contains("/dynamics/concern")) {
                success = UrlRouter.openUrl(page);
            } else if (path.contains("/dynamics/recommend")) {
                success = UrlRouter.openUrl(page);
            } else if (!dangerousEnvironment && path.contains("openAccountComplete")) {
                AnalyticsEvents.logEventWithUuid(AnalyticsEvents.SUBMIT_VIEW_EVENT);

                closeActivity();
                AppExecutors.postDelayed(() ->
                        ((AccountService) RouteTable.INSTANCE.accountService().resolve().get()).showAccountOptions(true, null,
                                AppContext.getContext().getString(com.melritec.common.R.string.account_notify_first_time_get,
                                        AppContext.getContext().getString(com.melritec.common.R.string.account_notify_open_account)),
                                new ArrayList<String>() {
                                    {
                                        add(AppContext.getContext().getString(com.melritec.common.R.string.account_notify_open_account));
                                    }
                                }, "", 1, null), 300);
                success = true;

            } else if (path.contains("customerService")) {
                CustomerServiceHelper.openService(mActivity);
                success = true;
            } else if (path.contains("ipo/record/list")) {
                RouteTable routeTable = RouteTable.INSTANCE;
                AccountService accountService = (AccountService) routeTable.accountService().resolve().get();
                if (accountService == null) {
                    result = getHandlerFailJson("不支持该路由");
                    if (handler != null) {
                        handler.complete(result);
                    }
                    return result;
                }

                LongPortService longPortService = (LongPortService) routeTable.longPortService().resolve().get();
                // Without the service enabled the account status page opens; otherwise the page is
                // opened once the status callback reports a signed-in account.
                if (!longPortService.isEnabledService()) {
                    routeTable.openAccountStatus().resolve();
                } else {
                    accountService.setStatusCallback(dto -> {
                        if (dto == null) {
                            return;
                        }
                        if (accountService.isAccountSignedIn()) {
                            UrlRouter.openUrl(page);
                        } else {
                            RouteTable.INSTANCE.openAccountStatus().resolve();
                        }
                    });
                }
                success = true;
            } else if (path.contains("dialog/alert")) {
                // getQueryParameter throws for opaque uris, so they are refused.
                if (uri.isOpaque()) {
                    success = false;
                } else {
                    try {
                        String url = URLEncoder.encode(page, "UTF-8");
                        TouristGuideDialog guideDialog = TouristGuideDialog.newInstance(uri.getQueryParameter("title"),
                                uri.getQueryParameter("desc"),
                                uri.getQueryParameter("actionTitle"),
                                uri.getQueryParameter("imgUrl"));
                        String action = uri.getQueryParameter("action");
                        if (!TextUtils.isEmpty(action)) {
                            guideDialog.setOnActionListener(() -> {
                                if (action.contains("lb://page/mine/open_account")) {
                                    guideDialog.dismissDialog();
                                }
                            });
                            guideDialog.setOnClickListener(v -> {
                                if (action.contains("lb://page/login/guide")) {
                                    RouteTable.INSTANCE.welcome(false).resolve();
                                } else if (action.contains("lb://page/mine/open_account")) {
                                    RouteTable.INSTANCE.openAccountStatus().resolve();
                                } else {
                                    String actionUrl = uri.getQueryParameter("action");
                                    UrlRouter.openUrl(actionUrl);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                        }
                        guideDialog.show(mActivity);
                        success = true;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        success = false;
                    }
                }
            } else if (path.contains("player/main")) {
                String newsId = uri.getQueryParameter("newsID");
                NewsService newsService = (NewsService) RouteTable.INSTANCE.newsService().resolve().get();
                newsService.openNewsPlayer(newsId);
                success = true;
            } else if (path.contains("fortune/withdraw/result")) {  //零钱提现结果
                UrlRouter.openUrl(page);
                success = true;
            } else if (path.contains("college/course/detail")) {
                //学院课程详情
                String courseId = uri.getQueryParameter("courseId");
                RouteTable.INSTANCE.courseDetail(courseId).resolve();
                success = true;
            } else if (path.contains("college/course/chapter/detail")) {
                //学院课程章节详情
                String chapterId = uri.getQueryParameter("chapterId");
                RouteTable.INSTANCE.courseChapterDetail(chapterId).resolve();
                success = true;
            } else if (path.contains("community/position_preview")) {
                String url = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) {
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(url);
                    List<String> keyList = new ArrayList<>();
                    keyList.add("share");
                    keyList.add("save");
                    LogUtils.warn("devuser", "lbGetNativePage");
                    RouteTable.INSTANCE.positionPreviewBasic(null,
                            null, dataList, 0, keyList, true).resolve();
                }
                success = true;
            } else if (path.contains("/news_live/detail")) {
                String id = uri.getQueryParameter("id");
                String mid = uri.getQueryParameter("tab");
                RouteTable.INSTANCE.newsLiveDetailWithTab(id, mid).resolve();
            } else if (path.contains("news_live")) {
                RouterHelper.INSTANCE.openNewsLive();
            } else if (path.contains("social/index")) {
                RouterHelper.INSTANCE.openSocialIndex();
            } else if (path.contains("wallet/deposit")) {
                // When comments are disabled, each wallet path fails at once with -1.
                if (globalCommentService != null) {
                    if (!globalCommentService.isCommentEnabled()) {
                        result = getHandlerFailJson("", -1);
                        if (handler != null) {
                            handler.complete(result);
                        }
                        return result;
                    }
                }

                if (mActivity instanceof FBaseActivity) {
                    FBaseActivity activity = (FBaseActivity) mActivity;
                //充值
                    DialogFragment dialogFragment = (DialogFragment) RouteTable.INSTANCE.rechargeDialog().resolve().get();
                    dialogFragment.show(activity.getSupportFragmentManager(), "goRechargeDialog");

                    // The answer arrives later through recharge_status_changed; see
                    // completeWithResult.
                    if (handler != null) {
                        LiveEventUtils.observe((LifecycleOwner) AppContext.getCurrentActivity(), "recharge_status_changed",
                                Integer.class,
                                result2 -> completeWithResult(handler, result2));
                    }
                }
                completeLater = true;
            } else if (path.contains("wallet/withdraw")) {
                if (globalCommentService != null) {
                    if (!globalCommentService.isCommentEnabled()) {
                        result = getHandlerFailJson("", -1);
                        if (handler != null) {
                            handler.complete(result);
                        }
                        return result;
                    }
                }
                if (mActivity instanceof FBaseActivity) {
                    FBaseActivity baseActivity = (FBaseActivity) mActivity;
                    baseActivity.showProgress();
                    ApiCall apiCall = AgreementRequestApi.INSTANCE.getBindCards("COMM");
                    ApiCallback apiCallback = new ApiCallback<BindCardsEntity>() {

                        @Override
                        public void onReqSuccess(BindCardsEntity listBaseResponse) {
                            if (baseActivity != null && !baseActivity.isFinishing()) {
                                baseActivity.dismissProgress();
                            }
                            if (listBaseResponse != null) {
                                // No bound card opens the identity card form; an incomplete first
                                // card reopens it for that card; a complete one opens withdrawal.
                                List<BindCardsEntity.BindCard> bindCards = listBaseResponse.getList();
                                if (CollectionUtils.isEmpty(bindCards)) {
                                    RouteTable.INSTANCE.identityCardInfo().resolve();
                                } else {
                                    BindCardsEntity.BindCard bindCard = bindCards.get(0);
                                    // 如果未完整填写身份信息，则再次填写身份证信息
                                    if (TextUtils.isEmpty(bindCard.getName())
                                            || TextUtils.isEmpty(bindCard.getCert_no())
                                            || TextUtils.isEmpty(bindCard.getCard_no())
                                            || TextUtils.isEmpty(bindCard.getMobile())) {
                                        RouteTable.INSTANCE.identityCardInfoById(bindCard.getCard_id()).resolve();
                                    } else {
                                        // 提现
                                        RouteTable.INSTANCE.withdrawDeposit(bindCard).resolve();
                                    }
                                }
                            }
                            if (handler != null) {
                                LiveEventUtils.observe((LifecycleOwner) AppContext.getCurrentActivity(),
                                        "withdraw_status_changed",
                                        Integer.class, status -> handleWithdrawStatus(handler, status));
                            }
                        }

                        @Override
                        public void onReqFailed(int code, String msg) {
                            if (baseActivity != null && !baseActivity.isFinishing()) {
                                baseActivity.dismissProgress();
                            }
                            if (handler != null) {
                                handler.complete(getHandlerFailJson(msg, -1));
                            }
                        }

                        private void handleWithdrawStatus(CompletionHandler handler, Integer integer) {
                            if (integer == null) {
                                return;
                            }
                            // Same rule as completeWithResult: -1 and 0 fail, other values
                            // succeed.
                            if (integer.intValue() != -1 && integer.intValue() != 0) {
                                handler.complete(getHandlerSuccessJson(""));
                                return;
                            }
                            handler.complete(getHandlerFailJson("", -1));
                        }
                    };
                    AppExecutors.post(() -> apiCall.bindLifecycle(baseActivity).enqueue(apiCallback));
                }
                completeLater = true;
            } else if (path.contains("wallet/change_bank_card")) {
                if (globalCommentService != null) {
                    if (!globalCommentService.isCommentEnabled()) {
                        result = getHandlerFailJson("", -1);
                        if (handler != null) {
                            handler.complete(result);
                        }
                        return result;
                    }
                }
                if (mActivity instanceof FBaseActivity) {
                    FBaseActivity baseActivity = (FBaseActivity) mActivity;
                    baseActivity.showProgress();
                    ApiCall apiCall = AgreementRequestApi.INSTANCE.getBindCards("COMM");
                    ApiCallback apiCallback = new ApiCallback<BindCardsEntity>() {

                        @Override
                        public void onReqSuccess(BindCardsEntity listBaseResponse) {
                            if (baseActivity != null && !baseActivity.isFinishing()) {
                                baseActivity.dismissProgress();
                            }

                            // Only a first card with name and cert_no opens the identity page for
                            // it; the answer follows bind_bank_card_changed, succeeding when the
                            // new card has a card number.
                            if (listBaseResponse != null && !CollectionUtils.isEmpty(listBaseResponse.getList())) {
                                BindCardsEntity.BindCard bindCard = listBaseResponse.getList().get(0);
                                if (!TextUtils.isEmpty(bindCard.getName())
                                        && !TextUtils.isEmpty(bindCard.getCert_no())) {
                                    RouteTable.INSTANCE.identityCardInfoById(bindCard.getCard_id()).resolve();
                                }
                            }
                            if (handler != null) {
                                LiveEventUtils.observe((LifecycleOwner) AppContext.getCurrentActivity(),
                                        "bind_bank_card_changed",
                                        BindCardsEntity.BindCard.class,
                                        card -> handleBindCard(handler, card));
                            }
                        }

                        @Override
                        public void onReqFailed(int code, String msg) {
                            if (baseActivity != null && !baseActivity.isFinishing()) {
                                baseActivity.dismissProgress();
                            }
                            if (handler != null) {
                                handler.complete(getHandlerFailJson(msg, -1));
                            }
                        }

                        private void handleBindCard(CompletionHandler handler, BindCardsEntity.BindCard card) {
                            if (card == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(card.getCard_no())) {
                                handler.complete(getHandlerFailJson("", -1));
                            } else {
                                handler.complete(getHandlerSuccessJson(""));
                            }
                        }
                    };
                    AppExecutors.post(() -> apiCall.bindLifecycle(baseActivity).enqueue(apiCallback));
                }
                completeLater = true;
            } else {
                // Any other path goes through the general router with the current activity.
                success = UrlRouter.open(AppContext.getCurrentActivity(), page, true);
            }
            // closeOthers closes the other web pages 500 ms later; otherwise redirect closes this
            // one.
            if (jsBridgeNativePage.closeOthers) {
                AppExecutors.postDelayed(() -> EventBus.getDefault().post(new CloseNotTopWebEvent()), 500);
            } else if (jsBridgeNativePage.redirect && mActivity instanceof WebViewActivity) {
                closeActivity();
            }
        }
        result = getHandlerSuccessJson(new JSONObject());
        if (!completeLater && handler != null) {
            if (!success) {
                result = getHandlerFailJson("不支持该路由");
                handler.complete(result);
            } else {
                handler.complete(result);
            }
        }
        dangerousEnvironment = false;
        return result;
    }

    /** A text the host page hands back (e.g. the signature image's path). */
    public interface TextListener {
        void onText(String text);
    }

    /** An event string the host page hands back. */
    public interface EventListener2 {
        void onEvent(String msg);
    }

    /** Upload progress for the page's named progress function. */
    static void invokeWithCode(LBJsApi api, String progressFunction, int progress) {
        api.sendUploadProgress(progressFunction, progress);
    }

    /** A video flow that ended: its temporary files go. */
    static void invokePendingTask(LBJsApi api) {
        api.cleanupVideoFiles();
    }

    /**
     * Package-level entry to the private uploadFile with all of its options.
     */
    static void invokeTrackUpload(LBJsApi api, String path, String folder, String key, String mimeType, boolean showLoading,
                                  boolean isRemoveOriFile, boolean keepOriFile, CompletionHandler handler,
                                  UploadManager.UploadResultListener listener) {
        api.uploadFile(path, folder, key, mimeType, showLoading, isRemoveOriFile, keepOriFile, handler, listener);
    }

    /** Removes the recorded and compressed videos of lbUploadVideo. */
    private void cleanupVideoFiles() {
        File videoDir = FileUtils.getDirectory(AppContext.getContext(), "lb_pictures", false);
        File[] files = videoDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Matches by prefix, so every lbUploadVideo_ file in the folder is deleted, not only
            // the current run's pair.
            if (file.getName().startsWith("lbUploadVideo_")) {
                FileUtils.deleteFile(file);
            }
        }
    }

    /**
     * Finishes the host with no handler to answer.
     */
    private void closeActivity() {
        closeCurrentActivity(null);
    }

    private void hideKeyboard(CompletionHandler handler) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mWebView != null) {
            imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
        }
        handlerSuccess(handler, null);
    }

    /** Opens the system's notification settings of this app, so the user can allow pushes. */
    private void openPushGuide(Object data, CompletionHandler handler) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
        try {
            mActivity.startActivity(intent);
            handlerSuccess(handler, null);
        } catch (RuntimeException e) {
            handlerFail(handler, e.getMessage());
        }
    }

    /** Keeps a request's answer for seconds, only once the user agreed to the policy. */
    private void saveCache(String key, String value, int seconds) {
        if (accountService.isAgreePolicy()) {
            try {
                getRequestCache().put(key, value, seconds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static WebViewService webViewService() {
        return WebViewService.INSTANCE;
    }
}
