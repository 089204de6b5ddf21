/*
 * Shows the detail page for one instrument out of a list of counter ids passed in by the route,
 * and can switch among those ids without leaving the page. A presenter chosen by instrument kind
 * (option, warrant or any other id) fetches data and calls back into the activity, which forwards
 * each quote callback to its registered QuoteListener list, and also to the top and operation
 * views when they are not in that list. When the presenter reports a template id, the ViewPager
 * adapter and tab strip are rebuilt, the drawer and operation bar are inflated from view stubs,
 * and tab and comment guides are queued through DialogManager. A trade panel is built when the
 * main thread first goes idle and is laid over the window's content frame. EventBus, the trade
 * token callback and the app-lifecycle listener are registered in onCreate and released in
 * onDestroy.
 */
package com.melritec.market.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import codeevent.CodeEvent;
import codeevent.CodeEventBus;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melritec.android.libui.drawer.DrawerLayoutScrollView;
import com.melritec.android.libui.drawer.DrawerScrollLayout;
import com.melritec.android.libui.drawer.VerticalDrawerLayout;
import com.melritec.android.libui.guideview.GuideManager;
import com.melritec.android.libui.notice.NoticeFrameView;
import com.melritec.android.libui.notice.QuoteNotifyView;
import com.melritec.android.mdcomment.export.api.ServiceLocator;
import com.melritec.android.mdcomment.export.service.CommentBuildService;
import com.melritec.android.mdmarket.export.manager.MarketExportManager;
import com.melritec.android.mdtrade.export.inter.TradeDialogProvider;
import com.melritec.android.mdtrade.export.service.MdTradeService;
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel;
import com.melritec.common.base.FBaseTrackActivity;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.global.entity.OvernightPrice;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.account.AccountManager;
import com.melritec.common.manager.AppLifecycleWatcher;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.manager.dialog.DialogManager;
import com.melritec.common.manager.dialog.DialogTask;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.common.quoteCenter.subcribe.QuoteSubscribeManager;
import com.melritec.common.router.LogManager;
import com.melritec.common.router.ServiceRouter;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.IVolcengineService;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.uiLib.listener.KeyboardListener;
import com.melritec.common.utils.CommonUtils2;
import com.melritec.common.utils.CustomerServiceHelper;
import com.melritec.common.utils.JsonParamReader;
import com.melritec.common.utils.PopupBlocker;
import com.melritec.common.utils.ToastUtils;
import com.melritec.common.utils.TradeTimeConfig;
import com.melritec.common.utils.foldscreen.FoldScreenHelper;
import com.melritec.common.utils.trackdata.SensorsTracker;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.ActivityUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.DebugLog;
import com.melritec.core.uitls.ListUtils;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.stutusbar.QMUIStatusBarHelper;
import com.melritec.core.uitls.systemui.SystemUiHelper;
import com.melritec.lib.lbcharts.ChartManager;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.config.MarketConfig;
import com.melritec.market.mvp.manager.CounterIdManager;
import com.melritec.market.mvp.manager.CurveManager;
import com.melritec.market.mvp.presenter.DetailPresenter;
import com.melritec.market.mvp.presenter.OptionDetailPresenter;
import com.melritec.market.mvp.presenter.StockDetailPresenter;
import com.melritec.market.mvp.presenter.WarrantDetailPresenter;
import com.melritec.market.mvp.ui.adapter.DynamicStockDetailAdapterNew;
import com.melritec.market.mvp.ui.fragment.TransactionFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailBaseFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailEncyclopediasFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailFinanceFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailIPOFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailOverviewFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailQuoteFragment;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailSameIndustryFragment;
import com.melritec.market.mvp.ui.utils.CommentGuideUtil;
import com.melritec.market.mvp.ui.utils.OverviewGuideDialog;
import com.melritec.market.mvp.ui.utils.OverviewGuideUtil;
import com.melritec.market.mvp.ui.utils.StockDetailTabUtil;
import com.melritec.market.mvp.ui.utils.TabOrderDialog;
import com.melritec.market.mvp.ui.utils.TabsParser;
import com.melritec.market.mvp.ui.utils.stockshare.StockShareHelper;
import com.melritec.market.mvp.ui.widget.stockDetail.HistoryTimeLineEvent;
import com.melritec.market.mvp.ui.widget.stockDetail.HistoryTimelineView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailOperationView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailTopView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailVerticalDrawer;
import com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface;
import com.melritec.market.mvp.ui.widget.tab.StockDetailTabLayout;
import com.melritec.market.mvvm.entity.UnQuoteDetail;
import com.melritec.market.mvvm.ui.widget.CommentGuideView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import detailcache.DetailCache;

import detailevent.GuideShownEvent;
import detailevent.ShareLoadingEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteMarketTimeOuterClass;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.MarketClearOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;

import tabevent.MessageReadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.quote.detail.QuoteData;
import app.quote.detail.QuoteDetailView;
import app.quote.detail.QuoteListener;
import app.quote.detail.StringCallback;

import settingevent.ConfigurationChangedEvent;
import events.TabOrderChangedEvent;

import storage.AppSettings;

import statistic.StatisticEvent;

import stockpage.StockPageHost;

import topicevent.TopicRecommendEvent;

import v4.NewsTabEvent;
import v4.TopicTabEvent;

import websocket.WsAuthSuccessEvent;

/**
 * Serves several roles. Child views and fragments reach it through StockDetailInterface and
 * StockPageHost. It is the top bar's operation listener, the trade token callback, the
 * QuoteListener that presenters report into, and the source of the tab layout's indicator color.
 * The fields below are filled from the route's extras.
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/stock/detail")
public class DynamicStockDetailActivity extends FBaseTrackActivity<BasePresenter<?, ?>> implements StockDetailInterface,
        StockDetailTopView.OperationListener,
        TradeService.TokenCallback, QuoteListener, StockPageHost, StockDetailTabLayout.IndicatorColorProvider {

    public static final String TAG = "DynamicStockDetailActivity";
    /**
     * Process-wide counters shared by every instance. onCreate overwrites launchTime with the
     * current wall-clock millis and increments createCount, so they describe the latest creation
     * and the running total, not this instance.
     */
    public static long launchTime;
    public static int createCount;
    /**
     * Ids the page can step through with showNextStock and showPreviousStock. If the list is
     * empty, initParams replaces it with a one-item list holding stockId, or with an empty list
     * when stockId is empty too.
     */
    @Autowired(name = "counterIds")
    public ArrayList<String> counterIds = new ArrayList<>();
    /**
     * Index into counterIds of the instrument on screen. initParams clamps it to the last index,
     * and the next and previous methods wrap it around the ends.
     */
    @Autowired(name = "position")
    public int selectedPosition;
    @Autowired(name = "id")
    public String stockId;
    /**
     * Read only when stockId is empty. resolveCounterId turns it into a counter id, either from
     * CounterIdManager's cache or through an async request.
     */
    @Autowired(name = "symbol")
    public String stockSymbol;
    /**
     * Raw JSON text from the route; onPause reads its referrer_info entry into the timed view
     * event.
     */
    @Autowired(name = "jsonParams")
    public String jsonParams;
    /**
     * Tab key to open first; findTabIndex checks it before preferredTabs.
     */
    @Autowired(name = "defaultSelectedTab")
    public String defaultSelectedTab;
    /**
     * Raw tab string from the route. initViews parses it into preferredTabs, and it is also handed
     * unchanged to the drawer's selectTabs once the drawer exists.
     */
    @Autowired(name = "tabs")
    public String tabs;
    /**
     * Returned as is by getSourceId.
     */
    @Autowired(name = "sourceId")
    public int sourceId;
    @Autowired(name = "flag")
    public String flag;
    /**
     * Background image behind the top bar, created in setFitsSystemWindows only for
     * quote-supported instruments. Its tag caches the last price direction for updateTopIndicator.
     */
    ImageView topBackgroundView;
    /**
     * Inflated on first need by getOrCreateTimelineView and set back to null by
     * hideHistoryTimeline.
     */
    HistoryTimelineView historyTimelineView;
    /**
     * Stays null until initDrawer inflates its stub, which also requires the stock_drawer remote
     * flag; callers check for null before use.
     */
    StockDetailVerticalDrawer verticalDrawer;
    @BindView(R2.id.fl_top_view)
    FrameLayout flTopView;
    /**
     * Bottom operation bar, inflated from its stub by initOperationView after the template loads.
     * Until then, detail callbacks only clear isOperationPending.
     */
    StockDetailOperationView operationView;
    /**
     * Inflated from its stub by initCommentGuideView the first time the comment guide qualifies.
     */
    CommentGuideView commentGuideView;
    /**
     * Supplies the red-for-up preference and the up and down colors used by the top background and
     * the tab indicator.
     */
    public AccountService accountService = (AccountService) ServiceRouter.INSTANCE.accountService().route().get();

    /**
     * Recomputed from counterId in reloadCounterData. It decides whether the top background image,
     * the blink animation and the quote-colored tab indicator are used.
     */
    private boolean isQuoteSupported;
    /**
     * Counter id of the instrument on screen, set by reloadCounterData from counterIds and by
     * updateStock; empty until one is known.
     */
    private String counterId = "";
    /**
     * Template id reported by the presenter in onTemplateLoaded. It selects the tab list and is
     * passed to the adapter and the drawer.
     */
    private int tplId;
    /**
     * Tab keys parsed from tabs. findTabIndex falls back to the first of them that the template's
     * list also holds.
     */
    private List<String> preferredTabs;

    @BindView(R2.id.ll_scroll_view)
    DrawerScrollLayout scrollLayout;
    @BindView(R2.id.tab_layout)
    StockDetailTabLayout stockDetailTab;
    @BindView(R2.id.tv_top_operation_view)
    StockDetailTopView stockDetailTopView;
    @BindView(R2.id.top_tip_view)
    NoticeFrameView topTipView;
    /**
     * Cached price format, rebuilt by getPriceFormat when it is null or marked dirty. updateStock
     * nulls it so a new instrument gets its own digit count.
     */
    private DecimalFormat priceFormat;
    private DetailPresenter presenter;
    private DynamicStockDetailAdapterNew pagerAdapter;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    /**
     * Quote listeners that presenter callbacks are forwarded to. Iteration runs over a snapshot of
     * the CopyOnWriteArrayList, so a listener can add or remove listeners during a dispatch loop
     * without a ConcurrentModificationException.
     */
    private List<QuoteListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Callbacks told the new tab key on each page selection; created in reloadCounterData and
     * cleared in onDestroy.
     */
    private List<StringCallback> childListeners;
    private StockDealViewModel stockDealViewModel;
    private KeyboardListener keyboardListener;
    /**
     * One-shot gate for checkCommentGuide. It is set on the first call made while the bar is
     * visible, whether or not the guide ends up shown.
     */
    private boolean commentGuideShown = false;
    /**
     * Last show flag from a HistoryTimeLineEvent; reset to false when the timeline view is torn
     * down.
     */
    boolean historyTimelineShown;
    private boolean hasOverviewAndQuote = false;//判断是否包含overview和quote的页面
    private boolean hasOverviewAndQuoteTab = false;//判断是否包含overview和quote页签

    private final boolean showTabs = true;
    /**
     * Read once when the activity object is built. When false, initDrawer does nothing and
     * verticalDrawer stays null, so bindScrollView returns early.
     */
    private final boolean drawerEnabled = RemoteConfigManager.getInstance().isEnabled("stock_drawer");

    /**
     * Log sink for the operation-bar and subscription traces below.
     */
    IVolcengineService volcengineService = LogManager.getVolcengineService();
    /**
     * Guards setupViews so its listeners, first request and idle handler are installed once per
     * instance. onBackPressed also does nothing beyond posting its event until this is set.
     */
    private boolean topBarInitialized = false;
    /**
     * Set true by appLifecycleListener when the whole app goes to background, and false in
     * onStart. onStop reads it to tell an app-background stop from leaving this page.
     */
    private Boolean isInBackground = false;
    /**
     * Set by showCounterError so repeated error callbacks do not stack dialogs; refresh clears it.
     */
    private boolean unavailableShown = false;

    /**
     * An instance initializer runs before the constructor body, so tradeService is ready when
     * onCreate registers the token callback and when onDestroy removes it.
     */
    private final TradeService tradeService;
    {
        tradeService = (TradeService) ServiceRouter.INSTANCE.tradeService().route().get();
    }

    @Override
    public DecimalFormat getPriceFormat() {
        // The digit count comes from the current last-done price. While that price is empty, the
        // format is marked dirty and rebuilt on the next call; once a price is present, the format
        // is cached. Example: a first call with an empty last-done builds a format and sets dirty;
        // a later call with "12.345" rebuilds it with the digits QuoteUtils derives and clears
        // dirty.
        if (priceFormat == null || priceFormatDirty) {
            priceFormat = NumberFormatUtils.getDecimalFormat(QuoteUtils.getDecimalDigits(getQuoteData().getLastDone()));
            priceFormatDirty = TextUtils.isEmpty(getQuoteData().getLastDone());
        }
        return priceFormat;
    }

    @Override
    protected void initParams() {
        // Runs first so that a symbol with a cached counter id fills stockId before the fallback
        // below reads it.
        resolveCounterId();
        // A page opened with a single id rather than a list gets a one-item list at position 0.
        if (CollectionUtils.isEmpty(counterIds) && !TextUtils.isEmpty(stockId)) {
            counterIds = new ArrayList<>();
            counterIds.add(stockId);
            selectedPosition = 0;
        }
        if (CollectionUtils.isEmpty(counterIds)) {
            counterIds = new ArrayList<>();
        }
        // Clamps a position that is past the end of the list. Example: 3 ids and position 5 give
        // 2. An empty list gives -1, which reloadCounterData passes to ListUtils.getOrDefault with
        // an empty-string default.
        if (selectedPosition >= counterIds.size()) {
            selectedPosition = counterIds.size() - 1;
        }
        // Picks counterId and sets up a presenter for it.
        reloadCounterData();
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public boolean isQuoteSupported() {
        return isQuoteSupported;
    }

    @Override
    public boolean isCleanSaveStateWhenSizeLarge() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_stock_detail;
    }

    @Override
    protected void initViews() {
        // Parsed before setupViews so preferredTabs is ready for findTabIndex when the template
        // callback builds the adapter.
        preferredTabs = TabsParser.INSTANCE.parse(tabs);
        setupViews("Handler");
        initObserver();
    }

    @Override
    public void onRefresh() {
        // Maps the current pager position to its tab key and back through the adapter, then asks
        // that fragment to reload. Fragments of other types are left as they are.
        presenter.setReload(false);
        String currentTab = pagerAdapter.getTabKeys().get(viewPager.getCurrentItem());
        DynamicStockDetailAdapterNew adapter = this.pagerAdapter;
        Fragment fragment = adapter.getFragment(adapter.indexOfTab(currentTab));
        if (fragment instanceof DynamicStockDetailBaseFragment) {
            ((DynamicStockDetailBaseFragment) fragment).refreshData();
        }
    }

    @Override
    public void onOptionDetail(OptionDetailResponseOuterClass.OptionDetailResponse response) {
        // The operation bar and top view get the update directly only when they are not already in
        // listeners, which keeps them from receiving it twice.
        if (!listeners.contains(operationView) && operationView != null) {
            operationView.onOptionDetail(response);
        }
        if (!listeners.contains(stockDetailTopView) && stockDetailTopView != null) {
            stockDetailTopView.onOptionDetail(response);
        }
        for (QuoteListener listener : listeners) {
            listener.onOptionDetail(response);
        }
        // Data arrived before the operation bar was inflated. Clearing the flag lets
        // initOperationView set the counter id on the bar as soon as the bar is created.
        if (operationView == null) {
            isOperationPending = false;
        }
    }

    @Override
    public void refresh() {
        // Also re-arms the counter error dialog for the next error callback.
        presenter.setReload(false);
        unavailableShown = false;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public FragmentManager getOverviewFragmentManager() {
        // Returns the overview fragment's child manager only while that fragment is added and not
        // detached; otherwise callers get the activity's manager.
        if (pagerAdapter != null && pagerAdapter.getOverviewFragment() != null && pagerAdapter.getOverviewFragment().isAdded()
                && !pagerAdapter.getOverviewFragment().isDetached()) {
            return pagerAdapter.getOverviewFragment().getChildFragmentManager();
        }
        return getSupportFragmentManager();
    }

    @Override
    public FragmentManager getQuoteFragmentManager() {
        // Same rule as getOverviewFragmentManager, applied to the quote fragment.
        if (pagerAdapter != null && pagerAdapter.getQuoteFragment() != null && pagerAdapter.getQuoteFragment().isAdded()) {
            if (!pagerAdapter.getQuoteFragment().isDetached()) {
                return pagerAdapter.getQuoteFragment().getChildFragmentManager();
            }
            return getSupportFragmentManager();
        }
        return getSupportFragmentManager();
    }

    @Override
    @NonNull
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    private void updateDrawer() {
        // Does nothing until the drawer exists. Binds it to the current template, counter id, tab
        // preferences and the presenter's current name and type.
        if (verticalDrawer != null) {
            verticalDrawer.setCanFollowingScroll(true);
            verticalDrawer.setLifecycleOwner(this);
            verticalDrawer.bindData(tplId, counterId, presenter.getStockName(), presenter.getStockType(), preferredTabs, getSupportFragmentManager());
        }
    }

    private void initStockDealViewModel() {
        // A ViewModelProvider scoped to this activity returns the same view model on later calls.
        // The call from resetTradeView therefore reuses it, re-locks input and reloads deal data
        // for the current counterId.
        stockDealViewModel = new ViewModelProvider(this).get(StockDealViewModel.class);
        stockDealViewModel.setInputLocked(true);
        stockDealViewModel.loadDealData(counterId, null, null);
    }

    private void initDrawer() {
        // Inflates the drawer at most once, and only when the remote flag allows it. A later call
        // finds verticalDrawer already set, and a stub that was already inflated is no longer
        // found by its id.
        if (verticalDrawer == null && drawerEnabled) {
            ViewStub drawerViewStub = (ViewStub) findViewById(R.id.drawer_view_stub);
            if (drawerViewStub != null) {
                drawerViewStub.inflate();
                verticalDrawer = findViewById(R.id.sl_drawer_no_stub);
                // Swipe-back is turned off while the drawer is open and turned back on when it
                // closes.
                verticalDrawer.setDrawerStateListener(new StockDetailVerticalDrawer.DrawerStateListener() {
                    @Override
                    public void close() {
                        setSwipeBackEnable(true);
                    }

                    @Override
                    public void open() {
                        setSwipeBackEnable(false);

                    }
                });

                // Bottom padding equals the drawer's visible height minus 24dp, so pages end above
                // the collapsed drawer with a 24dp overlap. Example: a 300px visible height on a
                // 3x screen gives 300 - 72 = 228px.
                viewPager.setPadding(viewPager.getPaddingLeft(), viewPager.getPaddingTop(), viewPager.getPaddingRight(),
                        verticalDrawer.getVisHeight() - ScreenUtils.dp2px(24.0F));
                // Binds the new drawer, then applies the route's tab string to it.
                updateDrawerOnShow();
                applyInitialTab();
            }
        }
    }

    private void updateDrawerPosition(int tplId) {
        // With no drawer yet it waits 800 ms; with one it waits 100 ms. Both paths end in
        // updateDrawer, which does nothing if the drawer is still null by then. The tplId argument
        // is not read.
        if (verticalDrawer == null) {
            viewPager.postDelayed(this::updateDrawerOnShow, 800L);
        } else {
            viewPager.postDelayed(this::updateDrawerOnReady, 100L);
        }
    }

    private void moveOverviewOrQuoteFirst(List<String> list) {
        // A stored order of 2 moves overview to the front and 1 moves quote; other values leave
        // the list alone. The list is changed in place. Example: [quote, overview, finance] with
        // order 2 becomes [overview, quote, finance].
        if (StockDetailTabUtil.loadTabOrder() == 2) {
            if (list.contains("overview")) {
                list.remove("overview");
                list.add(0, "overview");
            }
        } else if (StockDetailTabUtil.loadTabOrder() == 1) {
            if (list.contains("quote")) {
                list.remove("quote");
                list.add(0, "quote");
            }
        }
    }

    private void initCommentGuideView() {
        // Looks up the inflated view by its own id, whether the stub was inflated just now or
        // earlier. commentGuideView stays null if neither view is in the layout.
        if (commentGuideView == null) {
            ViewStub commentGuideViewStub = findViewById(R.id.comment_guide_view_stub);
            if (commentGuideViewStub != null) {
                commentGuideViewStub.inflate();
            }
            commentGuideView = findViewById(R.id.comment_guide_view_no_stub);
        }
    }

    private void initKeyboardListener() {
        // Built when the operation bar is inflated, since both callbacks act on that bar.
        keyboardListener = new KeyboardListener(this);
        keyboardListener.setOnKeyboardChangeListener(new KeyboardListener.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardHide(int keyboardHeight) {
                // Posted 10 ms later so the visibility check runs after the keyboard-hide callback
                // has returned, using the tab key current at that time.
                AppExecutors.postDelayed(this::checkOperationVisible, 10L);
            }

            @Override
            public void onKeyboardShow(int keyboardHeight) {
                if (operationView != null) {
                    volcengineService.i("StockDetailOperationView", "keyboard show stockDetailOperationView hide");
                }
            }

            private void checkOperationVisible() {
                if (operationView != null) {
                    String tabKey = getCurrentTabKey();
                    volcengineService.i("StockDetailOperationView", "keyboard hide stockDetailOperationView checkVisible " + tabKey);
                    operationView.checkVisible(tabKey);
                }
            }
        });
    }

    private void initPresenter() {
        // The presenter class follows the instrument kind, checked as option, then warrant, then
        // any other id. A presenter of the right class is kept across counter changes; a different
        // kind stops the old one before the new one is built. Example: moving from an option id to
        // a stock id stops the OptionDetailPresenter and creates a StockDetailPresenter.
        if (QuoteUtils.isOption(counterId)) {
            if (presenter == null || !(presenter instanceof OptionDetailPresenter)) {
                disposePresenter();
                presenter = new OptionDetailPresenter(counterId, this, this);
            }
        } else if (QuoteUtils.isWarrant(counterId)) {
            if (presenter == null || !(presenter instanceof WarrantDetailPresenter)) {
                disposePresenter();
                presenter = new WarrantDetailPresenter(counterId, this, this);
            }
        } else {
            if (presenter == null || !(presenter instanceof StockDetailPresenter)) {
                disposePresenter();
                presenter = new StockDetailPresenter(counterId, this, this);
            }
        }
    }

    private void disposePresenter() {
        // Stops requests but does not call destroy; onDestroy calls both.
        if (presenter != null) {
            presenter.stop();
        }
    }

    private void initOperationView() {
        // Inflates the operation bar once; later calls find operationView already set.
        if (operationView == null) {
            ViewStub operationViewStub = findViewById(R.id.operation_view_stub);
            if (operationViewStub != null) {
                operationViewStub.inflate();
                operationView = findViewById(R.id.operation_view_no_stub);
                // Share clicks are wired as soon as the view is found.
                bindShareClick();
                operationView.setLifecycleOwner(this);
                operationView.setVisibleListener(new StockDetailOperationView.VisibleListener() {
                    @Override
                    public void viewVisibleStatus(@Nullable Integer viewVisibleStatus) {
                        // Keeps the drawer in step with the bar. When the bar becomes visible, the
                        // drawer is shown and repositioned unless it is already visible; any other
                        // status hides the drawer.
                        if (verticalDrawer != null) {
                            if (viewVisibleStatus.intValue() == View.VISIBLE) {
                                boolean visible = verticalDrawer.getVisibility() == View.VISIBLE;
                                if (visible) {
                                    return;
                                }

                                verticalDrawer.setVisibility(View.VISIBLE);
                                updateDrawerPosition(tplId);
                            } else {
                                verticalDrawer.setVisibility(View.GONE);
                            }
                            volcengineService.i("StockDetailOperationView", "viewVisibleStatus == " + viewVisibleStatus);
                        }
                    }

                    @Override
                    public void onDiscussClick() {

                    }
                });
                // Seeds the bar with the current tab's mode class; onPageSelected updates it
                // afterwards.
                String currentTab = stockDetailTab.getCurrentTab() == null ? "" : stockDetailTab.getCurrentTab().modeClass;
                operationView.setModeClass(currentTab);
                initKeyboardListener();
                // Set here only if a detail callback already arrived. Otherwise the bar gets its
                // id from updateStock.
                if (!isOperationPending) {
                    operationView.setCounterId(counterId);
                }
            }
        }
    }

    /**
     * True until a detail, option or warrant callback arrives while the operation bar does not
     * exist yet.
     */
    private boolean isOperationPending = true;

    private void setupViews(final String handler) {
        // Runs once per instance; onNewIntent and stock switches go through updateStock instead.
        if (topBarInitialized) {
            return;
        }
        topBarInitialized = true;
        SystemUiHelper.applyStatusBarInsets(rootView, true);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        stockDetailTopView.setTitleNameClickListener(this::onTitleClicked);
        stockDetailTopView.setOperationListener(this);
        // The notice bar shows the detail-position notice for this market and counter when it has
        // a notify view.
        if (topTipView.getQuoteNotifyView() != null) {
            topTipView.getQuoteNotifyView()
                    .show(QuoteNotifyView.QuoteNotifyPosition.DETAIL.posName, QuoteUtils.getMarket(counterId), counterId);
        }

        // Pull-to-refresh only rebinds the scroll view after a delay; it does not start a data
        // reload here.
        scrollLayout.setReFreshListener(this::scheduleRefresh);
        initStockDealViewModel();
        CurveManager.INSTANCE.record("curve_start", "请求行情数据", counterId, -1);
        // With a cached detail, or for warrants and options, the first request runs on the main
        // thread right away; otherwise it is submitted to the background executor.
        if (QuoteDataCenter.getInstance().getCachedDetail(counterId) != null || QuoteUtils.isWarrant(counterId) || QuoteUtils.isOption(counterId)) {
            presenter.setReload(false);
            presenter.request();
        } else {
            AppExecutors.BACKGROUND.submit(() -> reloadPresenter());
        }
        // Builds the trade panel the next time the main thread's message queue goes idle.
        idleHandler = () -> onIdleShowTrade();
        Looper.getMainLooper().getQueue().addIdleHandler(idleHandler);
    }


    @Override
    public void quickTrade(String counterId, @Nullable View view) {
        // Quick trade acts only when the operation bar exists, its buy button is absent or
        // visible, and its quick-deal switch is on.
        if (operationView != null) {
            final View buyButton = operationView.getTv_buy();
            if (buyButton == null || buyButton.getVisibility() == View.VISIBLE) {
                boolean quickDeal = operationView.getQuickDealSwitch();
                if (!quickDeal) {
                    return;
                }

                TradeDialogProvider dialogProvider = tradeView;
                // With no trade panel, or a hidden one, the bar starts a trade of type 1, and
                // pendingQuickDeal tells openTrade not to reset the panel. An open panel just
                // switches to the given counter.
                if (dialogProvider == null || dialogProvider.isHidden()) {
                    pendingQuickDeal = true;
                    operationView.trade(1, counterId);
                } else {
                    tradeView.switchCounter(counterId);
                }
            }
        }
    }

    /**
     * Trade panel created by showTradeView and added over the window's content frame.
     * resetTradeView and onMessageReadEvent destroy it and null the field.
     */
    private TradeDialogProvider tradeView;
    /**
     * Set by quickTrade and consumed by the next openTrade.
     */
    private boolean pendingQuickDeal;
    /**
     * Idle callback that builds the trade panel; removed in resetTradeView and onDestroy.
     */
    private MessageQueue.IdleHandler idleHandler;
    /**
     * Window content frame set in onCreate; the trade panel and the history timeline are added to
     * it.
     */
    private FrameLayout contentContainer;


    private void resetTradeView() {
        // Tears down the panel for the old counter and rebinds the deal view model. It then
        // re-adds the idle handler so a new panel for the current counterId is built at the next
        // idle moment. Removing the handler first keeps it from being queued twice.
        if (idleHandler != null) {
            Looper.getMainLooper().getQueue().removeIdleHandler(idleHandler);
        }
        if (tradeView != null) {
            tradeView.destroy();
        }
        if (tradeView instanceof View && contentContainer != null) {
            contentContainer.removeView((View) tradeView);
        }
        initStockDealViewModel();
        tradeView = null;
        Looper.getMainLooper().getQueue().addIdleHandler(idleHandler);
    }

    private void scheduleRefresh() {
        // 400 ms after a pull-to-refresh, rebinds the current page's scroll view without smooth
        // scrolling.
        scrollLayout.postDelayed(this::refreshCurrentPage, 400L);
    }

    private void reloadPresenter() {
        // Same request as the main-thread path in setupViews, run here on the background executor.
        presenter.setReload(false);
        presenter.request();
    }

    private boolean onIdleShowTrade() {
        showTradeView(counterId, "1");
        // Returning false tells MessageQueue to drop this idle handler after this run, so the
        // panel is built at most once per registration.
        return false;
    }

    private void showTradeView(String counterId, String tradeType) {
        // Creates the panel only if none exists; an existing panel keeps its counter and type. The
        // counterId parameter shadows the field, and showing the panel is left to openTrade.
        if (tradeView == null) {
            MdTradeService tradeService = (MdTradeService) ServiceRouter.INSTANCE.mdTradeService().route().get();
            tradeView = tradeService.createTradeEntry(this, counterId);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Added full-size on top of the content frame before init is called.
            contentContainer.addView((View) tradeView, params);
            if (tradeView != null) {
                tradeView.setPageTag(CommonConst.PageTag.STOCK_DETAIL);
                tradeView.init(this, counterId, tradeType);
            }
        }
    }

    private Unit removeFragmentDelayed(FragmentManager manager, Fragment fragment) {
        // Removes the fragment 150 ms later. A commit after the state is saved throws
        // IllegalStateException, which is logged and ignored, leaving the fragment in place.
        // Returns null as the Unit the Kotlin callback expects.
        viewPager.postDelayed(() -> {
            try {
                manager.beginTransaction().remove(fragment).commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                LogUtils.error(TAG, "commit fragment transaction ", e);
            }
        }, 150L);
        return null;
    }

    @Override
    public void pauseTradeView() {
        if (tradeView != null) {
            tradeView.pause();
        }
    }

    @Override
    public void resumeTradeView() {
        if (tradeView != null) {
            tradeView.resume();
        }
    }

    @Override
    public void onTradeTokenAvailable(boolean success) {
        // Forwards token availability to every listener, skipping null entries.
        for (QuoteListener listener : listeners) {
            if (null != listener) {
                listener.onTradeTokenAvailable(success);
            }
        }
    }

    private void resolveCounterId() {
        // Only a page opened by symbol without an id needs this. A cached id is used at once.
        // Otherwise a request tied to this activity's lifecycle scope reports back to
        // onStockIdResolved, and counterId stays empty until then.
        if (TextUtils.isEmpty(stockId) && !TextUtils.isEmpty(stockSymbol)) {
            String cachedId = CounterIdManager.Companion.getInstance().getCounterId(stockSymbol);
            if (!TextUtils.isEmpty(cachedId)) {
                stockId = cachedId;
            } else {
                CounterIdManager.Companion.getInstance().requestCounterId(LifecycleOwnerKt.getLifecycleScope(this), "", stockSymbol, this::onStockIdResolved);
            }
        }
    }

    private Unit onStockIdResolved(String resolvedId) {
        // An empty result leaves the page on its current instrument but still sends the waiting
        // page view.
        if (!TextUtils.isEmpty(resolvedId)) {
            updateStock(resolvedId);
        }
        if (pendingPageView != null) {
            // The field is cleared before the report runs, so a nested call cannot send it twice.
            Runnable report = pendingPageView;
            pendingPageView = null;
            report.run();
        }
        return null;
    }

    /** The page view of a page opened by symbol, sent when the symbol's counter id is known. */
    private Runnable pendingPageView;

    @Override
    public boolean awaitTrackInfo(Runnable report) {
        // Holds the page view only when no counter id is known yet and a symbol is waiting to be
        // resolved; otherwise it returns false and keeps nothing.
        if (!TextUtils.isEmpty(counterId) || TextUtils.isEmpty(stockSymbol)) {
            return false;
        }
        pendingPageView = report;
        return true;
    }

    @Override
    public String getUniqueTag() {
        // Default toString text of this activity, made of its class name and identity hash.
        return toString();
    }

    @Override
    public int getTpl() {
        return tplId;
    }

    @Override
    public void shareStock(int refreshId) {
        // Needs both the share helper made in onTemplateLoaded and a presenter. The detail, option
        // detail and current fragment map are captured now and shared 10 ms later, with the
        // caller's refreshId and mode 2.
        if (optionDetailHelper != null && presenter != null) {
            EventBus.getDefault().post(new ShareLoadingEvent(false));
            com.melritec.common.global.entity.StockDetail stockDetail = presenter.getStockDetail();
            OptionDetailResponseOuterClass.OptionDetailResponse optionDetail = presenter.getOptionDetail();
            Map<String, DynamicStockDetailBaseFragment> fragments = getCurrentFragmentMapInternal();
            AppExecutors.postDelayed(() -> notifyOptionDetail(stockDetail, optionDetail, fragments, refreshId),
                    10L);
        }
    }

    private Map<String, DynamicStockDetailBaseFragment> getCurrentFragmentMapInternal() {
        Map<String, DynamicStockDetailBaseFragment> hashMap = new ArrayMap<>();
        // Holds at most one entry: the current tab's fragment under its key, for the five keys
        // below compared without case. Any other tab yields an empty map.
        String tab = pagerAdapter.getTabKeys().get(viewPager.getCurrentItem());
        if (tab.equalsIgnoreCase("quote")) {
            hashMap.put("quote", (DynamicStockDetailBaseFragment) pagerAdapter.getQuoteFragment());
        } else if (tab.equalsIgnoreCase("overview")) {
            hashMap.put("overview", (DynamicStockDetailBaseFragment) pagerAdapter.getOverviewFragment());
        } else if (tab.equalsIgnoreCase("ipo")) {
            hashMap.put("ipo", (DynamicStockDetailBaseFragment) pagerAdapter.getIpoFragment());
        } else if (tab.equalsIgnoreCase("finance")) {
            hashMap.put("finance", (DynamicStockDetailBaseFragment) pagerAdapter.getFinanceFragment());
        } else if (tab.equalsIgnoreCase("wiki")) {
            hashMap.put("wiki", (DynamicStockDetailBaseFragment) pagerAdapter.getWikiFragment());
        }
        return hashMap;
    }

    @Override
    public com.melritec.common.global.entity.StockDetail getStockDetail() {
        return presenter.getStockDetail();
    }

    @Override
    public UnQuoteDetail getUnQuoteDetail() {
        return presenter.getUnQuoteDetail();
    }

    @Override
    public void onQuoteDetail(OSLQuoteDetail.QuoteDetail quoteDetail) {
        // Listeners get the update first. For quote-supported instruments, the tab indicator is
        // redrawn and the top background updated, unless last-done and total amount both equal the
        // stored detail's values; in that case the method returns before updateTradeStatus.
        // Example: "10.20" and "5000" on both sides end the call early.
        for (QuoteListener listener : listeners) {
            listener.onQuoteDetail(quoteDetail);
        }
        if (isQuoteSupported) {
            stockDetailTab.updateIndicator();
            com.melritec.common.global.entity.StockDetail stockDetailEntity = presenter.getStockDetail();
            if (stockDetailEntity != null) {
                if (TextUtils.equals(quoteDetail.getLastDone(), stockDetailEntity.getLast_done())
                        && TextUtils.equals(String.valueOf(quoteDetail.getTotalAmount()), stockDetailEntity.getAmount())) {
                    return;
                }
                updateTopIndicator(stockDetailEntity);
            }
        }
        updateTradeStatus();
    }

    @Override
    public void onMarketClear(MarketClearOuterClass.MarketClear marketClear) {
        for (QuoteListener listener : listeners) {
            listener.onMarketClear(marketClear);
        }
    }

    private void updateTradeStatus() {
        // Does nothing unless TradeTimeConfig is enabled and both the stock detail and the quote
        // data are present.
        if (TradeTimeConfig.isEnabled()) {
            getQuoteData().getTimeStamp();
            com.melritec.common.global.entity.StockDetail stockDetailEntity = getStockDetail();
            QuoteData quoteData = getQuoteData();
            if (stockDetailEntity == null || quoteData == null) {
                return;
            }
            if (quoteData.getTradeStatus() == 201
                    || quoteData.getTradeStatus() == 203) {
                NumberUtils.parseLong(stockDetailEntity.getMarket_timestamp());
            } else if (quoteData.getTradeStatus() == 207) {
                OvernightPrice overnightPrice = stockDetailEntity.overnight_price;
                if (overnightPrice != null) {
                    long overnightTimeStamp = overnightPrice.timestamp;
                }
            }
        }
    }

    @Override
    protected void setFitsSystemWindows() {
        // Quote-supported pages get a top area of 44dp plus the status bar. The background image
        // sits at index 0 behind the top view, and the top view is pushed down by the status bar
        // height. Example: a 3x screen with a 72px status bar gives 132 + 72 = 204px. Other pages
        // only pad the top area by the status bar height.
        if (isQuoteSupported) {
            int statusBarHeight = QMUIStatusBarHelper.getStatusBarHeight(this);
            // Created once; later calls only resize the top area.
            if (topBackgroundView == null) {
                topBackgroundView = new ImageView(getContext());
                topBackgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams imgParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dp2px(44f) + statusBarHeight);
                flTopView.addView(topBackgroundView, 0, imgParam);
            }
            LinearLayout.LayoutParams flParam = (LinearLayout.LayoutParams) flTopView.getLayoutParams();
            flParam.height = ScreenUtils.dp2px(44f) + statusBarHeight;
            flTopView.setLayoutParams(flParam);
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) stockDetailTopView.getLayoutParams();
            param.setMargins(0, statusBarHeight, 0, 0);
            stockDetailTopView.setLayoutParams(param);
        } else {
            flTopView.setPadding(0, QMUIStatusBarHelper.getStatusBarHeight(getContext()), 0, 0);
        }
    }

    @Override
    public void selectTabByKey(String tab) {
        // Empty keys and a missing adapter are ignored; the resolved index is then checked in
        // selectTabByIndex.
        if (!TextUtils.isEmpty(tab) && pagerAdapter != null) {
            selectTabByIndex(pagerAdapter.indexOfTab(tab));
        }
    }

    @Override
    public void selectTabByIndex(int index) {
        if (pagerAdapter != null) {
            // Indices the adapter does not accept are ignored, so the pager stays where it is.
            if (pagerAdapter.isValidPosition(index)) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public QuoteData getQuoteData() {
        // The presenter also serves as the quote data source, so callers read prices straight from
        // it.
        return presenter;
    }

    @Override
    public WarrantDetail getWarrantDetail() {
        return presenter.getWarrantDetail();
    }

    /**
     * True while the last-done price was empty when the format was built.
     */
    private boolean priceFormatDirty;

    @Override
    public void onOptionPrice(QuoteOptionPriceOuterClass.QuoteOptionPrice price) {
        for (QuoteListener listener : listeners) {
            listener.onOptionPrice(price);
        }
        updateTradeStatus();
    }

    @Override
    public void addQuoteListener(QuoteListener quoteListener) {
        // Duplicates are ignored. A new listener is sent the loaded detail at once when that
        // detail belongs to the current counter, so it does not wait for the next update.
        if (!listeners.contains(quoteListener)) {
            listeners.add(quoteListener);
            if (getStockDetail() != null && getStockDetail().getCounter_id().equals(counterId)) {
                quoteListener.onStockDetailLoaded(getStockDetail());
            }
        }
    }

    @Override
    public void removeQuoteListener(QuoteListener quoteListener) {
        // Removing a listener that is not in the list leaves the list unchanged.
        listeners.remove(quoteListener);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        for (QuoteListener listener : listeners) {
            listener.onConnectionChanged(isConnected);
        }
    }

    @Override
    public void updateStockDetail(com.melritec.common.global.entity.StockDetail stockDetail) {
        // Callbacks that arrive after destroy are dropped.
        if (isDestroyed()) {
            return;
        }

        if (!listeners.contains(operationView) && operationView != null) {
            operationView.onStockDetailLoaded(stockDetail);
        }
        if (!listeners.contains(stockDetailTopView) && stockDetailTopView != null) {
            stockDetailTopView.onStockDetailLoaded(stockDetail);
        }

        // Same delivery order as onOptionDetail: the bar and top view directly if not registered,
        // then the listeners. Afterwards the top background is refreshed for quote-supported
        // instruments.
        if (listeners.size() != 0) {
            for (QuoteListener listener : listeners) {
                listener.onStockDetailLoaded(stockDetail);
            }
        }

        if (operationView == null) {
            isOperationPending = false;
        }
        if (isQuoteSupported) {
            updateTopIndicator(stockDetail);
        }
        updateTradeStatus();
    }

    /**
     * 更新顶部指示器
     */
    private void updateTopIndicator(com.melritec.common.global.entity.StockDetail stockDetailEntity) {
        // Pages without the background image have nothing to update.
        if (topBackgroundView == null) {
            return;
        }
        // The gap is last-done minus previous close, and zero counts as up. The image tag caches
        // the last direction, so only a change of direction, or the first call while the tag is
        // null, swaps the picture. Example: last 10.5 and previous 10 give 0.5, which is up, and a
        // red image for red-up users.
        double gap = MathUtils.subtract(stockDetailEntity.getLast_done(), stockDetailEntity.getPrev_close());
        boolean updateRes = false;
        int topBgInt = R.mipmap.bg_vahk_top_red;
        if (gap >= 0) {
            if (Boolean.TRUE != topBackgroundView.getTag()) {
                topBgInt = accountService.isRedUp() ? R.mipmap.bg_vahk_top_red : R.mipmap.bg_vahk_top_green;
                topBackgroundView.setTag(true);
                updateRes = true;
            }
        } else if (gap < 0) {
            if (Boolean.FALSE != topBackgroundView.getTag()) {
                topBgInt = accountService.isRedUp() ? R.mipmap.bg_vahk_top_green : R.mipmap.bg_vahk_top_red;
                topBackgroundView.setTag(false);
                updateRes = true;
            }
        }

        // On a direction change, the view fades fully to 0 and back over 800 ms, played twice. The
        // new image is set once alpha drops below 0.3, so the swap happens while the view is
        // nearly transparent. Any blink still running is ended first.
        if (updateRes) {
            if (blinkAnimator != null && blinkAnimator.isRunning()) {
                blinkAnimator.end();
            }
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
            blinkAnimator = ObjectAnimator.ofPropertyValuesHolder(topBackgroundView, alpha);
            blinkAnimator.setDuration(800);
            blinkAnimator.setRepeatCount(1);//重复播放一次
            blinkAnimator.setInterpolator(new LinearInterpolator());
            int finalTopBgInt = topBgInt;
            blinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull final ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (value < 0.3) {
                        if (topBackgroundView != null) {
                            topBackgroundView.setImageResource(finalTopBgInt);
                        }
                    }
                }
            });
            blinkAnimator.start();
        } else {
            if (blinkAnimator == null || !blinkAnimator.isRunning()) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f, 1f);
                blinkAnimator = ObjectAnimator.ofPropertyValuesHolder(topBackgroundView, alpha);
                blinkAnimator.setDuration(600);
                blinkAnimator.setRepeatCount(1);//重复播放一次
                blinkAnimator.setInterpolator(new LinearInterpolator());
                blinkAnimator.start();
            }
        }
    }

    /**
     * Shared by both blink kinds, so a new direction change can end the running one.
     */
    private ObjectAnimator blinkAnimator;

    @Override
    public void hideTradeView() {
        if (tradeView != null) {
            tradeView.hide();
        }
    }

    @Override
    public void onSubMarketTime(QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime subMarketTime) {
        for (QuoteListener listener : listeners) {
            listener.onSubMarketTime(subMarketTime);
        }
    }

    @Override
    public void onWarrantDetail(WarrantDetail warrantDetail) {
        // Warrant details follow the same delivery rules as option details.
        if (!listeners.contains(operationView) && operationView != null) {
            operationView.onWarrantDetail(warrantDetail);
        }
        if (!listeners.contains(stockDetailTopView) && stockDetailTopView != null) {
            stockDetailTopView.onWarrantDetail(warrantDetail);
        }
        for (QuoteListener listener : listeners) {
            listener.onWarrantDetail(warrantDetail);
        }
        if (operationView == null) {
            isOperationPending = false;
        }
    }

    @Override
    public void removeTabChangeListener(StringCallback listener) {
        childListeners.remove(listener);
    }

    @Override
    public void addTabChangeListener(StringCallback listener) {
        // Added callbacks are told each selected tab key in onPageSelected.
        childListeners.add(listener);
    }

    public void bindCurrentScrollView() {
        // Posted to the scroll layout's queue, so the scroll view is rebound after the work
        // already queued there, with smooth scrolling.
        scrollLayout.post(DynamicStockDetailActivity.this::showCurrentPage);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape shows the full-screen chart and portrait hides it; other components learn of
        // the change through the posted event.
        showLandscapeChart(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        EventBus.getDefault().post(new ConfigurationChangedEvent());
    }

    private void showCurrentPage() {
        showPage(viewPager.getCurrentItem());
    }

    /**
     * 设置分享
     */
    private void bindShareClick() {
        operationView.setOnShareClickListener(this::onShareClicked);
    }


    @Override
    protected void onTopActivityDragStart() {
        super.onTopActivityDragStart();
        // Posts a code event when dragging of the top activity starts.
        CodeEventBus.post(new CodeEvent<>("code_awake_xgsurfaceview"));
    }

    private void showCommentGuide(int guideY) {
        // Centers the guide on guideY and shifts it 8dp right, never starting left of the parent.
        // Example: guideY 300, width 200 and 8dp = 24px give 300 - 100 + 24 = 224; a negative
        // result becomes 0.
        int left = guideY - commentGuideView.getWidth() / 2 + ScreenUtils.dp2px(8f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) commentGuideView.getLayoutParams();
        params.setMarginStart(Math.max(left, 0));
        commentGuideView.setLayoutParams(params);

        CommentGuideUtil guideUtil = CommentGuideUtil.INSTANCE;
        commentGuideView.setGuideText(guideUtil.getTitle(), guideUtil.getContent());
        // Queued through DialogManager with insert type 1 and its priority string, rather than
        // shown directly.
        DialogTask task = new DialogTask.Builder()
                .IDialog(commentGuideView)
                .popupInsertType(1)
                .priority("M-460")
                .build();
        DialogManager.getInstance().show(task);
        guideUtil.increaseCount();
        guideUtil.saveTime();
    }

    private void showStockError(int code) {
        // The code argument is not read. The left button leaves the page. The right button leaves
        // it too unless customer service is enabled, in which case it opens the service and the
        // page stays open.
        final CommonDialog dialog = CommonDialog.newInstance(R.string.comm_tips_title, R.string.stock_detail_error_message, true);
        dialog.setLeftBtn(R.string.common_back, v -> {
            DynamicStockDetailActivity.this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        final boolean isFeriSDK = ((LongPortService) ServiceRouter.INSTANCE.longPortService().route().get()).isCustomerServiceEnabled();
        if (!isFeriSDK) {
            dialog.setRightBtn(R.string.common_i_know_2, v -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            dialog.setRightBtn(R.string.common_contract_service_v2, v -> {
                CustomerServiceHelper.openService(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        dialog.show(DynamicStockDetailActivity.this);
    }

    private void showCounterError(int code) {
        unavailableShown = true;
        int contentRes = R.string.detail_error_counter_id_invalid;
        // Codes 272 and 273 use the no-permission text; any other code uses the invalid-id text.
        if (code == 272 || code == 273) {
            contentRes = R.string.detail_error_no_permission;
        }
        final CommonDialog dialog = CommonDialog.newInstance(R.string.comm_tips_title_empty, contentRes, true);
        dialog.disableCancel();
        dialog.setRightBtn(R.string.detail_no_exist_close, v -> {
            // Only code 301003 closes the page from this button; other codes just dismiss the
            // dialog.
            if (code == 301003) {
                //个股不存在
                finish();
            } else {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        boolean isFeriSDK = ((LongPortService) ServiceRouter.INSTANCE.longPortService().route().get()).isCustomerServiceEnabled();
        // Without customer service, the left button only records the click.
        if (!isFeriSDK) {
            dialog.setLeftBtn(R.string.common_i_know_2, v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        } else {
            dialog.setLeftBtn(R.string.common_contract_service_v2, v -> {
                CustomerServiceHelper.openService(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        dialog.show(DynamicStockDetailActivity.this);
    }

    @Override
    public void onBackPressed() {
        // The back-press event is posted on every call, before any check.
        CommonUtils2.postEvent("stock_detail_back_press", Boolean.TRUE);
        // Before setupViews has run, presses do nothing else.
        if (topBarInitialized) {
            // Back closes one layer at a time: an open drawer, then a visible trade panel, then a
            // transaction fragment, and only then the activity.
            if (verticalDrawer != null && verticalDrawer.isOpened()) {
                verticalDrawer.closeDrawer();
            } else if (tradeView != null && !tradeView.isHidden()) {
                tradeView.hide();
            } else {
                FragmentManager fm = getSupportFragmentManager();
                if (!fm.isDestroyed()) {
                    final Fragment fragment = fm.findFragmentByTag("transaction");
                    if (fragment == null) {
                        super.onBackPressed();
                        return;
                    }
                    // A fragment with the transaction tag that is not a TransactionFragment leaves
                    // the press unhandled and the page open.
                    if (fragment instanceof TransactionFragment) {
                        final TransactionFragment transactionFragment = (TransactionFragment) fragment;
                        // The fragment plays its exit animation and is then removed 150 ms later.
                        transactionFragment.dismissWithAnimation(() -> removeFragmentDelayed(fm, fragment));
                    }
                }
            }
        }
    }

    private void removeChildFragments() {
        // Removes every fragment the activity's manager holds in one transaction.
        // commitAllowingStateLoss is used because this runs in onDestroy, when state may already
        // have been saved. executePendingTransactions applies the removal at once unless the
        // manager is already destroyed. Any failure is printed and ignored.
        try {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : fm.getFragments()) {
                ft.remove(fragment);
                LogUtils.debug("StockDetailActivity childFragment-->" + fragment.getClass().getName());
            }
            ft.commitAllowingStateLoss();
            if (!fm.isDestroyed()) {
                fm.executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unhooks what the page registered during its life: quote subscriptions, the data center,
        // EventBus, the notice view, the token callback, both listener lists, the presenter, the
        // pager, the drawer, fragments, the idle handler, charts and shared caches.
        super.onDestroy();
        QuoteSubscribeManager.getInstance().unsubscribeAll(this);
        QuoteDataCenter.getInstance().unregister(this);
        LogUtils.debug("OKHttpCall onDestroy");
        EventBus.getDefault().unregister(this);
        topTipView.release();
        tradeService.removeTokenCallback(this);
        listeners.clear();
        childListeners.clear();
        keyboardListener = null;

        if (presenter != null) {
            volcengineService.i("QuoteScribeLog", "DynamicStockDetailActivity onDestroy");
            presenter.stop();
            presenter.destroy();
        }

        // The page listener is removed and nulled, and the adapter dropped, before the fragments
        // are removed.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
            viewPager.setAdapter(null);
        }
        if (verticalDrawer != null) {
            verticalDrawer.release();
        }
        removeChildFragments();
        if (idleHandler != null) {
            Looper.getMainLooper().getQueue().removeIdleHandler(idleHandler);
        }
        ChartManager.getInstance().release(this);
        MarketExportManager.INSTANCE.clear();
        AppLifecycleWatcher.unregister(this);
        DetailCache.INSTANCE.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowHistoryTimeLine(HistoryTimeLineEvent event) {
        // Only the activity on top of the stack reacts, so other detail pages lower in the stack
        // ignore the event.
        if (app.AppContext.getTopActivity() == this) {
            volcengineService.i(TAG, "chartsLib onEventShowHistoryTimeLine start");
            historyTimelineShown = event.isShow();
            // The drawer and operation bar are hidden while the timeline is shown and restored
            // when it is hidden.
            if (historyTimelineShown) {
                if (verticalDrawer != null) {
                    verticalDrawer.setVisibility(View.GONE);
                }
                if (operationView != null) {
                    operationView.setVisibility(View.GONE);
                }
            } else {
                if (verticalDrawer != null) {
                    verticalDrawer.setVisibility(View.VISIBLE);
                }
                if (operationView != null) {
                    operationView.setVisibility(View.VISIBLE);
                }
            }
            // A hide event with no timeline view has nothing more to do.
            if (!historyTimelineShown && historyTimelineView == null) {
                volcengineService.i(TAG, "chartsLib onEventShowHistoryTimeLine invalid return");
                return;
            }

            // The view is created on the first show and receives the event itself at that point;
            // later events only toggle its visibility.
            boolean firstReq = (historyTimelineView == null);
            HistoryTimelineView tmpHistoryTimeLineView = getOrCreateTimelineView();
            tmpHistoryTimeLineView.setVisibility(historyTimelineShown ? View.VISIBLE : View.GONE);
            if (firstReq) {
                tmpHistoryTimeLineView.onEventShowHistoryTimeLine(event);
            }
        }
    }

    @Override
    public String getPageId() {
        // Fixed id for this page.
        return "80000";
    }

    @Override
    public Fragment getCurrentFragment() {
        if (pagerAdapter != null) {
            // Null before an adapter exists.
            return pagerAdapter.getFragment(viewPager.getCurrentItem());
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToNewsTab(NewsTabEvent event) {
        // The news tab event opens the company activity list for the current counter instead of
        // switching tabs.
        CompanyActListActivity.start(this, counterId, null);
    }

    @Override
    public DynamicStockDetailQuoteFragment getDetailFragment() {
        // Returns the quote fragment only while it is added; otherwise null.
        if (pagerAdapter != null && pagerAdapter.getQuoteFragment() != null && pagerAdapter.getQuoteFragment().isAdded()) {
            return (DynamicStockDetailQuoteFragment) pagerAdapter.getQuoteFragment();
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToTopicTab(TopicTabEvent event) {
        // Asks the drawer to select tab index 5; does nothing without a drawer.
        if (verticalDrawer != null) {
            verticalDrawer.selectTab(5);
        }
    }

    private void notifyOptionDetail(com.melritec.common.global.entity.StockDetail stockDetail, OptionDetailResponseOuterClass.OptionDetailResponse optionDetail,
                                    Map<String, DynamicStockDetailBaseFragment> map, int refreshId) {
        // Shares with mode 2 here, compared with mode 0 from the share button's DetailRefreshTask.
        optionDetailHelper.share(stockDetail, optionDetail, map, refreshId, 2);
    }

    /**
     * Share helper rebuilt in each onTemplateLoaded for the current counter and presenter. Both
     * share paths return early while it is null.
     */
    private StockShareHelper optionDetailHelper;

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTitleClicked(View view) {
        // Tapping the title asks the drawer to close, if there is one.
        if (verticalDrawer != null) {
            verticalDrawer.closeDrawer();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Both updateDrawerOnShow and updateDrawerOnReady just call updateDrawer; they serve as
     * delayed callbacks.
     */
    private void updateDrawerOnShow() {
        updateDrawer();
    }

    private void updateDrawerOnReady() {
        updateDrawer();
    }

    private void initObserver() {
        // Fold and unfold changes are observed for this activity's lifecycle and handled in
        // onFoldStateChanged.
        FoldScreenHelper.INSTANCE.observe(this, (isFolding) -> onFoldStateChanged(isFolding));
    }

    private void onOverviewGuideConfirmed() {
        TabOrderChangedEvent event = new TabOrderChangedEvent();
        // Reads the stored tab order and applies it. A stored 0 is sent as 1 in the event and the
        // account sync, while StockDetailTabUtil gets the raw value. Example: a stored 0 gives
        // setTabOrder(0), and an event and sync with 1.
        int order = AppSettings.getInt("quote_tab_order");
        StockDetailTabUtil.setTabOrder(order);
        if (order == 0) {
            order = 1;
        }
        event.setTabOrder(order);
        ((AccountService) ServiceRouter.INSTANCE.accountService().route().get()).syncQuoteTabOrder(order);

        // switchTabPosition reorders the tabs only when the event's changed keys include
        // quote_tab_order.
        switchTabPosition(event);
        CommonUtils2.postEvent("stock_detail_overview_guide", new GuideShownEvent(Boolean.TRUE));
    }

    private void showOverviewGuideTip(View anchor) {
        OverviewGuideDialog tabOrderChange = new OverviewGuideDialog();
        // The guide is anchored to the given view and attached to the tab layout; confirming it
        // runs onOverviewGuideConfirmed.
        tabOrderChange.init(this, anchor, stockDetailTab);
        tabOrderChange.setOnConfirmListener(this::onOverviewGuideConfirmed);

        // Queued with insert type 0 and its own priority string.
        DialogTask task = new DialogTask.Builder()
                .IDialog(tabOrderChange)
                .popupInsertType(0)
                .priority("P-500")
                .build();
        DialogManager.getInstance().show(task);
    }

    private void setupAdapter(List<String> tabList) {
        // A new adapter is made on each call, tied to the current counter and template.
        pagerAdapter = new DynamicStockDetailAdapterNew(getSupportFragmentManager(), counterId, tabList, tplId);
        viewPager.setOnPageChangeListener(pageChangeListener);
        List<StockDetailTabLayout.Tab> tabs = StockDetailTabUtil.toTabs(tabList);
        stockDetailTab.setTabs(tabs);
        viewPager.setAdapter(pagerAdapter);
        stockDetailTab.setUpViewPager(viewPager);

        if (isQuoteSupported()) {
            stockDetailTab.setIndicatorColorProvider(this);
        }
        // Opens the route's default tab, else the first preferred tab the list holds, else
        // position 0. The tab strip and top view are set to the same tab, and a screen view is
        // tracked.
        int tabIndex = findTabIndex(tabList, defaultSelectedTab);
        viewPager.setCurrentItem(tabIndex);

        trackPageScreen(tabIndex);
        stockDetailTab.setSelectedIndex(tabIndex);
        stockDetailTopView.setMTab(stockDetailTab.getCurrentTab() == null ? "" : stockDetailTab.getCurrentTab().key);
        // Both flags need overview and quote in the list; the tab guides read them.
        hasOverviewAndQuote = tabList != null && tabList.contains("overview") && tabList.contains("quote");
        hasOverviewAndQuoteTab = tabList != null && tabList.contains("overview") && tabList.contains("quote");
    }

    @Override
    public void onTemplateLoaded(final boolean needHandler, final int tplId, boolean reload, final boolean completedRefresh) {
        // Ignored after destroy.
        if (isDestroyed()) {
            return;
        }
        dismissProgress();
        // The old template id is kept before the field is overwritten, so the same-template check
        // below compares old and new.
        final int previousTplId = this.tplId;
        this.tplId = tplId;

        // Share helper rebuilt with the current counter and presenter.
        optionDetailHelper = new StockShareHelper(this, counterId, presenter, this);

        updateTabs(needHandler, tplId, reload, completedRefresh);
        updateDrawerOnReady();

        // The drawer and operation bar are inflated 10 ms later, after the tabs are set.
        AppExecutors.postDelayed(this::initOperationAfterLoad, 10L);
        // With the same template and a drawer already on this counter, or no drawer at all, the
        // drawer is not repositioned; otherwise a visible drawer is repositioned. The title
        // refresh and the tab guide run on both paths.
        if (CommonConst.isSameTemplate(previousTplId, tplId)) {
            if (verticalDrawer == null || TextUtils.equals(counterId, verticalDrawer.getCounterId())) {
                stockDetailTopView.refreshTitle();
                reorderTabsForGuide();
                return;
            }
        }
        if (verticalDrawer != null && verticalDrawer.getVisibility() == View.VISIBLE) {
            updateDrawerPosition(tplId);
        }
        stockDetailTopView.refreshTitle();
        reorderTabsForGuide();
    }

    private void updateTabs(boolean needHandler, int tplId, boolean reload, boolean completedRefresh) {
        List<String> tabList = new ArrayList<>();
        tabList.addAll(getTabList(tplId, reload, completedRefresh));
        // Keeps the existing adapter when nothing forces a rebuild, the template is the same and
        // the tab count matches. Example: the same template with three tabs in a new order keeps
        // the old adapter; a fourth tab, or needHandler true, rebuilds it.
        if (null != pagerAdapter && !needHandler && tplId == pagerAdapter.getTplId() && tabList.size() == pagerAdapter.getTabKeys().size()) {
            return;
        }
        setupAdapter(tabList);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Collapses the drawer and rebinds the selected page's scroll view.
        private void refreshPageState() {
            if (verticalDrawer != null) {
                verticalDrawer.closeDrawer();
            }
            showPage(viewPager.getCurrentItem());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            // Posted, so the state refresh runs after the selection callback has finished.
            scrollLayout.post(() -> refreshPageState());
            // Each visited position is recorded, and the off-screen limit is raised to the number
            // visited, so visited pages stay built. Example: visiting 0 then 2 gives two positions
            // and a limit of 2; a single visited position leaves the limit unchanged.
            if (!loadedTabPositions.contains(position)) {
                loadedTabPositions.add(position);
                if (loadedTabPositions.size() > 1) {
                    viewPager.setOffscreenPageLimit(loadedTabPositions.size());
                }
            }

            stockDetailTab.setSelectedIndex(position);
            String currentTab = stockDetailTab.getCurrentTab() == null ? "" : stockDetailTab.getCurrentTab().modeClass;
            if (operationView != null) {
                operationView.setModeClass(currentTab);
            }
            stockDetailTab.updateIndicator();
            final StockDetailTabLayout.Tab tab = stockDetailTab.getTab(position);
            if (tab != null) {
                // Child callbacks get the new tab key before the guides are checked.
                for (StringCallback child : childListeners) {
                    child.onTabChanged(tab.key);
                }
                // Leaving the overview and quote tabs dismisses a visible comment guide.
                if (!StringUtils.isEqual(tab.key, "overview") &&
                        !StringUtils.isEqual(tab.key, "quote")) {
                    if (commentGuideView != null && commentGuideView.getVisibility() == View.VISIBLE) {
                        commentGuideView.dismissGuide();
                    }
                }

                // The overview guide is offered on the overview tab unless the stored order is 2,
                // which already puts overview first.
                if (AppSettings.getInt("quote_tab_order") != 2 && StringUtils.isEqual(tab.key, "overview")) {
                    showOverviewGuide();
                }
            }

            // A page change hides the trade panel and records the switch.
            hideTradeView();
            trackActive("切换页面");
            trackPageScreen(position);

            // An existing timeline shows only on the quote tab, and only while its show flag is
            // set.
            if (historyTimelineView != null) {
                HistoryTimelineView timelineView = getOrCreateTimelineView();
                if (tab != null && StringUtils.isEqual(tab.key, "quote")) {
                    timelineView.setVisibility(historyTimelineShown ? View.VISIBLE : View.GONE);
                } else {
                    timelineView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private HistoryTimelineView getOrCreateTimelineView() {
        // Inflated without a parent, then added at the bottom of the content frame at full width
        // and its own height.
        if (historyTimelineView == null) {
            historyTimelineView = (HistoryTimelineView) LayoutInflater.from(DynamicStockDetailActivity.this).inflate(R.layout.history_timeline_view, null, false);
            FrameLayout.LayoutParams timeLineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            timeLineParams.gravity = Gravity.BOTTOM;
            contentContainer.addView(historyTimelineView, timeLineParams);
        }
        return historyTimelineView;
    }

    private void refreshCurrentPage() {
        // Pull-to-refresh path, without smooth scrolling.
        bindScrollView(viewPager.getCurrentItem(), false);
    }

    private void showPage(int index) {
        // Page-selection path, with smooth scrolling.
        bindScrollView(index, true);
    }


    private void bindScrollView(int index, boolean smooth) {
        // Tries to inflate the drawer first. With the remote flag off it stays null and the method
        // returns.
        if (verticalDrawer == null) {
            initDrawer();
        }

        if (pagerAdapter == null || verticalDrawer == null || index >= pagerAdapter.getCount()) {
            return;
        }
        verticalDrawer.setEnableDrag(true);
        // The drawer listener is added on every bind.
        verticalDrawer.addDrawerListener(drawerListener);

        final Fragment fragment = pagerAdapter.getFragment(index);
        // A detail fragment that has not finished initializing is left unbound for now.
        if (fragment instanceof DynamicStockDetailBaseFragment && !((DynamicStockDetailBaseFragment) fragment).isInitEnd()) {
            LogUtils.i(TAG, "bindScrollView: " + index + " not init end");
            return;
        }
        if (fragment != null) {
            // Each known fragment type exposes its scroll view. Other types give null, which is
            // still passed to the drawer and the scroll layout.
            DrawerLayoutScrollView scrollView = null;
            if (fragment instanceof DynamicStockDetailOverviewFragment) {
                scrollView = ((DynamicStockDetailOverviewFragment) fragment).scrollView;
            } else if (fragment instanceof DynamicStockDetailQuoteFragment) {
                scrollView = ((DynamicStockDetailQuoteFragment) fragment).scrollView;
            } else if (fragment instanceof DynamicStockDetailIPOFragment) {
                scrollView = ((DynamicStockDetailIPOFragment) fragment).scrollView;
            } else if (fragment instanceof DynamicStockDetailFinanceFragment) {
                scrollView = ((DynamicStockDetailFinanceFragment) fragment).scrollView;
            } else if (fragment instanceof DynamicStockDetailEncyclopediasFragment) {
                scrollView = ((DynamicStockDetailEncyclopediasFragment) fragment).scrollView;
            } else if (fragment instanceof DynamicStockDetailSameIndustryFragment) {
                scrollView = ((DynamicStockDetailSameIndustryFragment) fragment).getScrollView();
            }
            verticalDrawer.setDrawerLayoutScrollView(scrollView);
            scrollLayout.bindDrawer(scrollView, verticalDrawer, smooth);
            scrollLayout.requestLayout();
            if (scrollView != null) {
                verticalDrawer.setEnableDrag(true);
                verticalDrawer.setIsFollowingScroll(false);
            }
        }
    }

    private void onFoldStateChanged(Boolean isFolding) {
        // Fold changes re-layout the top view and the tab strip and re-check the operation bar for
        // the current tab.
        DebugLog.log("FoldableStateMonitor", this.getClass().getSimpleName() + "-收到折叠变化通知：" + isFolding);
        stockDetailTopView.onFoldChanged();
        if (operationView != null) {
            operationView.checkVisible(getCurrentTabKey());
        }
        stockDetailTab.relayout();
    }

    /**
     * Positions visited in the pager, used to size the off-screen limit.
     */
    private Set<Integer> loadedTabPositions = new HashSet<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWSAuthSuccess(WsAuthSuccessEvent authEvent) {
        // A successful websocket auth triggers a new request for the current counter with the
        // reload flag off.
        presenter.setReload(false);
        presenter.request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBehaviorEvent(final TabOrderChangedEvent event) {
        // Tab order changes rebind the current scroll view; switchTabPosition below handles the
        // same event for the tab list.
        bindCurrentScrollView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTabPosition(final TabOrderChangedEvent event) {
        // Acts only when the pager is set up and the event's changed keys include quote_tab_order.
        if (viewPager == null || pagerAdapter == null || !event.getChangedKeys().contains("quote_tab_order")) {
            return;
        }
        try {
            // Reorders the list returned by getTabKeys, pushes the new tabs to the strip and
            // notifies the adapter. Any failure is printed and ignored.
            List<String> tabList = pagerAdapter.getTabKeys();
            moveOverviewOrQuoteFirst(tabList);
            stockDetailTab.setTabs(StockDetailTabUtil.toTabs(tabList));
            pagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicStockUserRecommend(TopicRecommendEvent event) {
        // A followed-all result shows a toast, and the recommend dialog is dismissed if it is
        // still cancelable.
        if (event.isFollowedAll()) {
            ToastUtils.showToast(R.string.topic_stock_user_recommend_followed_all);
        }
        if (recommendDialog != null && recommendDialog.isCancelable()) {
            recommendDialog.dismiss();
        }
    }

    private void showTabGuide(final View tabView, View anchor, LinearLayout tabContainer) {
        // When the guide finishes, it is marked shown and the overview guide event is posted.
        TabOrderDialog hintDialog = new TabOrderDialog().setup(this, tabView, anchor, tabContainer, stockDetailTab);
        hintDialog.setCallback(() -> {
            GuideManager.Companion.getInstance().markShown("stock_detail_390_tab");
            CommonUtils2.postEvent("stock_detail_overview_guide", new GuideShownEvent(Boolean.TRUE));
        });

        // Queued with insert type 0 and its own priority string.
        DialogTask task = new DialogTask.Builder()
                .IDialog(hintDialog)
                .popupInsertType(0)
                .priority("V-510")
                .build();
        DialogManager.getInstance().show(task);
    }

    private DialogFragment recommendDialog;

    private void showRecommendBanner() {
        // Skipped when there is no counter id, when popups are blocked for this page, or when the
        // activity is no longer alive.
        if (TextUtils.isEmpty(counterId)
                || PopupBlocker.INSTANCE.isBlocked(DynamicStockDetailActivity.this)
                || !ActivityUtils.isAlive(DynamicStockDetailActivity.this)) {
            return;
        }
        // Dialog built by the comment service for this counter and detail, then shown under its
        // own tag.
        recommendDialog = ((CommentBuildService) ServiceLocator.INSTANCE.commentService().route().get())
                .createStockDetailFragment(counterId, presenter.getStockDetail());
        recommendDialog.show(getSupportFragmentManager(), "RecommendBannerDialog");


    }

    @Override
    public void showRecommendBannerDelayed() {
        // Shown one second later; the guards in showRecommendBanner are checked at that time.
        rootView.postDelayed(this::showRecommendBanner, 1000L);
    }

    private void showTabGuideOnLayout(final View firstView, final View secondView, LinearLayout wrapper) {
        // Thin wrapper used as the post target in reorderTabsForGuide.
        showTabGuide(firstView, secondView, wrapper);
    }

    public void checkCommentGuide(int firstWidth) {
        // The gate is set as soon as the bar is visible, so a page checks once even when the guide
        // does not qualify. A zero width also skips it.
        if (!commentGuideShown && operationView.getVisibility() == View.VISIBLE) {
            commentGuideShown = true;
            if (CommentGuideUtil.INSTANCE.shouldShow(counterId) && firstWidth != 0.0F) {
                initCommentGuideView();
                if (commentGuideView != null) {
                    // Kept INVISIBLE rather than GONE so it is still measured; it is then
                    // positioned in a post, once its width is known.
                    commentGuideView.setVisibility(View.INVISIBLE);
                    commentGuideView.post(() -> showCommentGuide(firstWidth));
                }
            }
        }
    }

    private void initOperationAfterLoad() {
        // The drawer is inflated first, since the operation bar's visibility listener acts on the
        // drawer.
        initDrawer();
        initOperationView();
        volcengineService.i("StockDetailOperationView", "initStockDetailOperationView finish");
    }

    @SensorsDataInstrumented
    private void onShareClicked(View view) {
        // Shares 100 ms after the click, through DetailRefreshTask.
        AppExecutors.postDelayed(new DetailRefreshTask(this), 100L);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // Close action handed to the access dialog.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void postOverviewGuide() {
        // The overview guide points at the second tab view, index 1, and is posted so the strip is
        // laid out first.
        if (hasOverviewAndQuoteTab && stockDetailTab != null) {
            LinearLayout container = stockDetailTab.getmTabLayout();
            if (container != null) {
                View anchor = container.getChildAt(1);
                container.post(() -> showOverviewGuideTip(anchor));
            }
        }
    }

    private void showOverviewGuide() {
        // Three gates: the guide manager, then a per-counter check and a time check, both made
        // against the current time.
        if (GuideManager.Companion.getInstance().shouldShow("stock_detail_default_overview")) {
            Long currentTime = new Date().getTime();
            if (OverviewGuideUtil.shouldShowForCounter(counterId, currentTime) && OverviewGuideUtil.shouldShowAt(currentTime)) {
                postOverviewGuide();
            }
        }
    }

    private void reloadCounterData() {
        // Picks the id at selectedPosition, defaulting to empty. It then recomputes quote support,
        // resets the comment guide for the new id when that guide is enabled, creates either
        // listener list if missing, and readies a presenter of the right kind before init.
        counterId = ListUtils.getOrDefault(counterIds, selectedPosition, "");
        isQuoteSupported = QuoteUtils.isQuoteSupported(counterId);
        CommentGuideUtil guideUtil = CommentGuideUtil.INSTANCE;
        if (guideUtil.isEnabled()) {
            guideUtil.reset(counterId);
        }

        if (null == listeners) {
            listeners = new CopyOnWriteArrayList<>();
        }
        if (childListeners == null) {
            childListeners = new ArrayList<>();
        }
        initPresenter();
        presenter.init();
    }

    private void reorderTabsForGuide() {
        // Runs only while the tab guide is due and the list has both overview and quote.
        if (!GuideManager.Companion.getInstance().shouldShow("stock_detail_390_tab") || !hasOverviewAndQuote) {
            return;
        }
        if (stockDetailTab != null) {
            LinearLayout tabLayout = stockDetailTab.getmTabLayout();
            // The first two tab views move into a wrapper at index 0 so the guide can highlight
            // them as one. Each view is removed from the strip first, since a view can have only
            // one parent.
            View firstChild = tabLayout.getChildAt(0);
            View secondChild = tabLayout.getChildAt(1);
            tabLayout.removeView(firstChild);
            tabLayout.removeView(secondChild);
            LinearLayout wrapper = new LinearLayout(getContext());
            wrapper.addView(firstChild);
            wrapper.addView(secondChild);
            tabLayout.addView(wrapper, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // The guide is posted so the wrapper is laid out before the guide reads its position.
            tabLayout.post(() -> showTabGuideOnLayout(firstChild, secondChild, wrapper));
        }
    }

    private void trackPageScreen(int position) {
        // Tabs with no view id are not tracked. The others send an app view screen event with the
        // counter, template and page name.
        String pageKey = StockDetailTabUtil.getTabViewId(pagerAdapter.getTabKey(position));
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }
        String pageName = SensorsTracker.resolvePageName(pageKey);
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("counter_id", counterId);
        properties.put("tpl_id", tplId);
        properties.put("page_name", pageName);
        SensorsTracker.trackEventWithMap("$AppViewScreen", properties);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The landscape chart pauses along with the page.
        if (klineView instanceof com.melritec.market.mvp.ui.widget.StockDetailLbMinuteKlineHorizontalViewOpenGL) {
            ((com.melritec.market.mvp.ui.widget.StockDetailLbMinuteKlineHorizontalViewOpenGL) klineView).onViewPause();
        }
        // Ends the timed view event started in onResume, with counter, name, template and screen
        // name, plus referrer_info from jsonParams when present. Any failure is printed and
        // ignored.
        try {
            final HashMap<String, Object> properties = new HashMap<>();
            properties.put("counter_id", counterId);
            properties.put("stock_name", presenter.getStockName());
            properties.put("tpl_id", presenter.getTpl());
            properties.put("before_screen_name", this.getClass().getSimpleName());
            if (!TextUtils.isEmpty(jsonParams)) {
                final String sensorParams = new JsonParamReader().read(jsonParams, "referrer_info").toString();
                if (!TextUtils.isEmpty(sensorParams)) {
                    properties.put("referrer_info", sensorParams);
                }
            }
            SensorsTracker.finishTimedEvent("stock_detail_view", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((WealthService) ServiceRouter.INSTANCE.wealthService().route().get()).setStockDetailVisible(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on every start, so the flag reflects only the current stop.
        isInBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the page within the app tears down the timeline, while a stop caused by the app
        // going to background keeps it. Example: opening another screen leaves the flag false and
        // the timeline is removed; pressing home sets the flag through the background listener and
        // the timeline stays.
        if (!isInBackground) {
            releaseHistoryTimeline();
        }

    }

    private void releaseHistoryTimeline() {
        hideHistoryTimeline();
    }

    private void hideHistoryTimeline() {
        // Removes the view from the frame, clears the flag and shows the drawer and bar again; a
        // later show event builds a new view.
        if (historyTimelineView == null) {
            return;
        }
        historyTimelineView.setVisibility(View.GONE);
        if (contentContainer != null && historyTimelineView.getParent() != null) {
            contentContainer.removeView(historyTimelineView);
        }
        historyTimelineView = null;
        historyTimelineShown = false;

        if (verticalDrawer != null) {
            verticalDrawer.setVisibility(View.VISIBLE);
        }

        if (operationView != null) {
            operationView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the timed view event that onPause finishes.
        SensorsTracker.startTimedEvent("stock_detail_view");
        LogUtils.i("OpenGLTag", "DynamicStockDetailActivity onResume");
        // Logs from the root view's message queue after resume.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("OpenGLTag", "DynamicStockDetailActivity render Finish");
            }
        });
        ((WealthService) ServiceRouter.INSTANCE.wealthService().route().get()).setStockDetailVisible(true);
        if (klineView instanceof com.melritec.market.mvp.ui.widget.StockDetailLbMinuteKlineHorizontalViewOpenGL) {
            ((com.melritec.market.mvp.ui.widget.StockDetailLbMinuteKlineHorizontalViewOpenGL) klineView).onViewResume();
        }
    }

    private void applyInitialTab() {
        // Applies the route's tab string to the drawer when both exist.
        if (tabs != null && !tabs.isEmpty() && verticalDrawer != null) {
            verticalDrawer.selectTabs(tabs);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is set before injection so the route fields are read from it; initParams
        // then recomputes the counter from those fields.
        setIntent(intent);
        ARouter.getInstance().inject(this);

        initParams();

        //切换个股，重置topView
        if (stockDetailTopView != null) {
            // The top view is reset before the new instrument's data starts loading.
            stockDetailTopView.reset();
        }
        //切换个股请求接口
        updateStock(counterId);
    }

    @Override
    public void updateStock(@NotNull String counterId) {
        volcengineService.i("QuoteScribeLog", "DynamicStockDetailActivity stockUpdate");
        LogUtils.i(TAG, "DynamicStockDetailActivity stockUpdate counterId is " + counterId);
        // Clears the price format so it is rebuilt for the new instrument. It then stops current
        // requests, points the presenter at the new counter with a reload request, rebuilds the
        // trade panel and updates the operation bar.
        priceFormat = null;
        //停止所有数据请求
        presenter.stop();
        this.counterId = counterId;
        //新的个股id，加载数据
        presenter.setCounterId(counterId);
        presenter.setReload(true);
        presenter.request();
        resetTradeView();
        if (operationView != null) {
            operationView.setCounterId(this.counterId);
        }
    }

    @Override
    public int getIndicatorColor() {
        // Returns the up color when last-done is at or above the previous close, and the down
        // color otherwise; both colors depend on quote support.
        if (MathUtils.subtract(String.valueOf(getQuoteData().getLastDone()), String.valueOf(getQuoteData().getPreClose())) >= 0) {
            return accountService.upColor(isQuoteSupported());

        } else {
            return accountService.downColor(isQuoteSupported());
        }
    }

    @Override
    public void onStockDetail(com.melritec.common.global.entity.StockDetail stockDetail, OSLQuoteDetail.QuoteDetail quoteDetail) {

        for (QuoteListener listener : listeners) {
            listener.onStockDetail(stockDetail, quoteDetail);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReadEvent(MessageReadEvent roEvent) {
        if (roEvent == null) {
            return;
        }
        if (tradeView != null) {
            tradeView.hide();
            if (contentContainer != null) {
                contentContainer.removeView((View) tradeView);
            }
            tradeView.destroy();
        }
        tradeView = null;
    }

    @Override
    public int getSourceId() {
        return sourceId;
    }

    @Override
    public OptionDetailResponseOuterClass.OptionDetailResponse getOptionDetail() {
        return presenter.getOptionDetail();
    }

    @Override
    public boolean isQuoteAvailable() {
        return presenter.isQuoteAvailable();
    }

    @Override
    public String getCurrentTabKey() {
        StockDetailTabLayout.Tab currentTab = stockDetailTab.getCurrentTab();
        if (currentTab != null) {
            return currentTab.key;
        }
        return "";
    }

    @Override
    public void showNextStock() {
        // Nothing to switch to with one id or none. The position wraps from the last index to 0.
        // Example: with 3 ids, position 2 goes to 0 and position 0 goes to 1.
        if (counterIds.size() <= 1) {
            return;
        }
        if (selectedPosition == counterIds.size() - 1) {
            selectedPosition = 0;
        } else {
            selectedPosition++;
        }
        reloadCounterData();
        if (stockDetailTopView != null) {
            stockDetailTopView.reset();
        }
        updateStock(counterId);
    }

    @Override
    public void showPreviousStock() {
        if (counterIds.size() <= 1) {
            return;
        }
        // Wraps from 0 to the last index. Example: with 3 ids, position 0 goes to 2.
        if (selectedPosition == 0) {
            selectedPosition = counterIds.size() - 1;
        } else {
            selectedPosition--;
        }
        reloadCounterData();
        if (stockDetailTopView != null) {
            stockDetailTopView.reset();
        }
        updateStock(counterId);
    }

    @Override
    public void trackActive(@NotNull String activeType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("counter_id", counterId);
        map.put("stockName", presenter.getStockName());
        map.put("active_type", activeType);
    }

    @Override
    public void openTrade(String counterId, String tradeType, String price) {
        // Builds the panel if needed. A pending quick deal skips the reset so the panel's state
        // stays; otherwise the panel is reset before it is shown with the given type and price.
        showTradeView(counterId, tradeType);
        if (pendingQuickDeal) {
            pendingQuickDeal = false;
        } else {
            tradeView.reset();
        }
        tradeView.show(tradeType, price);
        if (operationView != null) {
            operationView.dismissDcaTip();
        }
    }

    public void collapseOperationView() {
        if (operationView != null) {
            operationView.dismissDcaTip();
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public String getSensorPageName() {
        return SensorsTracker.resolvePageName("lb_stock_quote");
    }

    @Override
    public String getFlag() {
        return flag;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Static counters updated on every create.
        launchTime = System.currentTimeMillis();
        createCount++;
        // EventBus and the token callback are registered before super.onCreate; onDestroy undoes
        // both.
        EventBus.getDefault().register(this);
        tradeService.registerTokenCallback(this);
        super.onCreate(savedInstanceState);
        CurveManager.INSTANCE.start("curve_start", "个股启动");
        // Window content frame used as the parent for the trade panel and the history timeline.
        contentContainer = ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
        AppLifecycleWatcher.register(this, appLifecycleListener);
    }

    /**
     * Going to background notifies the quote fragment and sets isInBackground for onStop; coming
     * to foreground does nothing.
     */
    private final AppLifecycleWatcher.LifecycleListener appLifecycleListener = new AppLifecycleWatcher.LifecycleListener() {
        @Override
        public void onForeground() {

        }

        @Override
        public void onBackground() {
            isInBackground = true;
            DynamicStockDetailQuoteFragment fragment = getDetailFragment();
            if (fragment != null) {
                fragment.onAppBackground();
            }
        }
    };

    /**
     * Keeps the top view's drawer state in step, and posts a statistic event when the drawer
     * opens.
     */
    private final VerticalDrawerLayout.DrawerListener drawerListener = new VerticalDrawerLayout.DrawerListener() {
        @Override
        public void onOpen() {
            stockDetailTopView.setDrawerOpen(true);
            EventBus.getDefault().post(new StatisticEvent("statistic_close", "exit_statistic"));
        }

        @Override
        public void onClose() {
            stockDetailTopView.setDrawerOpen(false);
        }
    };

    /**
     * Static nested task that holds the activity, posted by the share button. It returns early
     * without an adapter, share helper or presenter, and otherwise shares with refreshId 0 and
     * mode 0.
     */
    static class DetailRefreshTask implements Runnable {

        final DynamicStockDetailActivity activity;

        DetailRefreshTask(DynamicStockDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.pagerAdapter == null || activity.optionDetailHelper == null || activity.presenter == null) {
                return;
            }

            EventBus.getDefault().post(new ShareLoadingEvent(false));
            com.melritec.common.global.entity.StockDetail stockDetail = activity.presenter.getStockDetail();
            Map<String, DynamicStockDetailBaseFragment> fragments = activity.getCurrentFragmentMapInternal();
            activity.optionDetailHelper.share(stockDetail, activity.presenter.getOptionDetail(), fragments, 0, 0);
        }
    }

    private int indexOfTab(List<String> tabs, String tab) {
        // Linear search using equals; returns -1 when the tab is absent.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).equals(tab)) {
                return i;
            }
        }
        return -1;
    }

    private int findTabIndex(List<String> tabs, String defaultTab) {
        // The route default comes first. Failing that, the first element of
        // ListUtils.intersect(tabs, preferredTabs) gives the index, and with neither the result is
        // 0. Example: tabs [overview, quote, finance] with default finance give 2; no default and
        // preferred [finance] also give 2.
        if (!CollectionUtils.isEmpty(tabs) && tabs.contains(defaultTab)) {
            return Math.max(tabs.indexOf(defaultTab), 0);
        }

        if (!CollectionUtils.isEmpty(preferredTabs)) {
            List<String> intersection = (List<String>) ListUtils.intersect(tabs, preferredTabs);
            if (!CollectionUtils.isEmpty(intersection)) {
                return tabs.indexOf(intersection.get(0));
            }
        }

        return 0;
    }

    //个股错误检测
    @Override
    public void onStockError(int errorCode) {

        // Codes 272, 273 and 301003 show the counter dialog when the stockdetail_unavailablenote
        // feature is on, once until refresh; otherwise they show the generic stock error dialog.
        // Code 257 shows the access dialog, and other codes are ignored.
        if (errorCode == 272 || errorCode == 273 || errorCode == 301003) {
            if (!AccountManager.getInstance().isFeatureSupported("stockdetail_unavailablenote")) {
                showStockError(errorCode);
            } else {
                if (!unavailableShown) {
                    showCounterError(errorCode);
                }
            }
        } else if (errorCode == 257) {
            MarketConfig.Companion.getInstance().showAccessDialog(this, this::onCloseClicked);
        }
    }

    private List<String> getTabList(int tplId, boolean reload, boolean completedRefresh) {
        // Builds the tab list from the template and the index and stock flags, then reorders it by
        // the stored tab order. The reload flags are not read.
        List<String> tabList = StockDetailTabUtil.getTabs(tplId, QuoteUtils.isIndex(counterId), QuoteUtils.isStock(counterId));
        moveOverviewOrQuoteFirst(tabList);
        return tabList;
    }

    @Override
    @NonNull
    public String getCounterId() {
        return counterId;
    }

    @Override
    public String getControlValue() {
        // Returns the JSON object {"id": counterId} as text.
        final JSONObject params = new JSONObject();
        try {
            params.put("id", counterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /** The page's landscape chart (its K-line tab), resumed and paused with the page. */
    private View klineView;

    @Override
    public void setKlineView(View klineView) {
        // onPause, onResume and showLandscapeChart act on the view stored here.
        this.klineView = klineView;
    }

    public View getKlineView() {
        return klineView;
    }

    /**
     * Turned to landscape, the page shows its landscape chart (the K-line tab) over the page, made
     * once (it tells the page itself through setKlineView) and joined to the page's quote events;
     * back in portrait it is hidden and leaves them.
     */
    private void showLandscapeChart(boolean landscape) {
        // The first turn to landscape builds the chart and adds it full-screen to the content
        // frame.
        if (landscape && klineView == null) {
            com.melritec.market.mvp.ui.widget.StockDetailLbMinuteKlineHorizontalViewOpenGL chart =
                    new com.melritec.market.mvp.ui.widget.StockDetailLbMinuteKlineHorizontalViewOpenGL(this, null);
            ((FrameLayout) findViewById(android.R.id.content)).addView(chart,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Until the chart has set klineView, nothing else happens.
        if (!(klineView instanceof com.melritec.market.mvp.ui.widget.StockDetailLbMinuteKlineHorizontalViewOpenGL)) {
            return;
        }
        com.melritec.market.mvp.ui.widget.StockDetailLbMinuteKlineHorizontalViewOpenGL chart =
                (com.melritec.market.mvp.ui.widget.StockDetailLbMinuteKlineHorizontalViewOpenGL) klineView;
        chart.setVisibility(landscape ? View.VISIBLE : View.GONE);
        // In landscape the chart registers, is marked visible, then resumes; in portrait it pauses
        // before unregistering.
        if (landscape) {
            chart.register();
            chart.onVisibleChanged(true);
            chart.onViewResume();
        } else {
            chart.onViewPause();
            chart.unregister();
        }
    }
}
