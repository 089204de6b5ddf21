/*
 * Defines a vertical LinearLayout that inflates a short-sale deal layout, binds its text views
 * with ButterKnife, and fills them from one daily kline bar whenever updateView is called.
 * updateView first sets which rows are visible based on whether the symbol is a US one. If an
 * entry is given, it then writes the bar's date with a time zone label, the short ratio, short
 * volume and amount, deal volume, last price, the change against the previous close, and the
 * Nasdaq and NYSE short volumes. setShortDataVisibility only shows or hides the two exchange rows.
 * The entry passed in must be both a KlineBarEntry and a ShortSellDetail, because updateView casts
 * it to each.
 */
package com.melritec.market.mvp.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.market.R;
import com.melritec.market.R2;

import entry.KlineBarEntry;
import entry.KlineEntry;
import entry.ShortSellDetail;

import stock.AddStockHelper;

import java.text.NumberFormat;
import java.util.TimeZone;

public class ShortSellDealHighlightDetailView extends LinearLayout {


    @BindView(R2.id.market_stock_short_data_num)
    TextView marketStockShortDataNum;
    @BindView(R2.id.market_stock_short_data_proportion)
    TextView marketStockShortDataProportion;
    @BindView(R2.id.market_stock_short_data_money)
    TextView marketStockShortDataMoney;
    @BindView(R2.id.market_stock_short_data_achievement_num)
    TextView marketStockShortDataAchievementNum;

    @BindView(R2.id.market_stock_short_data_achievement_num_us)
    TextView marketStockShortDataAchievementNumUs;

    @BindView(R2.id.market_stock_short_data_lastdone)
    TextView marketStockShortDataLastdone;
    @BindView(R2.id.market_stock_change_rate)
    TextView marketStockChangeRate;
    @BindView(R2.id.ll_money)
    LinearLayout llMoney;
    @BindView(R2.id.ll_achievement_num_us)
    LinearLayout llAchievementNumUs;
    @BindView(R2.id.ll_achievement_num)
    LinearLayout llAchievementNum;
    @BindView(R2.id.ll_us_deal)
    LinearLayout llUsDeal;

    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.ll_nya_short_data_num)
    LinearLayout llNYShortDataNum;
    @BindView(R2.id.ll_nasdap_short_data_num)
    LinearLayout llNasdapShortDataNum;
    @BindView(R2.id.tv_market_stock_nasdap_short_data_num)
    TextView tv_market_stock_nasdap_short_data_num;
    @BindView(R2.id.tv_market_stock_ny_short_data_num)
    TextView tv_market_stock_ny_short_data_num;
    private final Context context;
    /**
     * Fetched once when the view is built; it supplies the up, flat and down colors that
     * updateView applies to the last price and the change rate.
     */
    private final AccountService accountService = RouteTable.router.accountService().getProvider().get();

    private MarketConfigureService marketConfigureService = AddStockHelper.instance.marketConfigureService().getProvider().get();

    /**
     * The layout is inflated with attachToRoot set to true, so its views become children of this
     * layout. ButterKnife.bind has to run after inflation because it looks up the bound ids among
     * those inflated children.
     */
    public ShortSellDealHighlightDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context)
                .inflate(R.layout.market_view_short_sell_deal_detail, this, true);
        ButterKnife.bind(this, this);
    }


    /**
     * An empty symbol gives an empty string. Symbols that QuoteUtils treats as CN get the CN unit
     * string, and all others get the second unit string. The unit is appended to the number as
     * abbreviated by ChartBalanceFormat.format.
     */
    private String formatAmount(double num, String symbol) {
            if (StringUtils.isEmpty(symbol)) {
                return "";
            }
            String unit;
            if (QuoteUtils.isCn(symbol)) {
                unit = context.getString(R.string.market_stock_unit_cn);
            } else {
                unit = context.getString(R.string.market_stock_unit2);
            }
            return ChartBalanceFormat.format(num, true) + unit;
    }

    // maps a symbol to its chart market, Hong Kong by default
    private ChartMarket getMarket(String market){
        ChartMarket chartMarket = ChartMarket.HK;
        if (QuoteUtils.isUs(market)) {
            chartMarket = ChartMarket.US;
        } else if (QuoteUtils.isHk(market)) {
            chartMarket = ChartMarket.HK;
        }else if (QuoteUtils.isSg(market)) {
            chartMarket = ChartMarket.SG;
        }else if (QuoteUtils.isCn(market)) {
            chartMarket = ChartMarket.CN;
        }

        return chartMarket;
    }

    public void updateView(String symbol, float preClose, KlineEntry item, int isUs) {
        // For US symbols the money row is hidden and the deal rows are shown. For any other symbol
        // only the US deal row is hidden, so the other rows keep whatever visibility they already
        // had from the layout or an earlier call.
        if (QuoteUtils.isUs(symbol)) {
            llMoney.setVisibility(View.GONE);
            llAchievementNum.setVisibility(View.VISIBLE);
            llAchievementNumUs.setVisibility(View.GONE);
            llUsDeal.setVisibility(View.VISIBLE);
        } else {
            llUsDeal.setVisibility(View.GONE);
        }
        if (item != null) {
            KlineBarEntry entry = (KlineBarEntry) item;
            // The timestamp is formatted as a one-day bar in the symbol's chart market, using that
            // market's trading session from the configure service.
            String time = ChartTimeFormat.format(entry.getTimestamp(), ChartPeriod.oneDay, getMarket(symbol), marketConfigureService.getTradingSession(getMarket(symbol).toString()));
            TimeZone timeZone = TimeZone.getTimeZone(TimeZoneUtils.getTimeZoneId(QuoteUtils.getMarket(symbol)));
            // The label resource is chosen for this bar's timestamp in the market's time zone and
            // is appended after the date with a space.
            String timeZoneStr = getResources().getString(DateUtils.getTimeZoneLabelRes(entry.getTimestamp(), timeZone));
            tvTime.setText(time.concat(" ").concat(timeZoneStr));
            // A null ratio shows the placeholder. Otherwise the ratio is held as a percentage
            // number, so it is divided by 100 before formatPercent; for example, 12.5 becomes
            // 0.125.
            if(entry.getShortRatio() == null) {
                marketStockShortDataProportion.setText(R.string.common_text_placeholder);
            }else{
                TextViewUtils.setText(marketStockShortDataProportion, QuoteUtils.formatPercent(entry.getShortRatio().value / 100.0F));
            }
            TextViewUtils.setText(marketStockShortDataNum, formatAmount(entry.getShortVolume().value, symbol));
            // amounts below the first unit step are shown in full, larger ones abbreviated
            double[] units = LanguageUtils.isChinese() ? ChartBalanceFormat.chineseUnits : ChartBalanceFormat.englishUnits;
            if (entry.getShortAmount() < units[0]) {
                // The entry's own precision sets how many decimals the full amount shows.
                NumberFormat nf = NumberFormatUtils.getNumberFormat(entry.getPrecision());
                TextViewUtils.setText(marketStockShortDataMoney, nf.format(entry.getShortAmount()));
            } else {
                TextViewUtils.setText(marketStockShortDataMoney, ChartBalanceFormat.format(entry.getShortAmount(), true));
            }
            TextViewUtils.setText(marketStockShortDataAchievementNum, formatAmount(entry.getDealVolume().value, symbol));
            TextViewUtils.setText(marketStockShortDataAchievementNumUs, formatAmount(entry.getDealVolume().value, symbol));
            // The last price is always shown with three decimals.
            marketStockShortDataLastdone.setText(ChartBalanceFormat.formatDecimal(entry.getLastDone().value,3));
            // Both operands go to MathUtils as strings of their decimal form. For example, a last
            // price of 10.5 and a previous close of 10 give a delta of 0.5 and a ratio of 0.05.
            double delta = MathUtils.subtract(String.valueOf(entry.getLastDone().value), String.valueOf(preClose));
            double ratio = MathUtils.divide(delta, preClose);
            TextViewUtils.setText(marketStockChangeRate, QuoteUtils.formatChangeRate(ratio));
            // The sign of delta picks the color, and the same color is applied to both the last
            // price and the change rate.
            if (delta > 0) {
                marketStockShortDataLastdone.setTextColor(accountService.getUpColor());
                marketStockChangeRate.setTextColor(accountService.getUpColor());
            } else if (delta == 0) {
                marketStockShortDataLastdone.setTextColor(accountService.getFlatColor());
                marketStockChangeRate.setTextColor(accountService.getFlatColor());
            } else {
                marketStockShortDataLastdone.setTextColor(accountService.getDownColor());
                marketStockChangeRate.setTextColor(accountService.getDownColor());
            }
            // This runs after the color step on purpose. A zero previous close replaces the rate
            // text with the placeholder and resets its color to flat, overriding whatever was set
            // above; moving it earlier would let the color branch overwrite it.
            if (preClose == 0){
                marketStockChangeRate.setText(R.string.common_text_placeholder);
                marketStockChangeRate.setTextColor(accountService.getFlatColor());
            }
            // The Nasdaq and NYSE short volumes come as strings. They are parsed with
            // NumberUtils.parseDouble and then formatted with the same unit rule as the other
            // volumes.
            ShortSellDetail shortSellDetail = (ShortSellDetail) entry;
            TextViewUtils.setText(tv_market_stock_nasdap_short_data_num, formatAmount(NumberUtils.parseDouble(shortSellDetail.getNasdaqShortVolume()), symbol));
            TextViewUtils.setText(tv_market_stock_ny_short_data_num, formatAmount(NumberUtils.parseDouble(shortSellDetail.getNyseShortVolume()), symbol));
        }
    }

    /**
     * This changes only row visibility and does not touch the values. It can be called before or
     * after updateView.
     */
    public void setShortDataVisibility(boolean isNasdapVisibility,boolean isNyVisibility){
        llNasdapShortDataNum.setVisibility(isNasdapVisibility ? VISIBLE : GONE);
        llNYShortDataNum.setVisibility(isNyVisibility ? VISIBLE : GONE);
    }
}
