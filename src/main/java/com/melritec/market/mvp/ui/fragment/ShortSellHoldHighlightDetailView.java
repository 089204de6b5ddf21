/*
 * Defines a vertical LinearLayout showing outstanding short-position data for one daily kline bar.
 * It inflates its layout and binds views with ButterKnife in the constructor. updateView switches
 * between the US and non-US row sets, then, if an entry is given, fills the date with a time zone
 * label, short ratio, unliquidated volume and amount, short cost, last price, days to cover and
 * daily short sell. The entry must be both a KlineBarEntry and a ShortSellDetail because it is
 * cast to each. Up, flat and down colors are not applied here, although the account service is
 * obtained.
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
import com.melritec.core.uitls.NumberFormatUtils;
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

public class ShortSellHoldHighlightDetailView extends LinearLayout {


    @BindView(R2.id.market_stock_short_data_days_to_cover)
    TextView tv_market_stock_short_data_days_to_cover;
    @BindView(R2.id.market_stock_short_data_empty_proportion)
    TextView marketStockShortDataEmptyProportion;
    @BindView(R2.id.market_stock_short_data_not_liquidation_num)
    TextView marketStockShortDataNotLiquidationNum;
    @BindView(R2.id.market_stock_short_data_empty_cost)
    TextView marketStockShortDataEmptyCost;
    @BindView(R2.id.market_stock_short_data_not_liquidation_money)
    TextView marketStockShortDataNotLiquidationMoney;
    @BindView(R2.id.tv_time)
    TextView tvTime;

    @BindView(R2.id.market_stock_short_data_last_done)
    TextView market_stock_short_data_last_done;

    @BindView(R2.id.ll_two)
    LinearLayout llTwo;
    @BindView(R2.id.ll_three)
    LinearLayout llTHree;
    @BindView(R2.id.ll_four)
    LinearLayout llFour;

    @BindView(R2.id.market_stock_short_data_daily_short_sell)
    TextView market_stock_short_data_daily_short_sell;

    private final Context context;
    private final AccountService accountService = RouteTable.router.accountService().getProvider().get();

    private MarketConfigureService marketConfigureService = AddStockHelper.instance.marketConfigureService().getProvider().get();

    /**
     * ButterKnife.bind must follow inflation, since the bound ids are found among the children
     * that inflation attaches to this layout.
     */
    public ShortSellHoldHighlightDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context)
                .inflate(R.layout.market_view_short_sell_hold_detail, this, true);
        ButterKnife.bind(this, this);
    }


    /**
     * Returns an empty string for an empty symbol. Otherwise it appends the CN unit for symbols
     * QuoteUtils treats as CN and the second unit for everything else, after abbreviating the
     * number with ChartBalanceFormat.format.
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

    /**
     * Unlike the deal view, both branches set all three rows, so row visibility depends only on
     * the symbol and not on earlier calls.
     */
    public void updateView(String symbol, float preClose, KlineEntry item, boolean isShowTo) {
        if (QuoteUtils.isUs(symbol)) {
            llTwo.setVisibility(View.GONE);
            llTHree.setVisibility(View.VISIBLE);
            llFour.setVisibility(View.VISIBLE);
        } else {
            llTwo.setVisibility(View.VISIBLE);
            llTHree.setVisibility(View.GONE);
            llFour.setVisibility(View.GONE);
        }
        if (item != null) {
            KlineBarEntry entry = (KlineBarEntry) item;
            // The date is formatted as a one-day bar in the symbol's chart market and trading
            // session. A time zone label, chosen for this timestamp in the market's zone, is then
            // appended.
            String time = ChartTimeFormat.format(entry.getTimestamp(), ChartPeriod.oneDay, getMarket(symbol), marketConfigureService.getTradingSession(getMarket(symbol).toString()));
            TimeZone timeZone = TimeZone.getTimeZone(TimeZoneUtils.getTimeZoneId(QuoteUtils.getMarket(symbol)));
            String timeZoneStr = getResources().getString(DateUtils.getTimeZoneLabelRes(entry.getTimestamp(), timeZone));
            tvTime.setText(time.concat(" ").concat(timeZoneStr));

            // Here the placeholder is chosen when the ratio's text is empty, rather than when the
            // ratio is null. A non-empty ratio is treated as a percentage and divided by 100; for
            // example, 8 is shown as 0.08 formatted.
            if(StringUtils.isEmpty(entry.getShortRatio().getText())) {
                marketStockShortDataEmptyProportion.setText(R.string.common_text_placeholder);
            }else{
                TextViewUtils.setText(marketStockShortDataEmptyProportion, QuoteUtils.formatPercent(entry.getShortRatio().value / 100.0F));
            }
            TextViewUtils.setText(marketStockShortDataNotLiquidationNum, formatAmount(entry.getShortVolume().value, symbol));

            // Short cost and last price are both shown with a fixed three decimals.
            marketStockShortDataEmptyCost.setText(ChartBalanceFormat.formatDecimal(entry.getShortCost().value,3));
            // amounts below the first unit step are shown in full, larger ones abbreviated
            double[] units = LanguageUtils.isChinese() ? ChartBalanceFormat.chineseUnits : ChartBalanceFormat.englishUnits;
            if (entry.getShortAmount() < units[0]) {
                // Amounts below the first unit step use the entry's precision for their decimals.
                NumberFormat nf = NumberFormatUtils.getNumberFormat(entry.getPrecision());
                TextViewUtils.setText(marketStockShortDataNotLiquidationMoney, nf.format(entry.getShortAmount()));
            } else {
                TextViewUtils.setText(marketStockShortDataNotLiquidationMoney, ChartBalanceFormat.format(entry.getShortAmount(), true));
            }
            market_stock_short_data_last_done.setText(ChartBalanceFormat.formatDecimal(entry.getLastDone().value,3));
            ShortSellDetail detail = (ShortSellDetail) entry;
            // Days to cover is shown as the entry's own text, with no reformatting.
            tv_market_stock_short_data_days_to_cover.setText(detail.getDaysToCover().getText());
            // This row shows the same short amount as the unliquidated money row. Here, though, it
            // always goes through formatAmount, so it is abbreviated and carries a unit even when
            // the amount is below the first unit step.
            TextViewUtils.setText(market_stock_short_data_daily_short_sell, formatAmount(entry.getShortAmount(), symbol));
        }
    }
}
