/*
 * Shows a US stock's pre-market or post-market/overnight quote line (price, change, percentage,
 * time) with a collapsible detail panel of high, low, amount and turnover. Data flows from
 * updateForCounter, or directly from quote pushes, into updateBeforeAfterData, which writes the
 * views and records counterId and tradeStatus for later click handling and tracking. Tapping the
 * header toggles the panel, inflating its ViewStub on first open, then re-runs updateForCounter so
 * the new fields get filled. Status pushes and market-time updates can only hide the view; only
 * updateBeforeAfterData makes it visible. While attached it listens on EventBus to reset the panel
 * on a stock-type change.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ll.chart.compat.ChartBalanceFormat;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.quoteCenter.QuoteDelayManager;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import events.MarketSubStatusEvent;
import events.UsStockTypeChangeEvent;
import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteMarketTimeOuterClass;
import lb.quote.gateway.QuoteSrcOuterClass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockDetailUsStockBeforeAfterView extends BaseStockDetailView {
    @BindView(R2.id.us_before_after_price_tv)
    TextView usBeforeAfterPriceTv;
    @BindView(R2.id.us_before_after_time_tv)
    TextView usBeforeAfterTimeTv;
    @BindView(R2.id.us_before_after_status_tv)
    TextView usBeforeAfterStatusTv;
    @BindView(R2.id.iv_show_hide)
    ImageView ivShowHide;
    @BindView(R2.id.img_before_after_tip)
    ImageView imgBeforeAfterTip;

    /**
     * The detail panel is a ViewStub; the four TextViews below stay null until inflateDetailViews
     * inflates it on first open.
     */
    @BindView(R2.id.vs_detail)
    ViewStub vsDetail;
    TextView amountTv;
    TextView highTv;
    TextView lowTv;
    TextView balanceTv;

    @BindView(R2.id.tv_delay)
    TextView tv_delay;

    private Context context;

    /**
     * True while the detail panel is hidden, despite the name; starting true keeps the panel
     * collapsed. Detail TextViews are written only when this is false, which only toggleDetail
     * sets, right after inflating them.
     */
    private boolean expanded = true;
    View    detailView;
    private String      counterId = "";
    /**
     * Last status passed to updateBeforeAfterData, 0 until then; read by postMarketStatus and by
     * the session tagging in toggleDetail.
     */
    private int         tradeStatus = 0; //美股交易状态
    private final AccountService accountService;

    //是否是美股延时行情
    private boolean getLatency() {
        // Passes the current stock detail when the host view exists so the delay check can use it,
        // otherwise only the counter id; drives the delay label and the delayed status choice in
        // onMarketTimeUpdate.
        if (quoteDetailView != null) {
            return QuoteDelayManager.getInstance().isDelayed(counterId, quoteDetailView.getStockDetail());
        } else {
            return QuoteDelayManager.getInstance().isDelayed(counterId, null);
        }
    }

    public StockDetailUsStockBeforeAfterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // Supplies the up, flat and down colors used for the change display.
        accountService = (AccountService) RouteTable.router.accountService().navigation().get();

        LayoutInflater.from(context).inflate(R.layout.market_view_us_stock_before_after, this, true);
        // Binding must follow inflation so the bound ids exist in the tree; the tip listener below
        // relies on imgBeforeAfterTip being bound.
        unbinder = ButterKnife.bind(this, this);

        setBackgroundResource(R.color.front_bg_color_1);
        imgBeforeAfterTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intro page URL comes from remote config; when no URL is configured the tap
                // opens nothing but is still tracked.
                String buyUrl = RemoteConfigManager.getInstance().getConfig("us-pre-post-mkt-intro");
                if (TextUtils.isEmpty(buyUrl)) {
                } else {
                    RouteTable.router.webviewSimple(buyUrl).navigation();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    /**
     * Maps the recorded trade status to a code and broadcasts it: pre-market gives 2, post-market
     * and overnight both give 3, anything else 0. It is called only just before the panel opens.
     */
    private void postMarketStatus() {
        int marketSubStatus;
        if (QuoteUtils.isPreMarket(tradeStatus)) {
            marketSubStatus = 2;
        } else if (QuoteUtils.isPostMarket(tradeStatus)) {
            marketSubStatus = 3;
        } else if (QuoteUtils.isOvernight(tradeStatus)) {
            marketSubStatus = 3;
        } else {
            marketSubStatus = 0;
        }
        EventBus.getDefault().post(new MarketSubStatusEvent(marketSubStatus));
    }

    /**
     * Returns 0 on any parse failure, including null or "abc", because Long.parseLong throws and
     * the exception is swallowed; a 0 timestamp then leaves the time text unchanged downstream.
     */
    private long parseLongOrZero(String val){
        long value = 0;
        try {
            value = Long.parseLong(val);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Opening inflates the stub if needed, shows it and turns the arrow up; closing hides it,
     * clears padding and turns the arrow down. Each direction sends one click event, plus a second
     * session-tagged event only in pre- or post-market status, so overnight gets no second event.
     */
    private void toggleDetail() {
        if (expanded) {
            expanded = false;
            inflateDetailViews();
            if (null != detailView) {
                detailView.setVisibility(View.VISIBLE);
            }
            ivShowHide.setImageResource(R.mipmap.market_common_up_small);
            Map<String, String> orderParam = new HashMap<>();
            orderParam.put("click_type", "展开");
            orderParam.put("source_page", "A");
            LbTrackerManager.trackClick( "80000", 24, counterId, orderParam);
            // The same map is reused, so the second event carries source_page as well as times.
            if (QuoteUtils.isPreMarket(tradeStatus)) {
                orderParam.put("click_type", "展开");
                orderParam.put("times", "盘前");
                LbTrackerManager.trackCustomClick( "80000", 25, counterId, orderParam);
            } else if (QuoteUtils.isPostMarket(tradeStatus)) {
                orderParam.put("click_type", "展开");
                orderParam.put("times", "盘后");
                LbTrackerManager.trackCustomClick( "80000", 25, counterId, orderParam);
            }
        } else {
            expanded = true;
            if (null != detailView) {
                detailView.setVisibility(View.GONE);
            }
            setPadding(0, 0, 0, 0);
            ivShowHide.setImageResource(R.mipmap.market_common_down_small);
            Map<String, String> orderParam = new HashMap<>();
            orderParam.put("click_type", "收起");
            orderParam.put("source_page", "A");
            LbTrackerManager.trackClick( "80000", 24, counterId, orderParam);
            if (QuoteUtils.isPreMarket(tradeStatus)) {
                orderParam.put("click_type", "收起");
                orderParam.put("times", "盘前");
                LbTrackerManager.trackCustomClick( "80000", 25, counterId, orderParam);
            } else if (QuoteUtils.isPostMarket(tradeStatus)) {
                orderParam.put("click_type", "收起");
                orderParam.put("times", "盘后");
                LbTrackerManager.trackCustomClick( "80000", 25, counterId, orderParam);
            }
        }
    }

    /**
     * Empty or null input yields "0"; otherwise the parsed number goes through the chart balance
     * formatter.
     */
    private String formatBalance(String value) {
        if (StringUtils.isEmpty(value)) {
            return "0";
        }
        double balance = NumberUtils.parseDouble(value);
        return ChartBalanceFormat.format(balance, true);
    }

    /**
     * An empty symbol gives an empty string instead of a number without a unit; CN stocks get the
     * CN unit, all others the second unit. The long amount widens to double at the call.
     */
    private String formatPriceWithUnit(double value, String symbol) {
        if (StringUtils.isEmpty(symbol)) {
            return "";
        }
        String priceUnit = QuoteUtils.isCnStock(symbol)
                ? context.getString(R.string.market_stock_unit_cn)
                : context.getString(R.string.market_stock_unit2);
        return ChartBalanceFormat.format(value, true) + priceUnit;
    }

    /**
     * A ViewStub can be inflated only once, so a non-null amountTv marks that inflation already
     * happened and the stored references are reused.
     */
    private void inflateDetailViews() {
        if (amountTv == null) {
            detailView = vsDetail.inflate();
            amountTv = detailView.findViewById(R.id.tv_amount);
            highTv = detailView.findViewById(R.id.tv_high);
            lowTv = detailView.findViewById(R.id.tv_low);
            balanceTv = detailView.findViewById(R.id.tv_balance);
        }
    }

    /**
     * 在这些交易状态下隐藏盘前盘后视图。
     */
    public void hideForTradeStatus(int status) {
        // 美股交易状态
        switch (status) {
            // Only these four status codes hide the view; any other status leaves visibility
            // unchanged, so this method never shows it.
            case 121:
            case 202:
            case 1002:
            case 1004:
                setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 盘前，盘后报价视图
     */
    public void updateBeforeAfterData(String counterId, int tradeStatus,long timestamp,String price, String high, String low,
                                      long amount, String balance, StockDetail stockDetail, DecimalFormat priceFormat) {
        // A null detail aborts before counterId and tradeStatus are recorded, so later clicks keep
        // using the earlier values.
        if (stockDetail == null) {
            return;
        }
        this.counterId = counterId;
        this.tradeStatus = tradeStatus;

        tv_delay.setVisibility((getLatency() ? VISIBLE : GONE));

        // Detail fields are written only while the panel is open; on opening, clickHideAndShow
        // calls updateForCounter again to fill them.
        if (!expanded) {
            TextViewUtils.setText(highTv, NumberFormatUtils.format(high, priceFormat));
            TextViewUtils.setText(lowTv, NumberFormatUtils.format(low, priceFormat));
            TextViewUtils.setText(amountTv, formatPriceWithUnit(amount, counterId));
            TextViewUtils.setText(balanceTv, formatBalance(balance));
        }
        TextViewUtils.setText(usBeforeAfterPriceTv, price);
        // Visibility is set only for pre-market, post-market or overnight status, and overnight
        // shares the after-hours label; other statuses leave visibility as it was.
        if (QuoteUtils.isPreMarket(this.tradeStatus)) {
            setVisibility(View.VISIBLE);
            TextViewUtils.setText(usBeforeAfterStatusTv, context.getString(R.string.market_trade_status_us_prev));
            if((0 != timestamp)) {
                // The timestamp is in seconds and is scaled to milliseconds, e.g. 1000 becomes
                // 1000000, then shown in US time as HH:mm:ss.
                TextViewUtils.setText(usBeforeAfterTimeTv, TimeZoneUtils.formatTime(timestamp * 1000, "US", "HH:mm:ss", true));
            }

        } else if (QuoteUtils.isPostMarket(this.tradeStatus) || QuoteUtils.isOvernight(tradeStatus)) {
            setVisibility(View.VISIBLE);
            TextViewUtils.setText(usBeforeAfterStatusTv, context.getString(R.string.market_trade_status_us_after));
            if(0 != timestamp) {
                TextViewUtils.setText(usBeforeAfterTimeTv, TimeZoneUtils.formatTime(timestamp * 1000, "US", "HH:mm:ss", true));
            }
        }
        // QuoteUtils picks the reference close from the trade status, the previous trading-day
        // close and the last done price.
        String prevClose = QuoteUtils.getPrevClose(stockDetail.getTrade_status(),
                stockDetail.getPretrade_close(), stockDetail.getLast_done());
        // An empty session price falls back to the regular last done price, so the line still
        // shows a value.
        String latestPrice = TextUtils.isEmpty(price) ? stockDetail.getLast_done() : price;
        if (!StringUtils.isEmpty(latestPrice)) {
            TextViewUtils.setText(this.usBeforeAfterPriceTv, latestPrice);
            // Example: latest "10.50" against prevClose "10.00" gives change 0.5 and ratio 0.5 /
            // 10 = 0.05; the text becomes the price, two spaces, the formatted change, two spaces,
            // then the formatted rate in parentheses.
            double change = MathUtils.subtract(latestPrice, prevClose);
            String changeVal = QuoteUtils.formatChange(change, QuoteUtils.getPricePrecision(this.counterId, latestPrice));
            String percentage = QuoteUtils.formatChangeRate(MathUtils.divide(
                    String.valueOf(change), prevClose));
            String newPrice = latestPrice.concat("  ").concat(changeVal).concat("  ").concat("(")
                    .concat(percentage).concat(")");
            TextViewUtils.setText(usBeforeAfterPriceTv, newPrice);
            // Positive change uses the up color, exactly zero the flat color, negative the down
            // color, all from account settings.
            if(change > 0) {
                usBeforeAfterPriceTv.setTextColor(accountService.getUpColor());
            } else if(change == 0) {
                usBeforeAfterPriceTv.setTextColor(accountService.getFlatColor());
            }else {
                usBeforeAfterPriceTv.setTextColor(accountService.getDownColor());
            }
            usBeforeAfterTimeTv.setVisibility(VISIBLE);
            usBeforeAfterPriceTv.setVisibility(VISIBLE);
        }
        // The time is rewritten for any status whenever the timestamp is nonzero; zero keeps the
        // previous text.
        if(0 != timestamp) {
            TextViewUtils.setText(usBeforeAfterTimeTv, TimeZoneUtils.formatTime(timestamp * 1000, "US", "HH:mm:ss", true));
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // EventBus throws if one subscriber registers twice, so registration is guarded;
        // onDetached mirrors it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        setBackgroundResource(R.color.front_bg_color_1);
    }

    /**
     * The arrow, time, price, status and delay label all toggle. The sub-status is posted only
     * when about to open, and toggling comes before updateForCounter so the views exist and
     * expanded is false when data is written.
     */
    @OnClick({R2.id.iv_show_hide, R2.id.us_before_after_time_tv, R2.id.us_before_after_price_tv,
            R2.id.us_before_after_status_tv, R2.id.tv_delay})
    public void clickHideAndShow(View view) {
        if (expanded) {
            postMarketStatus();
        }
        toggleDetail();
        updateForCounter(counterId);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void updateForCounter(String counterId) {
        // The counterId argument is not used; counter and data come from the host quoteDetailView.
        StockDetail stockDetail = quoteDetailView.getStockDetail();
        if (stockDetail == null) {
            return;
        }
        // Non-US counters hide the view and skip the update.
        if (!QuoteUtils.isUsStock(stockDetail.getCounter_id())) {
            setVisibility(GONE);
            return;
        }

        // Session fields of the stock detail feed the display; the timestamp string is parsed
        // leniently, so a bad value becomes 0 and skips the time update.
        updateBeforeAfterData(quoteDetailView.getCounterId(), stockDetail.getTrade_status(),
                parseLongOrZero(stockDetail.getMarket_timestamp()), stockDetail.getMarket_price(),
                stockDetail.getMarket_high(), stockDetail.getMarket_low(),
                stockDetail.getMarket_amount(), stockDetail.getMarket_balance(),
                quoteDetailView.getStockDetail(), quoteDetailView.getPriceFormat());

        // Runs after the update so the four hiding statuses override the VISIBLE that
        // updateBeforeAfterData may have just set.
        hideForTradeStatus(quoteDetailView.getStockDetail().getTrade_status());
    }

    @Override
    public void onDetailUpdated(StockDetail stockDetail) {
        updateForCounter(getCounterID());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsStockTypeChange(UsStockTypeChangeEvent event) {
        // Resets to the collapsed state like the closing branch of toggleDetail but without
        // tracking events; delivered on the main thread because it touches views.
        expanded = true;
        if (null != detailView) {
            detailView.setVisibility(View.GONE);
        }

        setPadding(0, 0, 0, 0);
        if(null != ivShowHide) {
            ivShowHide.setImageResource(R.mipmap.market_common_down_small);
        }
    }

    @Override
    public void refreshData() {
        updateForCounter(getCounterID());
    }

    @Override
    public void onQuoteUpdate(OSLQuoteDetail.QuoteDetail quoteDetail) {
        super.onQuoteUpdate(quoteDetail);
        if (quoteDetailView == null) {
            return;
        }
        // IBON-source quotes are dropped before the US check, so they never hide the view either.
        if (quoteDetail.getQuoteSrc() == QuoteSrcOuterClass.QuoteSrc.QUOTE_SRC_IBON_VALUE) {
            return; //ibon行情不处理
        }
        String counterID = quoteDetailView.getCounterId();
        if (!QuoteUtils.isUsStock(counterID)) {
            setVisibility(GONE);
            return;
        }
        // Only stocks and ETFs in pre/post trading refresh here, pairing the pushed timestamp with
        // session prices already held in the stock detail; the push's own prices are not read.
        if (QuoteUtils.isStock(counterID) || QuoteUtils.isEtf(counterID)) {
            StockDetail stockDetail = quoteDetailView.getStockDetail();
            if (stockDetail != null && QuoteUtils.isPrePostTrading(stockDetail.getTrade_status(), true)) {
                updateBeforeAfterData(counterID, stockDetail.getTrade_status(), quoteDetail.getTimestamp(),
                        stockDetail.getMarket_price(),
                        stockDetail.getMarket_high(),
                        stockDetail.getMarket_low(),
                        stockDetail.getMarket_amount(),
                        stockDetail.getMarket_balance(), quoteDetailView.getStockDetail(),
                        quoteDetailView.getPriceFormat());
            }
        }
        // Uses the pushed status for every non-IBON US push, even when no refresh happened above.
        hideForTradeStatus(quoteDetail.getTradeStatus());
    }

    @Override
    public void onMarketTimeUpdate(QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime subMarketTime) {
        // Returns before the super call when there is no host view.
        if (quoteDetailView == null) {
            return;
        }
        super.onMarketTimeUpdate(subMarketTime);
        int tradeStatus = subMarketTime.getTradeStatus();
        // For delayed quotes the delayed status is used, so hiding follows the same delayed data
        // that is displayed.
        if (getLatency()) {
            tradeStatus =  subMarketTime.getDelayTradeStatus();
        }
        hideForTradeStatus(tradeStatus);
    }

}
