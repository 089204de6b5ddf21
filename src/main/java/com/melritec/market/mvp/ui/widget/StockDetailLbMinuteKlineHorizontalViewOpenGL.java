/*
 * Drives a landscape stock chart screen: it hosts an OpenGL chart surface keyed by chartViewId and
 * feeds it single-day minute, five-day or candlestick data for the current counterId, alongside
 * overlay stocks, drawing tools, highlight popups, order books and trade ticker panels.
 * loadKlineDataForType asks KLineDataCenter for data, the onSource watcher callbacks turn each
 * result into a ConfigHolder passed to applyConfig, and each holder's update callback rebuilds,
 * renders and repositions the chart. Live quotes enter through onQuoteDetail and onOptionPrice as
 * push data. renderReady gates rendering until the renderer exists, and isUpdatingConfig holds
 * back push rebuilds while a full config is being applied.
 */
package com.melritec.market.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import chartcallback.ConfigUpdateCallback;
import chartevent.ChartEventMessage;
import chartlistener.OnChartGestureListener;
import chartlistener.OnDrawStateUpdateListener;
import chartlistener.OnHighlightListener;
import chartlistener.OnLoadMoreListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ll.chart.drawing.entity.KlineMilestone;
import com.ll.chart.drawing.entity.KlineMilestoneWithTimestamp;
import com.ll.chart.drawing.util.MilestoneIconUtils;
import com.ll.chart.enumeration.UpDownMode;
import com.melritec.android.mdmarket.export.util.ChartIdUtils;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.global.entity.OrderPointsOpenGL;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.global.entity.StockHold;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.mvvm.ModelManager;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.common.router.LogManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.IVolcengineService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.common.utils.ActivityUtils;
import com.melritec.common.utils.ClickUtils;
import com.melritec.common.utils.ShapeDrawables;
import com.melritec.common.utils.foldscreen.FoldScreenHelper;
import com.melritec.common.viewmodel.ShareViewModel;
import com.melritec.common.webview.LBJsApi;
import com.melritec.common.ws.base.IWSStatusChangedCallBack;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.lib.lbcharts.LBChartsManager;
import com.melritec.lib.lbcharts.configure.ChartsQuoteConfig;
import com.melritec.lib.lbcharts.configure.ChartsUIConfig;
import com.melritec.lib.lbcharts.configure.ConfigHolder;
import com.melritec.lib.lbcharts.model.DrawConfigInfo;
import com.melritec.lib.lbcharts.model.HighLightInfo;
import com.melritec.lib.lbcharts.model.Kline;
import com.melritec.lib.lbcharts.model.PreKline;
import com.melritec.lib.lbcharts.model.Record;
import com.melritec.lib.xgchart.XGSurfaceView;
import com.melritec.lib.xgchart.render.RenderCallback;
import com.melritec.market.R;
import com.melritec.market.config.ChartIndicatorsConfig;
import com.melritec.market.config.ChartRemoteConfig;
import com.melritec.market.config.DrawConfig;
import com.melritec.market.config.IndicatorConfig;
import com.melritec.market.config.MarketSupportConfig;
import com.melritec.market.mvp.model.data.IKlineDataWatcher;
import com.melritec.market.mvp.model.data.KLineCacheCenter;
import com.melritec.market.mvp.model.data.KLineDataCenter;
import com.melritec.market.mvp.ui.activity.deal.DealPointOrderListActivity;
import com.melritec.market.mvp.ui.fragment.TransactionStatisticsView;
import com.melritec.market.mvp.ui.fragment.TransactionTickerView;
import com.melritec.market.mvp.ui.widget.chart.StatisticsRangeHelper;
import com.melritec.market.mvp.ui.widget.setting.KlineTypeSetting;
import com.melritec.market.mvp.ui.widget.stockDetail.ContinueDrawEvent;
import com.melritec.market.mvp.ui.widget.stockDetail.CyqSwitchEvent;
import com.melritec.market.mvp.ui.widget.stockDetail.DeleteDrawShapeEvent;
import com.melritec.market.mvp.ui.widget.stockDetail.ShowHideDrawDataEvent;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailIndicatorDialog;
import com.melritec.market.mvp.ui.widget.stockDetail.base.BaseStockDetailConstraintView;
import com.melritec.market.mvp.ui.widget.stockDetail.base.ServiceHolder;
import com.melritec.market.mvp.ui.widget.stockDetail.draw.DrawShapeType;
import com.melritec.market.mvp.ui.widget.stockDetail.draw.DrawShapeTypes;
import com.melritec.market.mvp.ui.widget.stockDetail.draw.OperationBarCallback;
import com.melritec.market.mvp.ui.widget.stockDetail.draw.StockDetailDrawOperationBar;
import com.melritec.market.mvp.ui.widget.stockDetail.orderbook.horizontal.DealOrderBookHorizontalView;
import com.melritec.market.mvp.ui.widget.stockDetail.orderbook.horizontal.OptionDetailOrderBookHorView;
import com.melritec.market.mvp.ui.widget.stockDetail.orderbook.horizontal.StockDetailOrderBookHorizontalView;
import com.melritec.market.mvp.ui.widget.stockDetail.popwindow.StockInfoPopupWindow;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.DrawShapeUtils;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.OverlayHelper;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailUtils;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockTimesUtils;
import com.melritec.market.mvp.ui.widget.stockDetail.view.CompanyActionView;
import com.melritec.market.mvvm.entity.KlineMilestoneInfo;
import com.melritec.market.mvvm.entity.StockIndexData;
import com.melritec.market.mvvm.viewmodel.TransactionViewModel;
import com.melritec.market.util.CounterIdConverter;
import com.melritec.market.mvp.ui.utils.TradeSessionUtils;

import drawevent.SelectDrawTypeEvent;

import event.ItemWidthChangedEvent;
import events.TabOrderChangedEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.MarketClearOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import share.AccountSwitchListener;

import wsevent.WSConnectedEvent;

/**
 * Acts as a listener for several sources at once. initChartView registers it with the chart
 * manager and surface for gestures, highlights, render events, load-more and draw-state updates;
 * updateQuote registers it as the K-line data watcher; the constructor registers it as a trade
 * token callback, which onDetachedFromWindow removes; register and unregister handle quote,
 * account-switch and EventBus subscriptions.
 */
public class StockDetailLbMinuteKlineHorizontalViewOpenGL extends BaseStockDetailConstraintView
        implements IKlineDataWatcher, AccountSwitchListener, IWSStatusChangedCallBack, OnChartGestureListener,
        OperationBarCallback, OnLoadMoreListener, OnHighlightListener, RenderCallback,
        OnDrawStateUpdateListener, TradeService.TokenCallback {

    private static final String TAG = "StockDetailLbMinuteKlineHorizontalViewOpenGL";
    public static final int DEFAULT_DELAY = 500;
    /**
     * klineType value that selects the five-day intraday chart. The code branches three ways on
     * klineType: 0 is the single-day minute chart, FIVE_DAY_TYPE is the five-day chart, and any
     * other value takes the candlestick path, for example in loadKlineDataForType,
     * loadCachedKlineData and getTopChartHeight.
     */
    public static final int FIVE_DAY_TYPE = 50;
    // 分时
    @BindView(R.id.line_minute_set)
    KlineMinuteSetAndTechIndicatorView lineMinuteSet;
    @BindView(R.id.order_book_horizontal)
    StockDetailOrderBookHorizontalView dealOrderBook;
    @BindView(R.id.ll_chart_container)
    FrameLayout llChartContainer;
    @BindView(R.id.lv_transaction)
    TransactionTickerView transTickerView;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    /**
     * Not bound by ButterKnife: it is inflated from vsOperationBar the first time drawing begins,
     * in onSelectDrawTypeEvent or onDrawStateUpdate, so it is null until then and most callers
     * check for null before touching it.
     */
    StockDetailDrawOperationBar drawOperationBar;
    @BindView(R.id.k_line_type_selector)
    KlineTypeSelector mKlineTypeSelector;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.order_book)
    OptionDetailOrderBookHorView orderBookHorView;
    @BindView(R.id.tv_shrink)
    TimeLastDoneShrinkView timeLastDoneShrinkView;
    @BindView(R.id.tran_view)
    TransactionStatisticsView transStatisticsView;
    @BindView(R.id.deal_point_detail_view)
    DealPointDetailView dealPointDetailView;
    @BindView(R.id.vs_operation_bar)
    ViewStub vsOperationBar;
    private final Context context;
    private final AccountService accountService;
    /**
     * Latest trade status recorded by updateQuote, onWSUpdate and onMarketClear;
     * onUserBehaviorEvent passes it to lineMinuteSet to decide CYQ visibility. Several methods
     * read the status straight from the quote instead of from this field.
     */
    private int tradeStatus;
    // 底部辅图的高度
    private final float auxiliaryChartHeight;
    private final TradeService tradeService;
    // 右侧预留宽度
    private float rightMargin;
    private CompanyActionView companyActionView;
    /**
     * Starts from the period stored by KlineTypeSetting for the counter and falls back to 0 in
     * initCounter when IndicatorConfig reports that period unavailable; changeKlineType replaces
     * it when the user picks another period.
     */
    private int klineType;
    private boolean showLoading = true;
    private final TransactionViewModel transactionViewModel;
    /**
     * Price restoration mode included in the cache keys and data requests for candlestick and
     * five-day data; loaded in initCounter and replaced by changeKlineType.
     */
    private int restorationType;

    // 绘图开始提示
    private View drawToastView;
    /**
     * Title and step text views inside drawToastView; all three are created together in
     * showDrawToast and stay null until then, which updateDrawToast checks through drawToastView.
     */
    private TextView drawToastTitle;
    private TextView drawToastStep;
    /**
     * Holds counterId_klineType keys that scrollToLatest has positioned to the newest candles.
     * Only the presence of a key matters; the map is emptied when the period changes in
     * onUserBehaviorEvent and when the close button is tapped.
     */
    private Map<String, Boolean> restoredKeys = new HashMap<>();

    /**
     * True while a full ConfigHolder is being applied. Render paths set it before applyConfig and
     * their update callbacks (finishLoadMore, landRefreshKline, refreshTimeline,
     * onFiveDayConfigUpdated) clear it; onUserBehaviorEvent also clears it after one second. While
     * it is true, updateQuoteChart and refreshChartIfIdle skip their rebuilds, so quote pushes do
     * not trigger rebuilds during that window.
     */
    private boolean isUpdatingConfig = false;
    /**
     * Pair of flags read by landRefreshKline after a candlestick render: restore returns to
     * savedScrollX, reset jumps to the newest data. The constructor starts with reset, onViewPause
     * picks one of the two, a period change in onUserBehaviorEvent forces reset, and
     * landRefreshKline clears both once it has acted.
     */
    private boolean needResetKlinePos = false;
    private boolean needRestoreKlinePos = false;

    private IVolcengineService volcengineService = LogManager.getVolcengineService();

    /**
     * Chart container height in px; set from the surface size in updateChartSize and recomputed by
     * updateKlineHeight and updateMinuteLayout. getLBChartsUiConfig converts it to dp for the
     * chart.
     */
    private float viewHeight;

    private StockInfoPopupWindow stockInfoPopupWindow;
    private String counterId;
    private String tradeDay;
    /**
     * Set in onRenderInited once the renderer exists and not cleared in this class. Data callbacks
     * either skip rendering or retry after a delay while it is false.
     */
    private boolean renderReady;
    private boolean isLoadingMore;
    private XGSurfaceView surfaceView;
    /**
     * Width of one candle for the current period, from IndicatorConfig. Pinch zoom updates it in
     * onScaleChanged, which also saves it per period, and changeKlineType reloads it for the new
     * period.
     */
    private float itemWidth;
    private float viewWidth;

    @NonNull
    private OverlayHelper chartController = new OverlayHelper();

    private final ShareViewModel shareViewModel;
    /**
     * Key for every LBChartsManager and bridge call; generated from the chart key in
     * initChartView, which the constructor runs before any other chart call.
     */
    private int chartViewId;
    /**
     * Horizontal offset captured in onViewPause for candlestick charts that have not rendered
     * load-more data; restoreKlinePosition scrolls back to it.
     */
    private float savedScrollX = 0f;
    /**
     * Last candlestick payload that passed isValidKlineData. landRefreshKline repositions only
     * while it holds valid data; onViewPause and a period change empty it, so the next render must
     * supply fresh valid data before any repositioning.
     */
    private String lastKlineData = "";
    /**
     * Set by renderKlineChart once load-more data has been applied and cleared on a period change.
     * onViewPause uses it to choose reset instead of restore.
     */
    private boolean hasCachedKline = false;
    /**
     * Tracks onViewResume and onViewPause; the indicator_title, indicator_value and indicator
     * close events are ignored while it is false.
     */
    private boolean isResumed = false;

    public StockDetailLbMinuteKlineHorizontalViewOpenGL(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Services are fetched before inflation; the trade service is used further down to
        // register the token callback.
        accountService = (AccountService) RouteTable.router.accountService().navigation().get();
        tradeService = (TradeService) RouteTable.router.tradeService().navigation().get();
        needResetKlinePos = true;
        needRestoreKlinePos = false;
        this.context = context;
        stockDetailInterface.setKlineView(this);
        // Inflating with attachToRoot true makes this view the parent of the layout, so
        // ButterKnife can bind the child views against this.
        LayoutInflater.from(context).inflate(R.layout.market_fragment_minute_kline_lb_horizontal_opengl, this, true);
        unbinder = ButterKnife.bind(this, this);
        // Creates the surface and chartViewId; it has to run after binding, since the surface goes
        // into llChartContainer, and before any code that uses chartViewId.
        initChartView(context);
        initDealOrderBook();
        this.auxiliaryChartHeight = getResources().getDimension(R.dimen.auxiliary_chart_height);
        // Casts the context to Activity here and to FragmentActivity below, so the view can only
        // be built inside a FragmentActivity; any other context throws ClassCastException.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        shareViewModel = ModelManager.getInstance().of((Activity) getContext()).get(ShareViewModel.class);
        // TransactionViewModel is scoped to the activity, so other views of the same activity
        // share its screenStateMap, stockIndexDataMap and preCloseMap.
        transactionViewModel = new ViewModelProvider((FragmentActivity) context).get(TransactionViewModel.class);
        // initCounter reads counterId and the saved period and sets up the overlay controller;
        // initUpDownColor and the token callback registration come after it.
        initCounter();
        initUpDownColor();
        tradeService.registerTokenCallback(this);
        chartController.setLandscape(true);
        chartController.setCallback(new OverlayHelper.OverlayCallback() {
            @Override
            public void onQuoteUpdated(String counterId, int tradeStatus, String pushData, String lastDone) {
                handleQuotePushData(counterId, tradeStatus, pushData, lastDone);
            }

            @Override
            public void onDrawShapesNeeded(String counterId) {
                // Re-requests minute data for the counter in the selected session; the result
                // comes back through onSourceMinuteInit.
                KLineDataCenter.getInstance().getSourceMinuteByTradeSession(counterId, mKlineTypeSelector.getTradeSession(), true);
            }

            @Override
            public String getCurrentCounterId() {
                // Returns an empty string when no stock detail interface is attached.
                return stockDetailInterface != null ? stockDetailInterface.getCounterId() : "";
            }

            @Override
            public void onOverlayStockRemoved(ChartsQuoteConfig.OverlayStockModel overlayStock, String klineCounterId, int tradeSession) {
                // After an overlay stock is removed the chart is rebuilt 50 ms later with an empty
                // JSON object as overlay data. Candlestick periods go through refreshOverlayKline,
                // the single-day chart through renderOverlayKlineData and the five-day chart
                // through renderOverlayChartData; other minute types are left as they are.
                if (!CommonConst.KlineType.isMinuteType(klineType)) {
                    final String counterId = CounterIdConverter.convert(klineCounterId, null);
                    AppExecutors.postDelayed(() -> retryRefreshOverlay(counterId, overlayStock), 50L);
                    return;
                }
                if (klineType == 0) {
                    AppExecutors.postDelayed(() -> retryWithEmptyConfig(klineCounterId), 50L);
                    return;
                }
                if (FIVE_DAY_TYPE == klineType) {
                    AppExecutors.postDelayed(() -> retryWithCacheConfig(klineCounterId), 50L);
                }
            }
        });
        // When the minute settings strip finishes an overlay change, the overlay configuration is
        // reloaded from the controller.
        lineMinuteSet.setOverlayFinishListener(() -> onOverlayFinished());
    }

    private void retryRefreshOverlay(String counterId, ChartsQuoteConfig.OverlayStockModel overlayStock) {
        refreshOverlayKline("{}", overlayStock);
    }

    private void retryWithEmptyConfig(String counterId) {
        renderOverlayKlineData(counterId, "{}");
    }

    private void retryWithCacheConfig(String counterId) {
        renderOverlayChartData("{}", counterId);
    }

    /**
     * Renders a load-more result for candlesticks. The content length is read before applying so
     * onKlineLoadMoreReady can compute how much was added; scrolling and scaling are switched on
     * unconditionally and direction is 1, whereas fresh renders use 0. The config also carries CYQ
     * and extra data for the current period.
     */
    private void renderKlineChart(String chartData, boolean loadMore) {
        hasCachedKline = true;
        isUpdatingConfig = true;
        hideLoading();
        surfaceView.setScrollEnable(true);
        surfaceView.setScaleEnable(true);
        int preLength = LBChartsManager.getInstance().getContentLength(chartViewId)[0];
        ConfigHolder configHolder = getDefaultConfigHolder();
        configHolder.direction = 1;
        configHolder.quoteConfig = StockDetailUtils.buildQuoteConfig(stockDetailInterface, mKlineTypeSelector, klineType, getCost(), chartController.getOverlayStocks());
        configHolder.uiConfig = getLBChartsUiConfig();
        configHolder.chartData = chartData;
        int tradeStatus = stockDetailInterface.getQuoteData().getTradeStatus();
        configHolder.cyqData = KLineDataCenter.getInstance().getCYQSourceData(counterId, klineType, tradeStatus);
        configHolder.klineExtraData = KLineDataCenter.getInstance().getSourceKlineExtra(counterId, klineType, restorationType, true);
        configHolder.mConfigUpdateCallback = () -> onKlineLoadMoreReady(loadMore, preLength);
        LBChartsManager.getInstance().applyConfig(configHolder);

    }

    /**
     * Accounts flagged green-up get UpDownMode.GREEN_UP on the shrink view; all others get RED_UP.
     */
    private void initUpDownColor() {
        boolean isCnYue = accountService.isGreenUp();
        UpDownMode isUpDown = isCnYue ? UpDownMode.GREEN_UP : UpDownMode.RED_UP;
        timeLastDoneShrinkView.setUpDown(isUpDown);
    }

    /**
     * Renders overlay candles delivered by a load-more. buildOverlayKlineData wraps the overlay
     * stock's candles and a null result is replaced by an empty string so the holder never carries
     * null; scroll and scale follow isScrollEnabled, and refreshOverlayChart rebuilds and renders
     * afterwards.
     */
    private void renderOverlayKline(String stockKline, String klineCounterId) {
        isUpdatingConfig = true;
        hideLoading();
        surfaceView.setScrollEnable(isScrollEnabled());
        surfaceView.setScaleEnable(isScrollEnabled());
        int preLength = LBChartsManager.getInstance().getContentLength(chartViewId)[0];
        ConfigHolder configHolder = getDefaultOverlayConfigHolder();
        configHolder.direction = 1;
        configHolder.quoteConfig = StockDetailUtils.buildQuoteConfig(stockDetailInterface, mKlineTypeSelector, klineType, getCost(), chartController.getOverlayStocks());

        configHolder.uiConfig = getLBChartsUiConfig();
        String stockData = StockDetailUtils.buildOverlayKlineData(stockKline, klineCounterId);
        configHolder.chartData = stockData == null ? "" : stockData;
        configHolder.klineExtraData = KLineDataCenter.getInstance().getSourceKlineExtra(counterId, klineType, restorationType, true);
        configHolder.mConfigUpdateCallback = () -> refreshOverlayChart();
        LBChartsManager.getInstance().applyConfig(configHolder);
    }

    /**
     * Empty values are ignored so an unresolved trade day never overwrites the last known one.
     */
    private void setTradeDay(String tradeDay) {
        if (!StringUtils.isEmpty(tradeDay)) {
            this.tradeDay = tradeDay;
        }
    }

    /**
     * Re-renders from KLineDataCenter's in-memory caches by replaying the matching watcher
     * callback with async true, without a new request. The minute branch needs a non-empty cached
     * entry and a non-negative trade session; the five-day branch always replays and relies on
     * onSourceFiveDayInit to drop empty data; the candlestick branch needs a cached entry and a
     * non-minute period. Called after CYQ, order point, milestone and extra data arrive so the
     * chart picks them up.
     */
    private void loadCachedKlineData(boolean forceCall) {
        if (klineType == 0) {
            String key = StockDetailUtils.getMinuteCacheKey(counterId, mKlineTypeSelector.getTradeSession());
            String cachedData = KLineDataCenter.getInstance().sourceMinuteCache.get(key);
            if (cachedData != null && cachedData.length() > 0 && mKlineTypeSelector.getTradeSession() >= 0) {
                onSourceMinuteInit(counterId, mKlineTypeSelector.getTradeSession(), KLineDataCenter.getInstance().sourceMinuteCache.get(key), true);
            }
        } else if (klineType == FIVE_DAY_TYPE) {
            String key = StockDetailUtils.getFiveDayCacheKey(counterId, restorationType, true);
            onSourceFiveDayInit(counterId, KLineDataCenter.getInstance().sourceFiveDayCache.get(key), true);
        } else {
            String key = StockDetailUtils.getKlineCacheKey(counterId, klineType, restorationType, true);
            if (KLineDataCenter.getInstance().sourceKlineCache.get(key) != null && !CommonConst.KlineType.isMinuteType(klineType)) {
                onSourceKlineInit(counterId, KLineDataCenter.getInstance().sourceKlineCache.get(key).toString(), klineType, true);
            }
        }
    }

    /**
     * Reapplies this view's background after the base skin pass so a skin change repaints it with
     * the current colour.
     */
    @Override
    public void applySkin() {
        super.applySkin();
        setBackgroundResource(R.color.front_bg_color_1);
    }

    /**
     * Stores the surface size and splits the width between main chart and CYQ panel. With CYQ
     * showing, the main chart ends rightMargin before the right edge and the CYQ area runs from
     * there to 30dp before the edge, from the top chart height down 40dp more; e.g. at density 3
     * and width 2000px the main chart ends at 1616px and CYQ spans 1616 to 1910px. Without CYQ the
     * main chart takes the full width and the CYQ area is zero.
     */
    private void updateChartSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;

        if (StockDetailUtils.isCyqShowing(counterId, klineType, stockDetailInterface)) {
            if (surfaceView.getMainChartRectf() != null) {
                surfaceView.getMainChartRectf().right = viewWidth - rightMargin;
            }
            surfaceView.setCyqArea(viewWidth - rightMargin, ScreenUtils.dp2px(getTopChartHeight()),
                    viewWidth - ScreenUtils.dp2px(30F), ScreenUtils.dp2px(getTopChartHeight() + 40F));
        } else {
            if (surfaceView.getMainChartRectf() != null) {
                surfaceView.getMainChartRectf().right = viewWidth;
            }
            surfaceView.setCyqArea(0, 0, 0, 0);
        }
    }

    private void initTransStatisticsAnimation() {
        transStatisticsView.setAnimateCallback(1001);
    }

    /**
     * 加载指定周期K线
     */
    private void loadKlineDataForType(int klineType) {
        // Ticker and statistics panels are shown only when the sub-market supports tickers and the
        // chart is the single-day minute chart; the statistics panel also stays hidden unless it
        // was already open.
        if (stockDetailInterface != null) {
            boolean minuteSupported = isMinuteSupported();
            setLvTransactionVisibility(minuteSupported ? VISIBLE : GONE);
            lineMinuteSet.updateStatisticsVisibility(minuteSupported, minuteSupported ? VISIBLE : GONE);
            if (transStatisticsView.isOpened()) {
                setTransStatisticsVisibility(minuteSupported ? VISIBLE : GONE);
            } else {
                setTransStatisticsVisibility(GONE);
            }
        }
        // Resizes the container first; the viewHeight set here is what getLBChartsUiConfig passes
        // to the render that follows the data.
        updateLayoutByType();
        // The restoration mode for requests comes from IndicatorConfig rather than the field; this
        // local shadows the field for the rest of the method.
        int restorationType = IndicatorConfig.getInstance().getRestorationType();
        // Each branch shows the indicator selector for its chart kind, requests deal points for
        // this.klineType, requests the source data, and asks the overlay controller for matching
        // overlay data. Results come back asynchronously through the watcher callbacks; only the
        // candlestick branch also fetches company activity milestones.
        if (klineType == 0) {
            setMinuteTechIndicatorSelectorViewVisibility(VISIBLE);
            setTechIndicatorSelectorViewVisibility(GONE);
            KLineDataCenter.getInstance().getKlineDealPointFromNetOpenGL(counterId, this.klineType, true);
            KLineDataCenter.getInstance().getSourceMinuteByTradeSession(counterId, mKlineTypeSelector.getTradeSession(), true);
            chartController.loadDrawShapesForOverlays();
        } else if (klineType == FIVE_DAY_TYPE) {
            setTechIndicatorSelectorViewVisibility(GONE);
            setMinuteTechIndicatorSelectorViewVisibility(VISIBLE);
            KLineDataCenter.getInstance().getSourceFiveDayMinute(counterId, restorationType, true);
            KLineDataCenter.getInstance().getKlineDealPointFromNetOpenGL(counterId, this.klineType, true);
            chartController.loadFiveDayMinute();
        } else {
            setTechIndicatorSelectorViewVisibility(VISIBLE);
            setMinuteTechIndicatorSelectorViewVisibility(GONE);
            KLineDataCenter.getInstance().getKlineDealPointFromNetOpenGL(counterId, this.klineType, true);
            // 拉取K线活动数据
            KLineDataCenter.getInstance().getStockActivityKlines(klineType, counterId, true);
            KLineDataCenter.getInstance().getSourceKline(counterId, klineType, restorationType, true);
            chartController.loadOverlayKline();
        }
    }

    /**
     * On the first visit for a counter the screen state is seeded with whether a stock detail
     * exists and the quote is trading, then the tick socket is bound and the index name set; later
     * visits keep the existing state and only rename and rebind.
     */
    private void loadTransactionData(StockDetail stockDetail) {
        if (transactionViewModel.screenStateMap.get(counterId) == null) {
            transactionViewModel.screenStateMap.put(counterId,
                    new MutableLiveData<>((stockDetail != null && QuoteUtils.isTradingStatus(stockQuote.getTradeStatus()))));
            transactionViewModel.bindWs(counterId, mKlineTypeSelector.getTradeSession(), -2, false, getSubMarket());
            updateStockIndexName();
        } else {
            updateStockIndexName();
            transactionViewModel.bindWs(counterId, mKlineTypeSelector.getTradeSession(), -2, false, getSubMarket());
        }
    }

    /**
     * Needs drawOperationBar to be inflated. Restarts drawing with the bar's current type, colour,
     * thickness and line style; the beautify level is sent only when beautify is enabled,
     * otherwise 0, and a render is requested so the change shows at once.
     */
    private void startDrawing() {
        drawOperationBar.prepareDraw();
        boolean beautifyChecked = DrawConfig.isBeautifyEnabled();
        LBChartsManager.getInstance().getBridge().drawStartWithConfig(chartViewId, drawOperationBar.getDrawType(), drawOperationBar.getDrawColor(), drawOperationBar.getDrawThick(), drawOperationBar.getLineStyle(), beautifyChecked ? DrawConfig.getBeautifyLevel() : 0);
        LBChartsManager.getInstance().requestRender(chartViewId);
    }

    private void refreshMinuteSet() {
        lineMinuteSet.refreshData();
    }

    /**
     * Hands the work to surfaceView.runOnGLThread, since onSourceDrawShapeInit and the delete and
     * show/hide events call this from outside the surface.
     */
    private void refreshDrawShapes() {
        surfaceView.runOnGLThread(() -> refreshDrawShapeData());
    }

    /**
     * Only data for an overlay stock other than the main counter is rendered here; main-counter
     * data goes through the regular render paths, and data for stocks no longer overlaid is
     * dropped.
     */
    private void updateOverlayIfChanged(String counterId, String stockKline) {
        ChartsQuoteConfig.OverlayStockModel overlayStock = StockDetailUtils.findOverlayStock(chartController.getOverlayStocks(), counterId);
        if (!this.counterId.equals(counterId) && overlayStock != null) {
            refreshOverlayKline(stockKline, overlayStock);
        }
    }

    /**
     * Five-day render for the main counter: scroll and scale are locked, direction is 0, order
     * points are attached, and onFiveDayConfigUpdated clears isUpdatingConfig when the config has
     * been applied.
     */
    private void renderOrderKline(String chartData) {
        isUpdatingConfig = true;
        surfaceView.setScrollEnable(false);
        surfaceView.setScaleEnable(false);
        ConfigHolder configHolder = getDefaultConfigHolder();
        configHolder.uiConfig = getLBChartsUiConfig();
        configHolder.quoteConfig = StockDetailUtils.buildQuoteConfig(stockDetailInterface, mKlineTypeSelector, klineType, getCost(), chartController.getOverlayStocks());
        configHolder.direction = 0;
        configHolder.chartData = chartData;
        setOrderData(configHolder);
        configHolder.mConfigUpdateCallback = () -> onFiveDayConfigUpdated();
        LBChartsManager.getInstance().applyConfig(configHolder);
    }

    /**
     * Callback after an overlay quote push. It rebuilds and renders only when no full config is in
     * flight and the user is not mid-gesture; otherwise nothing is rebuilt for that push.
     */
    private void refreshChartIfIdle() {
        if (!isUpdatingConfig && !this.surfaceView.isHandlingGesture()) {
            LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
            LBChartsManager.getInstance().requestRender(chartViewId);
        }
    }

    /**
     * Full candlestick render. It does nothing before renderReady, so onSourceKlineInit retries
     * once after 500 ms. The holder bundles candles, extra data, CYQ distribution for the current
     * status, company milestones and order points; only payloads passing isValidKlineData are kept
     * in lastKlineData, which decides whether landRefreshKline repositions.
     */
    private void renderKlineData(String chartData) {
        if (renderReady) {
            isUpdatingConfig = true;
            surfaceView.setScrollEnable(isScrollEnabled());
            surfaceView.setScaleEnable(isScrollEnabled());
            // Left-edge refresh is enabled on candlestick renders; renderNewKlineData turns it off
            // for the single-day chart.
            surfaceView.setEnableLeftRefresh(true);
            ConfigHolder configHolder = getDefaultConfigHolder();
            configHolder.uiConfig = getLBChartsUiConfig();
            configHolder.quoteConfig = StockDetailUtils.buildQuoteConfig(stockDetailInterface, mKlineTypeSelector, klineType, getCost(), chartController.getOverlayStocks());
            configHolder.direction = 0;
            configHolder.chartData = chartData;
            if (StockDetailUtils.isValidKlineData(chartData)) {
                lastKlineData = chartData;
            }
            configHolder.klineExtraData = KLineDataCenter.getInstance().getSourceKlineExtra(counterId, klineType, restorationType, true);
            int tradeStatus = stockDetailInterface.getQuoteData().getTradeStatus();
            configHolder.cyqData = KLineDataCenter.getInstance().getCYQSourceData(counterId, klineType, tradeStatus);
            configHolder.companyActivityData = JsonUtils2.toJson(KLineDataCenter.getInstance().getKlineMilestoneInfo(counterId, klineType, true));
            setOrderData(configHolder);
            configHolder.mConfigUpdateCallback = () -> refreshKlineConfig();
            LBChartsManager.getInstance().applyConfig(configHolder);
        }
    }

    /**
     * Moves the last-price marker only when the status belongs to the session selected in the type
     * selector, so a push from a different session leaves the marker in place.
     */
    private void dispatchKlineUpdate(int tradeStatus, String lastDone) {
        if (TradeSessionUtils.isInTradeSession(tradeStatus, mKlineTypeSelector.getTradeSession())) {
            queueLastPointUpdate(lastDone);
        }
    }

    /**
     * Returns before the surface exists. The bridge read in updateLastDone is queued on the
     * surface like the other bridge reads in this class.
     */
    private void queueLastPointUpdate(final String s) {
        if (surfaceView == null) {
            return;
        }
        surfaceView.queueEvent(() -> updateLastDone(s));
    }

    /**
     * Update callback for a main-counter push. When no full config is in flight it rebuilds and
     * renders, skipping that part during a gesture, and 100 ms later moves the last-price marker;
     * while isUpdatingConfig is true nothing happens, including the marker move.
     */
    private void updateQuoteChart(int tradeStatus, String lastDone) {
        if (!isUpdatingConfig) {
            volcengineService.log("LBChartView", "updateQuoteDetailUI buildAndUpdateConfig");
            if (!surfaceView.isHandlingGesture()) {
                LogUtils.i(TAG, "updateQuoteDetailUI buildAndUpdateConfig");
                LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
                LBChartsManager.getInstance().requestRender(chartViewId);
            }
            AppExecutors.postDelayed(() -> dispatchKlineUpdate(tradeStatus, lastDone), 100L);
        }
    }

    /**
     * The mask covers the chart only when the counter's market is US and the quote status is 1005;
     * every other case hides it.
     */
    private void updateMaskVisibility() {
        int tradeStatus = stockQuote.getTradeStatus();
        if (QuoteUtils.getMarket(counterId).equals("US") && tradeStatus == 1005) {
            maskView.setVisibility(VISIBLE);
        } else {
            maskView.setVisibility(GONE);
        }
    }

    private void onOverlayFinished() {
        chartController.loadOverlayConfig();
    }

    /**
     * Icon bitmaps are loaded on the IO executor so the loading stays off the calling thread;
     * addMilestoneIcons then runs on the surface queue.
     */
    private void loadStockActivityKlines(List<KlineMilestoneWithTimestamp> timestampList) {
        AppExecutors.IO.execute(() -> drawMilestoneIcons(timestampList));
    }

    /**
     * Builds the popup on first use, so it never returns null. Its dismiss listener re-enables the
     * ticker and statistics panels.
     */
    private StockInfoPopupWindow getStockInfoPopupWindow() {
        if (stockInfoPopupWindow == null) {
            stockInfoPopupWindow = new StockInfoPopupWindow(getContext(), stockDetailInterface);
            stockInfoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (transTickerView != null) {
                        transTickerView.setEnabled(true);
                    }
                    if (transStatisticsView != null) {
                        transStatisticsView.setEnabled(true);
                    }
                }
            });
        }
        return stockInfoPopupWindow;
    }

    /**
     * Turns interval rendering back on; onEventHideStatisticInfo calls it 200 ms after the
     * statistics popup is dismissed.
     */
    private void resumeIntervalRefresh() {
        if (surfaceView != null) {
            surfaceView.setIntervalStatic(false);
        }
    }

    /**
     * Five-day overlay render: the overlay's minute data is wrapped as timeline data and applied
     * on the overlay holder with direction 0; scroll state and isUpdatingConfig are left
     * unchanged, and refreshOverlayConfig pushes, rebuilds and renders.
     */
    private void renderOverlayChartData(String overlayKline, String counterId) {
        ConfigHolder configHolder = getDefaultOverlayConfigHolder();
        configHolder.uiConfig = getLBChartsUiConfig();
        configHolder.quoteConfig = StockDetailUtils.buildQuoteConfig(stockDetailInterface, mKlineTypeSelector, klineType, getCost(), chartController.getOverlayStocks());
        configHolder.direction = 0;
        configHolder.chartData = StockDetailUtils.buildOverlayTimelineData(overlayKline, counterId, 1);
        configHolder.mConfigUpdateCallback = () -> refreshOverlayConfig();
        LBChartsManager.getInstance().applyConfig(configHolder);
    }

    /**
     * Runs on the surface queue after a load-more config. For a real load-more the content grew on
     * the left by the new length minus preLength, and the surface scrolls by that many dp
     * converted to px so the same candles stay in view; e.g. going from 40 to 52 scrolls by 12dp.
     * Otherwise it scrolls back by the whole accumulated offset to zero. isUpdatingConfig is
     * cleared last.
     */
    private void finishLoadMore(boolean loadMore, int preLength) {
        LBChartsManager.getInstance().requestRender(chartViewId);
        int dataLength = LBChartsManager.getInstance().getContentLength(chartViewId)[0];
        surfaceView.finishLoadMore(loadMore);
        if (loadMore) {
            int increment = dataLength - preLength;
            int distance = ScreenUtils.dp2pxWithContext(getContext(), increment);
            surfaceView.scrollByDistance(distance);
        } else {
            surfaceView.scrollByDistanceDirect(-surfaceView.getSumDistanceX());
        }
        isUpdatingConfig = false;
    }

    /**
     * Candlestick overlay render for one overlay stock, skipped before renderReady. A null
     * conversion becomes an empty string and the candle count is only logged; the callback pushes
     * the config to the bridge, rebuilds the charts and renders, without touching
     * isUpdatingConfig.
     */
    private void refreshOverlayKline(String stockKline, @NonNull ChartsQuoteConfig.OverlayStockModel overlayStock) {
        if (renderReady) {
            ConfigHolder configHolder = getDefaultOverlayConfigHolder();
            configHolder.uiConfig = getLBChartsUiConfig();
            configHolder.quoteConfig = StockDetailUtils.buildQuoteConfig(stockDetailInterface, mKlineTypeSelector, klineType, getCost(), chartController.getOverlayStocks());
            configHolder.direction = 0;
            String chartData = StockDetailUtils.buildOverlayKlineData(stockKline, overlayStock.counter_id);
            if (chartData == null) {
                chartData = "";
            }
            configHolder.chartData = chartData;

            int count = StockDetailUtils.getKlineCount(chartData);
            LogUtils.print(TAG, "curveOverlay refreshOverlayKline klineCount " + count);
            configHolder.mConfigUpdateCallback = new ConfigUpdateCallback() {
                @Override
                public void onConfigUpdated() {
                    LBChartsManager.getInstance().getBridge().updateConfig(chartViewId);
                    LBChartsManager.getInstance().getBridge().buildAndUpdateXGCharts(chartViewId);
                    LBChartsManager.getInstance().requestRender(chartViewId);
                }
            };
            LBChartsManager.getInstance().applyConfig(configHolder);
        }
    }

    /**
     * Rebuilds first, then queues finishLoadMore on the surface so the scroll adjustment reads the
     * content length of the rebuilt chart.
     */
    private void onKlineLoadMoreReady(boolean loadMore, int preLength) {
        volcengineService.log("LBChartView", "onSourceKlineLoadMoreInit buildAndUpdateConfig");
        LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
        if (surfaceView != null) {
            surfaceView.queueEvent(() -> finishLoadMore(loadMore, preLength));
        }

    }

    /**
     * Single-day overlay render; returns before the surface exists. The overlay's minute data is
     * wrapped as timeline data and resetChartTimeline reloads chart data after applying.
     */
    private void renderOverlayKlineData(String counterId, String overlayKlineData) {
        if (surfaceView == null) {
            return;
        }
        ConfigHolder configHolder = getDefaultOverlayConfigHolder();
        configHolder.uiConfig = getLBChartsUiConfig();
        configHolder.quoteConfig = StockDetailUtils.buildQuoteConfig(stockDetailInterface, mKlineTypeSelector, klineType, getCost(), chartController.getOverlayStocks());
        configHolder.direction = 0;
        configHolder.chartData = StockDetailUtils.buildOverlayTimelineData(overlayKlineData, counterId, 1);
        configHolder.mConfigUpdateCallback = () -> resetChartTimeline();
        LBChartsManager.getInstance().applyConfig(configHolder);
    }

    private void refreshChartView() {
        LBChartsManager.getInstance().requestRender(chartViewId);
    }

    /**
     * getStockInfoPopupWindow creates the popup if needed; it is dismissed only while it is
     * showing.
     */
    private void dismissStockInfoPopup() {
        if (getStockInfoPopupWindow() != null && getStockInfoPopupWindow().isShowing()) {
            getStockInfoPopupWindow().dismissPopup();
        }
    }

    /**
     * Rebuilds on the calling thread and queues only the render on the surface.
     */
    private void refreshOverlayChart() {
        LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
        if (surfaceView != null) {
            surfaceView.queueEvent(() -> refreshChartView());
        }
    }

    /**
     * Order matters: the selector and field change first so updateStockIndexRange and the cache
     * key see the new period. The cached candles for the new period and mode are removed so
     * loadCachedKlineData finds nothing to replay until fresh data arrives, then candle width and
     * the overlay controller settings follow before loading.
     */
    private void changeKlineType(int period, int restoredType, int tradeType) {
        mKlineTypeSelector.selectKlineType(period);
        this.klineType = period;
        updateStockIndexRange();
        this.restorationType = restoredType;
        String key = StockDetailUtils.getKlineCacheKey(counterId, this.klineType, this.restorationType, true);
        KLineDataCenter.getInstance().sourceKlineCache.remove(key);
        itemWidth = IndicatorConfig.getInstance().getItemWidth(this.klineType);
        chartController.setKlinePeriod(this.klineType);
        chartController.setKlineCount(this.restorationType);
        loadKlineDataForType(this.klineType);
    }

    /**
     * Runs once on the surface queue after the renderer is created. It sends the remote trade-day
     * config when one exists and the UI config sized from the surface width and viewHeight, loads
     * resources, sets the chart type for the period and session, sends indicator settings (80 on
     * an expanded foldable, 60 otherwise), and requests a first render.
     */
    private void initChartConfig() {
        String tradedayConfig = ChartRemoteConfig.Companion.getInstance().getChartConfig() != null ?
                ChartRemoteConfig.Companion.getInstance().getChartConfig().tradeday_config : "";
        if (!TextUtils.isEmpty(tradedayConfig)) {
            LBChartsManager.getInstance().getBridge().setChartsTradedayConfig(chartViewId, tradedayConfig);
        }

        LBChartsManager.getInstance().getBridge().setChartsUIConfigData(
                chartViewId,
                JsonUtils2.toJson(StockDetailUtils.buildUiConfig(surfaceView.getWidth(), (int) viewHeight, getContext().getResources().getDisplayMetrics().density
                        , counterId, itemWidth, accountService, true, restorationType, isLandscapeFlag(), klineType, stockDetailInterface, IndicatorConfig.getInstance().isShowPrePost(), false, false))
        );

        LBChartsManager.getInstance().initResources(chartViewId, getContext());
        // 初始化K线类型
        LBChartsManager.getInstance().getBridge().setChartType(chartViewId, StockDetailUtils.getMainDataType(klineType),
                StockDetailUtils.getSubDataType(klineType, mKlineTypeSelector.getTradeSession()));
        // 设置指标配置
        LBChartsManager.getInstance().getBridge().setChartsIndicators(chartViewId, JsonUtils2.toJson(
                ChartIndicatorsConfig.getInstance().getIndicatorsConfig(StockDetailUtils.getIndicatorStockType(stockDetailInterface),
                        FoldScreenHelper.INSTANCE.isExpanded() ? 80 : 60)));
        LBChartsManager.getInstance().requestRender(chartViewId);
    }

    /**
     * Single-day render for the main counter. Left-edge refresh is off, order points are attached,
     * and refreshTimeline resets the data, repositions to the latest point and clears
     * isUpdatingConfig.
     */
    private void renderNewKlineData(String counterId, String chartData) {
        isUpdatingConfig = true;
        surfaceView.setScrollEnable(isScrollEnabled());
        surfaceView.setScaleEnable(isScrollEnabled());
        surfaceView.setEnableLeftRefresh(false);

        ConfigHolder configHolder = getDefaultConfigHolder();
        configHolder.uiConfig = getLBChartsUiConfig();
        configHolder.quoteConfig = StockDetailUtils.buildQuoteConfig(stockDetailInterface, mKlineTypeSelector, klineType, getCost(), chartController.getOverlayStocks());
        configHolder.direction = 0;
        configHolder.chartData = chartData;
        setOrderData(configHolder);
        configHolder.mConfigUpdateCallback = () -> refreshTimeline();
        LBChartsManager.getInstance().applyConfig(configHolder);
    }

    /**
     * Delayed retry target from onSourceKlineInit; renderKlineData still drops the data if the
     * renderer is not ready by then.
     */
    private void renderKlineDataDeferred(String s) {
        renderKlineData(s);
    }

    /**
     * Called through runOnRenderThread after a period change so the chart type and sub type switch
     * on the render thread.
     */
    private void updateChartType() {
        LBChartsManager.getInstance().getBridge().setChartType(chartViewId, StockDetailUtils.getMainDataType(klineType),
                StockDetailUtils.getSubDataType(klineType, mKlineTypeSelector.getTradeSession()));
    }

    private void updateChartLayout() {
        updateLayoutByType();
    }

    /**
     * Keeps the draw toast in step with shape creation; does nothing until showDrawToast has built
     * the view. No record, a record with total_control_points of -1, or a hidden bar hides it. A
     * finished record shows the finish title, clears the record and hides the toast after 1.5 s.
     * In creating mode it shows the shape title and a step line formatted with total, current step
     * and total, e.g. (3, 2, 3) for step two of three; otherwise the toast is hidden.
     */
    private void updateDrawToast(DrawConfigInfo info) {
        if (drawToastView != null && drawOperationBar != null && info != null) {
            Record creatingRecord = info.creating_record;
            if (creatingRecord != null && creatingRecord.total_control_points != -1 && drawOperationBar.getVisibility() != GONE) {
                drawToastView.setVisibility(VISIBLE);
                if (creatingRecord.finished) {
                    drawToastStep.setVisibility(GONE);
                    drawToastTitle.setText(R.string.stock_detail_draw_finish);
                    AppExecutors.postDelayed(() -> hideDrawToastView(), 1500L);
                    LBChartsManager.getInstance().getBridge().drawClearCompleteCreateRecord(chartViewId);
                } else {
                    if (info.is_creating_mode) {
                        DrawShapeType drawType = DrawShapeTypes.fromShapeType(creatingRecord.shape_type);
                        drawToastStep.setVisibility(VISIBLE);
                        drawToastTitle.setText(getContext().getString(R.string.stock_detail_draw, getContext().getString(drawType.getTitleResID())));
                        drawToastStep.setText(getContext().getString(R.string.stock_detail_draw_step_info, creatingRecord.total_control_points, creatingRecord.current_step, creatingRecord.total_control_points));
                    } else {
                        drawToastView.setVisibility(GONE);
                    }
                }
            } else {
                drawToastView.setVisibility(GONE);
            }
        }
    }

    /**
     * Callback after an indicator layout change. Config is pushed and rebuilt, the container
     * height is recomputed through View.post on the UI thread, and a render is requested.
     */
    private void refreshConfigAfterUserBehavior() {
        volcengineService.log("LBChartView", "onUserBehaviorEvent buildAndUpdateConfig");
        LBChartsManager.getInstance().getBridge().updateConfig(chartViewId);
        LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
        post(() -> updateChartLayout());
        LBChartsManager.getInstance().requestRender(chartViewId);
    }

    /**
     * Publishes price, status and change for the ticker header. Change is lastDone minus preClose
     * and the rate is that difference over preClose before formatChangeRate, e.g. 10.5 and 10.0
     * give 0.5 and 0.05. An existing view model entry is updated in place; otherwise a new object
     * is filled but only published if an entry exists for the counter.
     */
    private void updateStockIndexData() {
        if (stockDetailInterface != null && stockQuote != null) {
            String lastDone = stockQuote.getLastDone();
            String preClose = stockQuote.getPreClose();
            String counterId = stockDetailInterface.getCounterId();
            NumberFormatUtils.format(QuoteUtils.parsePrice(lastDone));
            double changeAmount = MathUtils.subtract(lastDone, preClose);
            StockIndexData stockInfo = transactionViewModel != null && transactionViewModel.stockIndexDataMap != null && transactionViewModel.stockIndexDataMap.get(counterId) != null ? transactionViewModel.stockIndexDataMap.get(counterId).getValue() : new StockIndexData();
            if (stockInfo != null) {
                stockInfo.setLastDone(lastDone);
                stockInfo.setTradeStatus(stockQuote.getTradeStatus());
                stockInfo.setCounterId(this.counterId);
                stockInfo.setPreClose(stockQuote.getPreClose());
                if (stockDetailInterface.getStockDetail() != null) {
                    stockInfo.setPretrade_close(stockDetailInterface.getStockDetail().getPretrade_close());
                    stockInfo.setMarketLastDone(stockDetailInterface.getStockDetail().getMarket_price());
                    if (stockDetailInterface.getStockDetail().overnight_price != null) {
                        stockInfo.setOvernightLastDone(stockDetailInterface.getStockDetail().overnight_price.last_done, stockDetailInterface.getStockDetail().overnight_price.prev_close);
                    }
                }
            }

            if (transactionViewModel.preCloseMap != null && transactionViewModel.preCloseMap.get(counterId) != null
                    && TextUtils.isEmpty(transactionViewModel.preCloseMap.get(counterId).getValue())) {
                //暂时还没拉下来或为空，则设置一个默认的
                transactionViewModel.preCloseMap.get(counterId).setValue(preClose);
            }
            if (stockInfo != null) {
                stockInfo.setChangeAmount(changeAmount);//涨跌额
                stockInfo.setChangeRate(QuoteUtils.formatChangeRate(MathUtils.divide(String.valueOf(changeAmount), preClose)));//涨跌幅
            }
            MutableLiveData<StockIndexData> mutableStockIndex = transactionViewModel.stockIndexDataMap.get(counterId);
            if (mutableStockIndex != null) {
                mutableStockIndex.setValue(stockInfo);
            }
        }
    }

    /**
     * When drawings are hidden the chart receives an empty JSON object instead of the stored draw
     * data, so hiding clears the display while KLineDataCenter keeps the shapes.
     */
    private void refreshDrawShapeData() {
        if (DrawConfig.isDrawShapeHidden()) {
            LBChartsManager.getInstance().getBridge().setDrawShapeData(chartViewId,
                    StockDetailUtils.getSubDataType(klineType, mKlineTypeSelector.getTradeSession()),
                    0, "{}");
        } else {
            LBChartsManager.getInstance().getBridge().setDrawShapeData(chartViewId,
                    StockDetailUtils.getSubDataType(klineType, mKlineTypeSelector.getTradeSession()),
                    0, KLineDataCenter.getInstance().getSourceDrawData(counterId, klineType));
        }
        LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
        LBChartsManager.getInstance().requestRender(chartViewId);
    }


    /**
     * Returns before a quote is available. Binds the settings strip and ticker and statistics
     * panels to the counter and selected session. The provider reads klineType on every call, so
     * it reports the current period after later changes; draw-click exits drawing mode, and
     * drawing counts as active only while the bar is visible and the surface is in draw mode.
     */
    private void setupLineMinuteSet() {
        if (stockDetailInterface == null || stockQuote == null) {
            return;
        }

        boolean isMinute = isMinuteSupported();
        // 逐笔已打开时
        boolean tranViewShowing = transStatisticsView.isOpened();
        lineMinuteSet.setKlineTypeProvide(new KlineMinuteSetAndTechIndicatorView.KlineTypeProvider() {
            @Override
            public int getMarketType() {
                return klineType;
            }

            @Override
            public void onDrawClicked() {
                if (drawOperationBar != null) {
                    drawOperationBar.setVisibility(GONE);
                }
                onDrawExit();
            }

            @Override
            public boolean isDrawEnabled() {
                return drawOperationBar != null && drawOperationBar.getVisibility() == VISIBLE && surfaceView.isInDrawMode();
            }
        });

        String stockName = stockDetailInterface != null && stockDetailInterface.getStockDetail() != null ? stockDetailInterface.getStockDetail().getStock_name() : "";
        // CYQ is offered only for non-minute periods that isCyqSupported accepts for the current
        // quote status.
        lineMinuteSet.bindData(counterId, isMinute,
                !CommonConst.KlineType.isMinuteType(klineType) && StockDetailUtils.isCyqSupported(counterId, stockDetailInterface.getQuoteData().getTradeStatus(), klineType),
                getLifecycleOwner(), stockName);
        initTransStatisticsAnimation();
        transTickerView.bindData(counterId, getLifecycleOwner(), 1, mKlineTypeSelector.getTradeSession());
        transStatisticsView.bindData(counterId, getLifecycleOwner(), 1, mKlineTypeSelector.getTradeSession());
        setLvTransactionVisibility(isMinute ? VISIBLE : GONE);
        // Statistics visibility is touched only when the panel was already open; a closed panel
        // stays closed.
        if (tranViewShowing) {
            transStatisticsView.setVisibility(isMinute ? VISIBLE : GONE);
            lineMinuteSet.updateStatisticsVisibility(isMinute, isMinute ? VISIBLE : GONE);
        }

    }

    /**
     * Candlestick layout: height is the top chart height plus 20dp, converted to px, plus one
     * auxiliaryChartHeight per attached indicator; e.g. with no indicators getTopChartHeight gives
     * 238, so the height is dp2px(258).
     */
    private void updateKlineHeight() {
        float lineCount = IndicatorConfig.getInstance().getAttachIndicators().size() * auxiliaryChartHeight;
        viewHeight = ScreenUtils.dp2px(getTopChartHeight() + 20F) + lineCount;
        setViewHeight(llChartContainer, viewHeight);
    }

    /**
     * Five-day update callback: pushes config, rebuilds and renders, keeps the draw bar's period
     * in sync and clears isUpdatingConfig; the chart is not repositioned.
     */
    private void onFiveDayConfigUpdated() {
        volcengineService.log("LBChartView", "onSourceFiveDayInit buildAndUpdateConfig");
        LBChartsManager.getInstance().getBridge().updateConfig(chartViewId);
        LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
        LBChartsManager.getInstance().requestRender(chartViewId);
        if (drawOperationBar != null) {
            drawOperationBar.setKlineType(klineType);
        }
        isUpdatingConfig = false;
    }

    /**
     * 重置K线位置 - 定位到最后位置
     */
    private void resetKlinePosition() {
        int myLength = LBChartsManager.getInstance().getContentLength(chartViewId)[0];

        // 内容尚未生成时稍后再定位
        if (myLength == 0) {
            // Retries once after 100 ms via resetKlinePositionDeferred, which calls scrollToLatest
            // directly; if the content is still empty then, scrollToLatest returns without
            // scrolling.
            AppExecutors.postDelayed(() -> resetKlinePositionDeferred(), 100L);
            return;
        }

        scrollToLatest();
    }

    /**
     * Moves the newest candles into view. It needs content, a measured surface and a scrollable
     * chart, records the counter and period in restoredKeys, and scrolls by the delta from
     * calculateScrollDistance. Scroll and scale are locked during the jump and restored 100 ms
     * later according to isScrollEnabled.
     */
    private void scrollToLatest() {
        int myLength = LBChartsManager.getInstance().getContentLength(chartViewId)[0];
        if (myLength == 0 || surfaceView.getWidth() < 1 || !isScrollEnabled()) {
            return;
        }

        String key = counterId + "_" + klineType;
        restoredKeys.put(key, true);

        float distanceX = calculateScrollDistance(surfaceView.getSumDistanceX());

        surfaceView.scrollByDistance(distanceX);
        surfaceView.setScrollEnable(false);
        surfaceView.setScaleEnable(false);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                surfaceView.setScrollEnable(isScrollEnabled());
                surfaceView.setScaleEnable(isScrollEnabled());
            }
        }, 100L);

    }

    /**
     * Minute layout: the container and statistics panel share one height, the top chart height in
     * px plus getMinuteChartHeight, and the panel is told the top chart height separately.
     */
    private void updateMinuteLayout() {
        float minuteLineSetWidth = StockTimesUtils.getMinuteChartHeight(auxiliaryChartHeight);
        viewHeight = ScreenUtils.dp2px(getTopChartHeight()) + minuteLineSetWidth;
        setViewHeight(llChartContainer, viewHeight);
        setViewHeight(transStatisticsView, viewHeight);
        transStatisticsView.setTopChartHeight(ScreenUtils.dp2px(getTopChartHeight()));
    }


    /**
     * Runs on the surface queue after a candlestick config. Repositioning happens only when
     * lastKlineData is valid; restore wins over reset and both flags are cleared after either, so
     * the position is adjusted once per pause or period change. The render, the draw bar's period
     * sync and the isUpdatingConfig reset happen regardless.
     */
    private void landRefreshKline() {
        if (StockDetailUtils.isValidKlineData(lastKlineData)) {
            LogUtils.print(TAG, "landRefreshKline mNeedRestoreKlinePos is " + needRestoreKlinePos + " mNeedResetKlinePos is " + needResetKlinePos);
            if (needRestoreKlinePos) {
                restoreKlinePosition();
                needRestoreKlinePos = false;
                needResetKlinePos = false;
            } else if (needResetKlinePos) {
                resetKlinePosition();
                needRestoreKlinePos = false;
                needResetKlinePos = false;
            }
        }

        // 数据准备完毕，重绘图表
        LBChartsManager.getInstance().requestRender(chartViewId);
        if (drawOperationBar != null) {
            drawOperationBar.setKlineType(klineType);
        }
        isUpdatingConfig = false;
    }

    private void scrollToContentEnd(boolean isForceReset) {
        int contentWidth = LBChartsManager.getInstance().getContentLength(chartViewId)[0];
        if (contentWidth == 0 || surfaceView.getWidth() < 1 || !isScrollEnabled()) {
            return;
        }
        LogUtils.i("Scroll", "contentWidth = " + contentWidth + " needForceReset " + isForceReset);
        if (!isForceReset && restoredKeys.containsKey(counterId + "_" + klineType)) {
            LBChartsManager.getInstance().requestRender(chartViewId);
            return;
        }
        float distanceX;
        restoredKeys.put(counterId + "_" + klineType, true);
        int convertWidth = ScreenUtils.dp2px((float) contentWidth);
        float landscapeWidth = viewWidth;
        if (StockDetailUtils.isCyqShowing(counterId, klineType, stockDetailInterface)) {
            landscapeWidth -= rightMargin;
        }

        if (convertWidth <= landscapeWidth) {
            LogUtils.i("Scroll", "-xgSurfaceView.getSumDistanceX()" + (-surfaceView.getSumDistanceX()));
            distanceX = -surfaceView.getSumDistanceX();
            surfaceView.scrollByDistance(distanceX);
        } else {
            distanceX = ScreenUtils.toPx(contentWidth) - landscapeWidth + ScreenUtils.toPx(30F) - surfaceView.getSumDistanceX();
            LogUtils.i("Scroll", "distanceX = " + distanceX + " contentWidth = " + contentWidth + " chartView.getWidth() : " + landscapeWidth + " chartView.getSumDistanceX() : " + surfaceView.getSumDistanceX());
            surfaceView.scrollByDistance(distanceX);
        }
        surfaceView.setScrollEnable(false);
        surfaceView.setScaleEnable(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                surfaceView.setScrollEnable(isScrollEnabled());
                surfaceView.setScaleEnable(isScrollEnabled());
            }
        }, 100L);

    }

    /**
     * Creates the surface for chartViewId and registers this view for gestures, highlights, render
     * events, load-more and draw-state updates. The surface is inserted at index 0 so views added
     * later to llChartContainer, such as the company action view, draw above it, and only when it
     * has no parent yet.
     */
    private void initChartView(Context context) {
        chartViewId = ChartIdUtils.generateChartId(stockDetailInterface.getChartKey());
        surfaceView = LBChartsManager.getInstance().createSurfaceView(context, chartViewId);
        LBChartsManager.getInstance().setChartGestureListener(chartViewId, this);
        LBChartsManager.getInstance().setHighlightListener(chartViewId, this);
        LBChartsManager.getInstance().setRenderCallback(chartViewId, this);
        surfaceView.setOnLoadMoreListener(this);
        surfaceView.setOnDrawStateUpdate(this);
        FrameLayout.LayoutParams paramsChart = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (surfaceView.getParent() == null) {
            llChartContainer.addView(surfaceView, 0, paramsChart);
        }
    }

    /**
     * Expanding the order book first scrolls the ticker list to the top; both expand and collapse
     * are then passed to the ticker.
     */
    public void initDealOrderBook() {
        dealOrderBook.setSizeChangeCallBack(new DealOrderBookHorizontalView.SizeChangeCallBack() {
            @Override
            public void onSizeChanged(boolean isExpand) {
                if (isExpand) {
                    transTickerView.scrollToTop();
                }
                transTickerView.setExpanded(isExpand);
            }
        });
    }

    /**
     * Candlestick update callback: pushes and rebuilds the config, then queues landRefreshKline on
     * the surface so repositioning sees the rebuilt content.
     */
    private void refreshKlineConfig() {
        LBChartsManager.getInstance().getBridge().updateConfig(chartViewId);
        LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
        if (surfaceView != null) {
            surfaceView.queueEvent(() -> landRefreshKline());
        }
    }

    /**
     * Returns the scroll delta from currentDistance to the end of the content. Content no wider
     * than the visible width goes back to offset 0; longer content scrolls until its end sits
     * ScreenUtils.toPx(30F) beyond the visible edge. E.g. at density 2 with content 600, visible
     * 1000px and offset 0: 1200 - 1000 + 60 = 260 if toPx gives 60. The visible width excludes
     * rightMargin while CYQ shows.
     */
    private float calculateScrollDistance(float currentDistance) {
        int contentWidth = ScreenUtils.dp2px((float) LBChartsManager.getInstance().getContentLength(chartViewId)[0]);
        float landscapeWidth = viewWidth;

        if (StockDetailUtils.isCyqShowing(counterId, klineType, stockDetailInterface)) {
            landscapeWidth -= rightMargin;
        }

        float distanceX;
        if (contentWidth <= landscapeWidth) {
            distanceX = -currentDistance;
        } else {
            distanceX = contentWidth - landscapeWidth + ScreenUtils.toPx(30F) - currentDistance;
        }
        return distanceX;
    }

    /**
     * Ignores coordinates that are not positive and a missing view. The bridge coordinates go
     * through dp2px before the marker is placed, and the shrink view gets both the price and
     * preClose.
     */
    private void updateLastDonePoint(final float[] finalLasPoint, final String s) {
        if (finalLasPoint[0] <= 0 || finalLasPoint[1] <= 0 || timeLastDoneShrinkView == null) {
            return;
        }
        timeLastDoneShrinkView.setLastDone(NumberUtils.parseFloat(s), NumberUtils.parseFloat(stockDetailInterface.getQuoteData().getPreClose()));
        timeLastDoneShrinkView.setLastDonePoint(new PointF(ScreenUtils.dp2px(finalLasPoint[0]), ScreenUtils.dp2px(finalLasPoint[1])));
    }

    /**
     * Scrolls by the saved offset minus the current one, landing on the offset captured at pause;
     * e.g. saved 800 and current 300 scrolls by 500. Needs a measured surface and a scrollable
     * chart; scroll and scale come back 100 ms later.
     */
    private void restoreKlinePosition() {
        if (surfaceView.getWidth() < 1 || !isScrollEnabled()) {
            return;
        }

        surfaceView.scrollByDistance(savedScrollX - surfaceView.getSumDistanceX());
        surfaceView.setScrollEnable(false);
        surfaceView.setScaleEnable(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                surfaceView.setScrollEnable(isScrollEnabled());
                surfaceView.setScaleEnable(isScrollEnabled());
            }
        }, 100L);
    }


    /**
     * Cost of the current holding for the cost line; 0 unless a holding exists and isLandscapeFlag
     * allows showing it.
     */
    private float getCost() {
        // 获取当前标的的仓位
        StockHold stock = ((WealthService) RouteTable.router.wealthService().navigation().get()).getStockByCode(counterId);
        float cost = 0;
        if (stock != null && isLandscapeFlag()) {
            cost = NumberUtils.parseFloat(stock.getCost());
        }
        return cost;
    }

    /**
     * Base holder for the main chart with the current period, session and chart id; the overlay
     * variant below is its counterpart for overlay series.
     */
    private ConfigHolder getDefaultConfigHolder() {
        return StockDetailUtils.buildConfigHolder(klineType, mKlineTypeSelector.getTradeSession(), chartViewId);
    }

    private ConfigHolder getDefaultOverlayConfigHolder() {
        return StockDetailUtils.buildOverlayConfigHolder(klineType, mKlineTypeSelector.getTradeSession(), chartViewId);
    }

    /**
     * UI config for renders; viewWidth and viewHeight are kept in px and converted to dp here.
     */
    private ChartsUIConfig getLBChartsUiConfig() {
        return StockDetailUtils.buildUiConfig(
                ScreenUtils.px2dp(viewWidth), ScreenUtils.px2dp(viewHeight),
                getContext().getResources().getDisplayMetrics().density, counterId, itemWidth, accountService,
                true, restorationType, isLandscapeFlag(), klineType, stockDetailInterface, IndicatorConfig.getInstance().isShowPrePost(), false, false
        );
    }

    /**
     * Price decimals for the candlestick popup, defaulting to 3 when there is no price format.
     */
    private int getMaximumFractionDigits() {
        if (stockDetailInterface == null || stockDetailInterface.getPriceFormat() == null) {
            return 3;
        } else {
            return stockDetailInterface.getPriceFormat().getMaximumFractionDigits();
        }
    }

    private float getToastTopMargin() {
        return ScreenUtils.dp2px(25F);
    }

    /**
     * Returns dp. On an expanded foldable it is three fifths of the shorter screen side converted
     * to dp, e.g. a 1800px short side gives 1080px before px2dp. Otherwise only whether the
     * computed value is zero matters: 238 when zero, 196 when not. Minute and five-day use
     * getMinuteChartHeight, candlesticks the attached indicator count times auxiliaryChartHeight,
     * so a candlestick chart with no indicators gets 238.
     */
    private float getTopChartHeight() {
        float topChartHeight;
        if (klineType == 0) {
            topChartHeight = StockTimesUtils.getMinuteChartHeight(auxiliaryChartHeight);
        } else if (klineType == FIVE_DAY_TYPE) {
            topChartHeight = StockTimesUtils.getMinuteChartHeight(auxiliaryChartHeight);
        } else {
            topChartHeight = IndicatorConfig.getInstance().getAttachIndicators().size() * auxiliaryChartHeight;
        }
        return FoldScreenHelper.INSTANCE.isExpanded() ?
                ScreenUtils.px2dp(Math.min(
                        ScreenUtils.getScreenHeight(context),
                        ScreenUtils.getScreenWidth(context)
                ) * 3f / 5)
                : topChartHeight == 0 ? 238f : 196f;
    }

    /**
     * True only with a quote, a sub-market that supports tickers, and the single-day minute chart;
     * the five-day chart gets false.
     */
    private boolean isMinuteSupported() {
        if (stockQuote == null) {
            return false;
        }
        return MarketSupportConfig.Companion.getInstance().isTickerSupported(stockQuote.getSubMarket()) && klineType == 0;
    }

    /**
     * Rounds to whole px; the view must already have layout params.
     */
    private void setViewHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = Math.round(height);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Empties the points list of the object getOrderPoints returns, then serialises getOrderPoints
     * again. When the data center hands back the same object both times, the chart receives order
     * data without points; nothing is cleared when the first result is null.
     */
    private void setOrderPoints(ConfigHolder configHolder) {
        OrderPointsOpenGL raw = KLineDataCenter.getInstance().getOrderPoints(counterId, klineType);
        if (raw != null) {
            raw.points.clear();
        }
        configHolder.orderData = JsonUtils2.toJson(KLineDataCenter.getInstance().getOrderPoints(counterId, klineType));
    }

    /**
     * Called from the surface queue: reads the last point from the bridge there, then posts the
     * marker update only for minute-type charts whose quote is not in closed status.
     */
    private void updateLastDone(final String lastDone) {
        final float[] lastPoint = LBChartsManager.getInstance().getBridge().getCurrentLastPoint(chartViewId);
        if (CommonConst.KlineType.isMinuteType(klineType) && !QuoteUtils.isClosedStatus(stockQuote.getTradeStatus())) {
            AppExecutors.post(() -> updateLastDonePoint(lastPoint, lastDone));
        }
    }

    @Override
    public String getCounterId() {
        return counterId;
    }

    /**
     * Empty string when no quote has arrived.
     */
    public String getSubMarket() {
        return stockQuote != null ? stockQuote.getSubMarket() : "";
    }

    /**
     * The message data is JSON with color, counter_id and frame; the controller draws the overlay
     * highlight over llChartContainer.
     */
    private void handleOverlayItemClick(ChartEventMessage message) {
        JSONObject jsonObject = JSON.parseObject(message.data);
        String color = jsonObject.getString("color");
        String counterId = jsonObject.getString("counter_id");
        JSONArray frame = jsonObject.getJSONArray("frame");
        chartController.showHighLightView(frame, counterId, color, llChartContainer, getContext());
    }

    /**
     * Builds the toast once and adds it to the activity's decor view, centred horizontally 25dp
     * from the top; later calls reuse it without changing its visibility, which updateDrawToast
     * controls.
     */
    private void showDrawToast() {
        ViewGroup decorViewGroup = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();

        if (drawToastView == null) {
            drawToastView = LayoutInflater.from(getContext()).inflate(R.layout.draw_toast_info, null, false);
            drawToastTitle = drawToastView.findViewById(R.id.tv_toast_title);
            drawToastStep = drawToastView.findViewById(R.id.tv_toast_step);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            layoutParams.setMargins(0, (int) getToastTopMargin(), 0, 0);
            drawToastView.setBackground(ShapeDrawables.INSTANCE.createSkinStrokedDrawable(R.color.common_toast_color, ScreenUtils.dp2px(8f), 0, 0f));
            if (drawToastView.getParent() == null) {
                decorViewGroup.addView(drawToastView, layoutParams);
            }
        }
    }

    private void hideDrawToast() {
        if (drawToastView != null) {
            drawToastView.setVisibility(GONE);
        }
    }

    /**
     * Same effect as hideDrawToast; used as the delayed task after a finished drawing.
     */
    private void hideDrawToastView() {
        if (drawToastView != null) {
            drawToastView.setVisibility(GONE);
        }
    }

    /**
     * Pushes the selector's session to the data center and both panels. With a quote it replaces
     * the screen state entry with a new LiveData, rebinds the tick socket and recomputes the trade
     * day for that session.
     */
    private void updateStockIndexRange() {
        KLineDataCenter.getInstance().setCurrentTradeSession(mKlineTypeSelector.getTradeSession());
        transTickerView.setTradeType(mKlineTypeSelector.getTradeSession());
        transStatisticsView.setTradeSession(mKlineTypeSelector.getTradeSession());
        if (stockDetailInterface != null && stockQuote != null) {
            StockDetail stockDetail = stockDetailInterface.getStockDetail();
            transactionViewModel.screenStateMap.put(counterId, new MutableLiveData<>(stockDetail != null && QuoteUtils.isTradingStatus(stockQuote.getTradeStatus())));
            transactionViewModel.bindWs(counterId, mKlineTypeSelector.getTradeSession(), -2, false, getSubMarket());
            setTradeDay(TradeSessionUtils.getTradeDay(counterId, stockQuote.getPreClose(), mKlineTypeSelector.getTradeSession()));
        }
    }

    /**
     * True only when the cost line setting is on, the account holds a positive quantity of the
     * counter, and the account is either not a sub-account or has a trade token. getCost and the
     * UI config both use it.
     */
    private boolean isLandscapeFlag() {
        boolean isSet = IndicatorConfig.getInstance().isShowCostLine();
        StockHold stockHold = ServiceHolder.getWealthService().getStockByCode(counterId);
        if (stockHold == null) {
            return false;
        }
        boolean isRegularAccount = !accountService.isSubAccount();
        boolean canSeeCostPrice = isRegularAccount || ServiceHolder.getTradeService().isTokenAvailable();
        float quantity = NumberUtils.parseFloat(stockHold.quantity);
        return isSet && quantity > 0 && canSeeCostPrice;
    }

    /**
     * Maps each milestone kind to a fixed icon id, always at 13 by 13; keys outside the four known
     * kinds are skipped, and a render is requested after each entry.
     */
    private void addMilestoneIcons(Map<String, Bitmap> milestoneIcons) {
        for (Map.Entry<String, Bitmap> entry : milestoneIcons.entrySet()) {
            if (entry.getKey().equals("Split")) {
                LBChartsManager.getInstance().addIcon(this.chartViewId, 10042, entry.getValue(), 13, 13);
            } else if (entry.getKey().equals("Report")) {
                LBChartsManager.getInstance().addIcon(this.chartViewId, 10041, entry.getValue(), 13, 13);

            } else if (entry.getKey().equals("Dividend")) {
                LBChartsManager.getInstance().addIcon(this.chartViewId, 10040, entry.getValue(), 13, 13);
            } else if (entry.getKey().equals("ReverseSplit")) {
                LBChartsManager.getInstance().addIcon(this.chartViewId, 10043, entry.getValue(), 13, 13);
            }
            LBChartsManager.getInstance().requestRender(this.chartViewId);
        }
    }

    /**
     * Candlestick periods always scroll and scale; minute-type charts do so only for VAHK
     * counters.
     */
    private boolean isScrollEnabled() {
        return stockDetailInterface.isVAHK() || !CommonConst.KlineType.isMinuteType(klineType);
    }

    /**
     * Runs on the IO executor. If loadIcons is interrupted the stack trace is printed and no icons
     * are added.
     */
    private void drawMilestoneIcons(List<KlineMilestoneWithTimestamp> milestoneList) {
        try {
            Map<String, Bitmap> milestoneIcons = MilestoneIconUtils.loadIcons(milestoneList, getContext());
            surfaceView.queueEvent(() -> addMilestoneIcons(milestoneIcons));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-day overlay callback: drops the chart's existing data, then rebuilds and renders from
     * the new config.
     */
    private void resetChartTimeline() {
        LBChartsManager.getInstance().resetChartData(chartViewId);
        LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
        LBChartsManager.getInstance().requestRender(chartViewId);
    }

    /**
     * Queues the range update on the surface; scheduleRetries uses it for its delayed calls.
     */
    private void queueStatisticsRange() {
        surfaceView.queueEvent(this::updateTransStatisticsRange);
    }

    /**
     * Reads the visible range and gives the statistics panel a provider whose start and end are
     * fixed at the values read now; an unparsable range leaves the panel unchanged.
     */
    private void updateTransStatisticsRange() {
        String visibleRange = LBChartsManager.getInstance().getBridge().getChartVisibleRange(chartViewId);
        if (transStatisticsView != null) {
            Double[] chartRange = StockDetailUtils.parseVisibleRange(visibleRange);
            if (chartRange != null) {
                transStatisticsView.setVisibleRange(new StatisticsRangeHelper.RangeProvider() {
                    @Override
                    public float getStart() {
                        return chartRange[0].floatValue();
                    }

                    @Override
                    public float getEnd() {
                        return chartRange[1].floatValue();
                    }
                });
            }

        }
    }

    /**
     * Five-day router: data for the main counter goes to renderOrderKline, any other counter is
     * rendered as an overlay; nothing happens before the renderer is ready.
     */
    private void onOverlayConfigLoaded(boolean renderReady, String counterId, int resolution, String minuteData) {
        if (renderReady) {
            if (this.counterId.equals(counterId)) {
                renderOrderKline(minuteData);
            } else {
                renderOverlayChartData(minuteData, counterId);
            }
        }
    }

    private void resetKlinePositionDeferred() {
        scrollToLatest();
    }

    /**
     * Minute-type periods get the minute layout, all others the candlestick layout; both update
     * viewHeight.
     */
    private void updateLayoutByType() {
        if (CommonConst.KlineType.isMinuteType(klineType)) {
            updateMinuteLayout();
        } else {
            updateKlineHeight();
        }
    }

    /**
     * Runs the overlay update at once when the renderer was ready at call time, otherwise once
     * after 500 ms with the same counter and data; the delayed run still goes through
     * refreshOverlayKline, which checks renderReady again.
     */
    private void deferOverlayUpdate(boolean renderReady, String counterId, int resolution, String minuteData) {
        Runnable overlayTask = () -> updateOverlayIfChanged(counterId, minuteData);
        if (renderReady) {
            overlayTask.run();
        } else {
            AppExecutors.postDelayed(overlayTask, 500L);
        }
    }

    /**
     * Single-day update callback. After reset, rebuild and render it queues resetKlinePosition on
     * the surface, clears isUpdatingConfig right away rather than after repositioning, syncs the
     * draw bar and starts the statistics range retries.
     */
    private void refreshTimeline() {
        volcengineService.log("LBChartView", "refreshTimeline buildAndUpdateConfig");
        LBChartsManager.getInstance().resetChartData(chartViewId);
        LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
        LBChartsManager.getInstance().requestRender(chartViewId);
        surfaceView.queueEvent(() -> resetKlinePosition());
        isUpdatingConfig = false;
        if (drawOperationBar != null) {
            drawOperationBar.setKlineType(klineType);
        }
        scheduleRetries();
    }

    /**
     * Overlay quote push. Only stocks in the overlay list with cached source data are handled, and
     * only once the renderer is ready. Push data is attached only when neither the overlay's
     * status nor the main quote's status is closed; otherwise the holder carries no new data and
     * its callback only rebuilds if idle.
     */
    private void handleQuotePushData(String s, int tradeStatus, String data, String lastDone) {
        if (StockDetailUtils.findOverlayStock(chartController.getOverlayStocks(), s) != null && stockDetailInterface != null && stockQuote != null) {
            String klineData = KLineDataCenter.getInstance().getSourceData(s, klineType, restorationType, mKlineTypeSelector.getTradeSession(), true);
            if (TextUtils.isEmpty(klineData)) {
                return;
            }
            if (renderReady && KLineDataCenter.getInstance().checkSourceDataExist(s, klineType, restorationType, mKlineTypeSelector.getTradeSession(), true)) {
                ConfigHolder configHolder = new ConfigHolder();
                configHolder.lbChartViewId = chartViewId;
                configHolder.chartDataType = 0;
                configHolder.mainDataType = StockDetailUtils.getMainDataType(klineType);
                configHolder.subDataType = StockDetailUtils.getSubDataType(klineType, mKlineTypeSelector.getTradeSession());
                configHolder.quoteConfig = StockDetailUtils.buildQuoteConfig(stockDetailInterface, mKlineTypeSelector, klineType, getCost(), chartController.getOverlayStocks());
                if (!QuoteUtils.isClosedStatus(tradeStatus) && !QuoteUtils.isClosedStatus(stockQuote.getTradeStatus())) {
                    configHolder.pushData = data;
                }
                configHolder.mConfigUpdateCallback = () -> refreshChartIfIdle();
                LBChartsManager.getInstance().applyConfig(configHolder);
            }
        }
    }

    private void setLvTransactionVisibility(int visibility) {
        transTickerView.setVisibility(visibility);
    }

    private void setMinuteTechIndicatorSelectorViewVisibility(int visibility) {
        lineMinuteSet.setMinuteTechIndicatorSelectorViewVisibility(visibility);
    }

    /**
     * Order points reach the chart as stored only when showing them is enabled and the account may
     * see them; a sub-account without a trade token, or a disabled setting, goes through
     * setOrderPoints.
     */
    private void setOrderData(ConfigHolder configHolder) {
        if (IndicatorConfig.getInstance().isShowOrderPoints()) {
            if (!tradeService.isTokenAvailable() && accountService.isSubAccount()) {
                setOrderPoints(configHolder);
            } else {
                configHolder.orderData = JsonUtils2.toJson(KLineDataCenter.getInstance().getOrderPoints(counterId, klineType));
            }
        } else {
            setOrderPoints(configHolder);
        }
    }

    private void setTechIndicatorSelectorViewVisibility(int visibility) {
        lineMinuteSet.setTechIndicatorSelectorViewVisibility(visibility);
    }

    private void setTransStatisticsVisibility(int visibility) {
        transStatisticsView.setVisibility(visibility);
    }

    /**
     * Entry point for main-counter pushes. It drops pushes for another counter, when no cached
     * source data exists, or during a gesture. If either the push or the quote is in closed
     * status, the full cached data is resent instead of the push increment. Index data and the
     * selector quote are refreshed even when the renderer is not ready, but not after the early
     * returns.
     */
    private void updateQuoteDetailUI(String counterId, int tradeStatus, String data, String lastDone) {
        if (stockDetailInterface == null
                || stockQuote == null
                || !TextUtils.equals(this.counterId, counterId)) {
            return;
        }
        String klineData = KLineDataCenter.getInstance().getSourceData(this.counterId, klineType, restorationType, mKlineTypeSelector.getTradeSession(), true);
        if (TextUtils.isEmpty(klineData)) {
            return;
        }
        if (surfaceView.isHandlingGesture()) {
            LogUtils.i(TAG, "chartview is handling gesture");
            return;
        }

        LogUtils.i(TAG, "updateQuoteDetailUI : " + counterId + " isUpdateAllConfig： " + this.isUpdatingConfig);
        volcengineService.log(TAG, "updateQuoteDetailUI : " + counterId + " isUpdateAllConfig： " + this.isUpdatingConfig);
        if (renderReady && KLineDataCenter.getInstance().checkSourceDataExist(this.counterId, klineType, restorationType, mKlineTypeSelector.getTradeSession(), true)) {
            ConfigHolder configHolder = new ConfigHolder();
            configHolder.lbChartViewId = chartViewId;
            configHolder.chartDataType = 0;
            configHolder.mainDataType = StockDetailUtils.getMainDataType(klineType);
            configHolder.subDataType = StockDetailUtils.getSubDataType(klineType, mKlineTypeSelector.getTradeSession());
            configHolder.quoteConfig = StockDetailUtils.buildQuoteConfig(stockDetailInterface, mKlineTypeSelector, klineType, getCost(), chartController.getOverlayStocks());
            if (QuoteUtils.isClosedStatus(tradeStatus)) {
                configHolder.chartData = KLineDataCenter.getInstance().getSourceData(this.counterId, klineType, restorationType, mKlineTypeSelector.getTradeSession(), true);
            } else if (QuoteUtils.isClosedStatus(stockQuote.getTradeStatus())) {
                configHolder.chartData = KLineDataCenter.getInstance().getSourceData(this.counterId, klineType, restorationType, mKlineTypeSelector.getTradeSession(), true);
            } else {
                configHolder.pushData = data;
            }
            configHolder.mConfigUpdateCallback = () -> updateQuoteChart(tradeStatus, lastDone);
            LBChartsManager.getInstance().applyConfig(configHolder);
        }

        updateStockIndexData();
        mKlineTypeSelector.refreshQuote();
    }

    /**
     * Options show the plain stock name; other counters show name(code.market), e.g.
     * Name(CODE.MKT). Only an existing entry that already holds a value is updated.
     */
    private void updateStockIndexName() {
        MutableLiveData<StockIndexData> mutableStockIndex = transactionViewModel.stockIndexDataMap.get(counterId);
        if (mutableStockIndex != null) {
            StockIndexData indexData = mutableStockIndex.getValue();
            if (indexData != null) {
                String name = QuoteUtils.isOption(counterId) ? stockQuote.getStockName() : stockQuote.getStockName() + "(" + QuoteUtils.getDisplayCode(counterId) + "." + QuoteUtils.getMarket(counterId) + ")";
                indexData.setTradeStatus(stockQuote.getTradeStatus());
                indexData.setCounterId(counterId);
                indexData.setName(name);
                mutableStockIndex.setValue(indexData);
            }
        }

    }

    /**
     * Single-day router: the main counter's data replaces the chart's timeline, any other counter
     * is drawn as an overlay; skipped before the renderer is ready.
     */
    private void renderMinuteData(boolean renderReady, String counterId, int resolution, String minuteData) {
        if (renderReady) {
            if (this.counterId.equals(counterId)) {
                renderNewKlineData(counterId, minuteData);
            } else {
                renderOverlayKlineData(counterId, minuteData);
            }
        }
    }

    /**
     * Candlestick highlights take prev_close from the previous candle and fall back to the
     * candle's open when it is still 0, e.g. on the first candle. When the candle has company
     * milestones, the action view is (screen width - 30) / 3 + 40 px wide, 830 for 2400, centred
     * on x and clamped inside the container; without milestones it is removed. Minute highlights
     * show only the minute popup and, when minute data exists, the deal point detail.
     */
    private void showHighLightPopup(HighLightInfo info, float x) {
        if (!CommonConst.KlineType.isMinuteType(klineType)) {
            PreKline preKline = info.pre_kline;
            if (preKline != null && info.kline != null) {
                info.kline.prev_close = preKline.close;
            }
            Kline kline = info.kline;
            if (kline != null && kline.prev_close == 0) {
                kline.prev_close = kline.open;
            }
            if (kline != null) {
                List<List<KlineMilestone>> klineMilestone = KLineDataCenter.getInstance().getKlineMilestoneGroup(counterId, klineType, info.kline.timestamp, true);
                if (klineMilestone != null && klineMilestone.size() > 0) {
                    if (companyActionView == null) {
                        companyActionView = new CompanyActionView(getContext());
                    }
                    int width = (ScreenUtils.getScreenWidth(getContext()) - 30) / 3 + 40;
                    companyActionView.setWidgetWidth(width);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (companyActionView.measureHeight(klineMilestone)));
                    float x1 = x - width / 2;
                    if (x1 < 0) {
                        x1 = 0;
                    } else if (x1 + width > llChartContainer.getWidth()) {
                        x1 = llChartContainer.getWidth() - width;
                    }
                    params.leftMargin = (int) (x1);
                    params.topMargin = ScreenUtils.dp2px(20F);
                    companyActionView.setKlineMilestones(klineMilestone);
                    if (companyActionView.getParent() == null) {
                        llChartContainer.addView(companyActionView, params);
                    }
                } else {
                    llChartContainer.removeView(companyActionView);
                }
                showDealPointDetail(info, klineType);
            }
            getStockInfoPopupWindow().showKlineInfo(klineType, info, mKlineTypeSelector.getView(), getMaximumFractionDigits());

        } else {
            getStockInfoPopupWindow().showMinuteInfo(info, mKlineTypeSelector.getView(), stockQuote.getAmountPrecision());
            if (info.minute != null) {
                showDealPointDetail(info, 1);
            }
        }
    }

    /**
     * Binds the deal point panel; a click listener is attached only when a trade point exists. The
     * click opens the order list with the point's start and end timestamps, logs a tracking event
     * labelled by chart kind, and dismisses the popup.
     */
    public void showDealPointDetail(HighLightInfo info, int type) {
        if (dealPointDetailView != null) {
            dealPointDetailView.bindData(counterId, info, type);
            if (info != null && info.trade_point != null) {
                dealPointDetailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), DealPointOrderListActivity.class);
                        intent.putExtra("counterId", counterId);
                        intent.putExtra("deal_point_start_at", String.valueOf(info.trade_point.begin_timestamp));
                        intent.putExtra("deal_point_end_at", String.valueOf(info.trade_point.end_timestamp));
                        Date date = new Date(info.trade_point.timestamp);
                        Calendar.getInstance().setTime(date);
                        getContext().startActivity(intent);
                        LbTrackerManager.trackEvent("80000", 78, CommonConst.KlineType.isMinuteType(type) ? "分时" : "K线");
                        getStockInfoPopupWindow().dismissPopup();
                    }
                });
            }
        }
    }

    /**
     * Posts hideDrawToastTask, which dismisses the info popup and removes the company action view;
     * onHighlight cancels it if a new highlight arrives first.
     */
    @Override
    public void onHighlightCancel() {
        AppExecutors.postDelayed(hideDrawToastTask, 0L);
    }

    private void showLoading() {
        if (showLoading) {
            loadingProgress.setVisibility(VISIBLE);
        }
    }

    private void hideLoading() {
        loadingProgress.setVisibility(GONE);
    }

    private void queueStatisticsRangeDeferred() {
        queueStatisticsRange();
    }

    /**
     * The position must index the indicator list of the current chart kind; out-of-range positions
     * change nothing. After saving, a TabOrderChangedEvent with auxiliary_change makes
     * onUserBehaviorEvent recompute the layout and apply a new config.
     */
    private void removeIndicator(RectF rectF, int position) {
        AppExecutors.postDelayed(hideDrawToastTask, 0L);
        List<String> indicatorList;
        if (CommonConst.KlineType.isMinuteType(klineType)) {
            indicatorList = IndicatorConfig.getInstance().getMinuteAuxiliaryList();
        } else {
            indicatorList = IndicatorConfig.getInstance().getAttachIndicators();
        }
        if (indicatorList != null && position >= 0 && position < indicatorList.size()) {
            indicatorList.remove(position);
            if (CommonConst.KlineType.isMinuteType(klineType)) {
                IndicatorConfig.getInstance().saveMinuteAuxiliaryList(indicatorList);
            } else {
                IndicatorConfig.getInstance().saveSubIndicatorKeys(indicatorList);
            }
            // 附图改变
            TabOrderChangedEvent tabOrderEvent = new TabOrderChangedEvent();
            tabOrderEvent.addChangedKey("auxiliary_change");
            EventBus.getDefault().post(tabOrderEvent);
        }
    }

    /**
     * Returns without an interface. A stored period that IndicatorConfig reports unavailable for
     * the counter falls back to the single-day chart, 0; the period and restoration mode are
     * passed to the overlay controller before its config loads.
     */
    private void initCounter() {
        if (stockDetailInterface == null) {
            return;
        }
        counterId = stockDetailInterface.getCounterId();
        chartController.setCounterId(counterId);
        klineType = KlineTypeSetting.getKlineType(counterId);
        boolean isSupportFiveDay = IndicatorConfig.getInstance().isKlineTypeAvailable(counterId, klineType);
        if (!isSupportFiveDay) {
            klineType = 0;
        }
        chartController.setKlinePeriod(klineType);
        itemWidth = IndicatorConfig.getInstance().getItemWidth(klineType);
        restorationType = IndicatorConfig.getInstance().getRestorationType();
        chartController.setKlineCount(restorationType);
        timeLastDoneShrinkView.setVAHKMarket(stockDetailInterface.isVAHK());
        rightMargin = ScreenUtils.dp2px(128F);
        chartController.loadOverlayConfig();
    }

    /**
     * Always stores the new size. Cached data is replayed only when CYQ is showing or the chart is
     * a minute type on a non-VAHK counter; a scrollable candlestick chart without CYQ keeps its
     * current render.
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        LogUtils.debug("onSurfaceChanged width = " + width + " height = " + height);

        updateChartSize(width, height);

        if (!StockDetailUtils.isCyqShowing(counterId, klineType, stockDetailInterface)
                && (!CommonConst.KlineType.isMinuteType(klineType) || stockDetailInterface.isVAHK())) {
            return;
        }
        loadCachedKlineData(viewWidth != width);
    }

    /**
     * Shows the spinner and asks for older candles; when getLeftMoreSourceKline returns false the
     * spinner is hidden at once, otherwise renderKlineChart hides it when data arrives. Older
     * overlay candles are requested either way.
     */
    @Override
    public void onLoadMore() {
        showLoading();
        if (!KLineDataCenter.getInstance().getLeftMoreSourceKline(klineType, counterId, restorationType, true)) {
            hideLoading();
        }

        chartController.loadLeftMoreOverlayKline();
    }

    /**
     * Restarts drawing with the bar's current settings and saves any edited shapes;
     * onDrawStyleChanged does the same.
     */
    @Override
    public void onDrawContinue() {
        startDrawing();
        DrawShapeUtils.updateEditedDrawShapes(chartViewId, counterId);
    }

    @Override
    public void onDrawStyleChanged() {
        startDrawing();
        DrawShapeUtils.updateEditedDrawShapes(chartViewId, counterId);
    }

    @Override
    public void onIndicatorAreaClick(RectF rectF) {
    }

    /**
     * Clears the position records before finishing the activity.
     */
    @Override
    public void onCloseClick(PointF pointF) {
        restoredKeys.clear();
        ((Activity) getContext()).finish();
    }

    /**
     * Ignored when main indicators are disabled. After resetting, the main_ti_type event drives
     * the config rebuild in onUserBehaviorEvent.
     */
    @Override
    public void onMainIndicatorClick() {
        if (!IndicatorConfig.getInstance().isMainIndicatorEnabled()) {
            return;
        }

        StockDetailUtils.resetMainIndicator();
        AppExecutors.postDelayed(hideDrawToastTask, 0L);
        LBChartsManager.getInstance().requestRender(chartViewId);
        TabOrderChangedEvent tabOrderEvent = new TabOrderChangedEvent();
        tabOrderEvent.addChangedKey("main_ti_type");
        EventBus.getDefault().post(tabOrderEvent);
    }

    @Override
    public void onScrollStateChanged(int position, boolean isMoving) {
    }

    public void refreshMinuteSetData() {
        AppExecutors.post(() -> refreshMinuteSet());
    }

    /**
     * Resumes the surface and enables the indicator events gated by isResumed.
     */
    public void onViewResume() {
        if (surfaceView != null) {
            surfaceView.onResume();
        }
        isResumed = true;
    }

    /**
     * Pauses the surface and picks how to reposition after resume: a candlestick chart without
     * load-more data saves its offset for restore, every other case resets to the latest data.
     * lastKlineData is emptied so repositioning waits for a fresh valid render.
     */
    public void onViewPause() {
        if (surfaceView != null) {
            this.surfaceView.onPause();
        }

        isResumed = false;
        if (!CommonConst.KlineType.isMinuteType(klineType) && !hasCachedKline) {
            needRestoreKlinePos = true;
            needResetKlinePos = false;
            savedScrollX = surfaceView.getSumDistanceX();
        } else {
            needResetKlinePos = true;
            needRestoreKlinePos = false;
        }
        lastKlineData = "";
    }

    /**
     * Runs on the surface queue. Ignored when the chart cannot scroll; otherwise the candle width
     * after the pinch becomes itemWidth, is saved for this period and is broadcast in
     * ItemWidthChangedEvent.
     */
    @Override
    public void onScaleChanged(float isScale) {
        surfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (!isScrollEnabled()) {
                    return;
                }

                float currentItemWidth = LBChartsManager.getInstance().getBridge().getItemWidth(chartViewId);
                itemWidth = currentItemWidth;

                IndicatorConfig.getInstance().saveItemWidth(klineType, currentItemWidth);
                LBChartsManager.getInstance().requestRender(chartViewId);

                EventBus.getDefault().post(new ItemWidthChangedEvent(itemWidth));
            }
        });
    }

    /**
     * Deletes the counter's minute and candlestick caches in KLineCacheCenter, then requests fresh
     * data for the current period.
     */
    @Override
    public void onCapitalAccountSwitch(CapitalAccountItem capitalAccountItem) {
        KLineCacheCenter.getInstance().deleteMinuteCacheExceptBefore(counterId);
        KLineCacheCenter.getInstance().deleteAllKlineCacheByCounterId(counterId);
        loadKlineDataForType(klineType);
    }

    /**
     * Inflates the operation bar on first use in landscape mode, enters draw mode and starts
     * drawing. With a chosen type it restarts drawing with the bar's settings, builds the draw
     * toast and syncs bar and toast from the bridge's current draw config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDrawTypeEvent(SelectDrawTypeEvent event) {
        if (drawOperationBar == null) {
            drawOperationBar = (StockDetailDrawOperationBar) vsOperationBar.inflate();
            drawOperationBar.setOperationBarCallback(this);

            drawOperationBar.setLandScape(true);
        }
        surfaceView.setDrawMode(true);
        drawOperationBar.setVisibility(VISIBLE);
        drawOperationBar.resetSelection();
        LBChartsManager.getInstance().getBridge().drawStart(chartViewId);
        if (event.getDrawType() != null) {
            drawOperationBar.setDrawType(event.getDrawType());
            boolean enabled = DrawConfig.isBeautifyEnabled();
            LBChartsManager.getInstance().getBridge().drawStartWithConfig(chartViewId, drawOperationBar.getDrawType(), drawOperationBar.getDrawColor(), drawOperationBar.getDrawThick(), drawOperationBar.getLineStyle(), enabled ? DrawConfig.getBeautifyLevel() : 0);
            showDrawToast();
            DrawConfigInfo drawConfigInfo = JSON.toJavaObject(JSON.parseObject(LBChartsManager.getInstance().getBridge().getCurrentDrawShapeConfig(chartViewId)), DrawConfigInfo.class);
            drawOperationBar.updateDrawConfig(drawConfigInfo);
            updateDrawToast(drawConfigInfo);
        }

        lineMinuteSet.updateDrawSettingColor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventContinueDraw(ContinueDrawEvent event) {
        startDrawing();
    }

    /**
     * Recomputes the CYQ area from the stored size and replays cached data so the chart redraws
     * with or without CYQ.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCYQOpen(CyqSwitchEvent event) {
        updateChartSize((int) viewWidth, (int) viewHeight);

        loadCachedKlineData(true);
    }

    /**
     * Dispatches chart messages by their type string on the main thread; unknown types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHideStatisticInfo(ChartEventMessage eventBusMessage) {
        if (TextUtils.equals(eventBusMessage.type, "statistic_close")) {
            getStockInfoPopupWindow().dismissPopup();
            postDelayed(() -> resumeIntervalRefresh(), 200L);
        } else if (TextUtils.equals(eventBusMessage.type, "cyq info")) {
            RouteTable.router.webviewBasic(RemoteConfigManager.getInstance().getUrl("cost_distribution"), LBJsApi.class).navigation();
        } else if (TextUtils.equals(eventBusMessage.type, "cyq percent switch")) {
            // Toggles the CYQ percent mode: 1 becomes 0 and any other value becomes 1, then cached
            // data is replayed.
            int ratio = IndicatorConfig.getInstance().getCyqPercentMode() == 1 ? 0 : 1;
            IndicatorConfig.getInstance().setCyqPercentMode(ratio);
            loadCachedKlineData(false);
        } else if (TextUtils.equals(eventBusMessage.type, "menu switch")) {
            // Flips the CYQ setting and handles it like a CyqSwitchEvent.
            boolean cyqOn = !IndicatorConfig.getInstance().isCyqEnabled();
            IndicatorConfig.getInstance().setCyqEnabled(cyqOn);
            onEventCYQOpen(new CyqSwitchEvent(IndicatorConfig.getInstance().isCyqEnabled()));
        } else if (TextUtils.equals(eventBusMessage.type, "indicator_title")) {

            // Only while resumed and on candlesticks. Type main opens the indicator dialog with 0,
            // anything else with 1; a fast click or a finishing or destroyed activity is ignored,
            // and commitAllowingStateLoss lets the dialog be added even after state is saved.
            if (isResumed && !CommonConst.KlineType.isMinuteType(klineType)) {
                JSONObject param = JSON.parseObject(eventBusMessage.data);
                String type = param.getString("type");
                if (TextUtils.equals(type, "main")) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    try {
                        if (stockDetailInterface != null) {

                            Activity activity = ActivityUtils.getActivity(getContext());
                            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                            stockDetailInterface.getHostFragmentManager().beginTransaction()
                                    .add(StockDetailIndicatorDialog.newInstance(0), StockDetailIndicatorDialog.class.getSimpleName())
                                    .commitAllowingStateLoss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        if (stockDetailInterface != null) {
                            Activity activity = ActivityUtils.getActivity(getContext());
                            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                            stockDetailInterface.getHostFragmentManager().beginTransaction()
                                    .add(StockDetailIndicatorDialog.newInstance(1), StockDetailIndicatorDialog.class.getSimpleName())
                                    .commitAllowingStateLoss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (TextUtils.equals(eventBusMessage.type, "indicator_value")) {
            // Opens the setting page for the indicator id in the message, only while resumed on
            // candlesticks and when the id is not empty; parse errors are printed.
            if (isResumed) {
                try {
                    if (!CommonConst.KlineType.isMinuteType(klineType)) {
                        JSONObject param = JSON.parseObject(eventBusMessage.data);
                        if (param.containsKey("id")) {
                            String id = param.getString("id");
                            if (!TextUtils.isEmpty(id)) {
                                RouteTable.router.openglSetting(id).navigation();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(eventBusMessage.type, "overlay_item")) {
            handleOverlayItemClick(eventBusMessage);
        } else if (TextUtils.equals(eventBusMessage.type, "indicator close")) {
            // Removes the auxiliary indicator at the message's index while resumed; parse failures
            // are caught and printed.
            if (isResumed) {
                try {
                    JSONObject param = JSON.parseObject(eventBusMessage.data);
                    int position = param.getInteger("index");
                    removeIndicator(new RectF(), position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes all shapes stored for this counter and period, then redraws from the data center.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteDrawShapeData(DeleteDrawShapeEvent event) {
        KLineDataCenter.getInstance().deleteDrawShapes(counterId, String.valueOf(klineType));
        refreshDrawShapes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowHideDrawData(ShowHideDrawDataEvent event) {
        // Show and hide both just redraw; refreshDrawShapeData reads the hidden flag itself.
        this.refreshDrawShapes();
    }

    /**
     * Locks or unlocks the selected shape, renders, then saves edited shapes.
     */
    @Override
    public void onDrawLock(boolean isLocked) {
        LBChartsManager.getInstance().getBridge().lockedDrawShape(chartViewId, isLocked);
        LBChartsManager.getInstance().requestRender(chartViewId);
        DrawShapeUtils.updateEditedDrawShapes(chartViewId, counterId);
    }

    @Override
    public void onVibrate() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(2L);
    }

    @Override
    public void initTabTitle() {
        tabTitle = "K线";
    }

    /**
     * Assumes a quote is present once the interface exists; reloads through updateQuote and
     * republishes index data.
     */
    @Override
    public void refreshData() {
        if (stockDetailInterface == null) {
            return;
        }
        counterId = stockDetailInterface.getCounterId();
        updateQuote(counterId, stockQuote.getLastDone(), stockQuote.getPreClose(), stockQuote.getTradeStatus());
        updateStockIndexData();
    }

    /**
     * Clears the selected shape on the chart first, then, when the bar has an edit record id above
     * -1, deletes it from the server. Success clears the create and edit records on the surface
     * queue and refetches shapes between the data center's min and max timestamps; failure clears
     * the edit record and refetches too, so the chart shows the server's shapes either way.
     */
    @Override
    public void onDrawDelete() {
        LBChartsManager.getInstance().getBridge().drawClearShape(chartViewId);
        LBChartsManager.getInstance().requestRender(chartViewId);
        DrawConfigInfo drawConfigInfo = JSON.toJavaObject(JSON.parseObject(LBChartsManager.getInstance().getBridge().getCurrentDrawShapeConfig(chartViewId)), DrawConfigInfo.class);
        drawOperationBar.updateDrawConfig(drawConfigInfo);
        if (drawOperationBar.getEditRecordInfo() > -1) {
            LogUtils.i("LBChartsDrawUtils", "deleteDrawShape id : " + drawOperationBar.getEditRecordInfo());
            KLineDataCenter.getInstance().deleteDrawShape(drawOperationBar.getEditRecordInfo(), new KLineDataCenter.OperateDrawShapeCallback() {
                @Override
                public void onFail() {
                    drawOperationBar.clearEditRecord();
                    KLineDataCenter.OperateDrawShapeCallback.super.onFail();
                    KLineDataCenter.getInstance().getDrawShape(counterId, klineType, KLineDataCenter.getInstance().minTimestamp, KLineDataCenter.getInstance().maxTimestamp);
                }

                @Override
                public void onSuccess() {
                    surfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            LBChartsManager.getInstance().getBridge().drawClearCompleteCreateRecord(chartViewId);
                            LBChartsManager.getInstance().getBridge().drawClearCompleteEditRecord(chartViewId);
                            LBChartsManager.getInstance().requestRender(chartViewId);
                            drawOperationBar.clearEditRecord();
                            KLineDataCenter.getInstance().getDrawShape(counterId, klineType, KLineDataCenter.getInstance().minTimestamp, KLineDataCenter.getInstance().maxTimestamp);
                        }
                    });

                }
            });
        }
        hideDrawToast();
    }

    /**
     * Needs a quote with a sub-market. Shows the option order book only for options, updates the
     * mask, rebinds the selector and panels, then updateQuote loads data for the current period.
     */
    @Override
    public void updateStock(final String stockId) {
        if (this.stockDetailInterface == null || this.stockQuote == null || StringUtils.isEmpty(stockQuote.getSubMarket())) {
            return;
        }
        counterId = this.stockDetailInterface.getCounterId();
        if (QuoteUtils.isOption(counterId)) {
            orderBookHorView.setVisibility(VISIBLE);
        } else {
            orderBookHorView.setVisibility(GONE);
        }
        updateMaskVisibility();
        mKlineTypeSelector.bindStock(counterId, stockQuote.getTradeStatus(), stockQuote.getSubMarket(), stockDetailInterface);
        KLineDataCenter.getInstance().setCurrentTradeSession(mKlineTypeSelector.getTradeSession());
        transTickerView.setiStockDetailInterface(stockDetailInterface);
        transStatisticsView.setiStockDetailInterface(stockDetailInterface);
        loadTransactionData(stockDetailInterface.getStockDetail());
        updateStockIndexData();
        updateQuote(counterId, stockQuote.getLastDone(), stockQuote.getPreClose(), stockQuote.getTradeStatus());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because register also subscribes this view to EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removes the token callback added in the constructor.
        tradeService.removeTokenCallback(this);
    }

    /**
     * Sets counter and status, updates the trade day when the session resolves one, registers as
     * data watcher before loading so the results reach the onSource callbacks, binds the settings
     * strip and loads the current period.
     */
    public void updateQuote(String counterId, String lastDone, String preClose, int tradeStatus) {
        this.counterId = counterId;
        this.tradeStatus = tradeStatus;
        String tradeDay = TradeSessionUtils.getTradeDay(counterId, preClose, mKlineTypeSelector.getTradeSession());
        if (transStatisticsView != null) {
            transStatisticsView.setVAHKMarket(stockDetailInterface.isVAHK());
            transStatisticsView.setTradeStatus(tradeStatus);
        }
        if (!StringUtils.isEmpty(tradeDay)) {
            this.tradeDay = tradeDay;
            setTradeDay(tradeDay);
        }
        KLineDataCenter.getInstance().registerIKlineDataWatcher(this);
        setupLineMinuteSet();
        loadKlineDataForType(klineType);
    }

    /**
     * Only async results with data, a quote, and the selected session are rendered; results for
     * another session are dropped.
     */
    @Override
    public void onSourceMinuteInit(String code, int tradeSession, String data, boolean async) {
        if (async) {
            LogUtils.i(TAG, "onSourceMinuteInit");
            if (!TextUtils.isEmpty(data) && stockDetailInterface != null && stockDetailInterface.getQuoteData() != null
                    && tradeSession == mKlineTypeSelector.getTradeSession()) {
                renderMinuteData(renderReady, code, 0, data);
            }
        }
    }

    /**
     * Only async, non-empty results while the five-day chart is selected are rendered.
     */
    @Override
    public void onSourceFiveDayInit(String counterId, String data, boolean async) {
        if (!async || TextUtils.isEmpty(data) || klineType != FIVE_DAY_TYPE) {
            return;
        }
        LogUtils.i(TAG, "onSourceFiveDayInit");
        onOverlayConfigLoaded(renderReady, counterId, klineType, data);
    }

    /**
     * Extra data arrives separately, so the cached chart is replayed to include it.
     */
    @Override
    public void onSourceKlineExtraInit(String counterId, String data) {
        loadCachedKlineData(false);
    }

    /**
     * Renders the cached candles again as a non-load-more result, which makes finishLoadMore
     * scroll back to offset zero.
     */
    @Override
    public void onSourceKlineExtraLoadMoreInit(String counterId, String data) {
        renderKlineChart(KLineDataCenter.getInstance().getSourceKlineCache(counterId, klineType, restorationType, true), false);
    }

    /**
     * Replays the cache only when CYQ is showing for that counter and period.
     */
    @Override
    public void onCYQDataInit(String counterId, int klineType, long eventCounter, String data) {
        if (!StockDetailUtils.isCyqShowing(counterId, klineType, stockDetailInterface)) {
            return;
        }
        loadCachedKlineData(false);
    }

    /**
     * Only async candlestick data for the current counter and period is used. Before the renderer
     * is ready it retries once after 500 ms.
     */
    @Override
    public void onSourceKlineInit(String s, String datas, int docType, boolean async) {
        LogUtils.i("DrawToolManager", "onSourceKlineInit");
        if (!CommonConst.KlineType.isMinuteType(klineType) && async && s.equals(counterId)
                && TextUtils.equals(s, this.counterId) && docType == klineType) {
            if (renderReady) {
                renderKlineData(datas);
                return;
            }
            AppExecutors.postDelayed(() -> renderKlineDataDeferred(datas), 500L);
        }
    }

    @Override
    public void onSourceKlineLoadMoreInit(String counterId, String kLineData, boolean loadMore) {
        renderKlineChart(kLineData, loadMore);
    }

    /**
     * Ignores data for stocks not in the overlay list.
     */
    @Override
    public void onOverlaySourceKlineInit(String counterId, String kLineData) {
        ChartsQuoteConfig.OverlayStockModel overlayStock = StockDetailUtils.findOverlayStock(chartController.getOverlayStocks(), counterId);
        if (overlayStock == null) {
            return;
        }
        deferOverlayUpdate(renderReady, counterId, klineType, kLineData);
    }

    /**
     * Replays the cache when order points arrived and exist for the current period, so they are
     * added to the chart.
     */
    @Override
    public void onSourceBuySellInit(String counterId, OrderPointsOpenGL orderPointsEntity, int klineType, boolean isSuccess) {
        if (isSuccess && renderReady && KLineDataCenter.getInstance().getOrderPoints(this.counterId, this.klineType) != null) {
            loadCachedKlineData(false);
        }
    }

    /**
     * Shapes for another period are ignored.
     */
    @Override
    public void onSourceDrawShapeInit(String counterId, int klineType, String drawDatas) {
        if (klineType != this.klineType) {
            return;
        }
        refreshDrawShapes();
    }

    /**
     * Replays the cached chart with the new milestones, then loads their icons; skipped before the
     * renderer is ready.
     */
    @Override
    public void onStockActivityKlinesInit(List<KlineMilestoneWithTimestamp> list, KlineMilestoneInfo info, boolean isSuccess) {
        if (isSuccess && renderReady) {
            loadCachedKlineData(false);
            loadStockActivityKlines(list);
        }
    }

    public void clearMinuteCache() {
        KLineDataCenter.getInstance().clearSourceMinuteCache();
    }

    /**
     * Stores the status and passes it to the statistics panel.
     */
    @Override
    public void onWSUpdate(int status) {
        this.tradeStatus = status;
        transStatisticsView.setTradeStatus(status);
    }

    /**
     * Handled once per 15 minutes: the flag is set after handling and resetMarketClearFlag clears
     * it 15 × 60 × 1000 = 900000 ms later. Clears the minute cache and re-requests the current
     * intraday data; for session 0, tick data and statistics are cleared too. Candlestick periods
     * request nothing new.
     */
    @Override
    public void onMarketClear(MarketClearOuterClass.MarketClear marketClear) {
        super.onMarketClear(marketClear);
        if (marketClearHandled) {
            return;
        }
        this.tradeStatus = 101;
        if (transStatisticsView != null) {
            transStatisticsView.setTradeStatus(101);
        }
        //清理分时缓存数据
        clearMinuteCache();
        if (FIVE_DAY_TYPE == klineType) {
            int restorationType = IndicatorConfig.getInstance().getRestorationType();
            KLineDataCenter.getInstance().getSourceFiveDayMinute(counterId, restorationType, true);
        } else if (klineType == 0) {
            KLineDataCenter.getInstance().getSourceMinuteByTradeSession(counterId, mKlineTypeSelector.getTradeSession(), true);
        }
        AppExecutors.postDelayed(resetMarketClearFlag, 15 * 60 * 1000L);
        marketClearHandled = true;
        if (transactionViewModel != null && mKlineTypeSelector.getTradeSession() == 0) {
            transactionViewModel.clearTickData(counterId);
        }
        if (mKlineTypeSelector.getTradeSession() == 0) {
            transStatisticsView.clearData();
        }
    }

    /**
     * Reopens market-clear handling; release removes it if still pending.
     */
    Runnable resetMarketClearFlag = new Runnable() {
        @Override
        public void run() {
            marketClearHandled = false;
        }
    };

    /**
     * Guards onMarketClear against repeated clears within the 15-minute window.
     */
    boolean marketClearHandled = false;

    // 关闭高亮弹框并移除公司行动视图
    Runnable hideDrawToastTask = new Runnable() {
        @Override
        public void run() {
            dismissStockInfoPopup();
            if (companyActionView != null && companyActionView.getParent() != null) {
                llChartContainer.removeView(companyActionView);
            }
        }
    };

    /**
     * Marks the renderer ready and queues the one-time chart setup on the surface.
     */
    @Override
    public void onRenderInited(int renderId) {
        LogUtils.i(TAG, "onRenderInited(int renderid)");
        renderReady = true;
        surfaceView.queueEvent(() -> initChartConfig());
    }

    @Override
    public void onSourceOverlayKlineLoadMoreInit(String counterId, String data, boolean loadMore, int type) {
        LogUtils.print(TAG, "curveOverlay onSourceOverlayKlineLoadMoreInit counterId is " + counterId);
        renderOverlayKline(data, counterId);
    }

    /**
     * Type -1 is ignored. A pending hide task is cancelled so the popup for the new highlight is
     * not dismissed; the highlight info is read now and the popup is shown through
     * AppExecutors.post.
     */
    @Override
    public void onHighlight(int indicatorType, float x) {
        if (indicatorType == -1 || getStockInfoPopupWindow() == null) {
            return;
        }
        AppExecutors.removeOnMain(hideDrawToastTask);
        String currentHighlightedInfo = LBChartsManager.getInstance().getBridge().getCurrentHighlightedInfo(chartViewId);
        final HighLightInfo info = JSON.parseObject(currentHighlightedInfo, HighLightInfo.class);
        AppExecutors.post(() -> showHighLightPopup(info, x));
    }

    /**
     * Leaves draw mode: clears the create record, ends the shape, resets the bar's creating and
     * editing flags, hides the toast and refreshes the draw button colour.
     */
    @Override
    public void onDrawExit() {
        LBChartsManager.getInstance().getBridge().drawClearCompleteCreateRecord(chartViewId);
        LBChartsManager.getInstance().getBridge().endDrawShape(chartViewId);
        surfaceView.setDrawMode(false);

        if (drawOperationBar != null && drawOperationBar.getMDrawConfig() != null) {
            drawOperationBar.getMDrawConfig().is_creating_mode = false;
            drawOperationBar.getMDrawConfig().is_editing_mode = false;
        }
        hideDrawToast();
        LBChartsManager.getInstance().requestRender(chartViewId);

        lineMinuteSet.updateDrawSettingColor();
    }

    /**
     * Only candlestick charts handle draw state. Each update syncs bar and toast and saves created
     * and edited shapes; entering editing or creating mode inflates the bar if needed and switches
     * the surface into draw mode.
     */
    @Override
    public void onDrawStateUpdate(DrawConfigInfo info) {
        if (!CommonConst.KlineType.isMinuteType(klineType)) {
            if (drawOperationBar != null) {
                drawOperationBar.updateDrawConfig(info);
                updateDrawToast(info);
                DrawShapeUtils.saveCreatedDrawShapes(chartViewId, counterId, klineType);
                DrawShapeUtils.updateEditedDrawShapes(chartViewId, counterId);
            }
            if (info.is_editing_mode || info.is_creating_mode) {
                if (drawOperationBar == null) {
                    drawOperationBar = (StockDetailDrawOperationBar) vsOperationBar.inflate();
                    drawOperationBar.setOperationBarCallback(this);
                    drawOperationBar.setMCounterId(counterId);
                }
                drawOperationBar.setVisibility(VISIBLE);
                drawOperationBar.updateDrawConfig(info);
                surfaceView.setDrawMode(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBehaviorEvent(final TabOrderChangedEvent event) {
        // Every settings change first posts hideDrawToastTask, dismissing the info popup and
        // company action view.
        AppExecutors.postDelayed(hideDrawToastTask, 0L);

        Set<String> updatedKeyArray = event.getKeys();
        // Runs for period or restoration changes. isUpdatingConfig is held for one second so quote
        // pushes do not rebuild while changeKlineType reloads, and the last-price marker is
        // hidden.
        if (updatedKeyArray.contains("kline_type") || updatedKeyArray.contains("restoration_type")) {
            int kline_type = event.getKlineType();
            int restorationType = event.getRestorationType();
            // Only a real period change switches to reset and forgets hasCachedKline and
            // lastKlineData; a restoration-only change keeps the current position plan.
            if (updatedKeyArray.contains("kline_type") && kline_type != klineType) {
                needRestoreKlinePos = false;
                needResetKlinePos = true;
                hasCachedKline = false;
                lastKlineData = "";
            }

            timeLastDoneShrinkView.setVisibility(GONE);
            isUpdatingConfig = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    isUpdatingConfig = false;
                }
            }, 1000L);
            changeKlineType(kline_type, restorationType, mKlineTypeSelector.getTradeSession());
            mKlineTypeSelector.refreshSelection();
            timeLastDoneShrinkView.setVisibility(GONE);
            // Restoration changes log a tracking event whose label depends on mode 1 or 0 and on
            // whether the counter is a warrant, fund or other; a pure period change instead hides
            // the toast, resizes, clears position records and switches the chart type on the
            // render thread.
            if (updatedKeyArray.contains("restoration_type")) {
                if (restorationType == 1) {
                    if (QuoteUtils.isWarrant(counterId)) {
                        LbTrackerManager.trackEvent("80005", 4, "前复权");
                    } else if (QuoteUtils.isFund(counterId)) {
                        LbTrackerManager.trackEvent("80006", 4, "前复权");
                    } else {
                        LbTrackerManager.trackEvent("80000", 5, "前复权");
                    }
                } else if (restorationType == 0) {
                    if (QuoteUtils.isWarrant(counterId)) {
                        LbTrackerManager.trackEvent("80005", 4, "不复权");
                    } else if (QuoteUtils.isFund(counterId)) {
                        LbTrackerManager.trackEvent("80006", 4, "不复权");
                    } else {
                        LbTrackerManager.trackEvent("80000", 5, "不复权");
                    }
                }
            } else if (updatedKeyArray.contains("kline_type")) {
                hideDrawToast();
                updateChartSize((int) viewWidth, (int) viewHeight);
                restoredKeys.clear();
                LBChartsManager.getInstance().runOnRenderThread(chartViewId, () -> updateChartType());
            }
        }
        // Indicator layout changes resize the container first so getLBChartsUiConfig picks up the
        // new viewHeight, then apply a config carrying only the UI part.
        if (updatedKeyArray.contains("main_ti_type")
                || updatedKeyArray.contains("auxiliary_change")
                || updatedKeyArray.contains("auxiliary_volume_visible_minute")
                || updatedKeyArray.contains("auxiliary_macd_visible_minute")
                || updatedKeyArray.contains("auxiliary_kdj_visible_minute")
                || updatedKeyArray.contains("auxiliary_rsi_visible_minute")) {

            ConfigHolder configHolder = getDefaultConfigHolder();
            updateLayoutByType();
            configHolder.uiConfig = getLBChartsUiConfig();
            configHolder.mConfigUpdateCallback = () -> refreshConfigAfterUserBehavior();
            LBChartsManager.getInstance().applyConfig(configHolder);
        }
        // Draw button colour and CYQ visibility are refreshed for every event.
        lineMinuteSet.updateDrawSettingColor();
        lineMinuteSet.updateCyqVisibility(tradeStatus);
    }

    @Override
    public void onWSConnect(boolean connected) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWSConnected(WSConnectedEvent message) {
        // After reconnecting, data for the current period is requested again and the tick socket
        // rebound.
        loadKlineDataForType(klineType);
        transactionViewModel.bindWs(counterId, mKlineTypeSelector.getTradeSession(), -2, false, getSubMarket());
    }

    @Override
    public void onDrawListClick() {
        lineMinuteSet.showDrawTypeDialog();
    }

    @Override
    public void release() {
        // Releases the panels and removes a pending market-clear reset before the base release.
        if (transTickerView != null) {
            transTickerView.release();
        }
        if (transStatisticsView != null) {
            transStatisticsView.release();
        }
        AppExecutors.removeOnMain(resetMarketClearFlag);
        super.release();
    }

    @Override
    public void onDrawSettingClick() {

    }

    @Override
    public void register() {
        // Subscribes to quotes, order books, account switches and EventBus; unregister undoes each
        // and also removes the data watcher and unbinds the tick socket.
        super.register();
        QuoteDataCenter.getInstance().register(this);
        dealOrderBook.register();
        orderBookHorView.register();
        accountService.registerAccountSwitchListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unregister() {
        super.unregister();
        dealOrderBook.unregister();
        orderBookHorView.unregister();
        QuoteDataCenter.getInstance().unregister(this);
        accountService.unregisterAccountSwitchListener(this);
        KLineDataCenter.getInstance().unregisterIKlineDataWatcher(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (transactionViewModel != null) {
            volcengineService.log("QuoteScribeLog", "StockDetailLbMinuteKlineHorizontalViewOpenGL unbindWs");
            transactionViewModel.unbindWs(counterId);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    @Override
    public void onOptionPrice(QuoteOptionPriceOuterClass.QuoteOptionPrice quoteOptionPrice) {
        // Option prices and quote details both go through updateQuoteDetailUI with push data built
        // from the message.
        updateQuoteDetailUI(quoteOptionPrice.getCounterId(), quoteOptionPrice.getTradeStatus(), StockDetailUtils.buildOptionPushData(quoteOptionPrice), quoteOptionPrice.getLastDone());
    }

    @Override
    public void onQuoteDetail(OSLQuoteDetail.QuoteDetail quoteDetail) {
        super.onQuoteDetail(quoteDetail);
        updateQuoteDetailUI(quoteDetail.getCounterId(), quoteDetail.getTradeStatus(), StockDetailUtils.buildPushData(quoteDetail), quoteDetail.getLastDone());
    }

    @Override
    public void onStockDetail(StockDetail stockDetail) {
        // Stock, warrant and option detail updates and trade token changes all rebind through
        // updateStock.
        updateStock(getCounterId());
    }

    @Override
    public void onWarrantDetail(WarrantDetail warrantDetail) {
        updateStock(getCounterId());
    }

    @Override
    public void onOptionDetail(OptionDetailResponseOuterClass.OptionDetailResponse optionDetail) {
        updateStock(getCounterId());
    }

    @Override
    public void onTradeTokenAvailable(boolean available) {
        super.onTradeTokenAvailable(available);
        updateStock(getCounterId());
    }

    @Override
    public void onStart() {
        LogUtils.i(TAG, "onResume()");
    }

    @Override
    public void onStop() {
        LogUtils.i(TAG, "onPause");
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        if (orderBookHorView != null) {
            orderBookHorView.setLifecycleOwner(owner);
        }
        if (dealOrderBook != null) {
            dealOrderBook.setLifecycleOwner(owner);
        }
    }

    private void scheduleRetries() {
        // Updates the statistics range now, then queues it on the surface again after 100 ms, 1 s
        // and 5 s.
        updateTransStatisticsRange();

        long[] retryDelays = {100L, 1000L, 5000L};
        for (long delay : retryDelays) {
            AppExecutors.postDelayed(this::queueStatisticsRangeDeferred, delay);
        }
    }

    private void refreshOverlayConfig() {
        // Five-day overlay callback: pushes, rebuilds and renders without resetting chart data.
        LBChartsManager.getInstance().getBridge().updateConfig(chartViewId);
        LBChartsManager.getInstance().buildAndUpdateConfig(chartViewId);
        LBChartsManager.getInstance().requestRender(chartViewId);
    }
}
