/*
 * Starts the app's SDKs and background services once per process, gated on being the main process
 * or on the user having agreed to the policy. init runs the steps in a fixed order: the
 * synchronous ones (analytics, network client, verification, share SDK) run on the caller's
 * thread, and the rest are queued on AppExecutors.IO or AppExecutors.SINGLE. Static flags let each
 * guarded step be repeated without effect once it has succeeded. The public methods initRustLog,
 * applyNativeHooks, initNetworkAndPush and registerPushChannels stand apart from init, and callers
 * invoke them separately.
 */
package global.longbridge.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import anetwork.channel.config.NetworkConfigCenter;

import api.AgreementRequestApi;

import callback.ApiCallback;

import com.facebook.FacebookSdk;
import com.melritec.account.geetest.GeeEncodeUtils;
import com.melritec.account.geetest.GeetestHelper;
import com.melritec.account.utils.PolicyUtils;
import com.melritec.common.env.EnvManager;
import com.melritec.account.AccountManager;
import com.melritec.common.manager.ChangeDomainHelper;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.manager.quotenotify.AnnouncementManager;
import com.melritec.common.push.PushUtils;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.IVolcengineService;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.router.LogManager;
import com.melritec.common.router.ServiceRouter;
import com.melritec.common.router.UrlRouter;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.tracker.PageTrackInfo;
import com.melritec.common.tracker.TrackedFragment;
import com.melritec.common.tracker.TrackedPage;
import com.melritec.common.tracker.TrackerBootstrap;
import com.melritec.common.utils.ChannelUtils;
import com.melritec.common.utils.IntervalThrottle;
import com.melritec.common.utils.CommonUtils;
import com.melritec.common.utils.trackdata.AssembleHooker;
import com.melritec.common.utils.trackdata.TrackEventDispatcher;
import com.melritec.common.utils.trackdata.SensorsTracker;
import com.melritec.common.utils.FirebaseUtils;
import com.melritec.common.webview.WebUrlConfig;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.rust.StockCallbacks;
import com.melritec.core.uitls.AppConfig2;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.DeviceUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.stutusbar.StatusBarUtils;
import com.melritec.market.config.MarketConfigLoader;
import com.melritec.market.config.MarketConfigManager;
import com.melritec.market.config.MarketModuleInit;
import com.melritec.qiyu.QiyuManager;
import com.lzf.easyfloat.EasyFloat;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import global.longbridge.android.hook.LBHook;
import global.melritec.android.ShareSdkInitializer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import storage.AppSettings;

import tracking.ActivityPageLeaveTracker;
import tracking.FragmentPageLeaveTracker;
import tracking.PageLeaveListener;

public class AppInitializer {
    /**
     * Set only after every step in init returns without an exception, so a failed run leaves it
     * false and the next init call starts again.
     */
    private static boolean initialized;

    /**
     * Shared by every URL handled through the QiyuManager handler, so a quick second link is
     * swallowed rather than routed twice.
     */
    private static IntervalThrottle appHelper = new IntervalThrottle();

    /**
     * Set once the verification helpers are initialized; they are then skipped even when init is
     * retried.
     */
    private static boolean geetestInited = false;
    /**
     * Set at the end of a successful initSensorsData, so a retried init does not start the
     * analytics SDK a second time.
     */
    private static boolean sensorsInited = false;

    /**
     * Read and written only inside the task on AppExecutors.SINGLE, so calls to initRustLog are
     * serialized and only the first one registers.
     */
    private static boolean logCallbackRegistered = false;

    /**
     * Any Throwable is swallowed, including a null service from navigation(), so the properties
     * then simply lack account_channel and org_id.
     */
    private static void putAccountInfo(JSONObject jsonObject) {
        try {
            AccountService accountService = (AccountService) ServiceRouter.INSTANCE.accountService().build().navigation();
            jsonObject.put("account_channel", accountService.getAccountChannel());
            jsonObject.put("org_id", accountService.getOrgId());
        } catch (Throwable ignore) {

        }
    }

    /**
     * Resolves the log level from stored JSON: "level" is the default, a match in "members" on the
     * user id overrides it, and a match in "devices" on the device id overrides both. For
     * {"level":"info","members":{"u1":"debug"},"devices":{"d9":"trace"}}, user u1 on device d9
     * gets "trace" and u1 on another device gets "debug". With no "level" key it returns "", and
     * with no stored config it returns null.
     */
    private static String getLogLevel() {
        String logLevel = AppSettings.getLogLevelConfig();
        if (logLevel != null) {
            JSONObject logLevelJson = JsonUtils2.parseObject(logLevel);
            if (!logLevelJson.has("level")) return "";
            String level = logLevelJson.optString("level");
            if (logLevelJson.has("members")) {
                JSONObject members = logLevelJson.optJSONObject("members");
                if (members != null && members.length() > 0) {
                    String userId = AppSettings.getUserId();
                    if (members.has(userId)) {
                        level = members.optString(userId);
                    }
                }
            }
            // The device check runs after the member check, so a device entry wins when both
            // match.
            if (logLevelJson.has("devices")) {
                JSONObject devices = logLevelJson.optJSONObject("devices");
                if (devices != null && devices.length() > 0) {
                    String deviceId = DeviceUtils.getDeviceId();
                    if (devices.has(deviceId)) {
                        level = devices.optString(deviceId);
                    }
                }
            }
            return level;
        }
        return logLevel;
    }

    /**
     * The early return is inside the try, so a second call after success does nothing.
     */
    public static void init(final Application application, boolean isMainProcess) {
        if (isMainProcess || PolicyUtils.isPolicyAgreed()) {
            try {
                if (initialized) {
                    return;
                }
                // Runs first so the analytics SDK is running before the other SDKs start.
                initSensorsData(application, isMainProcess);
                NetworkManager.getInstance().initClient();
                initGeetest(application, isMainProcess);
                initFacebook();
                initOtherSdk(application);
                // Queued rather than run inline, so init returns before the tracker environment is
                // set.
                initTrackerEnv(application);
                initBackgroundTasks(application);
                initEasyFloat(application);
                initMarketModule(application);
                initialized = true;
            } catch (Exception ex) {
                // Only exceptions thrown synchronously land here; failures inside the queued tasks
                // are not seen.
                initialized = false;
            }
        } else {
            PolicyUtils.isPolicyAgreed();
        }

    }

    /**
     * Channel reporting, remote config fetch, enabling analytics and installing the link handler
     * all run in order inside one task on AppExecutors.IO.
     */
    private static void initBackgroundTasks(Application application) {
        AppExecutors.IO.submit(() -> {
            initChannel(application);
            RemoteConfigManager.getInstance().fetchConfig();
            enableAppFeatures();
            QiyuManager.setUrlHandler((context, url) -> {
                if (TextUtils.isEmpty(url)) return false;
                // the router takes the link without its scheme
                String routeUrl = url;
                if (url.startsWith("https://")) routeUrl = url.replaceFirst("https://", "");
                else if (url.startsWith("http://")) routeUrl = url.replaceFirst("http://", "");
                if (UrlRouter.canRoute(routeUrl)) {
                    // A routable link that arrives inside the throttle interval is reported as
                    // handled (true) without routing, so repeated taps open one page.
                    if (!appHelper.isIntervalPassed()) {
                        return true;
                    }
                    return UrlRouter.route(context, routeUrl);
                } else if (CommonUtils.isWebUrl(url) && context instanceof Activity) {
                    WebUrlConfig.open((Activity) context, url);
                    return true;
                }
                return false;
            });
        });
    }

    private static void initTrackerEnv(Context context) {
        // Checks run in the order pre, prod, test; if none matches, LbTrackerManager.env keeps its
        // previous value.
        AppExecutors.SINGLE.execute(() -> {
            try {
                TrackerBootstrap.init();
                EnvManager service = EnvManager.INSTANCE;
                if (service.isPre()) {
                    LbTrackerManager.env = "pre";
                } else if (service.isProd()) {
                    LbTrackerManager.env = "prod";
                } else if (service.isTest()) {
                    LbTrackerManager.env = "test";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends the report until a non-empty channel has been saved. A failed request saves nothing,
     * so the next launch tries again.
     */
    private static void initChannel(Context context) {
        // 第一次安装只请求一次渠道
        if (!TextUtils.isEmpty(AppSettings.getSavedChannel())) return;
        // Screen size is sent in density-independent units, rounded up: 1080 px at density 2.75
        // gives 392.7, sent as 393.
        String width = NumberUtils.format((float) Math.ceil(1.0f * ScreenUtils.getScreenWidth(context) / ScreenUtils.getDensity(context)));
        String height = NumberUtils.format((float) Math.ceil(1.0f * ScreenUtils.getScreenHeight(context) / ScreenUtils.getDensity(context)));
        LogUtils.debug("initChannel", "Width: " + width + " Height: " + height);
        AgreementRequestApi.INSTANCE.reportChannel(
                context.getPackageName(),
                Build.VERSION.RELEASE,
                DeviceUtils.getModel(),
                width,
                height,
                NumberUtils.format(ScreenUtils.getDensity(context)),
                AppConfig2.getVersionName(context),
                "",
                "Android",
                ChannelUtils.getChannel()
        ).enqueue(new ApiCallback<Object>() {

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }

            @Override
            public void onReqSuccess(Object o) {
                // The response object is converted to JSON and back to a string map, so fields
                // that are missing come back as null and are saved as such.
                Map<String, String> paramsMap = JsonUtils2.parseMap(JsonUtils2.toJson(o));
                if (CollectionUtils.isEmptyMap(paramsMap)) return;
                String channel = paramsMap.get("channel");
                AppSettings.saveChannel(channel);
                String referUrl = paramsMap.get("referer_url");
                AppSettings.saveReferUrl(referUrl);
                String inviteCode = paramsMap.get("invite_code");
                AppSettings.saveInviteCode(inviteCode);
                LogUtils.info("channel_from_web", "channel：" + channel);
                LogUtils.info("channel_from_web", "referUrl：" + referUrl);
                LogUtils.info("channel_from_web", "invite_code：" + inviteCode);
            }
        });
    }

    /**
     * Builds the listener behind three custom page events and attaches it to activity lifecycles,
     * and to fragments when the options ask for fragment page leaves.
     */
    private static void registerPageTracking(Application application, SAConfigOptions options) {
        // 注册新的全埋点事件时使用，在此处完成装置上报
        PageLeaveListener listener = new PageLeaveListener() {
            @Override
            public void onPageLeave(int type, @Nullable String pageClass, @Nullable Object object, long uiStayDuration) {
                // An object that is both a TrackedPage and a TrackedFragment takes the TrackedPage
                // branch.
                if (!TextUtils.isEmpty(pageClass)) {
                    if (object instanceof TrackedPage) {
                        // Only stays of at least 10 000 ms count, so a page left after 9.9 s sends
                        // nothing.
                        if (uiStayDuration >= 10 * 1000) {
                            PageTrackInfo info = resolveInfo(object);
                            if (!TextUtils.isEmpty(info.pageName)) {
                                LogUtils.print("CustomPageLeave#onPageLeave", "pageClass=" + pageClass + ",page_name=" + info.pageName + ",related_id=" + info.relatedId + ",duration=" + uiStayDuration);

                                sendPageEvent("task_page_view_ten_sec", toParams(info));
                            }
                        }
                    } else if (object instanceof TrackedFragment) {
                        // Fragment leaves have no minimum duration and go only to SensorsTracker,
                        // not to reportEvent.
                        PageTrackInfo info = resolveInfo(object);
                        if (!TextUtils.isEmpty(info.pageName)) {
                            LogUtils.print("CustomPageLeave#onPageLeave", "pageClass=" + pageClass + ",page_name=" + info.pageName + ",related_id=" + info.relatedId + ",duration=" + uiStayDuration);

                            SensorsTracker.trackEventWithMapAndUrl("app_page_stay", toParams(info));
                        }
                    }
                }
            }

            @Override
            public void onPageStart(int type, @Nullable String pageClass, @Nullable Object object) {
                // Page starts are reported only for TrackedPage objects; fragments send no start
                // event.
                if (!TextUtils.isEmpty(pageClass)) {
                    if (object instanceof TrackedPage) {
                        PageTrackInfo info = resolveInfo(object);
                        if (!TextUtils.isEmpty(info.pageName)) {
                            LogUtils.print("CustomPageLeave#onPageStart", "pageClass=" + pageClass + ",page_name=" + info.pageName + ",related_id=" + info.relatedId);

                            sendPageEvent("task_page_view", toParams(info));
                        }
                    }
                }
            }

            // The related_id key is omitted when the value is empty, while page_name is always
            // present.
            private Map<String, String> toParams(PageTrackInfo info) {
                Map<String, String> params = new HashMap<>();
                params.put("page_name", info.pageName);
                if (!TextUtils.isEmpty(info.relatedId)) {
                    params.put("related_id", info.relatedId);
                }
                return params;
            }

            private PageTrackInfo resolveInfo(Object object) {
                PageTrackInfo info = new PageTrackInfo();
                if (object instanceof TrackedPage) {
                    ((TrackedPage) object).fillTrackInfo(info);
                } else if (object instanceof TrackedFragment) {
                    ((TrackedFragment) object).fillTrackInfo(info);
                }
                return info;
            }

            // Sends the event both to the analytics tracker and to the server through reportEvent;
            // the outcome of the server call is discarded.
            private void sendPageEvent(String event, Map<String, String> params) {
                SensorsTracker.trackEventWithMapAndUrl(event, params);
                AgreementRequestApi.INSTANCE.reportEvent(event, params).enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object o) {
                        // ignore
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // ignore
                    }
                });
            }
        };
        // The activity tracker below is registered either way; only fragment tracking depends on
        // this option.
        if (options.isTrackFragmentPageLeave()) {
            FragmentTrackHelper.addFragmentCallbacks(new FragmentPageLeaveTracker(null, listener));
        }
        Application.ActivityLifecycleCallbacks callbacks = new ActivityPageLeaveTracker(null, listener);
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * The service is read on the calling thread, and the callback is registered later on
     * AppExecutors.SINGLE with the level from getLogLevel at that moment.
     */
    public static void initRustLog() {
        IVolcengineService volcengineService = LogManager.getVolcengineService();
        AppExecutors.SINGLE.submit(() -> {
            if (logCallbackRegistered) return;
            StockCallbacks.INSTANCE.setLogCallback(new RustLogCallback(volcengineService), getLogLevel());
            logCallbackRegistered = true;
        });
    }

    /**
     * Does nothing unless the SDK is already initialized. Both app-event logging and advertiser-ID
     * collection need the policy to be agreed and the feature to be enabled.
     */
    private static void initFacebook() {
        if (FacebookSdk.isInitialized()) {
            boolean isFeatureEnabled = isFeatureEnabled();
            boolean isPolicyEnabled = PolicyUtils.isPolicyAgreed();
            FacebookSdk.setAutoLogAppEventsEnabled(isPolicyEnabled && isFeatureEnabled);
            FacebookSdk.setAdvertiserIDCollectionEnabled(isPolicyEnabled && isFeatureEnabled);
        }
    }

    private static void initEasyFloat(Application application) {
        EasyFloat.init(application);
    }

    /**
     * Uses the same gate as init, so a non-main process skips this until the policy is agreed and
     * may call again later.
     */
    public static void initGeetest(Application application, boolean isMainProcess) {
        if (geetestInited) return;
        if (isMainProcess || PolicyUtils.isPolicyAgreed()) {
            GeetestHelper.init(application, false);
            GeeEncodeUtils.getInstance().init();
            geetestInited = true;
        } else {
            PolicyUtils.isPolicyAgreed();
        }
    }

    /**
     * Runs only when StatusBarUtils.isHuawei() is true and the API level is exactly
     * Build.VERSION_CODES.S. The "native_hook" switch must be on for any hook to run, and each
     * hook then has its own switch.
     */
    public static void applyNativeHooks() {
        if (StatusBarUtils.isHuawei() && Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            if (!AccountManager.getInstance().isEnabled("native_hook")) return;
            LBHook.enable(false);
            if (AccountManager.getInstance().isEnabled("huawei_hook_audio_client")) {
                LBHook.hookAudioClient();
            }
            if (AccountManager.getInstance().isEnabled("huawei_hook_thread_suspend_timeout")) {
                LBHook.hookThreadSuspendTimeout();
            }
        }
    }

    /**
     * Loads the market configuration in one IO task. An exception stops the remaining steps, is
     * logged, and is not retried.
     */
    private static void initMarketModule(final Context context) {
        AppExecutors.IO.execute(() -> {
            try {
                MarketModuleInit.init();
                QuoteDataCenter.getInstance();
                MarketConfigManager.Companion.getInstance().load(context);
                AnnouncementManager.getInstance();
                MarketConfigLoader.INSTANCE.load();
            } catch (Exception e) {
                LogUtils.info("jordan", "initMarketModule error");
                e.printStackTrace();
            }
        });
    }

    public static void initNetworkAndPush(Context context) {
        // 关闭 ANet 内置 CookieManager
        if (LogManager.getVolcengineService().hasAnetworkCookieManagerCrash()) {
            NetworkConfigCenter.setCookieEnable(false);
        }
        PushUtils.init();
    }

    /**
     * Does nothing until the gate passes, and leaves sensorsInited false so that a later call can
     * try again.
     */
    public static void initSensorsData(Application application, boolean isMainProcess) {
        if (sensorsInited) {
            return;
        }
        if (isMainProcess || PolicyUtils.isPolicyAgreed()) {
            String trackServer;
            if (ChannelUtils.isTestEnv()) {
                trackServer = "https://event-forward.example/sa?project=whale_test";
            } else {
                trackServer = "https://event-tracking.example/sa?project=whale_pro";
            }
            // The chosen server address is passed through convertUrl before use, so the SDK
            // receives the converted address.
            trackServer = ChangeDomainHelper.INSTANCE.convertUrl(trackServer);
            final SAConfigOptions saConfigOptions = new SAConfigOptions(trackServer);
            saConfigOptions.enableHeatMap(true);
            // Automatic tracking covers app start, app end, clicks and screen views, and SDK
            // logging is on only in the test environment.
            saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START |
                            SensorsAnalyticsAutoTrackEventType.APP_END |
                            SensorsAnalyticsAutoTrackEventType.APP_CLICK |
                            SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
                    .enableLog(ChannelUtils.isTestEnv());

            saConfigOptions.enableJavaScriptBridge(false);
            saConfigOptions.enableTrackPageLeave(true, true);
            // The SDK must be started before sharedInstance() is used below.
            SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

            AssembleHooker.hookAssembleData();
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();

            TrackEventDispatcher.getInstance().registerSensorsListener();
            // A JSONException skips the super properties but does not stop the steps that follow.
            try {
                JSONObject properties = new JSONObject();
                properties.put("platform_type", "Android");
                // The vendor name resource is lowercased before it is sent as business_type.
                String businessType = application.getString(R.string.lb_vendor_name).toLowerCase();
                properties.put("business_type", businessType);
                String channel = ChannelUtils.getChannel();
                if (!TextUtils.isEmpty(channel)) {
                    properties.put("channel", channel);
                }
                putAccountInfo(properties);
                SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            registerPageTracking(application, saConfigOptions);
            // The flag is set before onInitialized is called, so code triggered from there sees
            // the SDK as initialized.
            sensorsInited = true;
            SensorsTracker.onInitialized();
        }
    }

    private static void initOtherSdk(Application application) {
        ShareSdkInitializer.initShareSdk(application);
        // Called only for the side effect of getInstance(); the returned object is discarded.
        com.melritec.android.mdcomment.export.event.CommentEventReceiver.getInstance();
    }

    /**
     * A missing service counts as enabled.
     */
    private static boolean isFeatureEnabled() {
        LongPortService longPortService = (LongPortService) ServiceRouter.INSTANCE.longPortService().build().navigation();
        return longPortService == null || longPortService.isTrackingEnabled();
    }

    private static void enableAppFeatures() {
        FirebaseUtils.setAnalyticsEnabled(true);
    }

    /**
     * 注册各个厂商的推送通道
     */
    public static void registerPushChannels(Context context) {
        // Registration is skipped entirely until the policy has been agreed, and it passes the app
        // name plus a fixed set of config key names.
        if (PolicyUtils.isPolicyAgreed()) {
            PushUtils.registerChannels(
                    context,
                    context.getString(R.string.app_lb_name),
                    "android_xiaomi_id",
                    "android_xiaomi_key",
                    "android_fcm_push_id",
                    "android_fcm_push_application_id",
                    "android_fcm_project_id",
                    "android_fcm_current_key",
                    "android_oppo_key",
                    "android_oppo_secret"
            );
        }
    }
}
