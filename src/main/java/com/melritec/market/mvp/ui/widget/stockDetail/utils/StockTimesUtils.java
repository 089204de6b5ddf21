/*
 * Supports the minute (time-share) chart. It sizes the chart by the configured main and minute
 * auxiliary indicators and delegates point counts and steps to QuoteUtils. It builds time-axis
 * labels keyed by point position, and decides from AppSettings flags or IndicatorConfig whether
 * auxiliary charts appear.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.market.config.IndicatorConfig;
import com.melritec.market.mvp.model.entity.StockTimesShares;
import com.melritec.market.mvp.model.entity.StockTimesSharesData;

import storage.AppSettings;

public class StockTimesUtils {

    /**
     * 按主图指标数量放大宽度
     */
    public static float getScaledWidth(float width) {
        // The width is multiplied by the main-indicator count, so with no main indicator the
        // result is 0.
        return width * IndicatorConfig.getInstance().getMainIndicators().size();
    }

    public static int resolveCount(int marketType, String symbol, int securityType) {
        return QuoteUtils.getTimeShareCount(marketType, symbol, securityType);
    }

    /**
     * 生成时间轴标签，无数据时用 "--" 占位
     */
    public static SparseArray<String> buildTimeAxisLabels(String marketCode, int securityType,
            @Nullable StockTimesSharesData timesSharesData, int showDetailSize) {
        // Keys start at position 1 and advance by showDetailSize per data point. Dates are in
        // seconds and are multiplied by 1000 for milliseconds.
        SparseArray<String> sValues = new SparseArray<>();
        int pos = 1;

        if (timesSharesData != null) {
            for (StockTimesShares timesShares : timesSharesData.getTimeshares()) {
                sValues.put(pos, TimeZoneUtils.formatTime(NumberUtils.parseLong(timesShares.getDate()) * 1000L));
                pos = pos + showDetailSize;
            }
            return sValues;
        }

        // Without data, five "--" labels are placed, spaced by the market's axis step from
        // QuoteUtils.getTimeAxisStep.
        final int showDetailCount = QuoteUtils.getTimeAxisStep(securityType, QuoteUtils.getMarket(marketCode), -1);
        for (int i = 0; i < 5; i++) {
            sValues.put(pos, "--");
            pos = pos + showDetailCount;
        }
        return sValues;
    }

    public static int resolveStepCount(int marketType, String symbol, int securityType, int detailSize) {
        return QuoteUtils.getTimeShareStep(marketType, symbol, securityType, detailSize);
    }

    /**
     * 是否有副图（成交量/MACD/KDJ/RSI 或其他附加指标）需要展示
     */
    public static boolean isAuxiliaryVisible(int type) {
        // Types 0 and 50 check four minute-chart flags, each defaulting to true, and any one set
        // makes the auxiliary chart visible. Other types need at least one attached indicator.
        if (type == 0 || type == 50) {
            return AppSettings.getBoolean("auxiliary_volume_visible_minute", true)
                    || AppSettings.getBoolean("auxiliary_macd_visible_minute", true)
                    || AppSettings.getBoolean("auxiliary_kdj_visible_minute", true)
                    || AppSettings.getBoolean("auxiliary_rsi_visible_minute", true);
        }
        return IndicatorConfig.getInstance().getAttachIndicators().size() != 0;
    }

    /**
     * The height (px) under the minute line's top chart: one auxiliary chart per auxiliary indicator
     * chosen for the minute line, each auxiliaryChartHeight px.
     */
    public static float getMinuteChartHeight(float auxiliaryChartHeight) {
        return com.melritec.market.config.IndicatorConfig.getInstance().getMinuteAuxiliaryList().size() * auxiliaryChartHeight;
    }
}
