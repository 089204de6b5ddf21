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
import com.melritec.common.router.LogManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.adapter.JsPopupListAdapter;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.uiLib.dialog.SelectPhotosDialog;
import com.melritec.common.utils.AccountSyncUtils;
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

import listener.ShareHelper;

public class LBJsApi extends JsBridgeBase {
    /**
     * Request codes used to route activity results back to this bridge; each value must be
     * distinct.
     */
    public static final int REQUEST_CODE_SCAN = 19;
    public static final int REQUEST_CODE_PHOTO = 20;
    public static final int REQUEST_CODE_ALBUM = 21;
    public static final int REQUEST_CODE = 22;
    public static final int REQUEST_CODE_VIDEO = 23;
    public static final int MAX_PHOTO_COUNT = 25;
    public static final int REQUEST_CODE_SIGNATURE = 32;
    public static final int REQUEST_CODE2 = 33;
    public static final int REQUEST_CODE_FILE = 34;
    public static final int REQUEST_CODE_IMAGE = 35;
    public static final int REQUEST_CODE_CAMERA = 36;
    /**
     * Delay used when opening the signature page.
     */
    public static final int POST_DELAY_MS = 200;
    /**
     * Evaluated once when the class is initialised, so the router must be able to build the
     * comment service by then.
     */
    public static final int COMMENT_LIMIT = ((GlobalCommentService) RouteTable.router.globalCommentService().build().get()).getFeedCount();
    final static int REQUEST_CODE_DIALOG = 18;
    private static final String CACHE_NAME = "lbRequest_cache";
    final static int CACHE_MAX_AGE_SECONDS = 60;
    public WebViewHelper webViewHelper;
    public CollectionUtil callbackHelper;
    public CloseListener closeListener;
    public ValueListener captchaListener;
    private ShareHelper helper;
    private String lastUrl;
    private long lastActionTime;
    private int lastRequestCode;
    private int requestCode;
    private int flags;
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
    private com.daasuu.mp4compose.composer.h_2 composer;
    private DefaultLifecycleObserver pageLifecycleObserver;
    protected boolean isProcessing;
    private final DefaultLifecycleObserver dialogLifecycleObserver;

    public LBJsApi(LBWebView webView, Activity activity, final Lifecycle lifecycle) {
        super(webView, activity, lifecycle);
        accountService = (AccountService) RouteTable.router.accountService().build().get();
        wealthService = (WealthService) RouteTable.router.wealthService().build().get();
        newsService = (NewsService) RouteTable.router.newsService().build().get();
        marketService = (MarketService) RouteTable.router.marketService().build().get();
        globalCommentService = (GlobalCommentService) RouteTable.router.globalCommentService().build().get();
        tradeService = (TradeService) RouteTable.router.tradeService().build().get();
        debugService = (LBDebugService) RouteTable.router.debugService().build().get();
        pageLifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {}

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                LBJsApi.this.destroy();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                LBJsApi.this.notifyPageState("inactive");
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // When the skip flag is set, the next resume does not report "active". The flag is
                // cleared on every resume, so only one resume is skipped.
                if (!LBJsApi.isResumeSkipped(LBJsApi.this)) {
                    LBJsApi.this.notifyPageState("active");
                }
                LBJsApi.setResumeSkipped(LBJsApi.this, false);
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
                // Any failure while dismissing is swallowed, so the observer is still removed
                // below.
                try {
                    if (LBJsApi.getCommonDialog(LBJsApi.this) != null) {
                        LBJsApi.getCommonDialog(LBJsApi.this).dismissAllowingStateLoss();
                        LBJsApi.setCommonDialog(LBJsApi.this, null);
                    }
                } catch (Exception e) {}
                // The observer removes itself, so the dialog cleanup runs at most once for each
                // owner.
                owner.getLifecycle().removeObserver(this);
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {}

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {}

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {}
        };
        // Runs last because it uses every service field assigned above.
        initJsApis();
    }

    public interface ResultListener {

        void onUserCancel();

        void onSuccess(String it, String it2, String it3);

        void onResultCode(int resultCode);
    }

    public interface ProgressListener {

        void onProgress(long current, long total, int progress);

        void onSuccess(JSONObject jsonObject);

        void onFail();
    }

    public interface ValueListener {
        void onValue(String value);
    }

    /**
     * Works out the upload size for an image, reading it from the file when no size is given. A
     * side of 720 or less is kept as is. Otherwise the longer side becomes 1280 (over 2000) or
     * 640, and the other side is scaled to match, e.g. 3000x1500 gives 1280x640 and 1000x750 gives
     * 640x480. A size that is not positive falls back to 480x640.
     */
    private Size computeSize(Size size, String mViewPath) {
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
            // Integer division can break the exact aspect ratio. When the cross products differ,
            // the original size is used instead, e.g. 1000x333 first scales to 640x213, but
            // 333*640 is not 1000*213, so 1000x333 is returned.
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
     * A null argument fails with code -3. The comment is posted on a task delayed by 300 ms.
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

    private void showPopupList(Context mActivity, View view, List<JsBridgeNativeBar.TextConfig> list) {
        View mRootView = LayoutInflater.from(mActivity).inflate(R.layout.common_js_view_popup_list, null);
        RelativePopupWindow mPopupWindow = new RelativePopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mRootView);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView recyclerView = mRootView.findViewById(R.id.common_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        List<JsPopupItemBean> popupItemBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JsBridgeNativeBar.TextConfig textConfig = list.get(i);
            // Hidden entries are left out of the popup.
            if (textConfig.isHidden()) {
                continue;
            }
            JsPopupItemBean itemBean = new JsPopupItemBean();
            itemBean.setDisplayStr(textConfig.getTitle());
            itemBean.setIconConfig(textConfig.getIcon());
            popupItemBeans.add(itemBean);
        }
        JsPopupListAdapter adapter = new JsPopupListAdapter(R.layout.common_js_item_pop, popupItemBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            onPopupItemClick(mPopupWindow, list, adapter1, view1, position);
        });
        mPopupWindow.showOnAnchor(view, 2, 4, ViewExt.dpToPx(5), ScreenUtils.dpToPx(-10), true);
    }

    /**
     * The new container sits to the start of the title bar's right button, vertically centred.
     */
    private LinearLayout createRightContainer(CustomTitleBar mActivity) {
        LinearLayout container = new LinearLayout(mActivity.getContext());
        container.setId(R.id.jsbridge_nativebar_right_id);
        container.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout relativeLayout = mActivity.findViewById(R.id.title_rl_main);
        // The container has to be added first. Only then does getLayoutParams return the
        // RelativeLayout params the rules below are set on.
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
     * Clamps progress to 100 and sends it as a fraction, e.g. 45 is sent as 0.45 and 130 as 1.0.
     * The name is only included when non-empty. The page's reply is ignored.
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
     * Copies colour, size and drawable padding from the title bar's right button so the added text
     * looks the same.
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

    private void handleTextConfig(JsBridgeNativeBar.TextConfig textConfig) {
        invokeCallback(textConfig);
    }

    private void scheduleOpenSignature(Object object, CompletionHandler handler) {
        AppExecutors.postDelayed(() -> openSignature(object, handler), POST_DELAY_MS);
    }

    /**
     * Records a video and uploads it. Every early exit reports code -3 and cleans up the video
     * files.
     */
    private void uploadVideo(Object object, final CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) object;
        if (jsonObject == null) {
            LbTrackerManager.trackEvent("1", null, null, null, null, null, "Json 对象为空");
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
            // needVideoThumbnail is optional and defaults to false. All other keys are required,
            // and a missing one fails the whole call.
            if (jsonObject.has("needVideoThumbnail")) {
                isNeedCover = jsonObject.getBoolean("needVideoThumbnail");
            } else {
                isNeedCover = false;
            }
        } catch (JSONException e) {
            LbTrackerManager.trackEvent("1", null, null, null, null, null, "Json 对象解析失败:" + object);
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
            cleanupVideoFiles();
            return;
        }
        File videoDir = FileUtils.getDirectory(AppContext.getContext(), "lb_pictures", false);
        if (!videoDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            videoDir.mkdirs();
        }
        // Names carry the current time in milliseconds, so the raw file and its "-compress" copy
        // share one base name.
        String videoName = "lbUploadVideo_" + System.currentTimeMillis();
        File videoFile = new File(videoDir, videoName + ".mp4");
        File compressFile = new File(videoDir, videoName + "-compress.mp4");
        FileUtils.deleteFile(videoDir);
        // The result callback is only installed when the host is a WebViewActivity, and always
        // before the capture intent is started.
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
            LbTrackerManager.trackEvent("1", null, null, null, null, null, "当前设备不支持录制视频:" + throwable.getMessage());
            handlerFail(handler, errorMsg + "", -3);
            cleanupVideoFiles();
        }

    }

    private void previewImage(Object object, CompletionHandler handler) {
        JsBridgePreviewImage bean = jsObjectToObject(object, JsBridgePreviewImage.class);
        // Needs at least one URL, otherwise it fails with the parameter error.
        if (bean != null && !CollectionUtils.isEmpty(bean.getUrls())) {
            LogUtils.info("alex", "lbPreviewImageLBJS");
            RouteTable.router.positionPreviewBasic(null, null, (ArrayList) bean.getUrls(), bean.getCurrent(), bean.getActions(), bean.isShowSystemNavigationBar()).build();
            // The static callback is replaced on every preview, so only the latest page receives
            // text-config clicks.
            pendingTextConfigCallback = this::handleTextConfig;
            handlerObjectSuccess(handler, new JSONObject());
        } else {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
        }
    }

    /**
     * Shows loading, neither removes nor keeps the original file, and has no result listener. The
     * path argument goes in as the MIME type.
     */
    private void uploadFileSimple(String filePath, String bucket, String extension, String path, CompletionHandler handler) {
        uploadFile(filePath, bucket, extension, path, true, false, false, handler, null);
    }

    private void openMediaPicker(WebViewActivity mActivity, String path, String bucket, String var, String selectMediaType, CompletionHandler handler) {
        trackUploadEvent("2", null, null, null, "文件拍照、人脸拍照");
        pendingResultListener = new MediaPickCallback(this, handler, selectMediaType);
        mActivity.setUploadCallback(pendingResultListener);
        // "document" maps to 0 and any other path maps to 1. The result arrives under
        // REQUEST_CODE.
        RouteTable.router.passportScan(!"document".equals(path) ? 1 : 0, var, bucket).startForResult(this.mActivity, REQUEST_CODE);
    }

    /**
     * A destroyed activity returns without answering the handler. A missing permission fails with
     * -1, and an event that cannot be added fails with -2.
     */
    private void requestCalendar(JsBridgeCalendar bridgeCalendar, CompletionHandler handler) {
        if (mActivity.isDestroyed()) {
            return;
        }
        if (!PermissionUtils.instance.hasPermissions(mActivity, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            final int no_calendar_permission = R.string.common_no_calendar_permission;
            handlerFail(handler, no_calendar_permission, -1);
        } else {
            // Only the title of the calendar request is used.
            final boolean result = AccountSyncUtils.addCalendarEvent(mActivity, bridgeCalendar.title);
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
        // Without an AppCompatActivity only the result listener hears of the failure. The
        // JavaScript handler gets no answer.
        if (!(mActivity instanceof AppCompatActivity)) {
            if (resultListener != null) {
                resultListener.onError("当前页面已销毁");
            }
            return;
        }

        if (showLoading) {
            showLoading("");
        }
        // An empty MIME type is inferred from the file extension. If that also yields nothing, the
        // upload goes out without a MIME type.
        if (TextUtils.isEmpty(mimeType)) {
            String ext1 = WebUrlConfig.getMimeType(FileUtils.getExtension(mViewPath));
            mimeType = ext1;
        }
        // The whole file is read into memory before uploading.
        byte[] data = FileUtils.readBytes(mViewPath);
        UploadCallback uploadCallback = new UploadCallback(this, isRemoveOriFile, resultListener, mViewPath, keepOriFile, bucket, ext, javascriptResult);
        if (TextUtils.isEmpty(mimeType)) {
            // The activity is passed as the lifecycle owner, which holds because the check above
            // ensures it is an AppCompatActivity.
            UploadManager.upload(bucket, ext, data, mViewPath, null, uploadCallback, (LifecycleOwner) mActivity);
        } else {
            UploadManager.uploadWithMime(bucket, ext, mimeType, mViewPath, null, data, uploadCallback, (LifecycleOwner) mActivity);
        }
    }

    private void initJsApis() {
        mWebView.addJavascriptObject(this.wealthService.createWebBridge(this.mWebView, this.mActivity), "wealth");
        mWebView.addJavascriptObject(this.newsService.createWebJsApi(this.mWebView, this.mActivity), "news");
        mWebView.addJavascriptObject(this.globalCommentService.createWebJsApi(this.mWebView, this.mActivity), "comment");
        callbackHelper = marketService.createWebJsApi(mWebView, mActivity);
        mWebView.addJavascriptObject(callbackHelper, "market");
        mWebView.addJavascriptObject(accountService.createWebJsApi(mWebView, mActivity), "account");
        // The tradelink namespace is only registered when the account service provides one.
        if (accountService.createTradeLinkApi(mWebView, mActivity) != null)
            mWebView.addJavascriptObject(accountService.createTradeLinkApi(mWebView, mActivity), "tradelink");
        mWebView.addJavascriptObject(this.tradeService.createWebJsApi(this.mWebView, this.mActivity), "trade");


        // 添加供应商jsapi
        JsBridgeBase vendorJsApi = LogManager.getInstance().createZolozNFCJsApi(mWebView, mActivity, null);
        // The vendor namespace is only registered when one is created.
        if (vendorJsApi != null) {
            mWebView.addJavascriptObject(vendorJsApi, "vendorJSApi");
        }

        helper = userInfo -> onCapitalAccountChanged(userInfo);
        accountService.setHelperListener(helper);
        setupBridge();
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
     * Adds the authorization header only when "authToken" is present and true. The value must be a
     * Boolean.
     */
    private void addAuthHeader(Headers.Builder builder, Map<String, Object> headers) {
        if (!CollectionUtils.isEmpty(headers)) {
            Object ob = headers.get("authToken");
            if (ob != null && (Boolean) ob) {
                builder.add("authorization", accountService.getAuthToken());
            }
        }
    }

    /**
     * In a dangerous environment nothing runs and the handler is never answered. Exceptions from
     * the request are reported as "Json error".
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

    private void uploadImageRequest(ImageRequest request, String type, String format, String funMethod, float quality, CompletionHandler handler) {
        // Sends 1% right away, so the page shows progress before the first real update arrives.
        sendUploadProgress(funMethod, 1);
        uploadImage(request, type, format, funMethod, quality, new ProgressListener() {
            @Override
            public void onProgress(long position, long total, int mProgress) {
                invokeWithCode(LBJsApi.this, funMethod, mProgress);
            }

            @Override
            public void onSuccess(JSONObject jo) {
                hideLoading();
                JSONArray ja = new JSONArray();
                ja.put(jo);
                // The single result object is wrapped in a one-element array.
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
     * A present "authToken" key must hold a non-null boolean, because the cast unboxes it.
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
     * A missing or unparsable argument means camera-only is false.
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

        // The camera is only checked when scanning is limited to it.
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
     * Static like the listener above, so a later assignment replaces an earlier one.
     */
    public static SelectPhotosDialog.PhotoSelectListener pendingPhotoCallback;

    public static TextConfigListener pendingTextConfigCallback;
}
