package com.melritec.common.webview;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melritec.common.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.global.entity.js.JsBridgeAlert;
import com.melritec.common.global.entity.js.JsBridgeCalendar;
import com.melritec.common.global.entity.js.JsBridgeNativeBar;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.GlobalCommentService;
import com.melritec.common.router.service.LBDebugService;
import com.melritec.common.router.service.NewsService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.dialog.ActionListDialog;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.uiLib.dialog.SelectPhotosDialog;
import com.melritec.common.utils.AccountSyncUtils;
import com.melritec.common.utils.DefaultLifecycleObserver;
import com.melritec.common.utils.DeviceFeatureChecker;
import com.melritec.common.utils.PermissionUtils;
import com.melritec.common.webview.helper.WebViewHelper;
import com.melritec.core.uitls.ActivityUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.ImageUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.Permission;

import share.ShareHelper;

import app.AppContext;

import storage.KeyValueStore;

import global.longbridge.libpierui.dialog.AlertOptionsDialog;
import global.longbridge.libpierui.dialog.DialogItem;
import global.longbridge.libpierui.popup.RelativePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class LBJsApi extends BaseJsApi {

    public WebViewHelper webViewHelper;

    private ShareHelper helper;

    public JsApiListener jsApiListener;

    public CloseListener closeListener;
    /**
     * This is static so that a crop screen opened through the router can reach it. Only one
     * pending selection exists at a time, and opening a new chooser replaces the previous one.
     */
    public static SelectPhotosDialog.PhotoSelectListener pendingPhotoCallback;

    private final AccountService accountService;
    private final WealthService wealthService;
    private final NewsService newsService;
    private final GlobalCommentService globalCommentService;
    private final TradeService tradeService;
    private final LBDebugService debugService;
    private String lastUrl;
    private long lastActionTime;
    private int lastRequestCode;
    public CaptchaListener captchaListener;
    private CommonDialog commonDialog;
    private DefaultLifecycleObserver lifecycleObserver;

    private final DefaultLifecycleObserver dialogLifecycleObserver;

    public static final int REQUEST_CODE2 = 33;


    protected boolean dangerousEnvironment;

    public interface ValueListener {
        void OnValueChanged(String msg);

        void onUserCancel();
    }

    public interface CloseListener {
        void onClose();
    }

    private void showFaceCheckFallbackDialog() {
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }

        // A dialog that is already showing is kept, so repeated calls never stack dialogs. A
        // stale, hidden one is dismissed and replaced.
        if (commonDialog != null && commonDialog.isResumed() && commonDialog.isVisible()) {
            return;
        }

        if (commonDialog != null) {
            commonDialog.dismissAllowingStateLoss();
        }

        commonDialog = CommonDialog.newInstance("", mActivity.getString(R.string.common_face_check_plan_b_by_browser));
        commonDialog.setLeftBtn(R.string.comm_cancel);
        commonDialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        commonDialog.setRightBtn(R.string.common_face_check_open_browser, v -> onOpenBrowserClick(v));
        commonDialog.show(mActivity);
        LbTrackerManager.trackEvent("1", null, null, null, null, null, "展示Web人脸验证提示弹窗");
    }

    @SensorsDataInstrumented
    private void onOpenBrowserClick(View v) {
        // The reference is cleared so that the next call builds a fresh dialog instead of
        // returning early on this one.
        commonDialog = null;
        unregisterLifecycleObserver();
        WebViewUtils.openInBrowser(mActivity, CommonConst.UrlHelper.faceCheckUrl(true));
        LbTrackerManager.trackEvent("1", null, null, null, null, null, "浏览器打开Web人脸验证");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void unregisterLifecycleObserver() {
        try {
            if (ActivityUtils.isActivityAlive(mActivity) && mActivity instanceof WebViewActivity) {
                ((WebViewActivity) mActivity).getLifecycle().removeObserver(dialogLifecycleObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
        // Blank values, "document" and "face" are rejected, and every other non-empty string
        // passes.
        return !TextUtils.isEmpty(type) && !"document".equals(type) && !"face".equals(type);
    }

    private boolean isNotFrontOrBack(String side) {
        // null counts as neither side and returns false. Any other value than "front" or "back",
        // including "", returns true.
        if (side == null) {
            return false;
        }
        return !"front".equals(side) && !"back".equals(side);
    }

    private void showAlert(Object info, CompletionHandler handler) {
        JsBridgeAlert data = jsObjectToObject(info, JsBridgeAlert.class);
        // A missing actions list fails before any dialog is built, and this holds for both alert
        // types.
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
            List<DialogItem> gItems = new ArrayList<>();
            // Each remaining action has exactly one dialog row, and a dropped camera action is
            // removed from actions too, so a tapped row position indexes actions directly.
            for (Iterator<JsBridgeAlert.AlertAction> iterator = actions.iterator(); iterator.hasNext(); ) {
                JsBridgeAlert.AlertAction d = iterator.next();
                if (TextUtils.equals("camera", d.getValue()) &&
                        !DeviceFeatureChecker.isCameraAvailable()) {
                    iterator.remove();
                    LogUtils.info("LBJsApi", "lbAlert remove camera item");
                    continue;
                }

                gItems.add(new DialogItem().setTitle(d.getTitle()));
            }

            ActionListDialog dialog = new ActionListDialog(mActivity)
                    .setItems(gItems);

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
                CommonDialog dialog = CommonDialog.newInstanceCancelable(data.getTitle(), data.getMessage(), false);
                JsBridgeAlert.AlertAction action = actions.get(0);

                if (action != null) {
                    dialog.setRightBtn(action.getTitle(), v -> onSingleActionClick(dialog, handler, action, v));
                    // This cast requires the host to be an AppCompatActivity. The dialog is shown
                    // only when the single action is non-null.
                    dialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager());
                }
            } else if (actions.size() == 2) {

                CommonDialog dialog = CommonDialog.newInstanceCancelable(data.getTitle(), data.getMessage(), false);
                JsBridgeAlert.AlertAction left = actions.get(0);
                dialog.setLeftBtn(left.getTitle(), v -> onLeftActionClick(dialog, handler, left, v));

                JsBridgeAlert.AlertAction right = actions.get(1);
                dialog.setRightBtn(right.getTitle(), v -> onRightActionClick(dialog, handler, right, v));
                dialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager());
            } else {
                AlertOptionsDialog.Builder ad = new AlertOptionsDialog.Builder(mActivity);
                ad.setTitle(data.getTitle()).setMessage(data.getMessage())
                        .setCancelable(false);
                // 第一个选项移到末尾
                actions.add(actions.remove(0));
                // The order of actions must match the order of the added items because the click
                // handler returns actions.get(position). For example, [A, B, C] becomes [B, C, A],
                // and tapping the last row returns A.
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
        // The position refers to the list after the bottom action and any camera action were
        // removed.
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

    /**
     * The position refers to the reordered list, with the first action moved to the end.
     */
    private void onOptionItemClick(CompletionHandler handler, List actions, BaseQuickAdapter adapter, View view, int position) {
        handlerSuccess(handler, JsonUtils2.toJson(actions.get(position)));
    }

    private void setNativeBar(Object info, CompletionHandler handler, WebViewActivity activity) {
        // 逻辑记录 WebView中的内容的background 要和传入进来的背景一直才行
        JSONObject jo = (JSONObject) info;
        JsBridgeNativeBar data = JsonUtils2.fromJson(jo.toString(), JsBridgeNativeBar.class);
        if (data == null) {
            handlerFail(handler, AppContext.getContext().getString(R.string.common_params_error));
            return;
        }
        activity.setTabsConfigs(data.getTabsConfigs());

        CustomTitleBar titleBar = activity.getTitleBar();
        View mContentView = activity.getContentView();
        // Backgrounds are reset before the hidden check, so a hidden bar still leaves a
        // transparent title bar and the default content background.
        int titleBgColor = ContextCompat.getColor(activity, R.color.transparent);
        int contentBgColor = skin.support.content.res.e_2.g(activity, R.color.front_bg_color_1);
        titleBar.setBackgroundColor(titleBgColor);
        mContentView.setBackgroundColor(contentBgColor);

        LogUtils.debug("LBJsApi", "lbSetNativeBar的数据" + jo.toString());
        if (data.isHidden()) {
            // Status 1 is used for a hidden bar, and the method returns before any colors or
            // titles are read.
            activity.setTitleStatus(1);
            handlerSuccess(handler, null);
            return;
        }

        ((WebViewActivity) mActivity).setTitleStatus(3);
        if (!TextUtils.isEmpty(data.getBackgroundColor())) {
            try {
                // Color.parseColor throws on an unrecognised string, and the default colors then
                // stay. A parsed color is applied to both the bar and the content so that the page
                // background matches the bar.
                titleBgColor = Color.parseColor(data.getBackgroundColor());
                contentBgColor = titleBgColor;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        titleBar.setBackgroundColor(titleBgColor);
        mContentView.setBackgroundColor(contentBgColor);

        // All title views are hidden first, and only those described by the config are shown again
        // below.
        titleBar.getTitleBarMain().setVisibility(View.GONE);
        titleBar.getTitleBarSubTitle().setVisibility(View.GONE);
        titleBar.getTitleBarTitle().setVisibility(View.GONE);
        // title
        JsBridgeNativeBar.TextConfig title = data.getTitleConfig();


        if (title != null) {
            if (TextUtils.equals("large", data.getType())) {
                setLargeTitle(titleBar.getTitleBarMain(), title, false);
            } else {
                setTitleText(titleBar.getTitleBarTitle(), titleBar.getTitleBarSubTitle(), title, true);
            }
        }

        // left
        JsBridgeNativeBar.TextConfig left = data.getLeftConfig();
        // A missing left config becomes an empty one, so the back button is always set up with the
        // default back icon.
        if (null == left) {
            left = new JsBridgeNativeBar.TextConfig();
        }
        JsBridgeNativeBar.TextConfig rightButton = data.getLeftSubConfig();
        // The left icon menu is driven by getLeftSubConfig and is hidden when that config is
        // absent.
        titleBar.getLeftIconMenu().setVisibility(rightButton != null ? View.VISIBLE : View.GONE);
        if (rightButton != null) {
            setButtonText(titleBar.getLeftIconMenu(), rightButton, 0, true);
        }

        titleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            activity.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The subtitle is cleared, so the left button never shows one even if the page sends it.
        left.setSubtitle("");

        setButtonText(titleBar.getTitleBarLeftBtn(), left, R.mipmap.common_title_bar_back, true);
        applyNativeBarStyle(titleBar, data);
        // Success is reported before the status bar style is applied.
        handlerObjectSuccess(handler, new JSONObject());
        setStatusBarStyle(data.getNavigationStateBarStyle());
    }

    private void invokeCallback(JsBridgeNativeBar.TextConfig data) {
        if (TextUtils.isEmpty(data.getCallback())) {
            // 回调为空，直接返回不做任何操作
            return;
        }

        // The callback is invoked only if the page actually defines a JavaScript method with that
        // name.
        mWebView.hasJavascriptMethod(data.getCallback(), hasMethod -> onCallbackHasMethod(data, hasMethod));
    }

    @SensorsDataInstrumented
    private void onTabsButtonClick(List list, View v) {
        setTabsPopup(mActivity, v, list);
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
        doUpload(type, sendAccountId, filePath, extensionType, handler);
        // The callback is cleared after the upload starts, so a repeated result from the crop
        // screen is dropped.
        pendingPhotoCallback = null;
    }

    private void failUserCancel(CompletionHandler handler) {
        // User cancellation is reported with code -1.
        handlerFail(handler, AppContext.getContext().getString(R.string.common_user_cancel), -1);
    }

    private void openImageChooser(String type, String filePath, String extensionType, CompletionHandler handler, Float whScale, String sendAccountId) {
        if ("circle".equals(type)) {
            // Circle images go through the circle crop screen, whose result comes back through
            // pendingPhotoCallback.
            pendingPhotoCallback = sendAccountId1 -> uploadCircleImage(type, filePath, extensionType, handler, sendAccountId1);
            RouteTable.router.circleCropImage(sendAccountId).navigate();
            return;
        }

        // A width-to-height scale routes through the crop screen. Without one, the file is
        // uploaded directly.
        if (whScale != null) {
            pendingPhotoCallback = sendAccountId1 -> onPhotoSelected(type, filePath, extensionType, handler, sendAccountId1);
            RouteTable.router.cropImage(sendAccountId, whScale).navigate();
            return;
        }

        doUpload(type, sendAccountId, filePath, extensionType, handler);
    }

    private void addCalendarEvent(JsBridgeCalendar data, CompletionHandler handler) {
        // Calendar times arrive in seconds and are scaled to milliseconds, so a value of 60
        // becomes 60000.
        new AccountSyncUtils((FragmentActivity) mActivity, false).setTitle(data.title)
                .setTimeRange(data.startTime * 1000L, data.endTime * 1000L)
                .setAllDay(true)
                .setResultListener((granted, allow) -> onCalendarPermissionResult(handler, granted, allow))
                .show();
    }

    private void openSignature(Object sendAccountId, CompletionHandler handler) {
        String userName = null;
        try {
            userName = ((JSONObject) sendAccountId).getString("userName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(mActivity, SignatureActivity.class);
        intent.putExtra("user_name", userName);
        // Request code 18 must match the case in the listener below.
        mActivity.startActivityForResult(intent, 18);
        ((WebViewActivity) mActivity).setActivityResultListener(new WebViewActivity.ActivityResultListener() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                switch (requestCode) {
                    case 18:
                        if (data != null) {
                            String imageUrl = data.getStringExtra("value");
                            doUpload("signet", "123", imageUrl, null, handler);
                        } else {
                            // When no data is returned, a fail with code 1 is sent only for
                            // RESULT_OK. Other result codes send nothing to the page.
                            if (resultCode == Activity.RESULT_OK) {
                                handlerFail(handler, "", 1);
                            }
                        }
                        break;
                }
                // Returning false from the listener in every case.
                return false;
            }
        });
    }

    private void onCalendarPermissionResult(CompletionHandler handler, boolean granted, boolean allow) {
        // Failure codes: -1 means the calendar permission is missing and -2 means permission was
        // granted but no event was written. Success returns an empty object.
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

    private void onCapitalAccountChange(CapitalAccountItem item) {
        // Account changes that arrive after the WebView is gone are ignored.
        if (mWebView == null) {
            return;
        }
        notifyCapitalAccountChange();
    }

    private void notifyCapitalAccountChange() {
        JSONObject object = new JSONObject();
        try {
            object.put("currentAccountChannel", accountService.getCurrentAccountChannel());
            // The payload is built before the method check so that the callback can send it as it
            // is.
            mWebView.hasJavascriptMethod("onCapitalAccountChange", hasMethod -> onCapitalAccountMethodChecked(object, hasMethod));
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
                // File.length gives 0 for a missing file, while the target path below checks
                // exists() and reports null instead.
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
     * The status is true with an empty data object and cache true. The error text tells the page
     * that no cached value exists.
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
     * The message is nested under data.data.message, with cache false.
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
        // Keys are joined with commas, so an existing "a,b" plus "c" is stored as "a,b,c".
        String cacheKey = getCacheKey("key_cache");
        List<String> list = getCachedKeys();
        list.add(key);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            if (i != list.size() - 1) {
                builder.append(",");
            }
        }
        KeyValueStore.INSTANCE.putString(cacheKey, builder.toString());
    }

    private void onPermissionResult(AtomicReference<Boolean> hasPermissionNeverAskAgain, ArrayList<String> permissions,
            FBaseActivity activity, String[] permissionArr, Object info, CompletionHandler handler,
            Permission permission) throws Exception {
        // Results arrive one per permission, and the permissions list serves as a countdown. Once
        // the flag is set, later results are ignored, so the check runs at most once from this
        // path.
        if (!hasPermissionNeverAskAgain.get()) {
            // With more than two entries still pending and every permission already granted, the
            // check runs early instead of waiting for the remaining results.
            if (permissions.size() > 2 && PermissionUtils.instance.hasPermissions(activity, permissionArr)) {
                hasPermissionNeverAskAgain.set(Boolean.TRUE);
                lbAppCheckPermission(info, handler);
                return;
            }
            if (!permissions.isEmpty()) {
                permissions.remove(0);
            }
            // The check runs when the last pending result has been consumed.
            if (permissions.isEmpty()) {
                lbAppCheckPermission(info, handler);
            }
        }
    }

}
