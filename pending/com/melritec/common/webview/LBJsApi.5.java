package com.melritec.common.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.melritec.common.R;
import com.melritec.common.global.entity.UploadUrl;
import com.melritec.common.global.entity.js.JsBridgeNativeBar;
import com.melritec.common.manager.UploadManager;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.MarketService;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.uiLib.dialog.SelectPhotosDialog;
import com.melritec.common.utils.DefaultLifecycleObserver;
import com.melritec.common.utils.CacheStore;
import com.melritec.common.utils.SocialShareUtils;
import com.melritec.common.utils.PermissionUtils;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.BitmapUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.EncodeUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.FileUtils;
import com.melritec.core.uitls.BitmapLoader;
import com.melritec.core.image.ImageRequest;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

import app.AppContext;
import provider.FileDirProvider;
import share.ShareHelper;

/**
 * 用于交互的js工具类
 * js调用native 方法列表
 */

public class LBJsApi extends JsBridgeBase {

    private long lastActionTime = 0;
    private com.daasuu.mp4compose.composer.h_2 mH264EncodeHelper;
    private ShareHelper mShareHelper;
    private DefaultLifecycleObserver mLifecycleObserver;
    private final MarketService marketService;
    private final AccountService accountService;

    public CloseListener closeListener;
    public static TextConfigListener textConfigListener;
    protected boolean dangerousEnvironment = false;
    public static SelectPhotosDialog.PhotoSelectListener pendingPhotoCallback;

    private int lastRequestCode;
    public static ResultListener resultListener;
    private boolean isInit;

    private void bindRightBar(CustomTitleBar titleBar, JsBridgeNativeBar result) {
        if (!(mActivity instanceof WebViewActivity) || ((WebViewActivity) mActivity).isForceControlRightBar()) {
            return;
        }
        LinearLayout llRightBox = (LinearLayout) titleBar.findViewById(R.id.jsbridge_nativebar_right_id);
        if (llRightBox != null) {
            // Old views are cleared first so that repeated calls do not stack buttons.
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
                // Right-bar items show titles only, so any subtitle is dropped before binding.
                config.setSubtitle("");
            }
            // More than two right items collapse into one share icon that opens the full list. The
            // icon config is empty, so it stays visible only because a default icon is passed.
            if (rightConfigs.size() > 2) { //大于2 显示一个icon
                JsBridgeNativeBar.TextConfig iconConfig = new JsBridgeNativeBar.TextConfig();
                bindTitleIcon(rightText, iconConfig, R.mipmap.common_icon_share_title, true);
                rightText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, skin.support.content.res.e_2.l(mActivity, R.mipmap.common_icon_share_title), null);
                rightText.setOnClickListener((v) -> onTabsButtonClick(rightConfigs, v));
                return;
            }
            // With one or two items, the last one takes the title bar's own right button and any
            // earlier one is added as an extra TextView in the right container.
            for (int i = 0; i < rightConfigs.size(); i++) {
                JsBridgeNativeBar.TextConfig config = rightConfigs.get(i);
                if (i == rightConfigs.size() - 1) {
                    bindTitleText(rightText, config);
                } else {
                    if (llRightBox == null) {
                        llRightBox = createRightContainer(titleBar);
                    }
                    TextView button = createRightTextView(titleBar);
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

    private void bindTextConfig(TextView parentText, @Nullable TextView subtitleText, JsBridgeNativeBar.TextConfig config, @DrawableRes int defaultIcon, boolean isReverseColor) {
        if (config.isHidden()) {
            parentText.setVisibility(View.GONE);
            return;
        } else if (TextUtils.isEmpty(config.getTitle()) && TextUtils.isEmpty(config.getSubtitle()) && IconHelper.isEmpty(config.getIcon()) && defaultIcon == 0) {
            parentText.setVisibility(View.GONE);
            return;
        }
        parentText.setVisibility(View.VISIBLE);
        int titleColor = skin.support.content.res.e_2.g(mActivity, R.color.common_color_level_1);

        if (!TextUtils.isEmpty(config.getColor())) {
            try {
                // An unparsable colour string keeps the skin's default colour.
                titleColor = Color.parseColor(config.getColor());
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        parentText.setTextColor(titleColor);

        // When only one of title and subtitle is set, just the title is shown. A subtitle on its
        // own leaves the text empty.
        if (TextUtils.isEmpty(config.getSubtitle()) || TextUtils.isEmpty(config.getTitle())) {
            if (!TextUtils.isEmpty(config.getTitle())) {
                parentText.setText(config.getTitle());
            } else {
                parentText.setText("");
            }
        } else {
            String title = config.getSubtitle();
            String content = (TextUtils.isEmpty(config.getTitle()) ? "" : config.getTitle());
            int subColor = skin.support.content.res.e_2.g(parentText.getContext(), R.color.common_color_level_2);
            if (!TextUtils.isEmpty(config.getSubColor())) {
                try {
                    subColor = Color.parseColor(config.getSubColor());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
            ForegroundColorSpan colorSpan = null;
            AbsoluteSizeSpan sizeSpan = null;
            // A separate subtitle view is used only in reverse-colour mode. Otherwise the subtitle
            // is merged into the same TextView.
            if (isReverseColor && subtitleText != null) {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setTextColor(subColor);
                subtitleText.setText(title);
                parentText.setText(config.getTitle());
            } else {
                // Reverse mode puts the subtitle on a second line at 12dp under a 14sp title. The
                // other mode keeps one line, separated by two spaces, at 16.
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
                    // Both spans start where the subtitle begins and run to the end, so only the
                    // subtitle is recoloured and resized. With title "Share" and subtitle "10" on
                    // two lines, content is "Share\n10" and the spans cover indices 6 to 8.
                    spannableString.setSpan(colorSpan, content.indexOf(config.getSubtitle()), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (sizeSpan != null) {
                    spannableString.setSpan(sizeSpan, content.indexOf(config.getSubtitle()), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                parentText.setText(spannableString);
            }
        }

        IconHelper.setIcon(parentText, config.getIcon(), defaultIcon);
        if (!TextUtils.isEmpty(config.getCallback())) {
            parentText.setOnClickListener((v) -> onConfigClick(config, v));
        }
    }

    private static CacheStore getRequestCache() {
        return CacheStore.getInstance(AppContext.get(), "lbRequest_cache");
    }

    private String readCachedValue(String key) {
        // The cache is read only after the user has agreed to the policy. Otherwise, or on any
        // read error, the result is "".
        if (accountService.isAgreePolicy()) {
            try {
                return getRequestCache().getString(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void completeWithResult(CompletionHandler handler, Integer value) {
        if (value == null) {
            return;
        }
        // A null value completes nothing. -1 and 0 complete as failure, and every other value
        // completes as success.
        if (value != -1 && value != 0) {
            handler.complete(getHandlerSuccessJson(""));
        } else {
            handler.complete(getHandlerFailJson("", -1));
        }
    }

    private void rejectIfDenied(AtomicBoolean granted, CompletionHandler handler) {
        // This only reports a denial. When the permission is granted it does nothing.
        if (!granted.get()) {
            handlerFail(handler, "permission reject");
        }
    }

    @JavascriptInterface
    public boolean hasNativeMethod(Object result) {
        try {
            JSONObject jb = (JSONObject) result;
            String name = jb.getString("methodName");
            // getMethods lists every public method, inherited ones included, and is matched by
            // name only, so any public name on this class or its supertypes answers true.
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
        // Lambdas may capture only effectively final locals, hence this copy. An unparsable or
        // empty ratio is passed on as null.
        Float finalArFloat = arFloat;
        dialog.setOnSelectListener(value -> openImageChooser(assetsType, filename, arName, handler, finalArFloat, value));
        dialog.setOnCancelListener(() -> handleUserCancel(handler));
        dialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager());
    }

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
        // Parse errors are ignored and leave the fields empty. A missing service then fails the
        // call with a parameter error.
        if (TextUtils.isEmpty(service)) {
            handlerFail(handler, AppContext.get().getString(R.string.common_params_error));
            return;
        }
        // The photo picker needs a support fragment manager. Without an AppCompatActivity the call
        // returns without completing the handler.
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        showPhotoPicker(service, name, photoType, aspectRatio, handler);
    }

    private void onStoragePermissionResult(Object result, CompletionHandler handler, Boolean granted) throws Exception {
        // A denial shows a toast and also fails the JS call, so the page always gets an answer.
        if (granted) {
            onStoragePermissionGranted(result, handler);
            return;
        }
        ToastUtils.showShort(R.string.permission_denied_tips1);
        handlerFail(handler, AppContext.get().getString(R.string.common_no_store_permission));
    }

    private void requestStoragePermission(Object result, CompletionHandler handler) {
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        // Android 13 及以上无需申请存储权限
        if (Build.VERSION.SDK_INT >= 33) {
            onStoragePermissionGranted(result, handler);
            return;
        }
        new RxPermissions((FragmentActivity) mActivity).q(PermissionUtils.INSTANCE.getStoragePermissions())
                .Z3(AndroidSchedulers.mainThread())
                .H5(AndroidSchedulers.mainThread())
                .C5(granted -> onStoragePermissionResult(result, handler, granted));
    }

    private String buildSignature(String requestId, String path, String method, Map<String, String> headers, Map<String, Object> params) {
        String headerInfo = "";
        if (!CollectionUtils.isMapEmpty(headers)) {
            headerInfo = headers.toString();
        }
        String bodyInfo = "";
        if (!CollectionUtils.isMapEmpty(params)) {
            bodyInfo = params.toString();
        }
        String originalToken = "";
        if (this.accountService != null) {
            originalToken = this.accountService.getToken();
        }
        // The digest covers requestId, path, method, headers, body and token joined in that order.
        // Empty maps and a missing account service add nothing. Header and body text come from
        // Map.toString, so they follow the map's iteration order.
        return EncodeUtils.encode(requestId + path + method + headerInfo + bodyInfo + originalToken);
    }

    private Headers.Builder buildHeaders(Map<String, String> original) {
        Headers.Builder headers = new Headers.Builder();
        if (!CollectionUtils.isMapEmpty(original)) {
            for (Map.Entry<String, String> entry : original.entrySet()) {
                if (!"trade_authorization".equals(entry.getKey()) || !"content-type".equals(entry.getKey())) {
                    headers.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return headers;
    }

    private String getContentType(Map<String, String> headers) {
        if (!CollectionUtils.isMapEmpty(headers)) {
            // The key lookup is exact, so only a lowercase "content-type" key is found.
            if (headers.containsKey("content-type")) {
                return headers.get("content-type");
            }
        }
        return "";
    }

    @SensorsDataInstrumented
    private void onAlertConfirm(AtomicBoolean valid, CommonDialog dialog, Object result, CompletionHandler handler, View v) {
        // The flag is set before dismiss(), so it is already true by the time the dismissal runs.
        valid.set(true);
        dialog.dismiss();
        handleOnUiThread(result, handler);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void runOnWorker() {
        try {
            // The fallback dialog is posted to the UI thread. Any error while posting is only
            // logged.
            AppExecutors.runOnUiThread(() -> {
                showFaceCheckFallbackDialog();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachLifecycle() {
        // Without a lifecycle the observer is never registered, and release likewise skips
        // removing it.
        if (lifecycle == null) {
            return;
        }
        lifecycle.addObserver(mLifecycleObserver);
    }

    protected void handleSaveImage(String quality, String url, String bgColor, String watermark, CompletionHandler handler) {
        ImageRequest request = ImageRequest.ImageRequestBuilder.fromUrl(url).build();
        if ("social".equals(bgColor)) {
            // "social" images are saved locally rather than uploaded. The fail callback is empty,
            // so a failed save never completes the handler.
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
        // Every other background value goes through the upload path with an empty extension.
        uploadSocialImage(request, bgColor, "", watermark, handler);
    }

    protected void uploadImage(ImageRequest request, String source, String extension, String ratio, ProgressListener progressListener) {
        uploadCompressedImage(request, source, extension, ratio, -1, progressListener);
    }

    protected void uploadCompressedImage(ImageRequest request, String source, String extension, String ratio, float quality, ProgressListener progressListener) {
        if (!(mActivity instanceof AppCompatActivity)) {
            return;
        }
        // Compression can change the width and height, so the size after compression is read from
        // bmp, not from the request.
        Bitmap bmp = BitmapUtils.compress(request, quality); //压缩后 高宽变化 不再是原始的宽高
        byte[] imageData = BitmapLoader.toByteArray(bmp, Bitmap.CompressFormat.JPEG, request.getCompressQuality(FileDirProvider.getDefaultQuality()));
        // The elapsed time reported on success or failure is measured from here, before the upload
        // starts.
        long start = System.currentTimeMillis();
        int preWidth = request.getWidth();
        int preHeight = request.getHeight();
        String preSizeValue = TextUtils.isEmpty(request.getPath()) ? null : "" + new File(request.getPath()).length();
        String preScale = preWidth + "x" + preHeight;
        String endScale = bmp.getWidth() + "x" + bmp.getHeight();
        // 压缩后反而更大且尺寸未变时，直接使用原文件数据
        if (NumberUtils.toLong(preSizeValue) < imageData.length && preScale.equals(endScale) && FileUtils.exists(request.getPath())) {
            byte[] temp = FileUtils.readBytes(request.getPath());
            // The re-read bytes replace the encoded data only if their length still equals the
            // size recorded before compressing.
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
                // With an empty key the listener is never told of success. The blur runs on a
                // worker thread and the JSON is built back on the UI thread.
                if (!TextUtils.isEmpty(uploadUrl.key)) {
                    AppExecutors.WORKER.submit(new Runnable() {
                        @Override
                        public void run() {
                            final String blurBase64 = BitmapUtils.toBase64(BitmapUtils.blur(bmp, 24));
                            AppExecutors.runOnUiThread(new Runnable() {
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
            public void onFail(String responseMsg) {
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
        // The activity doubles as the LifecycleOwner, which is why a non-AppCompatActivity returns
        // early above.
        UploadManager.upload(source, extension, imageData, request.getPath(), "jpg", uploadListener, (LifecycleOwner) mActivity);
    }

    public void sendWindowState(final String state) {
        final String callback = "onLBWindowState";
        final JSONObject params = new JSONObject();
        try {
            params.put("state", state);
            // The page's answer about whether onLBWindowState exists is handed to
            // notifyWindowState along with the state.
            mWebView.hasJavascriptMethod(callback, (o) -> {
                notifyWindowState(params, o);
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // Only the first call tears down. Later calls return at once.
        if (isInit) return;
        isInit = true;
        // These static listeners outlive this instance, so they are cleared here to stop them
        // holding the page's objects.
        textConfigListener = null;
        pendingPhotoCallback = null;
        resultListener = null;
        if (mH264EncodeHelper != null) {
            mH264EncodeHelper.K();
            mH264EncodeHelper = null;
        }
        accountService.unregister(mShareHelper);
        if (lifecycle != null) {
            lifecycle.removeObserver(mLifecycleObserver);
        }
    }

    public static interface ProgressListener {
        void onProgress(long current, long total, int progress);

        void onSuccess(JSONObject result);

        void onFail();
    }

}
