/*
 * Shows a compact quote row for the underlying stock of the option in the enclosing detail view,
 * and opens that stock's detail page when tapped. When the option detail arrives or the counter
 * changes, refreshData reads the underlying counter id from quoteDetailView and subscribes to its
 * stock detail. Each pushed StockDetail is stored in stockDetail and drawn by updateQuote.
 * updateQuote chooses pre-market or regular fields and colours the price and change by their sign.
 * The first time the name is non-empty, it also posts a one-time cap on the name's width.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.option;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.AppContext;
import display.TransformUtils;

import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.quoteCenter.subcribe.SimpleSubscribeCallback;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.core.uitls.BigDecimalUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.mvp.ui.utils.TradeSessionUtils;
import com.melritec.market.mvp.ui.widget.stockDetail.BaseStockDetailView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;

import lb.quote.gateway.OptionDetailResponseOuterClass;

/**
 * 期权详情正股mini
 */
public class OptionDetailUnderlyStockView extends BaseStockDetailView implements View.OnClickListener {
    /**
     * These views are bound by ButterKnife in initView and stay null until that bind has run.
     */
    @BindView(R2.id.tv_underly_stock_name)
    TextView tvUnderlyStockName;

    @BindView(R2.id.tv_underly_stock_price)
    TextView tvUnderlyStockPrice;

    @BindView(R2.id.tv_underly_stock_percent)
    TextView tvUnderlyStockPercent;

    @BindView(R2.id.tv_underly_stock_state)
    TextView tvUnderlyStockState;

    @BindView(R2.id.tv_underly_market_time)
    TextView tvUnderlyMarketTime;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    /**
     * Latest detail pushed by the subscriber; it is null until the first update, and updateQuote
     * returns early while it is null.
     */
    private StockDetail stockDetail;
    /**
     * A 55dp pixel margin kept free, beyond the four sibling text views, when the name's maximum
     * width is computed.
     */
    private final int reservedWidth = TransformUtils.dp2px(AppContext.getContext(), 55f);
    private final AccountService accountService = (AccountService) RouteTable.router.accountService().build().navigation();
    /**
     * Set when the width cap is posted, so the cap is computed at most once for each view
     * instance.
     */
    private boolean widthAdjusted;//是否调整过宽度

    public OptionDetailUnderlyStockView(Context context) {
        this(context, null);
    }

    public OptionDetailUnderlyStockView(Context context,
                                        @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OptionDetailUnderlyStockView(Context context,
                                        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onDetailResponse(OptionDetailResponseOuterClass.OptionDetailResponse detail) {
        super.onDetailResponse(detail);
        refreshData();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void onCounterChanged(String conter) {
        // A counter switch subscribes again for the underlying of the newly shown option.
        refreshData();
    }

    private void updateQuote() {
        if (stockDetail == null) {
            return;
        }
        // The number of decimals comes from the last done price, and the same format is used for
        // the price in both branches.
        DecimalFormat decimalFormat = NumberFormatUtils.getDecimalFormat(QuoteUtils.getPriceDecimal(String.valueOf(stockDetail.getLast_done())));
        if (stockDetail.getCounter_id() != null) {
            tvUnderlyStockName.setText(QuoteUtils.getDisplayCode(stockDetail.getCounter_id()));
        }
        // The pre-market branch needs both a sub market that supports pre-market and a pre-market
        // trade status. Otherwise the regular branch clears the state label and compares last done
        // against prev close.
        if (TradeSessionUtils.INSTANCE.supportPreMarket(getCounterID(), stockDetail.sub_market) && QuoteUtils.isPreMarket(stockDetail.getTrade_status())) {
            tvUnderlyStockState.setText(R.string.market_list_trade_status_pre);
            String market_price = stockDetail.getMarket_price();
            String previousClose = QuoteUtils.getPrevClose(stockDetail.getTrade_status(), stockDetail.getPretrade_close(), stockDetail.getLast_done());
            TextViewUtils.setText(tvUnderlyStockPrice, NumberFormatUtils.format(NumberUtils.toDouble(market_price), decimalFormat));
            // With a price or previous close missing, both views turn flat-coloured and the change
            // reads all zeros. If the price itself is missing it is shown as a formatted zero. The
            // early return skips the time label and adjustNameWidth.
            if (TextUtils.isEmpty(market_price) || TextUtils.isEmpty(previousClose)) {
                int color = accountService.getFlatColor();
                tvUnderlyStockPrice.setTextColor(color);
                tvUnderlyStockPercent.setTextColor(color);
                if (TextUtils.isEmpty(market_price)) {
                    TextViewUtils.setText(tvUnderlyStockPrice, QuoteUtils.formatChange(0, decimalFormat));
                }
                TextViewUtils.setText(tvUnderlyStockPercent, "0.00 (0.00%)");
                return;
            }
            //涨跌百分比: (最新价 - 前收盘价) / 前收盘价
            double compareValue = BigDecimalUtils.subtract(market_price, previousClose);
            // For example, a market price of 10.50 against a previous close of 10.00 gives a
            // change of 0.50 and a ratio of 0.05. The text is the formatted change followed by the
            // formatted percent in parentheses.
            TextViewUtils.setText(tvUnderlyStockPercent,
                    QuoteUtils.formatChange(compareValue, decimalFormat).concat(" (")
                            .concat(QuoteUtils.formatPercent(BigDecimalUtils.divide(String.valueOf(compareValue), previousClose))).concat(")"));
            // The sign of the change picks one colour, which is applied to both the percent and
            // the price views.
            if (compareValue > 0) {
                int upColor = accountService.getUpColor();
                tvUnderlyStockPercent.setTextColor(upColor);
                tvUnderlyStockPrice.setTextColor(upColor);
            } else if (compareValue == 0) {
                int color = accountService.getFlatColor();
                tvUnderlyStockPercent.setTextColor(color);
                tvUnderlyStockPrice.setTextColor(color);
            } else {
                int downColor = accountService.getDownColor();
                tvUnderlyStockPercent.setTextColor(downColor);
                tvUnderlyStockPrice.setTextColor(downColor);
            }
            // The timestamp is read in seconds and multiplied by 1000 for milliseconds. It is
            // shown as HH:mm:ss in the counter's time zone, and this branch uses the pre-market
            // timestamp field.
            String time = TimeZoneUtils.formatTime(NumberUtils.toLong(stockDetail.getMarket_timestamp()) * 1000L,
                    QuoteUtils.getTimeZone(stockDetail.getCounter_id()), "HH:mm:ss", true);
            tvUnderlyMarketTime.setText(time);
        } else {
            tvUnderlyStockState.setText("");
            String last_done = stockDetail.getLast_done();
            String prev_close = stockDetail.getPrev_close();
            TextViewUtils.setText(tvUnderlyStockPrice, NumberFormatUtils.format(NumberUtils.toDouble(last_done), decimalFormat));
            // This uses the same empty-input handling as the pre-market branch, keyed on last done
            // and prev close.
            if (TextUtils.isEmpty(last_done) || TextUtils.isEmpty(prev_close)) {
                int color = accountService.getFlatColor();
                tvUnderlyStockPrice.setTextColor(color);
                tvUnderlyStockPercent.setTextColor(color);
                if (TextUtils.isEmpty(last_done)) {
                    TextViewUtils.setText(tvUnderlyStockPrice, QuoteUtils.formatChange(0, decimalFormat));
                }
                TextViewUtils.setText(tvUnderlyStockPercent, "0.00 (0.00%)");
                return;
            }
            //涨跌百分比: (最新价 - 前收盘价) / 前收盘价
            double compareValue = BigDecimalUtils.subtract(String.valueOf(last_done), String.valueOf(prev_close));
            TextViewUtils.setText(tvUnderlyStockPercent,
                    QuoteUtils.formatChange(compareValue, decimalFormat).concat(" (")
                            .concat(QuoteUtils.formatPercent(BigDecimalUtils.divide(String.valueOf(compareValue), String.valueOf(prev_close)))).concat(")"));
            if (compareValue > 0) {
                int upColor = accountService.getUpColor();
                tvUnderlyStockPercent.setTextColor(upColor);
                tvUnderlyStockPrice.setTextColor(upColor);
            } else if (compareValue == 0) {
                int color = accountService.getFlatColor();
                tvUnderlyStockPercent.setTextColor(color);
                tvUnderlyStockPrice.setTextColor(color);
            } else {
                int downColor = accountService.getDownColor();
                tvUnderlyStockPercent.setTextColor(downColor);
                tvUnderlyStockPrice.setTextColor(downColor);
            }
            // In regular trading the generic timestamp is used rather than the market timestamp.
            String time = TimeZoneUtils.formatTime(NumberUtils.toLong(stockDetail.getTimestamp()) * 1000L,
                    QuoteUtils.getTimeZone(stockDetail.getCounter_id()), "HH:mm:ss", true);
            tvUnderlyMarketTime.setText(time);
        }
        // This is reached only when both prices were present, so the name cap waits for a fully
        // drawn row.
        adjustNameWidth();
    }


    /**
     * 调整名字控件最大长度
     */
    private void adjustNameWidth() {
        // The check waits for a non-empty name, since the sibling widths used below depend on
        // filled-in text.
        if (!widthAdjusted && !StringUtils.isEmpty(tvUnderlyStockName.getText().toString())) {
            widthAdjusted = true;
            // Posting defers the calculation until the queued layout work has run, so the widths
            // read below reflect the text just set.
            tvUnderlyStockName.post(new Runnable() {
                @Override
                public void run() {
                    // For example, a row 1080px wide on a 3x screen reserves 165px. With siblings
                    // of 100, 150, 200 and 180px, the name is capped at 285px.
                    int maxWidth = getWidth() - reservedWidth
                            - tvUnderlyStockState.getWidth()
                            - tvUnderlyStockPrice.getWidth()
                            - tvUnderlyStockPercent.getWidth()
                            - tvUnderlyMarketTime.getWidth();
                    tvUnderlyStockName.setMaxWidth(maxWidth);
                }
            });
        }
    }

    /**
     * Callback used by refreshData. Its context is this view's context, and every stock detail
     * update redraws the row.
     */
    private SimpleSubscribeCallback subscriber = new SimpleSubscribeCallback() {
        @Nullable
        @Override
        public Context getSubscriberContext() {
            return getContext();
        }

        @Override
        public void onStockDetailUpdate(@NonNull StockDetail detail) {
            // Stored first, because updateQuote reads the field rather than its argument.
            stockDetail = detail;
            updateQuote();
        }
    };

    /**
     * 初始化控件
     */
    private void initView() {
        // Inflating with attach set to true must come before the bind, so the bound views exist in
        // this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.market_layout_option_underly_stock, this, true);
        ButterKnife.bind(this, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Only the content row reacts to taps, not the whole view.
        llContent.setOnClickListener(this);
        this.setBackgroundResource(R.color.front_bg_color_1);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tapping opens the underlying's detail page with a single-element id list at index 0. It
        // does nothing while the option detail has not loaded, but the click is tracked in every
        // case.
        if (quoteDetailView != null && quoteDetailView.getOptionDetail() != null) {
            ArrayList<String> list = new ArrayList<String>();
            list.add(quoteDetailView.getOptionDetail().getUnderlyingCounterId());
            RouteTable.router.stockDetailBasic(0, list).build().navigation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void refreshData() {

        // Without an enclosing detail view there is nothing to subscribe to.
        if (quoteDetailView != null) {
            OptionDetailResponseOuterClass.OptionDetailResponse response = quoteDetailView.getOptionDetail();

            // A null response or an empty underlying id returns without subscribing.
            String underlyId = response != null ? response.getUnderlyingCounterId() : "";
            if (TextUtils.isEmpty(underlyId)) {
                return;
            }
            // The subscription is tied to the lifecycle owner, and each call subscribes again with
            // the same callback.
            QuoteDataCenter.getInstance().subscribeStockDetail(underlyId, getLifecycleOwner(), subscriber);
        }
    }
}
