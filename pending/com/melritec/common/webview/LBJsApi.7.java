package com.melritec.common.webview;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.JavascriptInterface;
import androidx.core.util.Pair;
import com.melritec.common.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.entity.js.JsBannerBridge;
import com.melritec.common.global.entity.js.JsBridgeFile;
import com.melritec.common.global.entity.js.JsBridgeUrl;
import com.melritec.common.manager.SettingsManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.GlobalCommentService;
import com.melritec.common.router.service.MarketService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.utils.DefaultLifecycleObserver;
import com.melritec.common.utils.NotificationUtils;
import com.melritec.common.utils.PdfUtils;
import com.melritec.common.utils.PermissionUtils;
import com.melritec.common.utils.UrlBuilder;
import com.melritec.common.utils.trackdata.SensorsTracker;
import com.melritec.common.webview.helper.WebViewHelper;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.DeviceUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.NetworkUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.FileUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.core.uitls.stutusbar.QMUIStatusBarHelper;
import org.greenrobot.eventbus.EventBus;
import h5.H5NotifyEvent;
import wendu.dsbridge.CompletionHandler;
import app.AppContext;
import messagebus.MessageBus;
import messagebus.EventMessage;
import api.AgreementRequestApi;
import callback.ApiCallback;
import callback.DownloadCallback;
import share.ShareHelper;
import storage.FileDirProvider;
import nfc.NfcUtils;
import events.BannerFollowEvent;
import events.GestureEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LBJsApi extends JsBridgeBase {
    private static final String REQUEST_CACHE_NAME = "lbRequest_cache";
    public static final int REQUEST_CODE_IMAGE = 23;
    static final int REQUEST_CODE_DIALOG       = 18;
    private        DefaultLifecycleObserver lifecycleObserver;
    private final  WealthService            wealthService;
    private final  MarketService            marketService;
    private final  GlobalCommentService     globalCommentService;
    private        boolean                  isActive;
    private        CommonDialog             commonDialog;
    private        int                      requestCode;
    private        ShareHelper              helper;

    public WebViewHelper webViewHelper;
    public CloseListener closeListener;

    @JavascriptInterface
    public void lbDownloadFile(Object data, CompletionHandler handler) {
        JsBridgeFile bridgeFile = jsObjectToObject(data, JsBridgeFile.class);
        if (bridgeFile == null
                || TextUtils.isEmpty(bridgeFile.getUrl())
                || !Patterns.WEB_URL.matcher(bridgeFile.getUrl()).matches()) {
            handlerFail(handler, AppContext.get().getString(R.string.common_params_error));
            return;
        }
        boolean saveOriginName = TextUtils.isEmpty(bridgeFile.getFileName());
        String fileName = TextUtils.isEmpty(bridgeFile.getFileName()) ? FileUtils.getFileName(bridgeFile.getUrl()) : bridgeFile.getFileName();
        String path = getCacheDirectory() + File.separator + fileName;
        File file = new File(path);
        if (!isInsideDirectory(getCacheDirectory(), file)) {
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
        }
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

            final Pair<BigDecimal, BigDecimal> rateRate = SettingsManager.getInstance().getRatePair(from, to);
            if (rateRate == null) {
                obj.put("error", "没有该币种汇率");
                return obj;
            } else {
                obj.put("rate", rateRate.first.toPlainString());
                obj.put("neg_rate", rateRate.second.toPlainString());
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
        String cacheDirectory = bridgeFile != null && !TextUtils.isEmpty(bridgeFile.getFileName()) ? bridgeFile.getFileName() :
                getCacheDirectory();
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
        if (PermissionUtils.checker.hasPermissions(mActivity, perms)) {
            handleOnUiThread(data, handler);
        } else {
            AtomicBoolean enableBtnClick = new AtomicBoolean(false);
            CommonDialog dialog = CommonDialog.newInstance(R.string.permission_apply_title, R.string.permission_apply_location);
            dialog.setLeftBtn(R.string.permission_apply_left_btn, v -> {
                dialog.dismiss();
            });
            dialog.setRightBtn(R.string.permission_apply_right_btn, v -> {
                requestLocationPermission(enableBtnClick, dialog, data, handler, v);
            });
            dialog.setDismissListener(() -> notifyLocationDenied(enableBtnClick, handler));
            dialog.show(mActivity);
        }
    }

    @JavascriptInterface
    public String lbGetNativePage(Object data) {
        return lbGetNativePage(data, null);
    }

    @JavascriptInterface
    public void lbGetNetworkType(Object data, CompletionHandler handler) {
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
        mActivity.runOnUiThread(() -> handleGetPhotos(data, handler));
    }

    @JavascriptInterface
    public void lbGetSignature(Object data, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> handleGetSignature(data, handler));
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
                String msg = FileDirProvider.preferences.getString(prefixedKey(key));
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
            map.put(key.replace("LBJsApi_", ""), FileDirProvider.preferences.getString(key));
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
        AppExecutors.execute(new Runnable() {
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
                }

                paint.setTextSize(ScreenUtils.sp2px(14));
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
        accountService.refreshToken();
        String token = accountService.getToken();
        String jsToken = WebViewCookieManager.instance.getCurrentJsToken();
        AgreementRequestApi.service.requestToken(WebViewUtils.getWebBaseUrl(), token, jsToken)
                .request()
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
        AppExecutors.execute(() -> openPushGuide(data, handler));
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
            String filePath = getCacheDirectory() + File.separator + bridgeFile.getFileName();
            File file = new File(filePath);
            if (!isInsideDirectory(getCacheDirectory(), file)) {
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

    private static boolean isInsideDirectory(String directory, File file) {
        try {
            String base = new File(directory).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public interface CloseListener {
        void onClose();
    }

}
