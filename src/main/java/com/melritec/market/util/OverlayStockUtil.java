package com.melritec.market.util;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.lib.lbcharts.configure.ChartsQuoteConfig;

import java.util.List;

import kotlin.Pair;

/** Lookups in a chart's list of overlaid counters. */
public final class OverlayStockUtil {
    private OverlayStockUtil() {
    }

    /** The overlaid counter with this id and its index, or null when the list has none. */
    public static Pair<ChartsQuoteConfig.OverlayStockModel, Integer> findOverlayStock(List<ChartsQuoteConfig.OverlayStockModel> stocks, String counterId) {
        if (stocks == null || counterId == null) {
            return null;
        }
        for (int i = 0; i < stocks.size(); i++) {
            ChartsQuoteConfig.OverlayStockModel stock = stocks.get(i);
            if (stock != null && counterId.equals(stock.counter_id)) {
                return new Pair<>(stock, i);
            }
        }
        return null;
    }

    /** Removes the entry at index; an index outside the list changes nothing. */
    public static void removeOverlayStockAt(List<ChartsQuoteConfig.OverlayStockModel> stocks, int index) {
        if (stocks != null && index >= 0 && index < stocks.size()) {
            stocks.remove(index);
        }
    }

    /** The counter's name as the quote centre knows it, else its code. */
    public static String getOverlayStockName(String counterId) {
        StockDetail detail = QuoteDataCenter.getInstance().getCachedDetail(counterId);
        if (detail != null && detail.getStock_name() != null && !detail.getStock_name().isEmpty()) {
            return detail.getStock_name();
        }
        return QuoteUtils.getDisplayCode(counterId);
    }
}
