/*
 * Shows the details of a long-pressed chart point in one of two panels: a single-bar panel filled
 * by fillHighlight or bindKlineHighlight, and an interval statistics panel filled by bindStatistic
 * from a JSON string. Each fill method sets which panel is visible before it writes any text, so
 * the last call decides what the user sees. Times are formatted by ChartTimeFormat, using a period
 * and market derived from the caller's integer period and counter id, and weekdays are computed in
 * that market's time zone. Up, down and flat colours come from AccountService, in places with the
 * counter's restricted flag. Tapping the start-statistics label posts StatisticStartEvent and
 * switches to the statistics panel.
 */
package com.melritec.market.mvp.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ll.chart.compat.ChartTimeFormat;
import com.ll.chart.compat.ChartBalanceFormat;
import com.ll.chart.enumeration.ChartPeriod;
import com.ll.chart.enumeration.ChartMarket;
import com.ll.chart.enumeration.ChartUpColor;
import com.melritec.android.mdmarket.export.router.MarketConfigureService;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.uitls.DateUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.lib.lbcharts.model.HighLightInfo;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.mvp.ui.widget.setting.SettingUtils;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailTextUtils;
import com.melritec.market.mvvm.utils.PercentFormatter;
import com.melritec.market.mvp.ui.utils.TradeSessionUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.TimeZone;

import entry.KlineBarEntry;
import entry.KlineEntry;
import stock.AddStockHelper;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * 长按事件详情数据展示
 */
public class KlineHighlightDetailView extends LinearLayout {

    //高亮
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_open_highlight)
    TextView tvOpenHighlight;
    @BindView(R2.id.tv_high_highlight)
    TextView tvHighHighlight;
    @BindView(R2.id.tv_low_highlight)
    TextView tvLowHighlight;
    @BindView(R2.id.tv_close_highlight)
    TextView tvCloseHighlight;
    @BindView(R2.id.tv_change_amount_highlight)
    TextView tvChangeAmountHighlight;
    @BindView(R2.id.tv_change_rate_highlight)
    TextView tvChangeRateHighlight;
    @BindView(R2.id.tv_amount_highlight)
    TextView tvAmountHighlight;
    @BindView(R2.id.tv_balance_highlight)
    TextView tvBalanceHighlight;
    @BindView(R2.id.tv_middle)
    TextView tvMiddle;
    @BindView(R2.id.tv_middle_percentage_change)
    TextView tvMiddlePercentageChange;
    //统计

    @BindView(R2.id.ll_statistic_info)
    View llStatisticInfo;
    @BindView(R2.id.ll_highlight_info)
    View llHighLightInfo;

    // 只是统计模块查看模式下时显示
    private TextView tvStatisticTime;
    /**
     * The statistic views are found with findViewById in bindStatisticViews rather than by
     * annotation, so they are only usable once the constructor has inflated the layout.
     */
    private TextView tvStatisticAmount;
    private TextView tvStatisticTurnover;
    private TextView tvStatisticHigh;
    private TextView tvStatisticLow;
    private TextView tvStatisticAvgPrice;
    private TextView tvStatisticStart;
    private TextView tvStatisticEnd;
    private TextView tvStatisticBalance;
    private TextView tvStatisticChangePercent;
    @BindView(R2.id.tv_time_statistic_start)
    TextView tvStartStatistic;

    /**
     * Set to true when the start-statistics label is tapped, and otherwise changed only through
     * setStatisticMode; no fill method touches it, so a caller leaving statistics mode must reset
     * it itself.
     */
    private boolean statisticMode;

    /**
     * Resolved through the router as a field initializer, before the constructor body runs; it
     * supplies every up, down and flat colour and the green-up setting used below.
     */
    private final AccountService accountService = (AccountService) RouteTable.router.accountService().build().navigation();
    private final Context context;
    /**
     * Resolved the same way; it is asked for the time display mode of the counter's market each
     * time a time is formatted.
     */
    private MarketConfigureService marketConfigureService  = (MarketConfigureService) AddStockHelper.instance.getMarketConfigure().build().navigation();

    /**
     * Instantiates a new highlight detail view.
     */
    public KlineHighlightDetailView(Context context, @Nullable AttributeSet attrs) {
        // The layout must be inflated into this view before ButterKnife.bind and
        // bindStatisticViews run, because both look up children of that layout; the click listener
        // below needs tvStartStatistic to be bound first.
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.market_view_kline_detail, this, true);
        ButterKnife.bind(this, this);
        bindStatisticViews();
        // A tap posts StatisticStartEvent for listeners elsewhere, marks statistics mode and swaps
        // the bar panel for the statistics panel; the statistics text stays as it was until
        // bindStatistic is called.
        tvStartStatistic.setOnClickListener(v -> {
            EventBus.getDefault().post(new StatisticStartEvent());
            statisticMode = true;
            llStatisticInfo.setVisibility(VISIBLE);
            llHighLightInfo.setVisibility(GONE);
        });
    }

    /**
     * Maps the caller's integer period to a ChartPeriod. Minute counts from 1 to 240 map to the
     * matching minute or hour value, and 2000, 3000, 3500 and 4000 map to week, month, season and
     * year. Any other value, such as 0 or 7, falls back to oneDay; for example 60 gives oneHour
     * and 240 gives fourHour.
     */
    private ChartPeriod toChartPeriod(int period) {
        ChartPeriod chartPeriod = ChartPeriod.oneDay;
        switch (period) {
            case 1:
                chartPeriod = ChartPeriod.oneMinute;
                break;
            case 2:
                chartPeriod = ChartPeriod.twoMinute;
                break;
            case 3:
                chartPeriod = ChartPeriod.threeMinute;
                break;
            case 5:
                chartPeriod = ChartPeriod.fiveMinute;
                break;
            case 10:
                chartPeriod = ChartPeriod.tenMinute;
                break;
            case 15:
                chartPeriod = ChartPeriod.fifteenMinute;
                break;
            case 20:
                chartPeriod = ChartPeriod.twentyMinute;
                break;
            case 30:
                chartPeriod = ChartPeriod.thirtyMinute;
                break;
            case 45:
                chartPeriod = ChartPeriod.fortyfiveMinute;
                break;
            case 60:
                chartPeriod = ChartPeriod.oneHour;
                break;
            case 120:
                chartPeriod = ChartPeriod.twoHour;
                break;
            case 180:
                chartPeriod = ChartPeriod.threeHour;
                break;
            case 240:
                chartPeriod = ChartPeriod.fourHour;
                break;
            case 2000:
                chartPeriod = ChartPeriod.oneWeek;
                break;
            case 3000:
                chartPeriod = ChartPeriod.oneMonth;
                break;
            case 3500:
                chartPeriod = ChartPeriod.oneSeason;
                break;
            case 4000:
                chartPeriod = ChartPeriod.oneYear;
                break;
            default:
                break;
        }
        return chartPeriod;
    }

    /**
     * Checks US, HK, SG and CN in that order and returns the first match; a counter id that
     * matches none of them is treated as HK.
     */
    private ChartMarket marketOf(String counterId) {
        ChartMarket chartMarket = ChartMarket.HK;
        if (QuoteUtils.isUs(counterId)) {
            chartMarket = ChartMarket.US;
        } else if (QuoteUtils.isHk(counterId)) {
            chartMarket = ChartMarket.HK;
        } else if (QuoteUtils.isSg(counterId)) {
            chartMarket = ChartMarket.SG;
        } else if (QuoteUtils.isCn(counterId)) {
            chartMarket = ChartMarket.CN;
        }
        return chartMarket;
    }

    private void bindStatisticViews() {
        tvStatisticTime = findViewById(R.id.tv_statistic_time);
        tvStatisticAmount = findViewById(R.id.tv_statistic_amount);
        tvStatisticBalance = findViewById(R.id.tv_statistic_balance);
        tvStatisticTurnover = findViewById(R.id.tv_statistic_turnover);
        tvStatisticHigh = findViewById(R.id.tv_statistic_high);
        tvStatisticLow = findViewById(R.id.tv_statistic_low);
        tvStatisticAvgPrice = findViewById(R.id.tv_statistic_avg_price);
        tvStatisticStart = findViewById(R.id.tv_statistic_start);
        tvStatisticEnd = findViewById(R.id.tv_statistic_end);
        tvStatisticChangePercent = findViewById(R.id.tv_statistic_change_percent);
    }

    /**
     * Colours v by comparing param with reference: greater gives the up colour, equal the flat
     * colour and smaller the down colour, each looked up with the restricted flag. With a
     * reference of 10.0, a param of 12.0 is up and one of 9.5 is down.
     */
    private void applyCompareColor(float param, float reference, TextView v, boolean restricted) {
        if (param > reference) {
            v.setTextColor(accountService.upColor(restricted));
        } else if (param == reference) {
            v.setTextColor(accountService.flatColor(restricted));
        } else {
            v.setTextColor(accountService.downColor(restricted));
        }
    }

    public boolean isStatisticMode() {
        return statisticMode;
    }


    /**
     * Fill highlight.
     */
    public void fillHighlight(int period, float baseline, KlineEntry kEntry, DecimalFormat nf,String counterId) {
        llStatisticInfo.setVisibility(GONE);
        llHighLightInfo.setVisibility(VISIBLE);
        KlineBarEntry barEntry = (KlineBarEntry) kEntry;
        String time = ChartTimeFormat.format(barEntry.getTimestamp(), toChartPeriod(period), marketOf(counterId)
                ,marketConfigureService.getTimeDisplayMode(marketOf(counterId).toString()));
        TimeZone timeZone = TimeZone.getTimeZone(TimeZoneUtils.getTimeZoneId(QuoteUtils.getMarket(counterId)));
        // The weekday is computed in the counter market's time zone and appended to the formatted
        // time after a space.
        tvTime.setText(time.concat(" ").concat(getResources().getString(DateUtils.getWeekdayRes(barEntry.getTimestamp(),timeZone))));
        float high = barEntry.getHigh().value;
        float open = barEntry.getOpen().value;
        float low = barEntry.getLow().value;
        float close = barEntry.getClose().value;
        TextViewUtils.setText(tvOpenHighlight, NumberFormatUtils.format(String.valueOf(open), nf));
        TextViewUtils.setText(tvHighHighlight, NumberFormatUtils.format(String.valueOf(high), nf));
        // The change is close minus baseline, handed to MathUtils as decimal strings; for a close
        // of 10.5 and a baseline of 10.0 it is 0.5.
        double changeAmount = MathUtils.subtract(String.valueOf(close), String.valueOf(baseline));
        TextViewUtils.setText(tvChangeAmountHighlight, QuoteUtils.formatChange(changeAmount, nf));
        // The rate is divided by the absolute baseline, so its sign always follows the change
        // amount: a change of 0.5 against a baseline of -10 gives 0.05, not -0.05.
        TextViewUtils.setText(tvChangeRateHighlight, QuoteUtils.formatChangeRate(MathUtils.divide(changeAmount, baseline < 0 ? -baseline : baseline)));
        if (changeAmount > 0) {
            tvChangeAmountHighlight.setTextColor(accountService.getUpColor());
            tvChangeRateHighlight.setTextColor(accountService.getUpColor());
        } else if (changeAmount == 0) {
            tvChangeAmountHighlight.setTextColor(accountService.getFlatColor());
            tvChangeRateHighlight.setTextColor(accountService.getFlatColor());
        } else {
            tvChangeAmountHighlight.setTextColor(accountService.getDownColor());
            tvChangeRateHighlight.setTextColor(accountService.getDownColor());
        }
        StockDetailTextUtils.setChangeText(tvAmountHighlight,String.valueOf(barEntry.getAmount().value),counterId,getContext());
        TextViewUtils.setText(tvCloseHighlight, NumberFormatUtils.format(String.valueOf(close), nf));
        TextViewUtils.setText(tvLowHighlight, NumberFormatUtils.format(String.valueOf(low), nf));
        // A balance below the first entry of the unit table for the current language is printed in
        // full with the entry's own digit count; a larger one is shortened by ChartBalanceFormat
        // into unit form.
        double[] posUnits = LanguageUtils.isChinese() ? ChartBalanceFormat.chineseUnits : ChartBalanceFormat.englishUnits;
        if (barEntry.getBalance() < posUnits[0]) {
            NumberFormat numberFormat =  NumberFormatUtils.getNumberFormat(barEntry.getBalanceDigits());
            TextViewUtils.setText(tvBalanceHighlight,numberFormat.format(barEntry.getBalance()));
        } else {
            TextViewUtils.setText(tvBalanceHighlight, ChartBalanceFormat.format(barEntry.getBalance(), true));
        }
    }

    /**
     * Bind kline highlight.
     */
    public void bindKlineHighlight(int period, HighLightInfo highLightInfo, DecimalFormat nf,String counterId, int balanceDigits, int unitScale, String closePrice) {
        llStatisticInfo.setVisibility(GONE);
        llHighLightInfo.setVisibility(VISIBLE);
        float closeLast = highLightInfo.kline.prev_close;
        Date date = new Date(highLightInfo.kline.timestamp * 1000L);
        String time = ChartTimeFormat.format(date, toChartPeriod(period), marketOf(counterId),marketConfigureService.getTimeDisplayMode(marketOf(counterId).toString()));
        TimeZone timeZone = TimeZone.getTimeZone(TimeZoneUtils.getTimeZoneId(QuoteUtils.getMarket(counterId)));
        // The localised name of the highlight's trade session; when it is empty no session is
        // shown.
        String prePostMarket = getContext().getString(TradeSessionUtils.getSessionNameRes(highLightInfo.trade_session));
        String weekInfo = getResources().getString(DateUtils.getWeekdayRes(date, timeZone));
        //美股盘前盘后显示
        String timeAndUsTrade;
        // The session name in brackets is added only for US counters that are not funds, only when
        // the name is non-empty, and only when SettingUtils.getSettingValue for the counter is
        // below 1000. The result reads "time weekday(session)"; otherwise it reads "time weekday".
        if (!TextUtils.isEmpty(prePostMarket) && QuoteUtils.isUs(counterId) && !QuoteUtils.isFund(counterId)) {
            timeAndUsTrade = SettingUtils.getSettingValue(counterId) < 1000
                    ? String.format("%s %s(%s)", time, weekInfo, prePostMarket)
                    : String.format("%s %s", time, weekInfo);
        } else {
            timeAndUsTrade = String.format("%s %s", time, weekInfo);
        }
        tvTime.setText(timeAndUsTrade);
        boolean restricted = QuoteUtils.isRestricted(counterId);
        float high = highLightInfo.kline.high;
        float open = highLightInfo.kline.open;
        float low = highLightInfo.kline.low;
        float close = highLightInfo.kline.close;

        // The percentage of closePrice relative to this bar's close, rounded to two places: for a
        // close of 10 and a closePrice of "11" it is (11 - 10) * 100 / 10 = 10.0. Both values are
        // parsed from strings by NumberUtils.
        double closeNum = NumberUtils.toDouble(String.valueOf(close));
        double baseNum = NumberUtils.toDouble(String.valueOf(closePrice));
        double changePercent = MathUtils.divide((baseNum - closeNum) * 100d, closeNum);
        changePercent = NumberUtils.round(changePercent, 2);

        // Both middle views are cleared first, but only tvMiddlePercentageChange is filled again,
        // by setKLineMarkValue, so tvMiddle stays empty.
        TextViewUtils.clear(tvMiddle);
        TextViewUtils.clear(tvMiddlePercentageChange);
        // The account's green-up setting decides which of two colours setKLineMarkValue treats as
        // a rise.
        if (accountService.isGreenUp()) {
            setKLineMarkValue(ChartUpColor.GREEN_UP, changePercent);
        }else {
            setKLineMarkValue(ChartUpColor.RED_UP, changePercent);
        }

        TextViewUtils.setText(tvOpenHighlight, NumberFormatUtils.format(String.valueOf(open), nf));
        TextViewUtils.setText(tvHighHighlight, NumberFormatUtils.format(String.valueOf(high), nf));

        // 限制权限时只显示bar的信息，不显示区间统计的内容
        if(restricted){
            tvStartStatistic.setVisibility(GONE);
        } else {
            tvStartStatistic.setVisibility(VISIBLE);
        }

        // A prev_close of 0 gives no usable reference, so both change views show "--" in the flat
        // colour instead of being divided by zero.
        if (closeLast == 0) {
            TextViewUtils.setText(tvChangeAmountHighlight, "--");
            TextViewUtils.setText(tvChangeRateHighlight, "--");
            tvChangeAmountHighlight.setTextColor(accountService.getFlatColor());
            tvChangeRateHighlight.setTextColor(accountService.getFlatColor());
        } else {
            double changeAmount = MathUtils.subtract(String.valueOf(close), String.valueOf(closeLast));
            TextViewUtils.setText(tvChangeAmountHighlight, QuoteUtils.formatChange(changeAmount, nf));
            // Dividing by the absolute previous close keeps the sign of the rate equal to the sign
            // of the amount.
            TextViewUtils.setText(tvChangeRateHighlight, QuoteUtils.formatChangeRate(MathUtils.divide(changeAmount, closeLast < 0 ? -closeLast : closeLast)));

            if (changeAmount > 0) {
                tvChangeAmountHighlight.setTextColor(accountService.upColor(restricted));
                tvChangeRateHighlight.setTextColor(accountService.upColor(restricted));
            } else if (changeAmount == 0) {
                tvChangeAmountHighlight.setTextColor(accountService.getFlatColor());
                tvChangeRateHighlight.setTextColor(accountService.getFlatColor());
            } else {
                tvChangeAmountHighlight.setTextColor(accountService.downColor(restricted));
                tvChangeRateHighlight.setTextColor(accountService.downColor(restricted));
            }
        }
        // The kline amount is multiplied by 10 to the power unitScale before formatting, and
        // unitScale is passed along as well; for an amount of 12.5 and a unitScale of 2 the text
        // passed is "1250.0".
        StockDetailTextUtils.setScaledChangeText(tvAmountHighlight,String.valueOf(highLightInfo.kline.amount*Math.pow(10,unitScale)),counterId,getContext(),unitScale);
        TextViewUtils.setText(tvCloseHighlight, NumberFormatUtils.format(String.valueOf(close), nf));
        TextViewUtils.setText(tvLowHighlight, NumberFormatUtils.format(String.valueOf(low), nf));
        double[] posUnits = LanguageUtils.isChinese() ? ChartBalanceFormat.chineseUnits : ChartBalanceFormat.englishUnits;
        double balance = highLightInfo.kline.balance;
        // For a restricted counter a zero balance shows "--" and the method returns here; this is
        // the last step, so nothing else is skipped.
        if(balance == 0 && restricted){
            tvBalanceHighlight.setText("--");
            return;
        }

        // The same threshold rule as in fillHighlight, but the digit count comes from the
        // balanceDigits argument.
        if (balance < posUnits[0]) {
            NumberFormat numberFormat =  NumberFormatUtils.getNumberFormat(balanceDigits);
            TextViewUtils.setText(tvBalanceHighlight,numberFormat.format(highLightInfo.kline.balance));
        } else {
            TextViewUtils.setText(tvBalanceHighlight, ChartBalanceFormat.format(balance, true));
        }
    }


    /**
     * 绑定区间统计数据
     */
    public void bindStatistic(String json, int period, DecimalFormat nf, String counterId, int balanceDigits, int unitScale) {
        llStatisticInfo.setVisibility(VISIBLE);
        llHighLightInfo.setVisibility(GONE);
        JSONObject dataJsonObject = JSON.parseObject(json);
        long startTime = dataJsonObject.getLong("start_time");
        long endTime = dataJsonObject.getLong("end_time");
        Date startDate = new Date(startTime * 1000);
        Date endDate = new Date(endTime * 1000);
        // Both ends of the interval are formatted with ChartPeriod.statistic, whatever the period
        // argument is.
        String time = ChartTimeFormat.format(startDate, ChartPeriod.statistic, marketOf(counterId),marketConfigureService.getTimeDisplayMode(marketOf(counterId).toString()));
        String endTimeTxt = ChartTimeFormat.format(endDate, ChartPeriod.statistic, marketOf(counterId),marketConfigureService.getTimeDisplayMode(marketOf(counterId).toString()));
        tvStatisticTime.setText(time.concat(" - ").concat(endTimeTxt));
        boolean restricted = QuoteUtils.isRestricted(counterId);
        try {
            // Any exception while reading or formatting change_percent leaves only this view
            // showing the placeholder, with its colour unchanged.
            float changePercent = dataJsonObject.getFloat("change_percent");
            TextViewUtils.setText(tvStatisticChangePercent,QuoteUtils.formatChangeRate(changePercent));
            if (changePercent > 0) {
                tvStatisticChangePercent.setTextColor(accountService.upColor(restricted));
            } else if (changePercent == 0) {
                tvStatisticChangePercent.setTextColor(accountService.getFlatColor());
            } else {
                tvStatisticChangePercent.setTextColor(accountService.downColor(restricted));
            }
        } catch (Exception ex) {
            tvStatisticChangePercent.setText(R.string.common_text_placeholder);
        }
        try {
            // The same applies to turnover: a failure shows the placeholder in this one view only.
            float turnover = dataJsonObject.getFloat("turnover");
            TextViewUtils.setText(tvStatisticTurnover,QuoteUtils.formatTurnover(turnover));
        } catch (Exception ex) {
            tvStatisticTurnover.setText(R.string.common_text_placeholder);
        }
        // One failing field ends this whole block, the error is printed, and every view of the
        // block shows the placeholder.
        try {
            float high = dataJsonObject.getFloat("high");
            float low = dataJsonObject.getFloat("low");
            float avgPrice = dataJsonObject.getFloat("avg_price");
            float startOpen = dataJsonObject.getFloat("start_open");
            float endClose = dataJsonObject.getFloat("end_close");
            float amount = dataJsonObject.getFloat("total_amount");
            float balance = dataJsonObject.getFloat("total_balance");

            // Every statistic price is coloured against start_open: with a start_open of 10, a
            // high of 12 is up, a low of 9 is down and an end close of 10 is flat.
            applyCompareColor(high, startOpen, tvStatisticHigh,restricted);
            applyCompareColor(low, startOpen, tvStatisticLow,restricted);
            applyCompareColor(endClose, startOpen, tvStatisticEnd,restricted);
            applyCompareColor(avgPrice, startOpen, tvStatisticAvgPrice,restricted);

            TextViewUtils.setText(tvStatisticHigh, NumberFormatUtils.format(String.valueOf(high), nf));
            TextViewUtils.setText(tvStatisticLow, NumberFormatUtils.format(String.valueOf(low), nf));
            TextViewUtils.setText(tvStatisticAvgPrice, NumberFormatUtils.format(String.valueOf(avgPrice), nf));
            TextViewUtils.setText(tvStatisticStart, NumberFormatUtils.format(String.valueOf(startOpen), nf));
            TextViewUtils.setText(tvStatisticEnd, NumberFormatUtils.format(String.valueOf(endClose), nf));

            double[] posUnits = LanguageUtils.isChinese() ? ChartBalanceFormat.chineseUnits : ChartBalanceFormat.englishUnits;
            // The same balance rule as in the bar panel: a restricted counter with a zero balance
            // shows "--", and otherwise the size threshold picks full digits or unit form.
            if(balance == 0 && restricted){
                tvStatisticBalance.setText("--");
            } else {
                if (balance < posUnits[0]) {
                    NumberFormat numberFormat =  NumberFormatUtils.getNumberFormat(balanceDigits);
                    TextViewUtils.setText(tvStatisticBalance,numberFormat.format(balance));
                } else {
                    TextViewUtils.setText(tvStatisticBalance, ChartBalanceFormat.format(balance, true));
                }
            }


            // The total amount is scaled by 10 to the power unitScale, as in bindKlineHighlight.
            StockDetailTextUtils.setScaledChangeText(tvStatisticAmount,String.valueOf(amount*Math.pow(10,unitScale)),counterId,getContext(),unitScale);
        } catch (Exception e) {
            e.printStackTrace();
            tvStatisticHigh.setText(R.string.common_text_placeholder);
            tvStatisticLow.setText(R.string.common_text_placeholder);
            tvStatisticAvgPrice.setText(R.string.common_text_placeholder);
            tvStatisticStart.setText(R.string.common_text_placeholder);
            tvStatisticEnd.setText(R.string.common_text_placeholder);
            tvStatisticBalance.setText(R.string.common_text_placeholder);
            tvStatisticAmount.setText(R.string.common_text_placeholder);
        }

    }

    /**
     * Only flips the flag; panel visibility is left to the fill methods and to the start label's
     * click.
     */
    public void setStatisticMode(boolean statisticMode) {
        this.statisticMode = statisticMode;
    }

    /**
     * An empty marker posted on the default EventBus when the start-statistics label is tapped, so
     * listeners react to its type alone. As an inner class, each instance holds a reference to the
     * view that created it.
     */
    public class StatisticStartEvent{

    }

    /**
     * 设置高亮显示的k线涨跌颜色
     */
    private void setKLineMarkValue(ChartUpColor colorValue, Double changePercent) {
        if (MathUtils.isInvalid(changePercent)) {
            tvMiddlePercentageChange.setText(PercentFormatter.instance.formatOrEmpty(changePercent));
            tvMiddlePercentageChange.setTextColor(SkinCompatResources.getColor(getContext(), R.color.text_color_2));
        } else if (changePercent >= 0) {
            tvMiddlePercentageChange.setText(PercentFormatter.instance.formatPercent(changePercent));
            if (colorValue == ChartUpColor.GREEN_UP){
                tvMiddlePercentageChange.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_cyan_100));
            }else {
                tvMiddlePercentageChange.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_orange_100));
            }
        } else {
            tvMiddlePercentageChange.setText(PercentFormatter.instance.formatPercent(changePercent));
            if (colorValue == ChartUpColor.GREEN_UP){
                tvMiddlePercentageChange.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_orange_100));
            }else {
                tvMiddlePercentageChange.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_cyan_100));
            }
        }
    }

}
