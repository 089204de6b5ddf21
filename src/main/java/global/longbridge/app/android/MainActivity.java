/*
 * Hosts the app's main tabbed screen: a custom bottom tab bar is bound to a ViewPager2 whose page
 * swiping is turned off, so pages change only when a tab is selected. Each tab shows two stacked
 * Lottie icons, a normal one and a "dynamic" one, whose visibility and frame range change with tab
 * selection, reselection and EventBus scroll events, tracked through currentTabIndex and
 * lottieProgress. Incoming intents and routed parameters pick the starting tab, select a home
 * market, or open a notification or external link after a one-second delay. onCreate, initParams,
 * initViews and the first onResume start many app services and record startup timings.
 * Registrations made there (EventBus, network receiver, account callback, social notice listener,
 * screen capture) are released in onDestroy.
 */
package global.longbridge.app.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.account.geetest.GeetestHelper;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.account.utils.screencap.ScreenCapHelper;
import com.melritec.android.mdcomment.export.event.DynamicTabScrollTopEvent;
import com.melritec.android.mdcomment.export.event.UpdateSendCommentEvent;
import com.melritec.android.mdmarket.export.router.MarketQuoteService;
import com.melritec.common.base.BaseBottomSheetDialogFragment;
import com.melritec.common.base.FBaseTrackActivity;
import com.melritec.common.dataCenter.DataCenter;
import com.melritec.common.dataCenter.base.DataListener;
import com.melritec.common.debug.ScanActivity;
import com.melritec.common.events.EventsHelper;
import com.melritec.common.global.entity.ApkVersion;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.global.entity.LBSocialNotice;
import com.melritec.common.global.entity.WSocialRecommendUserData;
import com.melritec.account.AccountManager;
import com.melritec.common.manager.ChangeDomainHelper;
import com.melritec.common.manager.LayoutCacheManager;
import com.melritec.common.manager.NetWorkChangReceiver;
import com.melritec.common.manager.PushTokenManager;
import com.melritec.common.manager.net.NetManager;
import com.melritec.common.manager.quotenotify.AnnouncementManager;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.subcribe.QuoteSubscribeManager;
import com.melritec.common.router.HomeMarketSelection;
import com.melritec.common.router.LogManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.UrlRouter;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.ISingularService;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.router.service.NewsService;
import com.melritec.common.security.SecurityDeviceUtil;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.utils.ChannelUtils;
import com.melritec.common.utils.CommonUtils2;
import com.melritec.common.utils.CurrentTabTracker;
import com.melritec.common.utils.CustomerServiceHelper;
import com.melritec.common.utils.LiveUnreadManager;
import com.melritec.common.utils.ReceiverUtils;
import com.melritec.common.utils.ToastUtils;
import com.melritec.common.utils.UpgradeChecker;
import com.melritec.common.utils.foldscreen.FoldScreenHelper;
import com.melritec.common.utils.track.TrackUtils;
import com.melritec.common.webview.ArticleFetcher;
import com.melritec.common.webview.offlinepkg.OfflinePackageManager;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.DebugLog;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.systemui.SystemUiUtils;
import com.melritec.libcomment.dialog.SpecialUserRecommendPopup;
import com.melritec.libcomment.dialog.UserRecommendPopup;
import com.melritec.libcrash.keep.CrashKeepAlive;
import com.melritec.market.mvp.ui.utils.MarketUiUtils;
import com.melritec.performance.manager.ProfilerManager;
import com.melritec.performance.monitor.AppStartMonitor;
import com.melritec.watchlist.export.router.WatchListManagerService;
import com.melritec.watchlist.utils.WatchListUtils;
import com.melritec.wealth.service.wealthdata.WealthDataManager;

import tabevent.HomeScrollTopEvent;
import tabevent.MarketScrollTopEvent;
import tabevent.MessageReadEvent;

import global.longbridge.android.AppShortcutPublisher;
import global.longbridge.android.LaunchActivity;
import global.longbridge.android.MainTabDynamicBadge;
import global.longbridge.android.MainTabPagerAdapter;
import global.longbridge.android.MainTabs;
import global.longbridge.android.R;
import global.longbridge.android.StartUpCounter;
import global.longbridge.android.compliance.RecommendationSwitchTipProxy2;
import global.longbridge.android.split.SplitManager;
import global.longbridge.android.widgets.DebugMenuIcon;

import stock.AddStockHelper;
import storage.AppSettings;
import tracking.Tracker;
import watchlist.WatchListRouter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.widget.SkinCompatSupportable;

import appevent.FoldStateEvent;
import appevent.FundTabChangeEvent;
import appevent.LiveUnreadEvent;
import appevent.NavigateClearEvent;
import appevent.ScanShortcutEvent;
import appevent.SelectMainTabEvent;
import appevent.TabBarVisibilityEvent;
import appevent.WealthTabChangeEvent;

import app.AppContext;

@Route(path = "/app/main")
@SuppressLint("NonConstantResourceId")
@CrashKeepAlive
public class MainActivity extends FBaseTrackActivity<BasePresenter<?, ?>> implements SkinCompatSupportable {

    /**
     * Longest gap in milliseconds between two back presses for the second one to close the screen;
     * a gap of exactly 2000 ms still counts as too slow, because onKeyDown tests ">=".
     */
    private static final long BACK_PRESS_INTERVAL = 2_000;

    /**
     * Route parameter injected by the router; handleNotificationIntent uses it as the link to open
     * when the intent has no "notifycation" extra, then sets it to null so it is opened at most
     * once.
     */
    @Autowired(name = "notification")
    public String notification;
    @Autowired(name = "notificationId")
    public String notificationId;
    /**
     * Routed tab position, passed through mapTabIndex in setupViewPager; it is only applied when
     * tabName is empty or not a known tab key.
     */
    @Autowired(name = "position")
    public int position;
    /**
     * Routed tab key, checked before position, so a valid key overrides any position given with
     * it.
     */
    @Autowired(name = "tab")
    public String tabName;
    @BindView(R.id.main_tab_layout)
    MainTabLayout mainTabLayout;
    @BindView(R.id.main_view_pager)
    ViewPager2 mainViewPager;
    @BindView(R.id.space_view)
    View mSpace;
    @BindView(R.id.ll_bottom_content)
    LinearLayout llBottomContent;
    /**
     * Read from the account service by loadDynamicAnimation; picks the day or night Lottie files
     * for every tab icon.
     */
    private boolean nightMode;
    private MainTabDynamicBadge tabBadgeHelper;
    private MainTabPagerAdapter pagerAdapter;
    /**
     * Label of the portfolio tab, captured in configureTab; until that tab is configured it is
     * null and updateWealthTabText does nothing.
     */
    private TextView wealthTab;
    private NetWorkChangReceiver networkReceiver;
    /**
     * Set only after the receiver has been registered, so onDestroy never unregisters a receiver
     * that was not registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Time of the last back press that showed the exit toast; 0 means no press is pending, so the
     * next press always shows the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Asset name of the feed tab's dynamic animation, chosen by loadDynamicAnimation for the
     * current night mode.
     */
    private String dynamicUpAnimation;
    /**
     * Frame position the dynamic feed icon was last played to: 0.0 means it is at (or has returned
     * to) its start, 0.5 means it is resting halfway; onNewsIconChange uses it to skip replaying a
     * half that is already shown.
     */
    private float lottieProgress;
    // 跟踪当前选中的tab索引
    private int currentTabIndex = 0;
    private ScreenCapHelper screenCapHelper;
    /**
     * Resolved once when the activity is created and used to style each tab view after its icons
     * and label are set.
     */
    private final LongPortService longPortService =
            RouteTable.router.longPortService().navigation().get();
    private MarketQuoteService marketQuoteService =
            (MarketQuoteService) AddStockHelper.instance.marketQuoteService().navigation().get();
    private WatchListManagerService watchListService =
            (WatchListManagerService) WatchListRouter.instance.watchListManagerService().navigation().get();

    // 主线程Handler，用于延迟任务
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Account刷新任务
    private Runnable accountRefreshTask = () -> {
        // Runs 2 s after each onResume (see scheduleAccountRefresh) unless onPause removes it
        // first; the null check skips the account refresh but the unread fetch still runs.
        AccountService service = RouteTable.router.accountService().navigation().get();
        if (service != null) {
            service.refreshAccountInfo();
        }
        // The unread result is sent out as an EventBus event instead of being applied here, so any
        // subscriber can update its own badge.
        LiveUnreadManager.getInstance().fetchUnread(entity -> EventBus.getDefault().post(new LiveUnreadEvent(entity)));
    };
    /**
     * Kept in a field so the same listener instance added in onCreate can be removed in onDestroy.
     */
    private final DataListener<LBSocialNotice> socialNoticeListener = (notice, isFromCache) -> handleSocialNotice(notice, isFromCache);
    /**
     * Makes the startup timing and render-finish report in onResume run only on the first resume.
     */
    private boolean firstResume = true;
    private boolean unreadMessagesVisible = false;

    /**
     * Shows the account-opening prompt as the portfolio tab label while no account is opened,
     * otherwise the normal wealth title; called when the tab is configured, when it is selected,
     * and on each capital account change.
     */
    private void updateWealthTabText() {
        if (wealthTab == null) {
            return;
        }
        AccountService accountService = RouteTable.router.accountService().navigation().get();
        if (!accountService.hasOpenedAccount()) {
            wealthTab.setText(com.ll.chart.R.string.wealth_tab_open_account);
        } else {
            wealthTab.setText(R.string.main_tab_wealth);
        }
    }

    private void registerAccountCallback() {
        AccountService accountService = RouteTable.router.accountService().navigation().get();
        accountService.registerAccountCallback(this);
    }

    private void registerAccountListener() {
        AccountService accountService = RouteTable.router.accountService().navigation().get();
        accountService.registerAccountListener(this);
    }

    private void unregisterAccountCallback() {
        AccountService accountService = RouteTable.router.accountService().navigation().get();
        accountService.unregisterAccountCallback(this);
    }

    private void registerLoginCallback() {
        AccountService accountService = RouteTable.router.accountService().navigation().get();
        accountService.registerLoginCallback(this);
    }

    @Override
    protected void setFitsSystemWindows() {
    }

    @Override
    public String getControlValue() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getPageId() {
        return null;
    }

    /**
     * Registers with EventBus before handleIntentTab runs, so events posted while the intent is
     * being handled can reach this activity's subscribers.
     */
    @Override
    protected void initParams() {
        StartUpCounter startUpCounter = StartUpCounter.INSTANCE;
        long startTime = startUpCounter.elapsedSinceStart();
        EventBus.getDefault().register(this);

        setSwipeBackEnable(false);
        // Login is checked first here: a user who is not logged in is sent to the login page and
        // no tab or link from the intent is handled.
        handleIntentTab(getIntent());
        // 注册网络状态广播
        registerNetworkReceiver();
        loadDynamicAnimation();
        // Records how long this method took since the app's start counter, for the startup report
        // sent on first resume.
        startUpCounter.recordTask("MainActivity_initParams", startTime, startUpCounter.elapsedSinceStart());
        NetManager.instance.init();
    }

    /**
     * Subscribes to fold-state changes first, then binds account services, builds the pager and
     * tabs, and defers work that needs a laid-out view or can wait.
     */
    @Override
    protected void initViews() {
        initObserver();
        StartUpCounter startUpCounter = StartUpCounter.INSTANCE;
        long startTime = startUpCounter.elapsedSinceStart();

        SystemUiUtils.applyInsets(rootView, true);

        ChangeDomainHelper.INSTANCE.refreshDomain();
        // The badge helper needs the bound tab layout; onResume calls its refresh, so this must
        // run before the first resume.
        tabBadgeHelper = new MainTabDynamicBadge(mainTabLayout);
        AppShortcutPublisher.INSTANCE.publishShortcuts();

        registerAccountListener();
        registerAccountCallback();
        registerLoginCallback();
        observeCapitalAccount();
        OfflinePackageManager.getInstance().sync();
        AccountManager.getInstance().refreshAccountState(false);

        // Must run before applySkin, which redraws the tab icons that setupViewPager creates
        // through configureTab.
        setupViewPager();
        new RecommendationSwitchTipProxy2(this, mainViewPager);
        applySkin();
        // Posted to the pager so screen capture, the news visibility flag and the root notice run
        // after the view has been attached and laid out.
        mainViewPager.post(() -> {
            initScreenCap();
            ((NewsService) RouteTable.router.newsService().navigation().get()).setNewsVisible(false);

            SecurityDeviceUtil.INSTANCE.showRootNotice(getContext());
        });

        // Article prefetch is delayed by one second so it does not compete with the first frames
        // of the screen.
        AppExecutors.postDelayed(() -> ArticleFetcher.getInstance().prefetch(), 1000);

        startUpCounter.recordTask("MainActivity_initViews", startTime, startUpCounter.elapsedSinceStart());
    }

    @Override
    public boolean isCleanSaveStateWhenSizeLarge() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan started with REQUEST_CODE_SCAN that returns data is handled; its
        // "result" string is opened as a link by the router.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            UrlRouter.open(this, data.getStringExtra("result"));
        }
    }

    /**
     * Shared by startScan and onActivityResult to tell the scan result apart from other activity
     * results.
     */
    private static final int REQUEST_CODE_SCAN = 1001;

    /** The scan shortcut or a tab's scan button: the scan page reads a link, which the router opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanShortcutEvent(ScanShortcutEvent event) {
        ScanActivity.startScan(this, REQUEST_CODE_SCAN, false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StartUpCounter startUpCounter = StartUpCounter.INSTANCE;
        long startTime = startUpCounter.elapsedSinceStart();
        // Saved fragment state is removed before super.onCreate so the FragmentManager does not
        // restore old fragment instances; the pager adapter then builds its pages fresh.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(
                    "androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (bundle != null) {
                bundle.remove("android:support:fragments");
            }
            savedInstanceState.remove("android:fragments");
        }
        // Everything after this needs the activity to be created; StartUpCounter timing started
        // above also covers the saved-state cleanup.
        super.onCreate(savedInstanceState);
        checkGcLeak();
        initAsyncInflater();
        watchListService.initWatchList();
        // Added here and removed in onDestroy; notices are handed to handleSocialNotice.
        DataCenter.getInstance().addListener(socialNoticeListener);
        AppExecutors.DEFAULT.submit(() -> {
            CustomerServiceHelper.initSdk(true);
        });
        CustomerServiceHelper.initConfig();
        // Clears the current account id and the switching flag each time this screen is created.
        AccountInfoUtils.setCurrentAccount("");
        AccountInfoUtils.switching = false;
        PushTokenManager.getInstance().syncToken(null);
        ISingularService singularService = (ISingularService) RouteTable.router.singularService().navigation().get();
        // The singular service setup runs on a background executor, while onAppLaunch is called
        // right away on the main thread, so the two may run in either order.
        AppExecutors.DEFAULT.submit(() -> {
            singularService.initSingular();
            singularService.setCustomUserId();
        });
        singularService.onAppLaunch();
        GeetestHelper.init(getApplication(), false);
        startUpCounter.recordTask("MainActivity_onCreate", startTime, startUpCounter.elapsedSinceStart());
    }

    /**
     * 初始化观察者
     */
    private void initObserver() {
        // Bound to this activity's lifecycle; each fold change re-evaluates the bottom space view.
        FoldScreenHelper.instance.observe(this, isFolding -> onFoldStateChanged(isFolding));
    }

    @Override
    protected void onDestroy() {
        // Releases everything acquired in onCreate, initParams and initViews; the network receiver
        // is only unregistered if registerNetworkReceiver ran.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (receiverRegistered && networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        releaseScreenCap();
        DataCenter.getInstance().removeListener(socialNoticeListener);
        unregisterAccountCallback();

        AnnouncementManager.getInstance().clearListeners();
        // Drops any quote subscriptions and data registrations made under this activity as owner.
        QuoteSubscribeManager.getInstance().unsubscribeAll(this);
        QuoteDataCenter.getInstance().unregister(this);
        WatchListUtils.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFundTabChangeEvent(FundTabChangeEvent fundTabChangeEvent) {
        if (fundTabChangeEvent == null) {
            return;
        }
        if (mainViewPager == null) {
            return;
        }
        // isChanged returns a nullable Boolean, so null is checked first to avoid unboxing it in
        // the next test; only an explicit true switches to the market tab.
        if (fundTabChangeEvent.isChanged() == null) {
            return;
        }
        if (!fundTabChangeEvent.isChanged()) {
            return;
        }
        // indexOfTab returns -1 when no tab has the key, in which case nothing is selected.
        int tabIndex = MainTabs.indexOfTab("market");
        if (tabIndex > -1) {
            MainTabLayout.Tab tab = mainTabLayout.getTabAt(tabIndex);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a first press at t=10,000 ms (last press 0) differs by 10,000 >= 2000, so
            // the toast shows and 10,000 is stored; a second press at 11,500 ms differs by 1,500 <
            // 2000, so the screen finishes.
            if (System.currentTimeMillis() - lastBackPressTime >= BACK_PRESS_INTERVAL) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToast(R.string.activity_main_exit);
            } else {
                // Reset so that a later press after returning starts the two-press sequence over.
                lastBackPressTime = 0;
                finish();
                // With this switch on, closing the main screen also ends the whole process.
                if (AccountManager.getInstance().isSwitchOn("android_background_strategy")) {
                    String log = "MainActivity finish Process killed";
                    LogUtils.i("AppLifecycleWatcher", log);
                    // The log is written and the process killed 200 ms later on the executor,
                    // after finish() has been requested.
                    AppExecutors.postDelayed(() -> {
                        LogManager.getInstance().log("AppLifecycleWatcher", log);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(10);
                    }, 200);
                }
            }
            // Back is always consumed here, so the default back behaviour never runs for this
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigateClearEvent(NavigateClearEvent event) {
        if (event == null) {
            return;
        }
        // Only events with type 1 close this screen; other types are ignored.
        if (event.type == 1) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The launch mode delivers later intents here instead of creating a new activity, so each
        // one is routed like the first.
        handleIntentTab(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsIconChange(DynamicTabScrollTopEvent event) {
        // Acts on the currently selected tab's icon; its image layout must hold the normal icon at
        // child 0 and the dynamic icon at child 1 (see getTabAnimation).
        MainTabLayout.Tab tab = mainTabLayout.getTabAt(currentTabIndex);
        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                ViewGroup imageLayout = tabView.findViewById(R.id.image_layout);
                LottieAnimationView lottieDynamic = getTabAnimation(imageLayout, true);
                LottieAnimationView lottieNormal = getTabAnimation(imageLayout, false);
                lottieNormal.setVisibility(View.INVISIBLE);
                lottieDynamic.setVisibility(View.VISIBLE);
                // Types 1 and 2 play the two halves of the dynamic animation; each returns early
                // if lottieProgress shows that half is already done, so repeated scroll events do
                // not replay it.
                switch (event.getType()) {
                    // Plays frames 0.5 to 1.0 and marks the icon as back at its start; skipped
                    // when lottieProgress is already 0.0.
                    case 2:
                        if (lottieProgress == 0.0f) {
                            return;
                        }
                        lottieDynamic.setMinProgress(0.5f);
                        lottieDynamic.setMaxProgress(1.0f);
                        lottieDynamic.playAnimation();
                        lottieProgress = 0.0f;
                        break;
                    // Plays frames 0.0 to 0.5 and records 0.5; a second type-1 event while at 0.5
                    // returns without replaying.
                    case 1:
                        if (lottieProgress == 0.5f) {
                            return;
                        }
                        lottieDynamic.setMinProgress(0.0f);
                        lottieDynamic.setMaxProgress(0.5f);
                        lottieDynamic.playAnimation();
                        lottieProgress = 0.5f;
                        break;
                    // Jumps straight to frame 0 without playing and clears the stored progress.
                    case 4:
                        lottieDynamic.setMinProgress(0.0f);
                        lottieProgress = 0.0f;
                        lottieDynamic.setProgress(0.0f);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed from the same view it was posted on, so a pause within 2 s of resuming cancels
        // the pending account refresh.
        mainViewPager.removeCallbacks(accountRefreshTask);
        CurrentTabTracker.setActive(false);
    }

    @Override
    protected void onResume() {
        StartUpCounter startUpCounter = StartUpCounter.INSTANCE;
        long startTime = startUpCounter.elapsedSinceStart();
        long monitorStartTime = AppStartMonitor.INSTANCE.getTimeFromStart();
        super.onResume();
        CurrentTabTracker.setActive(true);
        CommonUtils2.setPaused(false);
        EventsHelper.INSTANCE.onPageVisible(this, true);
        resetPendingState();
        // Posted again on every resume; together with the removal in onPause, at most one refresh
        // is pending.
        scheduleAccountRefresh();
        watchListService.refreshData();
        tabBadgeHelper.refresh();
        WealthDataManager.getInstance().refresh(null);
        // Startup is measured only once; the render-finish step is posted to the root view so it
        // runs after the first layout pass.
        if (firstResume) {
            startUpCounter.recordTask("MainActivity_onResume", startTime, startUpCounter.elapsedSinceStart());
            // Both the app start monitor and the startup counter record the render finish, then
            // the startup counter reports its collected tasks.
            rootView.post(() -> {
                AppStartMonitor startMonitor = AppStartMonitor.INSTANCE;
                startMonitor.addSubTask("MainActivity_renderFinish", monitorStartTime, startMonitor.getTimeFromStart());
                startMonitor.buildAppStartupData();

                startUpCounter.recordTask("MainActivity_renderFinish", startTime, startUpCounter.elapsedSinceStart());
                startUpCounter.reportStartUp();
            });
            firstResume = false;
        }
        DebugMenuIcon.instance.check(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMainActivityTabEvent(SelectMainTabEvent selectMainTabEvent) {
        if (selectMainTabEvent == null) {
            return;
        }
        List<Activity> activities = AppContext.getActivities();
        // Walks the activity list from the end and finishes every activity other than this one, so
        // the chosen tab is shown with this screen on top.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity != this && activity != null) {
                activity.finish();
            }
        }
        int tabIndex = MainTabs.indexOfTab(selectMainTabEvent.tab);
        // Keys with no tab give -1 and are dropped, as are indexes past the last tab.
        if (tabIndex < 0 || tabIndex > mainTabLayout.getTabCount() - 1) {
            return;
        }
        MainTabLayout.Tab tab = mainTabLayout.getTabAt(tabIndex);
        if (tab != null) {
            tab.select();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSplitEvent(FoldStateEvent foldStateEvent) {
        // The split manager is reset before the split page is opened again.
        SplitManager.instance.reset();
        RouteTable.router.splitPage().navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSendCommentEvent(UpdateSendCommentEvent updateSendCommentEvent) {
        if (updateSendCommentEvent == null) {
            return;
        }
        // Comment updates trigger a refresh of the shared market UI state.
        MarketUiUtils.instance.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWealthTabChangeEvent(WealthTabChangeEvent wealthTabChangeEvent) {
        if (wealthTabChangeEvent == null) {
            return;
        }
        if (mainViewPager == null) {
            return;
        }
        // Switches to the portfolio tab when such a tab exists; otherwise the event has no effect.
        final int tabIndex = MainTabs.indexOfTab("portfolio");
        if (tabIndex > -1) {
            MainTabLayout.Tab tab = mainTabLayout.getTabAt(tabIndex);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    protected boolean registerWindowLayoutInfoListener() {
        return true;
    }

    @Override
    protected boolean supportSwipeBack() {
        return false;
    }

    private void resetPendingState() {
    }

    private void scheduleAccountRefresh() {
        // Runs accountRefreshTask 2000 ms later on the main thread through the pager view.
        mainViewPager.postDelayed(accountRefreshTask, 2000);
    }

    private void releaseScreenCap() {
        if (screenCapHelper != null) {
            screenCapHelper.release();
            screenCapHelper = null;
        }
    }

    /**
     * Maps an externally given position to a tab index: 0→0, 1→1, 2→2, 3→2, 4→3, 5→4; anything
     * outside 0..5, such as -1 or 6, maps to tab 0.
     */
    private int mapTabIndex(int readTabIndex) {
        int[] reflectIndex = {0, 1, 2, 2, 3, 4};

        if (readTabIndex >= 0 && readTabIndex < reflectIndex.length) {
            return reflectIndex[readTabIndex];
        }

        return 0;
    }

    private void noopTabRefresh() {
    }

    private String getTabAnimationFile(int index) {
        return MainTabs.getTabJson(index, nightMode);
    }

    private String dynamicTabAnimationFile() {
        return dynamicUpAnimation;
    }

    private LottieAnimationView getTabAnimation(ViewGroup view, boolean dynamic) {
        // Relies on the image layout of main_view_tab holding exactly the normal icon at index 0
        // and the dynamic icon at index 1; another order would cast the wrong view.
        return ((LottieAnimationView) view.getChildAt(dynamic ? 1 : 0));
    }

    /**
     * Called at init and from refreshTabIcons, so a skin change picks up the new night-mode
     * setting before the icons are reloaded.
     */
    private void loadDynamicAnimation() {
        AccountService accountService = RouteTable.router.accountService().navigation().get();
        nightMode = accountService.isNightMode();
        if (nightMode) {
            dynamicUpAnimation = "main_dynamic_up_night.json";
        } else {
            dynamicUpAnimation = "main_dynamic_up.json";
        }
    }

    /**
     * Routes an intent to a tab, a home market, or a delayed link; used for the launch intent and
     * for each new intent.
     */
    private void handleIntentTab(Intent intent) {
        AccountService accountService = RouteTable.router.accountService().navigation().get();
        // A missing account service is treated like a logged-out user.
        if (accountService == null || !accountService.isLoggedIn()) {
            RouteTable.router.loginPage().navigation();
            return;
        }
        String tabKey = intent.getStringExtra("tab");
        // A valid "tab" extra wins; when the pager is not yet bound, or the key is missing or
        // unknown, the position path below is tried.
        if (mainViewPager != null && !TextUtils.isEmpty(tabKey) && MainTabs.isTab(tabKey)) {
            String marketKey = intent.getStringExtra("market");
            // The home tab with a "market" extra only selects that market; it does not select the
            // home tab itself.
            if (!TextUtils.isEmpty(marketKey) && TextUtils.equals(tabKey, "home")) {
                HomeMarketSelection.Companion.get().selectMarket(marketKey);
            } else {
                final int tabIndex = MainTabs.indexOfTab(tabKey);
                if (mainTabLayout != null && tabIndex >= 0 && tabIndex < mainTabLayout.getTabCount()) {
                    MainTabLayout.Tab tab = mainTabLayout.getTabAt(tabIndex);
                    if (tab != null) {
                        tab.select();
                    }
                }
            }
        } else {
            // getIntExtra gives -1 when the extra is absent or stored as a string, so the string
            // form is read and parsed next; an empty string is treated as "-1".
            int positionIndex = intent.getIntExtra("position", -1);
            if (positionIndex == -1) {
                String position = intent.getStringExtra("position");
                if (TextUtils.isEmpty(position)) {
                    position = "-1";
                }
                positionIndex = NumberUtils.toInt(position);
            }
            // With no position, or no bound pager, the intent is checked one second later for a
            // notification or link to open instead.
            if (positionIndex == -1 || mainViewPager == null) {
                AppExecutors.postDelayed(() -> handleNotificationIntent(intent), 1000);
                return;
            }
            // Example: a position of 3 goes through mapTabIndex to tab 2 and is selected if the
            // bar has more than two tabs.
            final int tabIndex = mapTabIndex(positionIndex);
            if (mainTabLayout != null && tabIndex >= 0 && tabIndex < mainTabLayout.getTabCount()) {
                MainTabLayout.Tab tab = mainTabLayout.getTabAt(tabIndex);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    private void checkGcLeak() {
        // Leak checking runs only when all three hold: a debug channel, debug mode on and the
        // "gc_leak_check" switch on.
        if (ChannelUtils.isDebugChannel() && AppSettings.isDebugMode()
                && AccountManager.getInstance().isSwitchOn("gc_leak_check")) {
            ProfilerManager.INSTANCE.gcLeakCheck(true);
        }
    }

    private void setupViewPager() {
        // Posts the bottom space update so it reads the fold state after layout.
        postSpaceUpdate();
        pagerAdapter = new MainTabPagerAdapter(this);
        mainViewPager.setAdapter(pagerAdapter);
        // Swiping is disabled, so the tab bar's selection listener is the only way pages change.
        mainViewPager.setUserInputEnabled(false);
        // Keeps every page alive off screen, so switching tabs does not recreate their content.
        mainViewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
        final List<MainTabs.TabItem> items = MainTabs.getTabs();
        // Each tab is filled in by configureTab using the item list read just above, so
        // items.get(position) follows the same tab order as the pager.
        TabLayoutMediator mediator = new TabLayoutMediator(
                mainTabLayout,
                mainViewPager,
                true,
                false,
                (tab, position) -> configureTab(items, tab, position)
        );
        mediator.attach();

        // Drives the pager from the tab bar and swaps each tab's icon state on select, unselect
        // and reselect.
        mainTabLayout.addOnTabSelectedListener(new MainTabLayout.TabSelectionListener() {
            @Override
            public void onTabUnselected(@NonNull MainTabLayout.Tab tab) {
                // Leaving a tab shows the normal icon again, stops it and rewinds it to its first
                // frame.
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView textView = tabView.findViewById(R.id.main_tab_tv);
                    textView.setSelected(false);

                    ViewGroup imageLayout = tabView.findViewById(R.id.image_layout);
                    LottieAnimationView lottieNormal = getTabAnimation(imageLayout, false);
                    LottieAnimationView lottieDynamic = getTabAnimation(imageLayout, true);
                    lottieNormal.setVisibility(View.VISIBLE);
                    lottieDynamic.setVisibility(View.INVISIBLE);
                    lottieNormal.cancelAnimation();
                    lottieNormal.setProgress(0);
                }
            }

            @Override
            public void onTabSelected(@NonNull MainTabLayout.Tab tab) {
                // currentTabIndex is stored before anything else, since onNewsIconChange and
                // refreshTabIcons use it to find the selected tab.
                currentTabIndex = tab.getPosition();
                // 手动设置ViewPager2的当前页面
                mainViewPager.setCurrentItem(currentTabIndex, false);

                View tabView = tab.getCustomView();
                TrackUtils.trackClick(tab.getText(), "", Tracker.getTabTrackName(currentTabIndex));
                String tabKey = MainTabs.getTabKey(currentTabIndex);
                if (tabView != null) {
                    TextView textView = tabView.findViewById(R.id.main_tab_tv);
                    textView.setSelected(true);

                    ViewGroup imageLayout = tabView.findViewById(R.id.image_layout);
                    LottieAnimationView lottieNormal = getTabAnimation(imageLayout, false);
                    LottieAnimationView lottieDynamic = getTabAnimation(imageLayout, true);
                    // On the feed tab, a dynamic icon left at its midpoint (lottieProgress > 0) is
                    // shown at frame 0.5 instead of replaying the normal icon.
                    if ("feed".equals(tabKey)) {
                        if (lottieProgress > 0) {
                            lottieNormal.setVisibility(View.INVISIBLE);
                            lottieDynamic.setVisibility(View.VISIBLE);
                            lottieDynamic.setProgress(0.5f);
                        } else {
                            lottieNormal.setVisibility(View.VISIBLE);
                            lottieDynamic.setVisibility(View.INVISIBLE);
                            lottieNormal.setProgress(0.f);
                            lottieNormal.playAnimation();
                        }
                    } else {
                        lottieNormal.setProgress(0.f);
                        lottieNormal.playAnimation();
                    }
                    // The portfolio label is refreshed on each selection, as the account may have
                    // changed since it was set.
                    if ("portfolio".equals(tabKey)) {
                        updateWealthTabText();
                    }
                }
            }

            @Override
            public void onTabReselected(@NonNull MainTabLayout.Tab tab) {
                // Reselecting home, market or feed posts a scroll-to-top event for that page;
                // other tabs do nothing.
                String tabKey = MainTabs.getTabKey(tab.getPosition());
                switch (tabKey) {
                    case "home":
                        EventBus.getDefault().post(new HomeScrollTopEvent());
                        break;
                    case "market":
                        EventBus.getDefault().post(new MarketScrollTopEvent());
                        break;
                    case "feed":
                        EventBus.getDefault().post(new DynamicTabScrollTopEvent(3));
                        break;
                }
            }
        });

        // Applies the routed start tab once the tabs exist; the key is tried first, then the
        // position mapped through mapTabIndex.
        if (!TextUtils.isEmpty(tabName) && MainTabs.isTab(tabName)) {
            final int tabIndex = MainTabs.indexOfTab(tabName);
            if (mainTabLayout != null && tabIndex >= 0 && tabIndex < mainTabLayout.getTabCount()) {
                MainTabLayout.Tab tab = mainTabLayout.getTabAt(tabIndex);
                if (tab != null) {
                    tab.select();
                }
            }
        } else if (position > -1) {
            final int tabIndex = mapTabIndex(position);
            if (mainTabLayout != null && tabIndex >= 0 && tabIndex < mainTabLayout.getTabCount()) {
                MainTabLayout.Tab tab = mainTabLayout.getTabAt(tabIndex);
                if (tab != null) {
                    tab.select();
                }
            }
        }

        // The update check runs 300 ms after the tabs are built.
        AppExecutors.postDelayed(() -> {
            checkUpdate();
        }, 300);

        // 使用ViewPager2的OnPageChangeCallback
        mainViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the shared tracker in step with the visible page's key.
                CurrentTabTracker.currentTab = MainTabs.getTabKey(position);
                noopTabRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    private void handleNotificationIntent(Intent intent) {
        String notification = null;
        // A "notifycation" extra is used when present; otherwise the routed field is taken and
        // cleared, so it is opened at most once.
        if (intent.getStringExtra("notifycation") == null) {
            notification = this.notification;
            this.notification = null;
        } else {
            notification = intent.getStringExtra("notifycation");
        }

        String notificationId = intent.getStringExtra("notifycation_id");
        String outLinkJump = intent.getStringExtra("out_link_jump");
        // Checked in order: the scan shortcut action, then the customer-service notification
        // extra, then a notification link (which is also tracked with its box id), then a plain
        // external link; only the first match runs.
        if (AppShortcutPublisher.INSTANCE.getScanShortcutAction().equals(outLinkJump)) {
            EventBus.getDefault().post(new ScanShortcutEvent());
        } else if (intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            CustomerServiceHelper.openService(this);
        } else if (!TextUtils.isEmpty(notification)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("box_id", notificationId);
            LbTrackerManager.trackEvent("40019", 2, notification, map);
            UrlRouter.open(this, notification, true);
        } else if (!TextUtils.isEmpty(outLinkJump)) {
            UrlRouter.open(this, outLinkJump, true);
        }
        // Replaces the intent with an empty one so later reads of getIntent find none of these
        // extras again.
        setIntent(new Intent());
    }

    private void configureTab(List<MainTabs.TabItem> items, MainTabLayout.Tab tab, int position) {
        // Called by the mediator for each tab; does nothing if the tab has no view yet.
        View root = tab.view;
        if (root != null) {
            // The tab root is made transparent before its custom view is set.
            root.setBackgroundColor(ContextCompat.getColor(this, com.ll.chart.R.color.transparent));
            tab.setCustomView(R.layout.main_view_tab);
            View tabView = tab.getCustomView();
            MainTabs.TabItem tabItem = items.get(position);
            if (tabView != null) {
                ViewGroup imageLayout = tabView.findViewById(R.id.image_layout);
                TextView textView = tabView.findViewById(R.id.main_tab_tv);
                LottieAnimationView lottieNormal = getTabAnimation(imageLayout, false);
                LottieAnimationView lottieDynamic = getTabAnimation(imageLayout, true);
                // Every tab gets its normal icon from MainTabs for the current night mode; only
                // the feed tab also gets the dynamic animation.
                lottieNormal.setAnimation(getTabAnimationFile(position));
                if ("feed".equals(tabItem.key)) {
                    lottieDynamic.setAnimation(dynamicTabAnimationFile());
                }
                // Both icons play at three times normal speed.
                lottieNormal.setSpeed(3);
                lottieDynamic.setSpeed(3);
                // Home starts selected with its icon on the last frame, so it looks active before
                // any selection event.
                if ("home".equals(tabItem.key)) {
                    textView.setSelected(true);
                    lottieNormal.setProgress(1.0f);
                }
                textView.setGravity(Gravity.CENTER);
                textView.setText(tabItem.titleRes);
                if ("portfolio".equals(tabItem.key)) {
                    // Keeps the portfolio label for later updates and sets its text at once.
                    wealthTab = textView;
                    updateWealthTabText();
                }
                // Styling is applied after the text and icons so it sees the final tab view.
                longPortService.applyTabStyle(tabItem.key, tabView, textView);
            }
        }
    }

    private void checkUpdate() {
        UpgradeChecker.check(new UpgradeChecker.UpgradeListener() {
            @Override
            public void onNewVersion(ApkVersion apkVersion) {
                // A null version means there is nothing to show.
                if (apkVersion == null) {
                    return;
                }
                resetPendingState();
                boolean show = false;
                //如果是强制更新 显示更新提示框
                show = apkVersion.isForce();
                if (!show) {//如果不是强制更新，判断更新弹框的频率
                    // Example: last alert 3600 s ago with alert frequency "86400" gives 3600 >
                    // 86400, false, so nothing is shown; after more than 86400 s the server flag
                    // isShowUpgradeDialog decides. Forced updates skip this wait.
                    show = (System.currentTimeMillis() - AppSettings.getLastUpgradeAlertTime()) / 1000 >
                            NumberUtils.toLong(apkVersion.getAlertFrequency());
                    if (!show) {
                        return;
                    }
                    show = apkVersion.isShowUpgradeDialog();
                }
                if (show) {
                    // The alert time is stored before the dialog opens, so the frequency wait
                    // starts again from this showing.
                    AppSettings.setLastUpgradeAlertTime(System.currentTimeMillis());
                    BaseBottomSheetDialogFragment dialogFragment = (BaseBottomSheetDialogFragment)
                            RouteTable.router.apkUpdateDialog(apkVersion, true).navigation().get();
                    dialogFragment.show(getSupportFragmentManager(), "ApkUpdateBottomSheetDialog");
                }
            }

            @Override
            public void onNoUpdate() {
            }
        });
    }

    /**
     * 折叠屏出现回调
     */
    private void onFoldStateChanged(Boolean isFolding) {
        final String TAG = "FoldableStateMonitor";
        DebugLog.log(TAG, getClass().getSimpleName() + "-收到折叠通知：" + isFolding + "按钮是否打开:" + AppSettings.isFoldButtonOpen());
        // A fold change only re-posts the bottom space update; the log records the new state and
        // the fold button setting.
        postSpaceUpdate();
    }

    private void registerNetworkReceiver() {
        // Listens for Wi-Fi state, network state and connectivity broadcasts.
        networkReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ReceiverUtils.register(this, networkReceiver, filter);
        // Set after the register call so onDestroy can tell whether to unregister.
        receiverRegistered = true;
    }

    private void initScreenCap() {
        screenCapHelper = new ScreenCapHelper();
        screenCapHelper.start();
    }

    private void postSpaceUpdate() {
        if (getRootView() != null) {
            // Posted to the root view so the fold state is read after layout; skipped when there
            // is no root view yet.
            getRootView().post(() -> updateSpaceVisibility());
        }
    }

    /**
     * 更新底部Space视图的可见性
     */
    private void updateSpaceVisibility() {
        // The bottom space is shown only while the fold screen is expanded, and fully removed
        // otherwise.
        if (FoldScreenHelper.instance.isExpanded()) {
            mSpace.setVisibility(View.VISIBLE);
        } else {
            mSpace.setVisibility(View.GONE);
        }
    }

    public void observeCapitalAccount() {
        AccountService service = RouteTable.router.accountService().navigation().get();
        // Bound to this activity's lifecycle; each capital account change refreshes the portfolio
        // tab label.
        service.observeCapitalAccount(this, item -> onCapitalAccountChanged(item));
    }

    private void onCapitalAccountChanged(CapitalAccountItem item) {
        updateWealthTabText();
    }

    public void refreshTabIcons() {
        // Re-reads night mode first so the icon files chosen below match the current skin.
        loadDynamicAnimation();
        int tabCount = mainTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            MainTabLayout.Tab tab = mainTabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    ViewGroup imageLayout = tabView.findViewById(R.id.image_layout);
                    LottieAnimationView lottieNormal = getTabAnimation(imageLayout, false);
                    LottieAnimationView lottieDynamic = getTabAnimation(imageLayout, true);
                    // Every tab's icons are reloaded and rewound to frame 0; only the selected tab
                    // is then set to its last frame.
                    lottieNormal.setAnimation(getTabAnimationFile(i));
                    lottieDynamic.setAnimation(dynamicUpAnimation);
                    lottieNormal.setProgress(0.0f);
                    if (i == currentTabIndex) {
                        lottieNormal.setProgress(1.0f);
                    }
                    TextView textView = tabView.findViewById(R.id.main_tab_tv);
                    longPortService.applyTabStyle(MainTabs.getTabKey(i), tabView, textView);
                }
            }
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Returns early when the tab layout is not yet bound, as the tab icons do not exist yet.
        if (null == mainTabLayout) {
            return;
        }
        noopTabRefresh();
        refreshTabIcons();
    }

    /**
     * 初始化异步加载器 - 延迟预加载LaunchActivity
     */
    private void initAsyncInflater() {
        // Preloading runs only with the "async_inflater_android" switch on, one second after
        // creation, on the main-thread handler.
        boolean enableAsyncInflater = AccountManager.getInstance().isSwitchOn("async_inflater_android");
        // 仅在开关打开时执行
        if (enableAsyncInflater) {
            // 延迟预加载
            mainHandler.postDelayed(() -> loadLaunchActivityDelayed(), 1000); // 延迟1秒预加载LaunchActivity
        }
    }

    /**
     * 预加载LaunchActivity
     */
    private void loadLaunchActivityDelayed() {
        // Prepares cached layouts for the launch screen, keyed by its class name.
        LayoutCacheManager.INSTANCE.preload(LaunchActivity.class.getName(), this);
    }

    private void updateUnreadBadge(LBSocialNotice notice) {
        try {
            int count = 0;
            // The data must be a map of counts; each value is summed, e.g. {a: 2, b: 0} gives 2,
            // so the red dot shows, while all zeros or an empty map hide it.
            HashMap<String, Integer> data = (HashMap<String, Integer>) notice.getData();
            for (Integer num : data.values()) {
                count += num;
            }
            if (tabBadgeHelper != null) {
                tabBadgeHelper.setShowRedDot(count > 0);
            }
        } catch (Exception e) {

        }
    }

    private void showRecommendDialog(LBSocialNotice notice) {
        // Only recommendation data is shown; any other payload type is ignored.
        if (!(notice.getData() instanceof WSocialRecommendUserData)) {
            return;
        }
        WSocialRecommendUserData recommendUserData = (WSocialRecommendUserData) notice.getData();
        // The description text is built from the number of recommended users.
        String desc = getContext().getString(com.melritec.libcomment.R.string.comment_user_recommend_desc, recommendUserData.getCount());
        UserRecommendPopup userRecommendPopup = new UserRecommendPopup(
                recommendUserData.getId(), recommendUserData.getAvatar(),
                recommendUserData.getType(),
                recommendUserData.getCertification(),
                desc);
        userRecommendPopup.show();
    }

    private void handleSocialNotice(LBSocialNotice notice, boolean isFromCache) {
        // Notices with no data are dropped before the type is read.
        if (notice == null || notice.getData() == null) {
            return;
        }

        // Each known type is handled through AppExecutors.post instead of inline; other types are
        // ignored.
        if (notice.getType().equals("watchlistUnreadCount")) {
            AppExecutors.post(() -> updateUnreadBadge(notice));
        } else if (notice.getType().equals("recommendedAttention")) {
            AppExecutors.post(() -> showRecommendDialog(notice));
        } else if (notice.getType().equals("specialAttention")) {
            AppExecutors.post(() -> {
                if (!(notice.getData() instanceof WSocialRecommendUserData)) {
                    return;
                }
                WSocialRecommendUserData recommendUserData = (WSocialRecommendUserData) notice.getData();
                SpecialUserRecommendPopup userRecommendPopup = new SpecialUserRecommendPopup(recommendUserData.getId(), recommendUserData.getAvatar(),
                        recommendUserData.getType(), recommendUserData.getCertification());
                userRecommendPopup.show();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReadEvent(MessageReadEvent messageReadEvent) {
        if (messageReadEvent == null) {
            return;
        }
        // Stores whether the event reports unread messages.
        unreadMessagesVisible = messageReadEvent.hasUnread;
        noopTabRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabBarVisibilityEvent(TabBarVisibilityEvent event) {
        if (event == null) {
            return;
        }
        // GONE, not INVISIBLE, so the hidden bar takes no space in the layout.
        mainTabLayout.setVisibility(event.visible ? View.VISIBLE : View.GONE);
    }
}
