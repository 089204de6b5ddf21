package com.melritec.common.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.ProgressBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.melritec.common.R;
import com.melritec.common.global.entity.js.JsBridgeGetImages;
import com.melritec.common.global.entity.js.JsBridgeNativeBar;
import com.melritec.common.global.entity.js.JsBridgeNavigationLoading;
import com.melritec.common.global.entity.js.JsBridgeToast;
import com.melritec.common.global.entity.js.JsBridgeVibrate;
import com.melritec.common.manager.UploadManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.GlobalCommentService;
import com.melritec.common.router.service.MarketService;
import com.melritec.common.rust.RustHttpSwitch;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.uiLib.dialog.SelectPhotosDialog;
import com.melritec.common.utils.DefaultLifecycleObserver;
import com.melritec.common.utils.LocationUtil;
import com.melritec.common.utils.PermissionUtils;
import com.melritec.common.utils.TempFileUtil;
import com.melritec.common.utils.ToastUtils;
import com.melritec.common.webview.helper.WebViewHelper;
import com.melritec.core.image.ImageRequest;
import com.melritec.core.network.HttpRequest;
import com.melritec.core.network.HttpResponse;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.network.OKHttpCall;
import com.melritec.core.network.RustHttpCall;
import com.melritec.core.uitls.AppInfoUtils;
import com.melritec.core.uitls.BitmapUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.OnReturnValue;

import app.AppContext;
import config.PageConfig;
import storage.FileDirProvider;

/**
 * Bridge methods the web page calls through DSBridge. Each one answers through its
 * CompletionHandler, with handlerSuccess/handlerObjectSuccess on success and handlerFail on
 * failure, sometimes with a negative code.
 */
public class LBJsApi extends BaseJsApi {
    /**
     * Static, so it holds a reference to whatever listener was last set until it is cleared.
     * onUploadSelected resets it after use.
     */
    public static SelectPhotosDialog.PhotoSelectListener listener;
    private PageConfig pageConfig;
    public WebViewHelper webViewHelper;
    private com.daasuu.mp4compose.composer.h_2 videoConvertTask;
    private long timeStamp;
    /**
     * State of the current multi-image upload. processPayload resets these three fields, and its
     * callback advances them.
     */
    private int uploadIndex;
    private int uploadTotalProgress;
    private int uploadedProgress;
    private CommonDialog commonDialog;
    private final AccountService accountService;
    private final MarketService marketService;
    private final GlobalCommentService globalCommentService;
    private boolean isHidden;
    private boolean isInitialized;
    private DefaultLifecycleObserver lifecycleObserver;

    public interface CloseListener {
        void onClose();
    }

    public interface ProgressListener {
        void onProgress(long current, long total, int progress);

        void onFail();

        void onSuccess(JSONObject result);
    }

    /**
     * This returns true only when the "trade_authorization" header is present and parses as true,
     * ignoring case. A missing or empty header map gives false.
     */
    private boolean isAllowedResponse(Map<String, String> headers) {
        if (!CollectionUtils.isEmptyMap(headers) && headers.containsKey("trade_authorization")) {
            return Boolean.parseBoolean(headers.get("trade_authorization"));
        }
        return false;
    }

    private void showLoading(Object obj, CompletionHandler handler) {
        ProgressBar progressBar = ((WebViewActivity) this.mActivity).getProgressBar();
        JsBridgeNavigationLoading jsBridgeNavigationLoading = jsObjectToObject(obj, JsBridgeNavigationLoading.class);
        // Progress must lie in 0..1. A missing or out-of-range value is rejected before the bar is
        // touched.
        if (jsBridgeNavigationLoading == null || jsBridgeNavigationLoading.getProgress() < 0.0f || jsBridgeNavigationLoading.getProgress() > 1.0f) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        // A progress of exactly 0 hides the bar instead of showing an empty one.
        if (jsBridgeNavigationLoading.getProgress() == 0.0f) {
            progressBar.setProgress(0);
            progressBar.setVisibility(8);
            handlerSuccess(handler, null);
            return;
        }
        // The bar is reset to 0 first so that an animated update starts from zero. For example,
        // 0.35 becomes 35 on the 0..100 bar.
        progressBar.setProgress(0);
        progressBar.setVisibility(0);
        progressBar.setProgress((int) (jsBridgeNavigationLoading.getProgress() * 100.0f), jsBridgeNavigationLoading.isAnimated());
        handlerSuccess(handler, null);
    }

    private void uploadImage(ImageRequest imageRequest, String prefix, String endpoint, String firebaseId, CompletionHandler handler) {
        uploadImageFile(imageRequest, prefix, endpoint, firebaseId, -1.0f, handler);
    }

    private void showToast(JsBridgeToast jsBridgeToast, CompletionHandler handler) {
        if ("success".equals(jsBridgeToast.getType())) {
            // Duration comes in seconds and is converted to milliseconds, so 2 becomes 2000.
            ToastUtils.showIconToast(jsBridgeToast.getTitle(), R.mipmap.common_check_white, jsBridgeToast.getDuration() * 1000, this.mActivity);
        } else {
            ToastUtils.showTextToast(jsBridgeToast.getTitle(), jsBridgeToast.getDuration() * 1000, this.mActivity);
        }
        handlerSuccess(handler, null);
    }

    private void processPayload(List<String> uris, List<String> payload, String uid, String webConfig, String headerConfig, CompletionHandler handler) {
        // An empty list fails at once, so the code below can assume there is at least one item.
        if (CollectionUtils.isEmpty(payload)) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_select_img_error));
            return;
        }
        this.uploadIndex = 0;
        this.uploadedProgress = 0;
        // every image counts for 100 progress units
        this.uploadTotalProgress = payload.size() * 100;
        // An initial progress of 1 is reported before any bytes are sent.
        updateUploadProgress(headerConfig, 1);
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
                    LBJsApi.this.uploadRequest(
                            new ImageRequest.ImageRequestBuilder(payload.get(LBJsApi.this.uploadIndex)).build(),
                            uid,
                            webConfig,
                            headerConfig,
                            this);
                } else {
                    LBJsApi.this.handlerObjectSuccess(handler, resultArray);
                }
                // Tracking always reports the first item's uri and path, whichever image just
                // finished.
                LBJsApi.trackImageUpload(
                        LBJsApi.this,
                        "5",
                        uris.get(0),
                        payload.get(0),
                        "" + (System.currentTimeMillis() - startTime),
                        "图片上传成功");
            }

            @Override
            public void onProgress(long j, long j2, int i) {
                // Overall percent is this image's 0..100 progress plus 100 for each finished
                // image, over the total. For example, with 3 images, the second at 50 gives (50 +
                // 100) / 300 * 100 = 50.
                int job = (int) ((double) (i + LBJsApi.this.uploadedProgress) / LBJsApi.this.uploadTotalProgress * 100.0d);
                LogUtils.debug("LBJsApi", "p=" + job);
                LBJsApi.notifyUploadProgress(LBJsApi.this, headerConfig, job);
            }

            @Override
            public void onFail() {
                LBJsApi.trackImageUpload(
                        LBJsApi.this,
                        "5",
                        uris.get(0),
                        payload.get(0),
                        "" + (System.currentTimeMillis() - startTime),
                        "图片上传失败");
                // One failure ends the whole chain with code -2. Later images are not uploaded,
                // and results gathered so far are not returned.
                LBJsApi.this.handlerFail(handler, AppContext.getContext().getString(R.string.common_network_error), -2);
            }
        };
        uploadRequest(new ImageRequest.ImageRequestBuilder(payload.get(0)).build(), uid, webConfig, headerConfig, reqCallback);
    }

    private void callCapitalAccountChange(JSONObject jsonObject, Boolean complete) {
        if (complete) {
            this.mWebView.callHandler("onCapitalAccountChange", new Object[]{jsonObject}, null);
        }
    }

    private void openDocumentPicker(String params, CompletionHandler handler) {
        if (!(this.mActivity instanceof AppCompatActivity)) {
            return;
        }
        try {
            if (TextUtils.isEmpty(params)) {
                params = "*/*";
            }
            // The result is delivered to the activity's onActivityResult under request code 33. An
            // empty type falls back to all MIME types.
            mActivity.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType(params), 33);
        } catch (Throwable e) {
            handlerFail(handler, "" + e.getMessage(), -3);
        }
    }

    private void processSignature(String path, CompletionHandler handler) {
        if (!(this.mActivity instanceof AppCompatActivity)) {
            return;
        }
        updateUploadProgress("signatureImage", 1);
        Bitmap bMap = BitmapUtils.decodeFile(path);
        UploadManager.upload("form.service", null, BitmapUtils.encode(bMap), path, "png",
                new SignatureUploadCallback(this, bMap, handler), (LifecycleOwner) mActivity);
    }

    private void callWindowState(JSONObject jsBridgeNativeBar, Boolean result) {
        if (result) {
            this.mWebView.callHandler("onLBWindowState", new Object[]{jsBridgeNativeBar}, null);
        }
    }

    private void onCameraPermissionResult(
            Object requestData,
            CompletionHandler callback,
            Boolean granted) throws Exception {
        if (granted) {
            LbTrackerManager.trackPermissionEvent("1", null, null, null, null, null, "已授予权限");
            handlePermissionGranted(requestData, callback);
        } else if (PermissionUtils.Companion.hasPermission(this.mActivity, "android.permission.CAMERA")) {
            LbTrackerManager.trackPermissionEvent("1", null, null, null, null, null, "手动授予权限完成");
            handlePermissionGranted(requestData, callback);
        } else {
            ToastUtils.showShortToast(R.string.permission_denied_tips);
            handlerFail(callback, R.string.common_no_webcam_permisson, -1);
            LbTrackerManager.trackPermissionEvent("1", null, null, null, null, null, "无相机权限");
        }
    }

    private void handleGetImages(Object jsParams, CompletionHandler callback) {
        if (!(mActivity instanceof WebViewActivity)) {
            return;
        }
        JsBridgeGetImages getImages = jsObjectToObject(jsParams, JsBridgeGetImages.class);
        if (getImages == null || TextUtils.isEmpty(getImages.getService())) {
            LbTrackerManager.trackImageEvent("1", null, null, null, null, null,
                    "获取对象或者 Service 为空:" + jsParams);
            handlerFail(callback, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        handleImageRequest(getImages, callback, jsParams);
    }

    private void requestCameraPermission(Object requestData, CompletionHandler callback) {
        List<String> permissions = new ArrayList();
        permissions.add("android.permission.CAMERA");
        new RxPermissions((FragmentActivity) this.mActivity)
                .q((String[]) permissions.toArray(new String[0]))
                .Z3(AndroidSchedulers.mainThread())
                .H5(AndroidSchedulers.mainThread())
                .C5(result ->
                        onCameraPermissionResult(requestData, callback, result)
                );
    }

    private void onPhotoSelected(JsBridgeGetImages requestData, WebViewActivity webViewActivity, String str,
                                 String str2, String str3, CompletionHandler callback, SelectPhotosDialog selectPhotosDialog) {
        // For an unsupported photo type the plain camera is used and the dialog stays open. Only
        // the picker path dismisses it.
        if (!isPhotoTypeSupported(requestData.getPhotoType())) {
            trackUploadEvent("2", null, null, null, "普通拍照");
            selectPhotosDialog.takePhoto();
            return;
        }
        handleImagePick(webViewActivity, requestData.getPhotoType(), str, str2, str3, callback);
        selectPhotosDialog.dismissAllowingStateLoss();
    }

    private void onPhotoPicked(WebViewActivity activity, int num, String uid, JsBridgeGetImages getImages, String service,
                               float quality, CompletionHandler handler, SelectPhotosDialog selectPhotosDialog) {
        pickFromAlbum(activity, num, uid, getImages.getPrefix(), service, quality, handler);
        selectPhotosDialog.dismiss();
    }

    private void onImagePathReady(String uid, JsBridgeGetImages getImages, String service, float quality,
                                  CompletionHandler handler, String path) {
        trackUploadEvent("3", path, null, null,
                "获取图片地址成功并压缩上传图片");
        uploadImageFile(new ImageRequest.ImageRequestBuilder(path).build(), uid, getImages.getPrefix(), service, quality, handler);
    }

    private void logoutAndReset() {
        accountService.logout();
        RouteTable.RouterServiceHolder.welcomeDefault().navigation();
    }

    private void uploadCompressedImages(List<String> uris, String uid, String prefix, String service,
                                        CompletionHandler handler, List<File> files) throws Exception {
        List<String> list = new ArrayList();
        for (File file : files) {
            list.add(file.getPath());
        }
        processPayload(uris, list, uid, prefix, service, handler);
    }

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
        uploadFile(service, path, prefix, type, handler);
        // Clearing the static listener stops a later selection from reaching this request and
        // releases the reference it held.
        listener = null;
    }

    private void vibrate(Object msg, CompletionHandler callback) {
        JsBridgeVibrate vibrate = jsObjectToObject(msg, JsBridgeVibrate.class);
        if (vibrate == null || vibrate.getTime() <= 0.0d) {
            handlerFail(callback, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        double time = vibrate.getTime() * 1000.0d;
        Vibrator vibrator = (Vibrator) this.mActivity.getSystemService("vibrator");
        // Android vibration patterns alternate off and on durations, starting with an off delay,
        // hence the leading 0.
        if (vibrator.hasVibrator()) {
            // Any vibration already running is stopped before the new pattern starts.
            vibrator.cancel();
            // pattern: vibrate in chunks of at most 300 ms, each followed by a 300 ms pause
            List<Double> list = new ArrayList();
            list.add(Double.valueOf(0.0d));
            // For example, 0.7 s gives 700 ms and the pattern [0, 300, 300, 300, 300, 100, 300].
            // The -1 passed to vibrate means the pattern plays once without repeating.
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
     * The list is emitted once, after every image is compressed. Only the first image is tracked.
     */
    private void compressImages(List<String> paths, float quality, io.reactivex.d0_2 emitter) throws Exception {
        List<File> list = new ArrayList();
        for (int i = 0; i < paths.size(); i++) {
            String file = paths.get(i);
            ImageRequest imageRequest = ImageRequest.ImageRequestBuilder.from(file).build();
            File compressedFile = BitmapUtils.compressToFile(imageRequest, quality, imageRequest.getOutputPath(FileDirProvider.getCacheDir()));
            list.add(compressedFile);
            if (i == 0) {
                trackUploadEvent("4", file, compressedFile.getPath(), null, "多图片首张压缩");
            }
        }
        emitter.onNext(list);
    }

    private void compressSingleImage(String path, float quality, io.reactivex.d0_2 emitter) throws Exception {
        ImageRequest imageRequest = ImageRequest.ImageRequestBuilder.from(path).build();
        File file = BitmapUtils.compressToFile(imageRequest, quality, imageRequest.getOutputPath(FileDirProvider.getCacheDir()));
        trackUploadEvent("3", path, file.getPath(), null, "单图片压缩");
        emitter.onNext(file);
    }

    private void sendRequest(HttpRequest request, String baseUrl, String path, CompletionHandler handler,
                             String cacheKey, int cacheSeconds) {
        boolean useRust = RustHttpSwitch.Companion.shouldUseRust(request);
        // The Rust client or OkHttp is chosen per request. With Rust the body may come back empty
        // and is rebuilt from the Rust response below.
        HttpResponse response = (useRust ? new RustHttpCall<>(request) : new OKHttpCall<>(request)).execute();
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("statusCode", response.getCode()).put("cache", false)
                    .put("url", TextUtils.isEmpty(baseUrl) ? NetworkManager.getInstance().getBaseUrl() + path : baseUrl + path);
            if (response.getHeaders() != null) {
                data.put("header", new JSONObject(response.getHeaders()));
            }
            if (response.getBody() != null) {
                data.put("data", new JSONObject(response.getBody()));
            } else if (useRust && response.getRustResponse() != null) {
                // rebuild the body from the Rust client's result
                JSONObject rustData = new JSONObject();
                String body = response.getRustResponse().getData();
                // A literal "null" body is skipped, because new JSONObject("null") would throw.
                if (!TextUtils.isEmpty(body) && !"null".equals(body)) {
                    rustData.put("data", new JSONObject(body));
                }
                rustData.put("code", response.getRustResponse().getCode());
                rustData.put("message", response.getRustResponse().getMessage());
                data.put("data", rustData);
            }
            result.put("status", true).put("data", data).put("version", AppInfoUtils.getVersionName())
                    .put("build", String.valueOf(AppInfoUtils.getVersionCode()));
            // The page is answered before caching, so it always sees "cache": false. Only the
            // stored copy is marked as cached.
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

    private void getLocation(Object params, CompletionHandler handler) {
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        JSONObject object = JsonUtils2.parseObject(params == null ? "" : params.toString());
        boolean lastLocation = object == null ? false : object.optBoolean("lastLocation");
        long timeout;
        // With no parameters at all the default is 20 s. With parameters but no "timeout" key,
        // optLong gives 0, which the range check below also turns into 20 s.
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

    private void saveAndShareBitmap(Bitmap bitmap) {
        String saveFile = TempFileUtil.createTempImagePath();
        BitmapUtils.saveToFile(bitmap, saveFile);
        globalCommentService.shareImage(saveFile, false, new ShareCallback(this));
    }

    private void onStoragePermissionResult(String type, String service, CompletionHandler handler, Boolean granted) throws Exception {
        if (granted) {
            handleStorageGranted(type, service, handler);
            return;
        }
        ToastUtils.showLongToast(R.string.permission_denied_tips1);
        handlerFail(handler, AppContext.getContext().getString(R.string.common_no_store_permission), -1);
    }

    private void requestStoragePermission(String type, String service, CompletionHandler handler) {
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        // no storage permission request from Android 13 on
        if (Build.VERSION.SDK_INT >= 33) {
            handleStorageGranted(type, service, handler);
            return;
        }
        new RxPermissions((FragmentActivity) mActivity)
                .q(PermissionUtils.Companion.getStoragePermissions())
                .Z3(AndroidSchedulers.mainThread())
                .H5(AndroidSchedulers.mainThread())
                .C5(result -> onStoragePermissionResult(type, service, handler, result));
    }

    private void interceptTextConfig(JsBridgeNativeBar.TextConfig jsBridgeNativeBar, Boolean result) {
        if (result) {
            Object[] callBridgeParams;
            // The ext string is passed through as given. When it is empty, an empty JSON object is
            // sent in its place, so the page handler always gets one argument.
            if (!TextUtils.isEmpty(jsBridgeNativeBar.getExt())) {
                callBridgeParams = new Object[]{jsBridgeNativeBar.getExt()};
            } else {
                callBridgeParams = new Object[]{new JSONObject()};
            }
            // The page's return value is ignored.
            this.mWebView.callHandler(jsBridgeNativeBar.getCallback(), callBridgeParams, new OnReturnValue() {
                public void onValue(Object obj) {
                }
            });
        }
    }

}
