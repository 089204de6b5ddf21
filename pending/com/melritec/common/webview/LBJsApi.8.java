package com.melritec.common.webview;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.webkit.JavascriptInterface;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.melritec.common.R;
import com.melritec.common.dialog.ThirdShareDialog;
import com.melritec.common.global.entity.Currency;
import com.melritec.common.global.entity.JsTradeCouponSelectedHold;
import com.melritec.common.global.entity.WebHeightModel;
import com.melritec.common.global.entity.js.JsBridgeCalendar;
import com.melritec.common.global.entity.js.JsBridgeFile;
import com.melritec.common.global.entity.js.JsBridgeLoading;
import com.melritec.common.global.entity.js.JsBridgeRefresh;
import com.melritec.common.global.entity.js.JsBridgeToast;
import com.melritec.common.global.entity.js.JsTradeCouponSelected;
import com.melritec.common.manager.CurrencyManager;
import com.melritec.common.pdf.PdfBean;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.GlobalCommentService;
import com.melritec.common.router.service.ISingularService;
import com.melritec.common.router.service.MarketService;
import com.melritec.common.router.service.NewsService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.utils.DefaultLifecycleObserver;
import com.melritec.common.utils.DeviceFeatureChecker;
import com.melritec.common.utils.ShareUtils;
import com.melritec.common.utils.ToastUtils;
import com.melritec.common.utils.trackdata.SensorsTracker;
import com.melritec.common.webview.helper.WebViewHelper;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.FileUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.StringUtils;

import app.share.ShareContent;

import helper.ShareHelper;

import storage.FileDirProvider;

import events.MedalEvent;
import events.QuestionnaireResultEvent;
import events.RiskResultEvent;

import bridge.EventDispatcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

import app.AppContext;

public class LBJsApi extends BaseJsApi {

    public  static final int REQUEST_CODE = 22;
    /**
     * This value is fetched once through the router when the class is initialised, so the router
     * service must be available by the time LBJsApi is first loaded.
     */
    public final static int COMMENT_LIMIT = ((GlobalCommentService) RouteTable.INSTANCE.globalCommentService().build().navigation()).getFeedCount();
    private ShareHelper helper;
    public CollectionUtil callbackHelper;
    public WebViewHelper webViewHelper;
    private long lastActionTime;

    private final AccountService accountService;
    private final WealthService wealthService;
    private final NewsService newsService;
    private final MarketService marketService;
    private DefaultLifecycleObserver lifecycleObserver;

    public interface IntentResultListener {

        void onSuccess(Intent data);

        void onUserCancel();
    }

    public interface ActivityResultListener {

        default void onFileSelected(@Nullable Intent data) {}

        default void onData(@Nullable Intent data) {}

        default void onFail() {}
    }

    public interface ResultCallback {

        void onResult(String data);

        void onUserCancel();
    }

    /**
     * 打开文件选择弹窗
     */
    @JavascriptInterface
    public void lbUploadFile(Object params, CompletionHandler handler) {
        JSONObject obj = (JSONObject) params;
        // A missing params object is reported with code -3, while cancel and upload failures below
        // use -1.
        if (obj == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
            return;
        }

        String fileType = WebViewUtils.getFileType(obj.optString("type", ""));
        String service = obj.optString("service", "form.service");
        String fileNamePrefix = obj.optString("prefix", "asset");
        // The default limit is 20 * 1024 * 1024 = 20,971,520 bytes when the page sends no maxByte.
        long maxByte = obj.optLong("maxByte", 20 * 1024L * 1024L);
        ((WebViewActivity) mActivity).setIntentCallback(new ActivityResultListener() {
            private void showSizeLimitError(long maxByte) {
                ToastUtils.show(mActivity.getString(R.string.common_upload_size_limit, FileUtils.formatSize(maxByte)));
            }

            @Override
            public void onData(@Nullable Intent data) {
                // A result delivered through onData rather than onFileSelected is reported to the
                // page as a user cancel.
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
                    // Only the first row of the query is read. Both the name and the size columns
                    // must exist, or getColumnIndexOrThrow throws.
                    if (cursor != null && cursor.moveToFirst()) {
                        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
                        // Only the last path segment of the display name is kept, so the copy
                        // always lands directly in the upload directory. A null display name
                        // becomes the file name "null" through String.valueOf.
                        String cacheFilePath = getUploadDir(LBJsApi.this) + File.separator + new File(String.valueOf(displayName)).getName();

                        // The size reported by the provider is checked before copying, so a file
                        // over the limit is never written to the cache.
                        if (size > maxByte) {
                            AppExecutors.postDelayed(() -> this.showSizeLimitError(maxByte), 50);
                            return;
                        }

                        if (FileUtils.copyUriToFile(mActivity, uri, cacheFilePath)) {
                            invokeSubmit(LBJsApi.this, cacheFilePath, service, fileNamePrefix, fileType, handler);
                        } else {
                            handlerFail(handler, R.string.common_upload_fail, -1);
                        }
                    }
                } catch (Throwable throwable) {
                    // Any failure while querying or copying, including a missing column, is
                    // reported as file-not-exists.
                    handlerFail(handler, R.string.common_file_not_exists, -1);
                } finally {
                    // The cursor is closed on every path, including the early return for an
                    // oversized file.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
        // The chooser is opened on the UI thread because @JavascriptInterface methods are called
        // on a WebView background thread.
        mActivity.runOnUiThread(() -> chooseFile(fileType, handler));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbQueryCalendar(Object params, CompletionHandler handler) {
        // When there is no usable fragment activity, the call returns without replying to the
        // page.
        if (!(mActivity instanceof FragmentActivity) || mActivity.isDestroyed()) {
            return;
        }
        JsBridgeCalendar calendarBean = jsObjectToObject(params, JsBridgeCalendar.class);
        if (calendarBean == null || TextUtils.isEmpty(calendarBean.title)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        AppExecutors.post(() -> queryCalendar(calendarBean, handler));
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
            // The event carries the page's type and success flag, with an empty third argument.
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
        // A payload that JsonUtils2 cannot turn into JsBridgeRefresh is reported as a params
        // error.
        JsBridgeRefresh jsRefreshBean = JsonUtils2.fromJson(((JSONObject) params).toString(), JsBridgeRefresh.class);
        if (jsRefreshBean == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        if (webViewHelper != null) {
            mActivity.runOnUiThread(() -> refreshPage(jsRefreshBean, handler));
        } else {
            // Without a webViewHelper the page is told the refresh succeeded even though nothing
            // was refreshed.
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
            // optString yields an empty reason when the field is missing.
            String reason = paramsObject.optString("reason");
            ((AccountService) RouteTable.INSTANCE.accountService().build().navigation()).refreshMemberInfo(AppContext.getContext(), reason);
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
        File target = new File(getCacheDirectory(), fileBean.getFileName());
        // The target is resolved against the canonical cache directory, so a file name such as
        // "../x" or one that reaches through a symlink is refused before anything is deleted.
        if (!isInsideDirectory(new File(getCacheDirectory(), "."), target)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        if (target.delete()) {
            handlerObjectSuccess(handler, "");
        } else {
            // A failed delete, including a file that does not exist, is reported with
            // common_file_exists.
            handlerFail(handler, R.string.common_file_exists);
        }
    }

    /**
     * Both paths are made canonical first, which resolves "." and ".." segments and symlinks, so
     * the comparison is between real locations. Any IOException while resolving counts as outside.
     */
    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // A trailing separator is added before the prefix test so that a sibling such as
            // /data/cache2/a is not taken to be inside /data/cache. The base directory itself also
            // fails the test, because its own path lacks the trailing separator.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public void lbRemoveStorage(Object params, CompletionHandler handler) {
        try {
            // A missing "key" field throws JSONException, which is only logged.
            String key = ((JSONObject) params).getString("key");
            if (TextUtils.isEmpty(key)) {
                handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
            FileDirProvider.INSTANCE.remove(prefixedKey(key));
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
        mActivity.runOnUiThread(() -> sendRequest(params, handler));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbRequestV2(Object params, CompletionHandler handler) {
        // This is an alias that takes exactly the same path as lbRequest.
        lbRequest(params, handler);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String lbRiskResult(Object params, CompletionHandler handler) {
        try {
            // The params are re-parsed from their string form. The success JSON is returned
            // whether or not "risk" was present, and the event is posted only for a non-empty
            // risk.
            JSONObject dataJsonObject = new JSONObject(params.toString());
            String risk = dataJsonObject.getString("risk");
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
            // A url is accepted only if it matches Patterns.WEB_URL. Any other value falls through
            // to the params error.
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
            // "1" forwards the whole params object to the Singular service, "0" goes to Sensors
            // tracking, and any other channel is ignored.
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
            // getString throws when "data" is absent, so the clipboard is left untouched in that
            // case.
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
            // A missing "currency" field throws here and is then reported as empty below.
            currency = json.getString("currency");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(currency)) {
            handlerFail(handler,"currency cannot empty!", 0);
            return;
        }

        List<String> currencyList = new ArrayList<>();
        for (Currency c : CurrencyManager.getInstance().getCurrencies()) {
            currencyList.add(c.getCurrency());
        }

        // The currency must equal, with the same case, one of the codes CurrencyManager lists at
        // the time of the call.
        if (!currencyList.contains(currency)) {
            handlerFail(handler, "currency not suppport!", 0);
            return;
        }

        ((AccountService) RouteTable.INSTANCE.accountService().build().navigation()).setAccountCurrency(currency, new AccountService.SuccessCallback() {
            @Override
            public void onFail() {
                // A failure from the account service is reported with the same message as an
                // unsupported currency.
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
        // Loading state exists only on WebViewActivity, and other hosts ignore the call.
        if (!(mActivity instanceof WebViewActivity)) return;
        mActivity.runOnUiThread(() -> setNavigationLoading(params, handler));
    }

    /**
     * 数据保存到本地
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbSetStorage(Object params, CompletionHandler handler) {
        HashMap<String, Object> dataMap = null;
        try {
            JSONObject paramsObject = (JSONObject) params;
            JSONObject mapObjectJ = paramsObject.getJSONObject("value");
            dataMap = JsonUtils2.toHashMap(mapObjectJ);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CollectionUtils.isEmpty(dataMap)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            // Every entry is validated before any is written, so one empty key or null value
            // leaves storage completely unchanged rather than partly updated.
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
        }
        String key;
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            // The same prefixedKey mapping is used by lbRemoveStorage, so a key written here can
            // be removed there by its unprefixed name.
            key = prefixedKey(entry.getKey());
            // Each key is recorded through addCacheKey before its value is stored.
            addCacheKey(key);
            FileDirProvider.INSTANCE.put(key, entry.getValue());
        }
        handlerSuccess(handler, null);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbShareAll(Object params, CompletionHandler handler) {
        if (!(mActivity instanceof AppCompatActivity)) return;
        ShareContent shareContent = ShareUtils.newShareContent();
        // The whole params payload is handed to the share dialog as its URL data.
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
            // This local variable hides the field and holds whatever activity is in the
            // foreground, which may differ from the one hosting the web page.
            Activity mActivity = AppContext.getCurrentActivity();
            Map<String, String> paramMap = JsonUtils2.toMap(params.toString());
            // An unparseable payload yields a params error, while a non-fragment foreground
            // activity makes the call do nothing.
            if (paramMap == null) {
                handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error), -3);
                return;
            }

            if (mActivity != null && mActivity instanceof FragmentActivity) {

                String stockId = paramMap.get("counter_id");
                String chartId = paramMap.get("chart_id");
                String indicator_key = paramMap.get("indicator_key");
                marketService.showDeepChartView(((FragmentActivity) mActivity).getSupportFragmentManager(), stockId, chartId, indicator_key);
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
        // A null or empty title is shown as an empty string.
        showLoading(TextUtils.isEmpty(loadingBean.getTitle()) ? "" : loadingBean.getTitle());
        handlerSuccess(handler, null);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbShowMedal(Object params, CompletionHandler handler) {
        // The medal event is posted only when the host is an AppCompatActivity and params are
        // present.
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
        // A non-empty button text selects the signing flow, and an empty one opens the PDF for
        // reading only.
        if (!TextUtils.isEmpty(button)) {//非阅读
            JSONObject sign = params.optJSONObject("sign");
            PdfBean bean;
            if (sign != null) {
                long timer = sign.optLong("timer");
                String readEnd = sign.optString("readEnd", "");
                String checkbox = sign.optString("checkbox", "");

                bean = new PdfBean(url, title, button, timer, readEnd, checkbox, "", true);
            } else {
                // Without a sign object the viewer gets a zero timer and empty read-end and
                // checkbox texts.
                bean = new PdfBean(url, title, button, 0L, "", "", "", true);
            }
            if(mActivity instanceof WebViewActivity){
                ((WebViewActivity) mActivity).registerCallback(34, new IntentResultListener() {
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
                // On the read-only path success is reported as soon as navigation starts, without
                // waiting for the viewer to close.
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
        // The selection type comes from the static value held in JsTradeCouponSelectedHold and
        // overrides whatever the page sent.
        js.select_type = JsTradeCouponSelectedHold.select_type;
        EventDispatcher.post(js);
    }

    @JavascriptInterface
    public void lbUploadVideo(Object params, CompletionHandler handler) {
        // The camera is checked synchronously so that an unavailable camera is reported before any
        // upload work is queued.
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
        AppExecutors.post(() -> logout());
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void lbVibrate(Object params, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> vibrate(params, handler));
    }

    @JavascriptInterface
    public String lbW8BENConfirmResult(Object params, CompletionHandler handler) {
        // The same RiskResultEvent is posted as for a risk result, and success is always returned.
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
                WebHeightModel model = JsonUtils2.fromJson(data.toString(), WebHeightModel.class);
                // The height model is tagged with the web view's current URL so that receivers can
                // tell which page sent it.
                model.setUrl(mWebView.getUrl());
                EventBus.getDefault().post(model);

                // The reply is skipped when the page passed no handler.
                if (handler != null) {

                    JSONObject jsonObject = new JSONObject();
                    handlerObjectSuccess(handler, jsonObject);
                }
            }
        });
    }
}
