/*
 * Fills a horizontal detail panel with the values of one highlighted candlestick: its time and
 * weekday, open, high, low and close, the change amount and rate against a previous close, the
 * traded amount and the balance. There are two entry points for two bar sources. One takes a chart
 * KlineEntry cast to KlineBarEntry; the other takes a HighLightInfo whose kline holds raw numbers
 * and a seconds timestamp. Both use toPeriod and getMarketType to format the time. The constructor
 * inflates and binds the child TextViews, so either setter can be called once the view is built.
 */
package com.melritec.market.mvp.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ll.chart.compat.ChartBalanceFormat;
import com.ll.chart.compat.ChartTimeFormat;
import com.ll.chart.enumeration.ChartMarket;
import com.ll.chart.enumeration.ChartPeriod;
import com.melritec.android.mdmarket.export.router.MarketConfigureService;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.core.multilingual.LanguageUtils;
import com.melritec.core.uitls.DateUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.lib.lbcharts.model.HighLightInfo;
import com.melritec.market.R;
import com.melritec.market.R2;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailTextUtils;

import entry.KlineBarEntry;
import entry.KlineEntry;
import stock.AddStockHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.TimeZone;

public class KlineHighlightDetailHorView extends LinearLayout {

    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_open_highlight)
    TextView tvOpenHighlight;
    @BindView(R2.id.tv_high_highlight)
    TextView tvHighHighlight;
    @BindView(R2.id.tv_change_amount_highlight)
    TextView tvChangeAmountHighlight;
    @BindView(R2.id.tv_change_rate_highlight)
    TextView tvChangeRateHighlight;
    @BindView(R2.id.tv_amount_highlight)
    TextView tvAmountHighlight;
    @BindView(R2.id.tv_close_highlight)
    TextView tvCloseHighlight;
    @BindView(R2.id.tv_low_highlight)
    TextView tvLowHighlight;
    @BindView(R2.id.tv_balance_highlight)
    TextView tvBalanceHighlight;

    private final Context context;
    /**
     * Resolved through the router when the field is initialised, before the constructor body runs;
     * it supplies the up, flat and down colours used for the change texts.
     */
    private final AccountService accountService = (AccountService) RouteTable.INSTANCE.accountRoute().build().navigation();
    private MarketConfigureService marketConfigureService;

    public KlineHighlightDetailHorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Supplies the per-market time display mode passed to ChartTimeFormat in both setters.
        marketConfigureService = (MarketConfigureService) AddStockHelper.INSTANCE.marketConfigureRoute().build().navigation();
        this.context = context;
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes the layout's views children of this view.
        // ButterKnife must bind after this, because the bound ids only exist once inflation is
        // done.
        LayoutInflater.from(context).inflate(R.layout.market_view_kline_detail_horizontal, this, true);
        ButterKnife.bind(this, this);

    }

    /**
     * Maps a period id to a ChartPeriod. Any id not listed falls back to oneDay, so 240 gives
     * oneDay just as 1000 does.
     */
    private ChartPeriod toPeriod(int nid) {
        ChartPeriod period = ChartPeriod.oneDay;
        switch (nid) {
            case 1:
                period = ChartPeriod.oneMinute;
                break;
            case 5:
                period = ChartPeriod.fiveMinute;
                break;
            case 15:
                period = ChartPeriod.fifteenMinute;
                break;
            case 30:
                period = ChartPeriod.thirtyMinute;
                break;
            case 60:
                period = ChartPeriod.oneHour;
                break;
            case 1000:
                period = ChartPeriod.oneDay;
                break;
            case 2000:
                period = ChartPeriod.oneWeek;
                break;
            case 3000:
                period = ChartPeriod.oneMonth;
                break;
            case 4000:
                period = ChartPeriod.oneYear;
                break;
        }
        return period;
    }

    /**
     * Checks run in the order US, HK, SG, CN and the first match wins; a symbol that matches none
     * is treated as HK.
     */
    private ChartMarket getMarketType(String symbol) {
        ChartMarket chartMarket = ChartMarket.HK;
        if (QuoteUtils.isUs(symbol)) { //美国市场
            chartMarket = ChartMarket.US;
        } else if (QuoteUtils.isHk(symbol)) { //香港市场
            chartMarket = ChartMarket.HK;
        } else if (QuoteUtils.isSg(symbol)) {
            chartMarket = ChartMarket.SG;
        } else if (QuoteUtils.isCn(symbol)) {
            chartMarket = ChartMarket.CN;
        }
        return chartMarket;
    }

    /**
     * The entry must really be a KlineBarEntry, or the cast throws ClassCastException. The
     * previous close comes from the caller, not from the bar.
     */
    public void setKlineEntry(int currentNid, float prevClose, KlineEntry klineEntry, DecimalFormat mDecimalFormat, String symbol) {
        KlineBarEntry klineBarEntry = (KlineBarEntry) klineEntry;
        // The market's toString value is the key used to look up the time display mode.
        String time = ChartTimeFormat.format(klineBarEntry.getTimestamp(), toPeriod(currentNid), getMarketType(symbol), marketConfigureService.getTimeDisplayMode(getMarketType(symbol).toString()));
        // The weekday is worked out in the market's own time zone, so a bar near midnight gets the
        // exchange-local day rather than the device's.
        TimeZone timeZone = TimeZone.getTimeZone(TimeZoneUtils.getTimeZoneId(QuoteUtils.getMarket(symbol)));
        tvTime.setText(time.concat(" ").concat(getResources().getString(DateUtils.getWeekdayRes(klineBarEntry.getTimestamp(), timeZone))));
        float high = klineBarEntry.getHigh().value;
        float open = klineBarEntry.getOpen().value;
        float low = klineBarEntry.getLow().value;
        float close = klineBarEntry.getClose().value;
        TextViewUtils.setText(tvOpenHighlight, NumberFormatUtils.format(String.valueOf(open), mDecimalFormat));
        TextViewUtils.setText(tvHighHighlight, NumberFormatUtils.format(String.valueOf(high), mDecimalFormat));

        // The subtraction runs on the decimal strings of the floats; for example, close 10.5 and
        // prevClose 10.0 give 0.5.
        double changeAmount = MathUtils.subtract(String.valueOf(close), String.valueOf(prevClose));
        TextViewUtils.setText(tvChangeAmountHighlight, QuoteUtils.formatChange(changeAmount, mDecimalFormat));
        // Dividing by the absolute previous close keeps the rate's sign equal to the change's
        // sign. For example, a change of 0.5 over prevClose -10 gives 0.05.
        TextViewUtils.setText(tvChangeRateHighlight, QuoteUtils.formatChangeRate(MathUtils.divide(changeAmount, prevClose < 0 ? -prevClose : prevClose)));

        // The sign of the change picks one colour for both the amount view and the rate view; an
        // exact zero gets the flat colour.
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
        StockDetailTextUtils.setChangeText(tvAmountHighlight, String.valueOf(klineBarEntry.getAmount().value), symbol, getContext());
        TextViewUtils.setText(tvCloseHighlight, NumberFormatUtils.format(String.valueOf(close), mDecimalFormat));
        TextViewUtils.setText(tvLowHighlight, NumberFormatUtils.format(String.valueOf(low), mDecimalFormat));

        // Balances below the smallest unit are shown in full, larger ones abbreviated
        NumberFormat balanceFormat;
        // The unit table depends on the UI language, Chinese units when it is Chinese and English
        // otherwise. Only its first divisor is read here, as the threshold.
        double[] balanceDivisors = ChartBalanceFormat.englishUnits;
        if (LanguageUtils.isChinese()) {
            balanceDivisors = ChartBalanceFormat.chineseUnits;
        }
        // Below that threshold the balance is printed with the bar's own balance digits; at or
        // above it, ChartBalanceFormat abbreviates it.
        if (klineBarEntry.getBalance() < balanceDivisors[0]) {
            balanceFormat = NumberFormatUtils.getNumberFormat(klineBarEntry.getBalanceDigits());
            TextViewUtils.setText(tvBalanceHighlight, balanceFormat.format(klineBarEntry.getBalance()));
        } else {
            TextViewUtils.setText(tvBalanceHighlight, ChartBalanceFormat.format(klineBarEntry.getBalance(), true));
        }

    }

    /**
     * Leaves every view unchanged when the highlight has no kline. digit sets the decimal places
     * of a small balance, and pennyDigit scales the traded amount.
     */
    public void setHighLightInfo(int currentNid, HighLightInfo lightInfo, DecimalFormat mDecimalFormat, String symbol, int digit, int pennyDigit) {
        if (lightInfo.kline == null) {
            return;
        }
        float prevClose = lightInfo.kline.prev_close;
        // The timestamp is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic,
        // so 1,700,000,000 becomes 1,700,000,000,000 without int overflow.
        Date date = new Date(lightInfo.kline.timestamp * 1000L);
        String time = ChartTimeFormat.format(date, toPeriod(currentNid), getMarketType(symbol), marketConfigureService.getTimeDisplayMode(getMarketType(symbol).toString()));
        TimeZone timeZone = TimeZone.getTimeZone(TimeZoneUtils.getTimeZoneId(QuoteUtils.getMarket(symbol)));
        tvTime.setText(time.concat(" ").concat(getResources().getString(DateUtils.getWeekdayRes(date, timeZone))));
        float high = lightInfo.kline.high;
        float open = lightInfo.kline.open;
        float low = lightInfo.kline.low;
        float close = lightInfo.kline.close;
        TextViewUtils.setText(tvOpenHighlight, NumberFormatUtils.format(String.valueOf(open), mDecimalFormat));
        TextViewUtils.setText(tvHighHighlight, NumberFormatUtils.format(String.valueOf(high), mDecimalFormat));

        double changeAmount = MathUtils.subtract(String.valueOf(close), String.valueOf(prevClose));
        TextViewUtils.setText(tvChangeAmountHighlight, QuoteUtils.formatChange(changeAmount, mDecimalFormat));
        TextViewUtils.setText(tvChangeRateHighlight, QuoteUtils.formatChangeRate(MathUtils.divide(changeAmount, prevClose < 0 ? -prevClose : prevClose)));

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
        // The amount is multiplied by 10 to the power pennyDigit before formatting, and pennyDigit
        // is passed along as well. For example, an amount of 12.5 with pennyDigit 2 is passed as
        // "1250.0".
        StockDetailTextUtils.setScaledChangeText(tvAmountHighlight, String.valueOf(lightInfo.kline.amount * Math.pow(10, pennyDigit)), symbol, getContext(), pennyDigit);
        TextViewUtils.setText(tvCloseHighlight, NumberFormatUtils.format(String.valueOf(close), mDecimalFormat));
        TextViewUtils.setText(tvLowHighlight, NumberFormatUtils.format(String.valueOf(low), mDecimalFormat));
        // For symbols where QuoteUtils.hideZeroBalance holds, a balance of exactly zero shows "--"
        // instead of a number; setKlineEntry has no such case.
        if (QuoteUtils.hideZeroBalance(symbol) && lightInfo.kline.balance == 0) {
            tvBalanceHighlight.setText("--");
        } else {
            NumberFormat balanceFormat;
            double[] balanceDivisors = ChartBalanceFormat.englishUnits;
            if (LanguageUtils.isChinese()) {
                balanceDivisors = ChartBalanceFormat.chineseUnits;
            }
            // Same threshold rule as in setKlineEntry, but the decimal places for a small balance
            // come from the digit argument instead of the bar.
            if (lightInfo.kline.balance < balanceDivisors[0]) {
                balanceFormat = NumberFormatUtils.getNumberFormat(digit);
                TextViewUtils.setText(tvBalanceHighlight, balanceFormat.format(lightInfo.kline.balance));
            } else {
                TextViewUtils.setText(tvBalanceHighlight, ChartBalanceFormat.format(lightInfo.kline.balance, true));
            }
        }
    }
}
