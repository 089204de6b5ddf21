package com.melritec.common.webview;
import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melritec.common.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.entity.ApkVersion;
import com.melritec.common.global.entity.BaseStock;
import com.melritec.common.global.entity.js.JsBannerBridge;
import com.melritec.common.global.entity.js.JsBridgeCalendar;
import com.melritec.common.global.entity.js.JsBridgeCheckUpdate;
import com.melritec.common.global.entity.js.JsBridgeCloseWeb;
import com.melritec.common.global.entity.js.JsBridgeRequest;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.RouterHelper;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.GlobalCommentService;
import com.melritec.common.router.service.MarketService;
import com.melritec.common.router.service.NewsService;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.utils.AppUpdateHelper;
import com.melritec.common.utils.DefaultLifecycleObserver;
import com.melritec.common.utils.DeviceFeatureChecker;
import com.melritec.common.utils.PermissionUtils;
import com.melritec.common.webview.helper.WebViewHelper;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.ParamType;
import com.melritec.core.network.Request;
import com.melritec.core.network.RequestParam;
import com.melritec.core.uitls.BitmapUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.NetworkUtils;
import com.melritec.libtrack.entity.BaseTrackerData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import event.CloseWebEvent;
import event.FollowEvent;

import okhttp3.Headers;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import share.ShareHelper;

import storage.FileDirProvider;

import wendu.dsbridge.CompletionHandler;

import app.AppContext;

public class LBJsApi extends BaseJsApi {

    public WebViewHelper webViewHelper;
    public CloseListener closeListener;
    public ValueListener captchaListener;
    protected boolean dangerousEnvironment;
    private String lastUrl;
    private long lastActionTime;
    private int flags;
    private int requestCode;
    private final AccountService accountService;
    private final NewsService newsService;
    private final MarketService marketService;
    private final GlobalCommentService globalCommentService;
    private ShareHelper helper;
    private DefaultLifecycleObserver lifecycleObserver;

    public void handleRequest(Object object, final CompletionHandler handler) throws JSONException {
        final JSONObject jsonObject = (JSONObject) object;
        final JsBridgeRequest jsBridgeRequest = jsObjectToObject(jsonObject.toString(), JsBridgeRequest.class);
        // An unparsable request returns without completing the handler, so the JS caller gets no
        // reply.
        if (jsBridgeRequest == null) {
            return;
        }
        final String path = jsBridgeRequest.getPath();
        // The method is upper-cased first, so "get" and "GET" are treated alike; anything outside
        // the four verbs is refused.
        String method = jsBridgeRequest.getMethod().toUpperCase();
        String baseUrl = jsBridgeRequest.getBaseUrl();
        if (!"GET".equals(method) && !"POST".equals(method) && !"PUT".equals(method) && !"DELETE".equals(method)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_client_not_support_method));
            return;
        }

        LogUtils.i("LBJsApi", "request query = " + jsonObject.toString());
        Map<String, String> header = jsBridgeRequest.getHeader();
        boolean login = requiresLogin(header);
        Headers.Builder builder = buildHeaders(header);
        Map<String, Object> data = jsBridgeRequest.getData();
        addDataParams(builder, data);
        List<RequestParam> infos = new ArrayList<>();
        List<Object> paramValue = new ArrayList<>();

        if (!CollectionUtils.isEmpty(data)) {
            for (Map.Entry<String, Object> fe : data.entrySet()) {
                int type;
                Object value;
                // Nested fastjson objects and arrays are converted and tagged OBJECT or ARRAY;
                // every other value is passed through unchanged as VALUE.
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
                // Entries with an empty key or a null value are dropped, and paramValue and infos
                // are added to together, so index i of one always describes index i of the other.
                if (value != null && !TextUtils.isEmpty(fe.getKey())) {
                    paramValue.add(value);
                    infos.add(new RequestParam.Entry(fe.getKey(), type, false));
                }
            }
        }

        String contentType = getContentType(header);
        MediaType parse = null;
        // With no Content-Type header the media type stays null.
        if (!TextUtils.isEmpty(contentType)) {
            parse = MediaType.parse(contentType);
        }

        String cacheKey = null;

        // Only GET gets a cache key, so POST, PUT and DELETE never read or write the cache and,
        // offline, always get the no-network reply.
        if ("GET".equals(method)) {
            cacheKey = buildCacheKey(baseUrl, path, method, header, data);
        }


        final String cache = cacheKey;
        int cacheTime = jsBridgeRequest.getCacheTimeInSeconds();

        // Offline handling: with no cache key the no-network reply is sent; with a cached body
        // that body is sent; otherwise the empty-cache reply is sent.
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            if (TextUtils.isEmpty(cache)) {
                handler.complete(buildNoNetworkResponse().toString());
                return;
            }
            String cacheResponse = readCache(cache);
            if (!TextUtils.isEmpty(cacheResponse)) {
                handler.complete(new JSONObject(cacheResponse).toString());
                // A cached body served offline is saved again, extending its life: a cacheTime of
                // 0 keeps it 60 more seconds, a cacheTime of 300 keeps it 300.
                saveCache(cache, cacheResponse, cacheTime == 0 ? 60 : cacheTime);
                return;
            }
            handler.complete(buildEmptyCacheResponse().toString());
            return;
        }

        // With a cache key and a non-zero lifetime the cached body is answered directly.
        if (!TextUtils.isEmpty(cache) && cacheTime != 0) {
            String cacheResponse = readCache(cache);
            if (!TextUtils.isEmpty(cacheResponse)) {
                handler.complete(new JSONObject(cacheResponse).toString());
                LogUtils.i("LBJsApi", "缓存数据" + cacheResponse);
                return;
            }
            handler.complete(buildEmptyCacheResponse().toString());
            return;
        }

        final Request request = new Request(baseUrl, infos, method, login, false, 0L, Object.class, parse, builder.build(), path);
        request.setTimeout(jsBridgeRequest.getTimeout());
        request.setUseCache(true);
        // Values are passed in the same order as the RequestParam entries given to the
        // constructor; changing either list alone breaks that pairing.
        request.setParams(paramValue.toArray());
        request.setRetry(false);
        final String finalBaseUrl = baseUrl;
        final int finalCacheTime = cacheTime;
        // The network call runs on the executor, and the handler is completed from executeRequest.
        AppExecutors.executor.submit(() -> {
            executeRequest(request, finalBaseUrl, path, handler, cache, finalCacheTime);
        });
    }

    /**
     * 添加日历
     */
    @JavascriptInterface
    public void lbAddCalendar(Object object, final CompletionHandler handler) {
        // Without a FragmentActivity the handler is never completed.
        if (!(mActivity instanceof FragmentActivity)) {
            return;
        }
        JsBridgeCalendar bridge = jsObjectToObject(object, JsBridgeCalendar.class);
        // A title and non-zero start and end times are required.
        if (bridge == null || TextUtils.isEmpty(bridge.title) || bridge.endTime == 0 || bridge.startTime == 0) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        AppExecutors.execute(() -> addCalendarEvent(bridge, handler));
    }

    /**
     * 显示对话框
     */
    @JavascriptInterface
    public void lbAlert(Object object, final CompletionHandler handler) {
        // Needs an AppCompatActivity; the dialog is shown on the UI thread because
        // JavascriptInterface calls arrive on a WebView background thread.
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
        JSONObject json = new JSONObject();
        try {
            json.put("app_ui", RemoteConfigManager.getInstance().getAppUi());
            json.put("app_data_licence", RemoteConfigManager.getInstance().getAppDataLicence());
            json.put("tenant_app_ui", RemoteConfigManager.getInstance().getTenantAppUi());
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
        // Reports, for each requested type, 1 when granted and 0 otherwise; unknown types are
        // skipped.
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
        // From Android 13 (TIRAMISU) album has no mapped permission and is always reported as 1,
        // even when not asked for, so on those versions the result is never empty.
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
                // A device without a camera reports 0 for camera without any permission check.
                if (TextUtils.equals(Manifest.permission.CAMERA, permission)
                        && !DeviceFeatureChecker.isCameraAvailable()) {
                    result.put(jsonArray.optString(i), 0);
                } else {
                    // The result uses the type names the page sent, each mapped to 1 or 0.
                    result.put(jsonArray.optString(i), (PermissionUtils.instance.hasPermission(mActivity, permission) ? 1 : 0));
                }
            } catch (Throwable ignored) {
            }
        }
        // Reached when every requested type was unknown.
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
        // Requesting needs an FBaseActivity; otherwise the failure carries an empty message.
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
        // On Android 13 and later album is left out of the map, so a request for only album
        // collects no permissions and falls through to lbAppCheckPermission.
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
            // Only album can route to the check instead of failing; any other unknown type list
            // fails with a params error.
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
        // Starts false and is shared with the permission callback.
        AtomicReference<Boolean> granted = new AtomicReference<>(false);
        AppExecutors.execute(() -> requestPermissionThen(activity, permissionString, granted, permissions, object, handler));
    }

    /**
     * 上报埋点
     */
    @JavascriptInterface
    public String lbBIEventRecord(final Object object) {
        if (mActivity == null) {
            return "";
        }
        // A sensitive WebViewActivity drops the event but still answers success, so the page
        // cannot tell it was skipped.
        if (mActivity instanceof WebViewActivity && ((WebViewActivity) mActivity).sensitive) {
            return getHandlerSuccessJson(new JSONObject());
        }
        try {
            // Type "0" only records the H5 version, and only when it is newer; any other type is
            // forwarded as tracker data.
            if ("0".equals(((JSONObject) object).getString("type"))) {//h5来触发埋点
                String version = JsonUtils2.parseJsonObject(((JSONObject) object).getString("data")).getString("h5_version");
                if (!TextUtils.isEmpty(version) && LbTrackerManager.isNewH5Version(version)) {
                    LbTrackerManager.recordH5Version(AppContext.getContext(), version, "");
                }
            } else {
                // Data and type are read from the JS object when the tracker asks for them; a
                // missing key yields null.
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
        // Success is returned even when parsing or tracking threw.
        return getHandlerSuccessJson(new JSONObject());
    }

    /**
     * 来自 banner 的点击事件
     */
    @JavascriptInterface
    public void lbBannerClick(final Object object, final CompletionHandler handler) {
        JsBannerBridge bridge = JsonUtils2.fromJson(object.toString(), JsBannerBridge.class);
        if (bridge != null) {
            if (JsBannerBridge.FOLLOW.equals(bridge.location)) {
                EventBus.getDefault().post(new FollowEvent());
            }
        }
        // Unlike the other methods, a null handler is tolerated here.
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
        // Without a listener the result is ignored.
        if (captchaListener != null) {
            AppExecutors.execute(() -> logMessage(object));
        }
    }

    /**
     * 截图结束
     *
     * @param object {String}
     */
    @JavascriptInterface
    public void lbCaptureFinish(final Object object, final CompletionHandler handler) {
        if (!(mActivity instanceof FBaseActivity)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -1);
            ((FBaseActivity) mActivity).dismissProgress();
            return;
        }
        // Lets the whole page, not only the visible area, be drawn for the capture.
        WebView.enableSlowWholeDocumentDraw();
        BitmapUtils.applyLayer(mWebView, 1073741824, 0);
        AppExecutors.executeDelayed(() -> requestStoragePermission(handler), 500L);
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
        AppExecutors.execute(() -> startCapture(object, handler));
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
        // The reply is returned at once, before the check finishes; the update dialog is shown
        // only when the top activity is a FragmentActivity.
        AppUpdateHelper.check(new AppUpdateHelper.Callback() {
            @Override
            public void onUpdate(ApkVersion version) {
                if (version != null) {
                    Activity activity = AppContext.getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        AppExecutors.execute(() -> AppUpdateHelper.show(version));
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
            // These paths are always reported as supported without a router lookup; a null path
            // throws and ends in the fail reply below.
            if (path.equals("/news_live")
                    || path.equals("/social/index")
                    || path.contains("/wechat")) {
                return getHandlerSuccessJson(new JSONObject());
            }
            Postcard postcard = ARouter.getInstance().build(path);
            String group = RouterHelper.getGroup(path);
            // A group from RouterHelper replaces the one ARouter would derive from the path.
            if (!TextUtils.isEmpty(group)) {
                postcard.setGroup(group);
            }
            try {
                // Throws NoRouteFoundException when no route is registered for the path, which the
                // page receives as a failure.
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
        JsBridgeCheckUpdate update = jsObjectToObject(object, JsBridgeCheckUpdate.class);
        if (update == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -1);
            return;
        }

        // No update replies status false; a server response replies the target_version fields plus
        // status true; onUpdate only shows the dialog, and only when needUpdateLink is set.
        AppUpdateHelper.check(new AppUpdateHelper.Callback() {
            @Override
            public void onUpdate(ApkVersion version) {
                if (version != null) {
                    Activity activity = AppContext.getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        if (update.needUpdateLink) {
                            AppExecutors.execute(() -> AppUpdateHelper.show(version));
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
                        // target_version is parsed as a JSON string; if it is not valid JSON the
                        // reply carries status alone.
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
        // Only keys listed by getCachedList are removed.
        for (String key : getCachedList()) {
            FileDirProvider.cache.remove(key);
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
        // The reply is sent before closing so the page still gets it; a closeListener then takes
        // over fully and the root flag is ignored.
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
        // Root closing is signalled only after this activity is closed.
        if (close_root) {
            EventBus.getDefault().post(new CloseWebEvent());
        }
    }

    @JavascriptInterface
    public void lbConfig(Object object, final CompletionHandler handler) {
        AppExecutors.execute(() -> setStatusBarHidden(object));
        // The reply does not wait for the status bar change.
        handlerObjectSuccess(handler, "");
    }

    @JavascriptInterface
    public void lbConfigContainer(Object object, final CompletionHandler handler) {
        AppExecutors.execute(() -> setBackgroundColor(object, handler));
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
        // Deleting needs only a title, unlike adding.
        if (bridge == null || TextUtils.isEmpty(bridge.title)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        AppExecutors.execute(() -> requestCalendarPermission(bridge, handler));
    }

    /**
     * When set on the API, replaces the default close behaviour of lbCloseWebView.
     */
    public interface CloseListener {
        void onClose();
    }

    public interface StockCallback {
        void onStockSelected(BaseStock stock);
    }

    /**
     * Every callback is a no-op by default, so implementers override only what they need.
     */
    public interface ImageSelectCallback {
        default void onGranted(List<String> files) {
        }

        default void onComplete() {
        }

        default void onUserCancel() {
        }
    }
}
