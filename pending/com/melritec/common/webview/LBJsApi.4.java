package com.melritec.common.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import app.AppContext;
import callback.ApiCallback;
import com.melritec.common.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.entity.js.JsBridgeCalendar;
import com.melritec.common.global.entity.js.JsBridgeConfigContainer;
import com.melritec.common.global.entity.js.JsBridgeGetImages;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.GlobalCommentService;
import com.melritec.common.router.service.NewsService;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.activity.PhotoPickerActivity;
import com.melritec.common.uiLib.activity.PickerCallback;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.uiLib.dialog.SelectPhotosDialog;
import com.melritec.common.utils.AccountSyncUtils;
import com.melritec.common.utils.DefaultLifecycleObserver;
import com.melritec.common.utils.DeviceFeatureChecker;
import com.melritec.common.utils.ImageFileUtils;
import com.melritec.common.utils.MediaPickerUtils;
import com.melritec.common.utils.PermissionDialogUtils;
import com.melritec.common.utils.PermissionUtils;
import com.melritec.common.utils.ToastUtils;
import com.melritec.common.webview.helper.WebViewHelper;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.rxpermission.PermissionRequest;
import com.melritec.core.uitls.BitmapUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.DeviceUtils;
import com.melritec.core.uitls.FileUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.stutusbar.QMUIStatusBarHelper;
import com.melritec.core.uitls.systemui.SystemUiUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONException;
import org.json.JSONObject;
import share.ShareHelper;
import storage.FileDirProvider;
import wendu.dsbridge.CompletionHandler;

public class LBJsApi extends JsBridgeBase {

    private ShareHelper helper;
    private final AccountService accountService;

    protected boolean dangerousEnvironment;

    public CaptchaListener captchaListener;
    public WebViewHelper webViewHelper;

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
        mActivity.runOnUiThread(() -> handleUiRequest(data, handler));
    }

    private void notifyOnUiThread(Object data, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> notifyMessage(data, handler));
    }

    private void logMessage(Object args) {
        captchaListener.onMessage("" + args);
    }

    private void captureWebView() {
        ((FBaseActivity) mActivity).dismissProgress();
        Bitmap webViewBitmap = BitmapUtils.captureView(mWebView, 1073741824, 0);
        if (webViewBitmap == null) {
            return;
        }
        AppExecutors.execute(() -> saveBitmapToFile(webViewBitmap));
    }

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

    private void onStoragePermissionResult(CompletionHandler handler, Boolean granted) throws Exception {
        if (granted) {
            captureWebView();
        } else {
            ToastUtils.show(R.string.permission_denied_tips1);
            handlerFail(handler, AppContext.getContext().getString(R.string.common_no_store_permission), -5);
        }
    }

    @SuppressLint("CheckResult")
    private void notifyOnUi(String eventName, String json, CompletionHandler handler) {
        mActivity.runOnUiThread(() -> evaluateJsCallback(eventName, json, handler));
    }

    private void processImageFile(String filePath, String serviceType, String photoType, String photoName, float compressRatio, CompletionHandler handler) {
        if (!FileUtils.exists(filePath)) {
            return;
        }
        new CompositeDisposable().add(Observable.<File>create(emitter -> compressImage(filePath, compressRatio, emitter)).subscribeOn(Schedulers.d()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            //处理上传文件响应
            file -> uploadCompressedFile(serviceType, photoType, photoName, handler, file),
            e -> {
            }
        ));
    }

    private void requestStoragePermission(CompletionHandler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            captureWebView();
        } else {
            new RxPermissions((FragmentActivity) mActivity).request(PermissionUtils.instance.getStoragePermissions()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                granted -> onStoragePermissionResult(handler, granted));
        }
    }

    private void forwardToService(String action, String jsonData, int callId) {
        if (accountService.isAgreePolicy()) {
            try {
                webViewService().onEvent(action, jsonData, callId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void processSelectedImages(List<String> imagePaths, String serviceType, String photoType, String photoName, float compressRatio, CompletionHandler handler) {
        new CompositeDisposable().add(Observable.<List<String>>create(emitter -> compressImageList(imagePaths, compressRatio, emitter)).subscribeOn(Schedulers.d()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            //压缩响应
            images -> uploadCompressedImages(imagePaths, serviceType, photoType, photoName, handler, images),
            e -> {
            }
        ));
    }

    private void startCapture(Object data, CompletionHandler handler) {
        final JSONObject jsonObj = (JSONObject) data;
        try {
            showLoading();
            String url = jsonObj.getString("url");
            LogUtils.print("lbCaptureStart--->" + url);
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

    public static final int MAX_PHOTO_COUNT = 25;


    private void pickImagesFromAlbum(WebViewActivity webViewActivity, int maxCount, String serviceType, String folderName, String fileName, float compressRatio, CompletionHandler handler) {
        trackUploadEvent("2", null, null, null,
            "相册选择图片");
        PhotoPickerActivity.Companion companion = PhotoPickerActivity.Companion;
        companion.setCallback(new PickerCallback() {
            @Override
            public void onSelected(@Nullable List<String> items) {
                if (!CollectionUtils.isEmpty(items)) {
                    trackImageUpload(LBJsApi.this, "3", items.get(0), null, null, "获取图片地址成功并压缩上传图片");
                    uploadSelectedImages(LBJsApi.this, items, serviceType, folderName, fileName, compressRatio, handler);
                } else {
                    trackImageUpload(LBJsApi.this, "3", null, null, null, "用户取消获取图片");
                    LBJsApi.this.handlerFail(handler, R.string.common_user_cancel, -1);
                }

            }

            @Override
            public boolean onError(String error) {
                if (TextUtils.isEmpty(error)) {
                    return false;
                }
                trackImageUpload(LBJsApi.this, "3", null, null, null, "用户选择错误" + error);
                LBJsApi.this.handlerFail(handler, error, -3);
                return true;
            }
        });
        companion.launch(mActivity, maxCount);
    }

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
            NetworkManager.getInstance().download(url, savePath, false, new ApiCallback<File>() {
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

    private String prefixedKey(String key) {
        String SP_KEY_PREFIX = "LBJsApi_";
        return SP_KEY_PREFIX + key;
    }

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
            if (style == 2) {
                QMUIStatusBarHelper.s(mActivity);
                SystemUiUtils.setNavigationBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.common_navigation_bar_color));
            }
            if (style == 1) {
                QMUIStatusBarHelper.r(mActivity);
                SystemUiUtils.setNavigationBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.common_navigation_bar_color_night));
            }
        }
    }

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

    private void deleteCalendarEvent(JsBridgeCalendar calendar, CompletionHandler handler, Permission permission) throws Exception {
        if (permission.granted) {
            AccountSyncUtils sync = new AccountSyncUtils((FragmentActivity) mActivity, false);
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

    private void handleImageRequest(JsBridgeGetImages request, CompletionHandler completionHandler, Object data) {
        WebViewActivity webViewActivity = (WebViewActivity) this.mActivity;
        String serviceType = request.getService();
        String fileName = request.getName() == null ? "" : request.getName();
        if (request.getCount() > 9) {
            trackUploadEvent("1", null, null, null,
                "图片数量大于 9:" + data);
            handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        int maxCount = request.getCount() > 0 ? request.getCount() : 1;
        float compressRatio = request.getRealCompressScale();
        if (request.getType() == 0) {
            if (isValidFileType(request.getPhotoType())) {
                trackUploadEvent("1", null, null, null,
                    "无效参数PhotoType:" + data);
                handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
            if (isNotCameraFacing(request.getCameraType())) {
                trackUploadEvent("1", null, null, null,
                    "无效参数CameraType:" + data);
                handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
            SelectPhotosDialog dialog = new SelectPhotosDialog();
            String cameraType = !TextUtils.isEmpty(request.getCameraType()) ? request.getCameraType() : "";
            dialog.setAlbumListener(() ->
                selectFromAlbum(webViewActivity, maxCount, serviceType, request, fileName, compressRatio, completionHandler, dialog));
            dialog.setCameraListener(() ->
                launchCamera(request, webViewActivity, cameraType, serviceType, fileName, completionHandler, dialog));
            dialog.setResultListener(result ->
                handleFileResult(serviceType, request, fileName, compressRatio, completionHandler, result));
            dialog.setCancelListener(() -> cancelPhotoSelection(completionHandler));
            dialog.setCancelable(false); // 不能返回或点击外面返回
            dialog.show(((WebViewActivity) mActivity).getSupportFragmentManager());
        } else if (request.getType() == 1) {
            if (!DeviceFeatureChecker.hasCamera()) {
                trackUploadEvent("1", null, null, null,
                    "当前设备无法使用摄像头功能:" + data);
                handlerFail(completionHandler, AppContext.getContext().getString(R.string.camera_unavailable_hint));
                return;
            }
            if (isNotCameraFacing(request.getCameraType())) {
                trackUploadEvent("1", null, null, null,
                    "无效参数CameraType:" + data);
                handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
            if (isValidFileType(request.getPhotoType())) {
                trackUploadEvent("1", null, null, null,
                    "无效参数PhotoType:" + data);
                handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
                return;
            }
            String cameraType = !TextUtils.isEmpty(request.getCameraType()) ? request.getCameraType() : "";
            if (isCustomPhotoType(request.getPhotoType())) {
                pickCustomPhotoType(webViewActivity, request.getPhotoType(), cameraType, serviceType, fileName, completionHandler);
                return;
            }
            LbTrackerManager.u("90000", 9, "普通拍照");
            File photoFile = MediaPickerUtils.createImageFile(this.mActivity, 20, "front".equals(request.getCameraType()));
            webViewActivity.setPickCallback(new ImageSelectCallback() {
                @Override
                public void onComplete() {
                    if (photoFile == null) {
                        trackImageUpload(LBJsApi.this, "2", null, null, null, "获取图片地址失败文件为空");
                        return;
                    } else {
                        trackImageUpload(LBJsApi.this, "2", null, null, null, "获取图片地址成功并压缩上传图片");
                    }
                    try {
                        // 发送广播更新相册
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(photoFile);
                        intent.setData(uri);
                        mActivity.sendBroadcast(intent);
                        LogUtils.printWithTag("LBJsApi", "file---------" + photoFile.getPath());
                        uploadImageFile(LBJsApi.this, photoFile.getPath(), serviceType, request.getPrefix(), fileName, compressRatio, completionHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUserCancel() {
                    trackImageUpload(LBJsApi.this, "2", null, null, null, "用户取消获取图片");
                    LBJsApi.this.handlerFail(completionHandler, R.string.common_user_cancel, -1);
                }
            });
        } else if (request.getType() == 2) {
            pickImagesFromAlbum(webViewActivity, maxCount, serviceType, request.getPrefix(), fileName, compressRatio, completionHandler);
        } else {
            trackUploadEvent("1", null, null, null,
                "无效参数Type：" + data);
            handlerFail(completionHandler, AppContext.getContext().getString(R.string.common_params_error));
        }
    }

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

    private List<String> getCachedList() {
        List<String> value = new ArrayList<>();
        String KEY_CACHE = "key_cache";
        String prefixedKey = prefixedKey(KEY_CACHE);
        String cache = FileDirProvider.instance.getString(prefixedKey);
        if (!TextUtils.isEmpty(cache)) {
            String[] array = cache.split(",");
            value = new ArrayList<>(Arrays.<String>asList(array));
        }
        return value;
    }

    private void getEnvironmentFlags(CompletionHandler handler) {
        if (!isDangerousEnvironment()) {
            try {
                JSONObject flags = new JSONObject();
                flags.put("flags",  JsonUtils2.toJson(FileDirProvider.getFlags()));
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

    public interface CloseListener {
        void onClose();
    }

    public interface ImageSelectCallback {
        default void onGranted(List<String> info) {
        }

        default void onComplete() {
        }

        default void onUserCancel() {
        }
    }

    private CommonDialog commonDialog;
    private boolean isInitialized;
    private long lastActionTime;
    private int requestCode;
    private int lastRequestCode;
    private DefaultLifecycleObserver lifecycleObserver;
    private final NewsService newsService;
    private final GlobalCommentService globalCommentService;
}
