/*
 * Shows a US stock's overnight-session quote line with a collapsible detail panel of high, low,
 * amount and turnover, visible only while the trade status is overnight and the stock detail
 * carries overnight_price data. The constructor sets initial visibility from cached security
 * fields; afterwards updateForCounter and quote pushes feed overnight_price fields into
 * updateOvernightData, which decides visibility and writes the views. The arrow tap toggles the
 * panel, inflating its ViewStub on first open, posts a sub-status event and refills the data. It
 * posts to EventBus but never subscribes.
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
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;

import events.MarketSubStatusEvent;
import lb.push.quote.gateway.OSLQuoteDetail;
import lb.quote.gateway.GetStocksFieldsResponseOuterClass;

import org.greenrobot.eventbus.EventBus;

public class StockDetailUsStockOvernightView extends BaseStockDetailView {

    @BindView(R2.id.us_overnight_price_tv)
    TextView usOvernightPriceTv;
    @BindView(R2.id.us_overnight_time_tv)
    TextView usOvernightTimeTv;
    @BindView(R2.id.iv_show_hide)
    ImageView ivShowHide;
    @BindView(R2.id.img_before_after_tip)
    ImageView imgBeforeAfterTip;

    @BindView(R2.id.vs_detail)
    ViewStub vsDetail;
    /**
     * These stay null until the ViewStub is inflated on first open.
     */
    TextView amountTv;
    TextView highTv;
    TextView lowTv;
    TextView balanceTv;
    View detailView;

    private Context context;

    /**
     * True while the panel is hidden, despite the name; the panel starts collapsed.
     */
    private boolean expanded = true;
    /**
     * Recorded by updateOvernightData and reused when the arrow reopens the panel.
     */
    private String counterId = "";
    private final AccountService accountService;

    public StockDetailUsStockOvernightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        accountService = (AccountService) RouteTable.router.accountService().navigation().get();

        LayoutInflater.from(context).inflate(R.layout.market_view_us_stock_overnight, this, true);
        try {
            // Sets initial visibility from cached security data before any detail arrives:
            // overnight status shows, other statuses hide, no cached entry keeps the default, and
            // any exception hides the view and logs.
            GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security info =
                    QuoteDataCenter.getInstance().getSecurity(getCounterID());
            if (info != null) {
                if(QuoteUtils.isOvernight(info.getField().getTradeStatus())){
                    setVisibility(View.VISIBLE);
                }else{
                    setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            setVisibility(View.GONE);
            LogUtils.i("StockDetailUsStockOvernightView",
                    "StockDetailUsStockOvernightView error");
        }

        // Binding must follow inflation so the bound ids exist; the tip listener below needs
        // imgBeforeAfterTip.
        unbinder = ButterKnife.bind(this, this);

        setBackgroundResource(R.color.front_bg_color_1);
        imgBeforeAfterTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses its own remote-config key; with no URL the tap opens nothing but is still
                // tracked.
                String buyUrl = RemoteConfigManager.getInstance().getConfig("US_Overnight_introduce");
                if (TextUtils.isEmpty(buyUrl)) {
                } else {
                    RouteTable.router.webviewSimple(buyUrl).navigation();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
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
     * Always uses the second unit whatever the market; an empty symbol gives an empty string.
     */
    private String formatPriceWithUnit(double value, String symbol) {
        if (StringUtils.isEmpty(symbol)) {
            return "";
        }
        String priceUnit = context.getString(R.string.market_stock_unit2);
        return ChartBalanceFormat.format(value, true) + priceUnit;
    }

    /**
     * A ViewStub can be inflated only once, so a non-null amountTv means the references already
     * exist.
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
     * 夜盘报价视图
     */
    public void updateOvernightData(String counterId, int tradeStatus,long timestamp,String price, String high, String low,
                                      long amount, String balance, StockDetail stockDetail, DecimalFormat priceFormat) {
        // Needs both the detail and its overnight_price; then the trade status alone decides
        // visibility, and a non-overnight status hides and stops before counterId is recorded or
        // anything is written.
        if (stockDetail == null || stockDetail.overnight_price == null) {
            return;
        } else {
            if (QuoteUtils.isOvernight(tradeStatus)) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
                return;
            }
        }
        this.counterId = counterId;
        // Detail fields are filled only while the panel is open, which implies they were inflated.
        if (!expanded) {
            TextViewUtils.setText(highTv, NumberFormatUtils.format(high, priceFormat));
            TextViewUtils.setText(lowTv, NumberFormatUtils.format(low, priceFormat));
            TextViewUtils.setText(amountTv, formatPriceWithUnit(amount, counterId));
            TextViewUtils.setText(balanceTv, formatBalance(balance));
        }

        TextViewUtils.setText(usOvernightPriceTv, price);
        // An empty price hides both price and time. Otherwise the change is measured against the
        // overnight prev_close; e.g. price "20" with prev_close "25" gives change -5 and ratio
        // -0.2, so the down color is used.
        if (!StringUtils.isEmpty(price)) {
            TextViewUtils.setText(usOvernightPriceTv, price);
            //重新获取preclose
            String prevClose = stockDetail.overnight_price.prev_close;
            double change = MathUtils.subtract(price, prevClose);
            String changeVal = QuoteUtils.formatChange(change, QuoteUtils.getPricePrecision(this.counterId, price));
            String percentage = QuoteUtils.formatChangeRate(MathUtils.divide(
                    String.valueOf(change), prevClose));
            String newPrice = price.concat("  ").concat(changeVal).concat("  ").concat("(")
                    .concat(percentage).concat(")");
            TextViewUtils.setText(usOvernightPriceTv, newPrice);
            if(change > 0) {
                usOvernightPriceTv.setTextColor(accountService.getUpColor());
            } else if(change == 0) {
                usOvernightPriceTv.setTextColor(accountService.getFlatColor());
            }else {
                usOvernightPriceTv.setTextColor(accountService.getDownColor());
            }
            usOvernightTimeTv.setVisibility(VISIBLE);
            usOvernightPriceTv.setVisibility(VISIBLE);
        } else {
            usOvernightPriceTv.setVisibility(View.GONE);
            usOvernightTimeTv.setVisibility(GONE);
        }
        // Seconds are scaled to milliseconds for US-time HH:mm:ss; zero keeps the previous time
        // text.
        if (0 != timestamp) {
            TextViewUtils.setText(usOvernightTimeTv, TimeZoneUtils.formatTime(timestamp * 1000, "US", "HH:mm:ss", true));
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        setBackgroundResource(R.color.front_bg_color_1);
    }

    /**
     * Only the arrow toggles here. The stub is inflated before branching because both branches
     * touch detailView; opening posts sub-status 4 and re-runs updateForCounter to fill the new
     * fields, while closing leaves padding untouched.
     */
    @OnClick(R2.id.iv_show_hide)
    public void clickHideAndShow(View view) {
        if (detailView == null) {
            inflateDetailViews();
        }
        if (expanded) {
            expanded = false;
            detailView.setVisibility(View.VISIBLE);
            ivShowHide.setImageResource(R.mipmap.market_common_up_small);
            EventBus.getDefault().post(new MarketSubStatusEvent(4));
            updateForCounter(counterId);
        } else {
            expanded = true;
            detailView.setVisibility(View.GONE);
            ivShowHide.setImageResource(R.mipmap.market_common_down_small);
        }
    }

    @Override
    public void updateForCounter(String counterId) {
        // The counterId argument is not used; data comes from the host quoteDetailView.
        StockDetail stockDetail = quoteDetailView.getStockDetail();
        if (stockDetail == null) {
            return;
        }
        // An empty sub_market returns without changing visibility.
        if (TextUtils.isEmpty(stockDetail.sub_market)) {
            return;
        }

        // Missing overnight data or a non-US counter hides the view.
        if (stockDetail.overnight_price == null || !QuoteUtils.isUsStock(stockDetail.getCounter_id())) {
            setVisibility(GONE);
            return;
        }

        // The amount string is converted to long here and widened to double when formatted.
        updateOvernightData(quoteDetailView.getCounterId(), stockDetail.getTrade_status(),
                stockDetail.overnight_price.timestamp, stockDetail.overnight_price.last_done,
                stockDetail.overnight_price.high,stockDetail.overnight_price.low,
                NumberUtils.parseLong(stockDetail.overnight_price.amount),
                stockDetail.overnight_price.balance, stockDetail,
                quoteDetailView.getPriceFormat());

    }

    @Override
    public void onDetailUpdated(StockDetail stockDetail) {
        updateForCounter(getCounterID());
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
        StockDetail stockDetail = quoteDetailView.getStockDetail();
        if (stockDetail == null) {
            return;
        }
        // The push is not read beyond the super call; the refresh uses overnight data already in
        // the stock detail, only for stocks flagged as supporting overnight trading.
        if (stockDetail.support_overnight && stockDetail.overnight_price != null) {
            updateOvernightData(quoteDetailView.getCounterId(), stockDetail.getTrade_status(),
                    stockDetail.overnight_price.timestamp,  stockDetail.overnight_price.last_done,
                    stockDetail.overnight_price.high, stockDetail.overnight_price.low,
                    NumberUtils.parseLong(stockDetail.overnight_price.amount),
                    stockDetail.overnight_price.balance, stockDetail,
                    quoteDetailView.getPriceFormat());
        }
    }

}
