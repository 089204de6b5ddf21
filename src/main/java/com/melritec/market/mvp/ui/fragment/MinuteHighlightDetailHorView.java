/*
 * Shows the crosshair readout of an intraday chart as a vertical row of text fields: time, price,
 * average price, volume, balance, change, change rate and an optional trade-session label. Each
 * show method builds a map of display strings on an io thread, then writes those strings into the
 * bound views on the main thread. Producer and consumer share only the map keys ("time", "price",
 * "avePrice", "volume", "balance", "changeAmount", "changeAmountPercent", "tradeSession"). One
 * entry point reads a MinuteTick and the other reads a chart HighLightInfo. Up, flat and down
 * colors come from the routed AccountService.
 */
package com.melritec.market.mvp.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ResultConsumer;

import com.ll.chart.compat.ChartBalanceFormat;
import com.melritec.android.mdmarket.export.util.MarketTimeUtils;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.lib.lbcharts.model.HighLightInfo;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailTextUtils;
import com.melritec.market.mvp.ui.utils.TradeSessionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import quote.MinuteTick;

public class MinuteHighlightDetailHorView extends LinearLayout {
    /**
     * Kept from the constructor and used for unit strings in formatAmountWithUnit; the map
     * builders call getContext() instead.
     */
    private final Context context;

    /**
     * Looked up through the router once, when the view is built; only its up, flat and down colors
     * are read.
     */
    private final AccountService accountService = (AccountService) RouteTable.router.accountService().route().getService();
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.tv_average_price)
    AppCompatTextView tvAveragePrice;
    @BindView(R.id.tv_amount_highlight)
    AppCompatTextView tvAmountHighlight;
    @BindView(R.id.tv_balance_highlight)
    AppCompatTextView tvBalanceHighlight;
    @BindView(R.id.tv_change_amount_highlight)
    AppCompatTextView tvChangeAmountHighlight;
    @BindView(R.id.tv_change_rate_highlight)
    AppCompatTextView tvChangeRateHighlight;
    @BindView(R.id.tv_status)
    AppCompatTextView tv_status;

    /**
     * Holds the latest showMinuteHighlight subscription so the next call can dispose it before
     * starting a new one.
     */
    private Disposable minuteHighlightDisposable;

    public MinuteHighlightDetailHorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated straight into this LinearLayout (attach = true), so its children
        // become this view's children.
        LayoutInflater.from(context).inflate(R.layout.market_view_minute_detail_horizontal, this, true);
        // Binding must come after inflation: ButterKnife looks the ids up in the inflated tree,
        // and the @BindView fields stay unset if the children are not there yet.
        ButterKnife.bind(this, this);
    }

    /**
     * An empty input gives the shared placeholder string. Any other input is parsed to a double
     * and shortened by ChartBalanceFormat with its flag set to true.
     */
    private String formatVolumeText(String volume) {
        if (StringUtils.isEmpty(volume)) {
            return getResources().getString(R.string.common_text_placeholder);
        }
        return ChartBalanceFormat.format(NumberUtils.toDouble(volume), true);
    }

    /**
     * With no market, returns "" rather than a number without a unit. China-market codes get the
     * CN unit string and every other market gets the second unit; the unit goes after the
     * formatted amount.
     */
    private String formatAmountWithUnit(double amount, String market) {
        if (StringUtils.isEmpty(market)) {
            return "";
        }
        String unit = QuoteUtils.isCnMarket(market) ? context.getString(R.string.market_stock_unit_cn) : context.getString(R.string.market_stock_unit2);
        return (ChartBalanceFormat.format(amount, true)) + unit;
    }

    /**
     * Same as showHighlightDetail with the trade-session label kept hidden.
     */
    public void showHighlight(String market, MinuteTick tick, String prevClose, float avgPrice, DecimalFormat priceFormat) {
        showHighlightDetail(market, tick, prevClose, avgPrice, priceFormat, false);
    }

    /**
     * Fills the readout from a MinuteTick, where prevClose is the reference price for the change
     * fields. A missing tick, tick price or prevClose returns before any work starts, and the
     * views keep whatever they last showed.
     */
    public void showHighlightDetail(String market, MinuteTick tick, String prevClose, float avgPrice, DecimalFormat priceFormat,
                                    boolean showStatus) {
        if (tick == null) {
            return;
        }
        String price = tick.getPrice().getValue();
        if (StringUtils.isEmpty(price) || StringUtils.isEmpty(prevClose)) {
            return;
        }
        // The map is built on Schedulers.io() and consumed on the Android main thread. The
        // subscription is not stored, so a later call does not cancel this one.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, String>> emitter) throws Exception {
                // If the block returns here without emitting, the consumer never runs and no view
                // changes.
                if (tick == null) {
                    return;
                }

                Map<String, String> map = new HashMap<>();
                long timestamp = tick.getTimestamp();
                // A zero timestamp is shown as "--". Otherwise the time is formatted in the
                // market's own time zone and followed by a date label that TimeZoneUtils picks for
                // the tick's date in that zone.
                if (timestamp == 0) {
                    map.put("time", "--");
                } else {
                    TimeZone tz = TimeZone.getTimeZone(MarketTimeUtils.getTimeZoneId(QuoteUtils.getMarket(market)));
                    map.put("time", MarketTimeUtils.format(timestamp, QuoteUtils.getMarket(market), "yyyy.MM.dd HH:mm", true)
                            .concat(" ").concat(getResources().getString(TimeZoneUtils.getDateLabelRes(tick.getDate(), tz))));
                }
                map.put("price", NumberFormatUtils.format(String.valueOf(price), priceFormat));
                // An average of NaN or exactly 0 is treated as "no average" and shown as "--".
                // Otherwise it is formatted with the tick's own price scale, not with priceFormat.
                if (Float.isNaN(avgPrice) || avgPrice == 0) {
                    map.put("avePrice", "--");
                } else {
                    map.put("avePrice", NumberFormatUtils.getDecimalFormat(tick.getPriceScale()).format(avgPrice));
                }
                map.put("volume", StockDetailTextUtils.formatVolume(MinuteHighlightDetailHorView.this.getContext(), tick.getVolume().value, market));
                // A zero balance is written as the literal "0" here, whatever the market, without
                // going through formatVolumeText.
                if (tick.getBalance() == 0) {
                    map.put("balance", "0");
                } else {
                    map.put("balance", formatVolumeText(String.valueOf(tick.getBalance())));
                }

                // change is price minus prevClose, and the rate is change divided by prevClose.
                // For price 10.5 and prevClose 10, change is 0.5 and the ratio passed to
                // formatChangeRate is 0.05.
                double change = MathUtils.subtract(price, prevClose);
                map.put("changeAmount", QuoteUtils.formatChange(change, priceFormat));
                map.put("changeAmountPercent", QuoteUtils.formatChangeRate(MathUtils.divide(String.valueOf(change), prevClose)));
                // The label is built only for markets that QuoteUtils says have trade sessions and
                // only when the session code is non-zero. The session name is wrapped in
                // parentheses; in every other case it is an empty string, which keeps the status
                // view hidden.
                if (QuoteUtils.hasTradeSession(market) && tick.getTradeSession() != 0) {
                    map.put("tradeSession", "(" + getContext().getString(TradeSessionUtils.getSessionNameRes(tick.getTradeSession())) + ")");
                } else {
                    map.put("tradeSession", "");
                }
                // Exactly one map is emitted, then the stream completes.
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> map) throws Exception {
                        // Each text is measured off the main thread with the target view's own
                        // metrics params. The null executor lets PrecomputedTextCompat use its
                        // default one, and setTextFuture applies the result when the view is next
                        // measured.
                        tvTime.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("time"),
                                TextViewCompat.getTextMetricsParams(tvTime),
                                null));
                        tvPrice.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("price"),
                                TextViewCompat.getTextMetricsParams(tvPrice),
                                null));
                        tvAveragePrice.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("avePrice"),
                                TextViewCompat.getTextMetricsParams(tvAveragePrice),
                                null));
                        tvAmountHighlight.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("volume"),
                                TextViewCompat.getTextMetricsParams(tvAmountHighlight),
                                null));
                        tvBalanceHighlight.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("balance"),
                                TextViewCompat.getTextMetricsParams(tvBalanceHighlight),
                                null));

                        // The change is computed again on the main thread only to pick a color,
                        // and it must match the sign used for the text. Positive gets the up
                        // color, exactly zero gets the flat color, and negative gets the down
                        // color. Both change views always share one color.
                        double change = MathUtils.subtract(price, prevClose);
                        if (change > 0) {
                            int riseColor = accountService.getUpColor();
                            tvChangeAmountHighlight.setTextColor(riseColor);
                            tvChangeRateHighlight.setTextColor(riseColor);
                        } else if (change == 0) {
                            int normalColor = accountService.getFlatColor();
                            tvChangeAmountHighlight.setTextColor(normalColor);
                            tvChangeRateHighlight.setTextColor(normalColor);
                        } else {
                            int fallColor = accountService.getDownColor();
                            tvChangeAmountHighlight.setTextColor(fallColor);
                            tvChangeRateHighlight.setTextColor(fallColor);
                        }
                        tvChangeAmountHighlight.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("changeAmount"),
                                TextViewCompat.getTextMetricsParams(tvChangeAmountHighlight),
                                null));
                        tvChangeRateHighlight.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("changeAmountPercent"),
                                TextViewCompat.getTextMetricsParams(tvChangeRateHighlight),
                                null));
                        String tradeSession = map.get("tradeSession");
                        // The status view is shown only when the caller asked for it and a session
                        // label was built; otherwise it is set to GONE so it takes no space in the
                        // row.
                        if (showStatus && !StringUtils.isEmpty(tradeSession)) {
                            tv_status.setText(tradeSession);
                            tv_status.setVisibility(View.VISIBLE);
                        } else {
                            tv_status.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //分时
    public void showMinuteHighlight(String market, HighLightInfo highLight, DecimalFormat priceFormat, boolean showStatus, int scale) {
        // Fills the readout from a chart highlight point. The caller passes the price format and
        // the volume scale, and prev_close and trade_session are read from the HighLightInfo
        // itself. Nothing happens if the highlight or its minute data is missing.
        if (highLight == null || highLight.minute == null) {
            return;
        }
        String price = highLight.minute.price + "";
        if (StringUtils.isEmpty(price) || StringUtils.isEmpty(highLight.prev_close + "")) {
            return;
        }
        // Disposing the earlier request keeps a slower, older highlight from overwriting the
        // readout after the user has moved to a newer point.
        if (minuteHighlightDisposable != null) {
            minuteHighlightDisposable.dispose();
        }
        minuteHighlightDisposable = Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, String>> emitter) throws Exception {

                Map<String, String> map = new HashMap<>();
                if (highLight == null || highLight.minute == null) {
                    return;
                }
                // The minute timestamp is treated as seconds and turned into milliseconds, so 60
                // becomes 60000. The same seconds-to-Date conversion feeds the date label below.
                long timestamp = ((long) (highLight.minute.timestamp) * 1000);
                if (timestamp == 0) {
                    map.put("time", "--");
                } else {
                    TimeZone tz = TimeZone.getTimeZone(MarketTimeUtils.getTimeZoneId(QuoteUtils.getMarket(market)));
                    map.put("time", MarketTimeUtils.format(timestamp, QuoteUtils.getMarket(market), "yyyy.MM.dd HH:mm", true).concat(" ").concat(getResources().getString(TimeZoneUtils.getDateLabelRes(new Date((long) highLight.minute.timestamp * 1000), tz))));
                }
                map.put("price", NumberFormatUtils.format(String.valueOf(price), priceFormat));
                // Unlike the tick path, a valid average here is formatted with the caller's
                // priceFormat.
                if (Float.isNaN(highLight.minute.avg_price) || highLight.minute.avg_price == 0) {
                    map.put("avePrice", "--");
                } else {
                    map.put("avePrice", priceFormat.format(highLight.minute.avg_price));
                }
                // The raw amount is first turned into a volume by toVolume with argument 0. It is
                // then formatted with the market and the scale that the caller passed in.
                map.put("volume", StockDetailTextUtils.formatVolumeWithScale(MinuteHighlightDetailHorView.this.getContext(), StockDetailTextUtils.toVolume(highLight.minute.amount, 0), market, scale));
                // A zero balance shows "--" only for markets where QuoteUtils.hideZeroBalance is
                // true. Other markets format the zero like any other balance.
                if (highLight.minute.balance == 0 && QuoteUtils.hideZeroBalance(market)) {
                    map.put("balance", "--");
                } else {
                    map.put("balance", formatVolumeText(String.valueOf(highLight.minute.balance)));
                }

                // Same arithmetic as the tick path, with prev_close converted to a string for
                // MathUtils. For price 9.8 and prev_close 10, change is -0.2 and the ratio is
                // -0.02, which gives the down color below.
                double change = MathUtils.subtract(price, highLight.prev_close + "");
                map.put("changeAmount", QuoteUtils.formatChange(change, priceFormat));
                map.put("changeAmountPercent", QuoteUtils.formatChangeRate(MathUtils.divide(String.valueOf(change), highLight.prev_close + "")));
                if (QuoteUtils.hasTradeSession(market) && highLight.trade_session != 0) {
                    map.put("tradeSession", "(" + getContext().getString(TradeSessionUtils.getSessionNameRes(highLight.trade_session)) + ")");
                } else {
                    map.put("tradeSession", "");
                }
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> map) throws Exception {
                        // Same text-future writes as in showHighlightDetail, reading values by the
                        // same map keys.
                        tvTime.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("time"),
                                TextViewCompat.getTextMetricsParams(tvTime),
                                null));
                        tvPrice.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("price"),
                                TextViewCompat.getTextMetricsParams(tvPrice),
                                null));
                        tvAveragePrice.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("avePrice"),
                                TextViewCompat.getTextMetricsParams(tvAveragePrice),
                                null));
                        tvAmountHighlight.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("volume"),
                                TextViewCompat.getTextMetricsParams(tvAmountHighlight),
                                null));
                        tvBalanceHighlight.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("balance"),
                                TextViewCompat.getTextMetricsParams(tvBalanceHighlight),
                                null));

                        // Recomputed from the same price and prev_close as the map text, so the
                        // color always agrees with the sign of the shown change.
                        double change = MathUtils.subtract(price, highLight.prev_close + "");
                        if (change > 0) {
                            int riseColor = accountService.getUpColor();
                            tvChangeAmountHighlight.setTextColor(riseColor);
                            tvChangeRateHighlight.setTextColor(riseColor);
                        } else if (change == 0) {
                            int normalColor = accountService.getFlatColor();
                            tvChangeAmountHighlight.setTextColor(normalColor);
                            tvChangeRateHighlight.setTextColor(normalColor);
                        } else {
                            int fallColor = accountService.getDownColor();
                            tvChangeAmountHighlight.setTextColor(fallColor);
                            tvChangeRateHighlight.setTextColor(fallColor);
                        }
                        tvChangeAmountHighlight.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("changeAmount"),
                                TextViewCompat.getTextMetricsParams(tvChangeAmountHighlight),
                                null));
                        tvChangeRateHighlight.setTextFuture(PrecomputedTextCompat.getTextFuture(
                                map.get("changeAmountPercent"),
                                TextViewCompat.getTextMetricsParams(tvChangeRateHighlight),
                                null));
                        // The status label follows the same rule as the tick path: the caller's
                        // showStatus flag and a non-empty session label are both needed.
                        String tradeSession = map.get("tradeSession");
                        if (showStatus && !StringUtils.isEmpty(tradeSession)) {
                            tv_status.setText(tradeSession);
                            tv_status.setVisibility(View.VISIBLE);
                        } else {
                            tv_status.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
