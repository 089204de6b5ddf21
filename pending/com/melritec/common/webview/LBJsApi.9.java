package com.melritec.common.webview;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.melritec.common.LocalStore;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.dialog.TouristGuideDialog;
import com.melritec.common.global.entity.BaseStock;
import com.melritec.common.global.entity.BindCardsEntity;
import com.melritec.common.global.entity.js.JsBridgeNativeBar;
import com.melritec.common.global.entity.js.JsBridgeNativePage;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.RouterHelper;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.GlobalCommentService;
import com.melritec.common.router.service.LBDebugService;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.router.service.MarketService;
import com.melritec.common.router.service.NewsService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.router.UrlRouter;
import com.melritec.common.utils.DefaultLifecycleObserver;
import com.melritec.common.utils.CustomerServiceHelper;
import com.melritec.common.utils.LiveEventUtils;
import com.melritec.common.utils.trackdata.AnalyticsEvents;
import com.melritec.common.webview.helper.WebViewHelper;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.ApiCall;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.JsonUtils;
import com.melritec.core.uitls.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

import api.AgreementRequestApi;
import app.AppContext;
import callback.ApiCallback;
import event.CloseNotTopWebEvent;
import share.ShareHelper;

/**
 * JsApi 公共方法
 */
public class LBJsApi extends JsBridgeBase {
    private final AccountService accountService;
    private final WealthService wealthService;
    private final NewsService newsService;
    private final MarketService marketService;
    private final GlobalCommentService globalCommentService;
    private final TradeService tradeService;
    private final LBDebugService debugService;

    private String lastUrl;
    private long lastActionTime;

    private boolean skipResumeEvent;
    private boolean isActive;

    private int requestCode;

    private DefaultLifecycleObserver lifecycleObserver;

    public LBJsApi(@NonNull LBWebView view, @NonNull AppCompatActivity activity, @Nullable Lifecycle lifecycle) {
        super(view, activity, lifecycle);

        accountService = (AccountService) RouteTable.INSTANCE.accountService().resolve().get();
        wealthService = (WealthService) RouteTable.INSTANCE.wealthService().resolve().get();
        newsService = (NewsService) RouteTable.INSTANCE.newsService().resolve().get();
        marketService = (MarketService) RouteTable.INSTANCE.marketService().resolve().get();
        globalCommentService = (GlobalCommentService) RouteTable.INSTANCE.globalCommentService().resolve().get();
        tradeService = (TradeService) RouteTable.INSTANCE.tradeService().resolve().get();
        debugService = (LBDebugService) RouteTable.INSTANCE.debugService().resolve().get();
        skipResumeEvent = false;
        isActive = true;

        lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                if (!isDialogVisible(LBJsApi.this)) {
                    onPauseHook("active");
                }
                resetSkipFlag(LBJsApi.this, false);
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                onPauseHook("inactive");
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                onDestroyHook();
            }
        };

        dialogLifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                try {
                    if (getDialog(LBJsApi.this) != null) {
                        getDialog(LBJsApi.this).dismissAllowingStateLoss();
                        setDialog(LBJsApi.this, null);
                    }
                } catch (Exception e) {

                }
                owner.getLifecycle().removeObserver(this);
            }
        };

        setupDialogObserver();
    }

    public LBJsApi(@NonNull LBWebView view, @NonNull AppCompatActivity activity) {
        this(view, activity, null);
    }

    public LBJsApi(@NonNull LBWebView view, @NonNull Activity activity) {
        this(view, (AppCompatActivity) activity, null);
    }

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

    public interface IntentResultListener {
        void onSuccess(Intent intent);

        void onUserCancel();
    }

    public interface ProgressListener {
        void onProgress(long current, long total, int percent);

        void onFail();

        void onSuccess(JSONObject result);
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

    public interface TextConfigListener {
        void onResult(JsBridgeNativeBar.TextConfig msg);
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

    private final DefaultLifecycleObserver dialogLifecycleObserver;

    protected boolean dangerousEnvironment = false;

    public OnCloseListener onCloseListener;

    public JsCallbackHelper callbackHelper;
    static final int REQUEST_CODE_DIALOG = 0x12;

    public static final int REQUEST_CODE2 = 0x21;
    public CaptchaListener captchaListener;

    private ShareHelper helper;
    public WebViewHelper webViewHelper;

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    public void setJsCallback(WebViewHelper jsCallback) {
        this.webViewHelper = jsCallback;
    }

    @JavascriptInterface
    public String lbGetNativePage(Object msg, CompletionHandler handler) {
        JsBridgeNativePage jsBridgeNativePage = JsonUtils.fromJson(msg.toString(), JsBridgeNativePage.class);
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
                AnalyticsEvents.logEvent("submit_view");

                closeActivity();
                AppExecutors.postDelayed(() ->
                        ((AccountService) RouteTable.INSTANCE.accountService().resolve().get()).showNotify(true, null,
                                AppContext.getContext().getString(com.melritec.common.R.string.account_notify_first_time_get,
                                        AppContext.getContext().getString(com.melritec.common.R.string.account_notify_open_account)),
                                new ArrayList<String>() {
                                    {
                                        add(AppContext.getContext().getString(com.melritec.common.R.string.account_notify_open_account));
                                    }
                                }, "", 1, null), 300);
                success = true;

            } else if (path.contains("customerService")) {
                CustomerServiceHelper.openCustomerService(mActivity);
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
                if (!longPortService.isEnabled()) {
                    routeTable.openAccountStatus().resolve();
                } else {
                    accountService.fetchStatus(dto -> {
                        if (dto == null) {
                            return;
                        }
                        if (accountService.isSignedIn()) {
                            UrlRouter.openUrl(page);
                        } else {
                            RouteTable.INSTANCE.openAccountStatus().resolve();
                        }
                    });
                }
                success = true;
            } else if (path.contains("dialog/alert")) {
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
                        boolean boo = !TextUtils.isEmpty(action);
                        if (boo) {
                            guideDialog.setOnActionListener(() -> {
                                if (action.contains("lb://page/mine/open_account")) {
                                    guideDialog.dismissDialog();
                                }
                            });
                            guideDialog.setOnClickListener(v -> {
                                if (action.contains("lb://page/login/guide")) {
                                    RouteTable.INSTANCE.welcome(false).resolve();
                                } else if (action.contains("lb://page/mine/open_account")) {
                                    UrlRouter.openAccount();
                                } else {
                                    String url1 = Uri.parse(url).getQueryParameter("action");
                                    UrlRouter.openUrl(url1);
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
                    LogUtils.w("devuser", "lbGetNativePage");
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

                    if (handler != null) {
                        LiveEventUtils.observe((LifecycleOwner) AppContext.getCurrentActivity(), "recharge_status_changed",
                                Integer.class,
                                result2 -> handleRechargeStatus(handler, result2));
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
                            if (integer.intValue() != -1 && integer.intValue() != 0) {
                                handler.complete(getHandlerSuccessJson(""));
                                return;
                            }
                            handler.complete(getHandlerFailJson("", -1));
                        }
                    };
                    AppExecutors.execute(() -> apiCall.request(baseActivity).enqueue(apiCallback));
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
                    AppExecutors.execute(() -> apiCall.request(baseActivity).enqueue(apiCallback));
                }
                completeLater = true;
            } else {
                success = UrlRouter.openPage(AppContext.getCurrentActivity(), page, jsBridgeNativePage.pageConfig, true);
            }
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
}
