package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import com.melritec.common.global.entity.PopupListItemBean;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the stock detail page's chart: the indicators it offers. */
public final class StockDetailUtils {
    private StockDetailUtils() {
    }

    /** Main-chart indicators: save key, name shown and type code. */
    private static final String[][] MAIN = {{"MA", "MA", "1"}, {"EMA", "EMA", "16"}, {"BOLL", "BOLL", "2"}, {"BBI", "BBI", "18"}};
    /** Auxiliary charts under the main chart. */
    private static final String[] SUB = {"VOL", "MACD", "KDJ", "RSI", "DMI", "OBV", "WMSR", "CCI"};

    /** The main-chart indicators, those in selectedKeys marked selected. */
    public static List<PopupListItemBean> getMainIndicatorItems(List<String> selectedKeys) {
        List<PopupListItemBean> items = new ArrayList<>();
        for (String[] m : MAIN) {
            items.add(new PopupListItemBean(m[1], m[0], Integer.parseInt(m[2]), selectedKeys != null && selectedKeys.contains(m[0])));
        }
        return items;
    }

    /** The auxiliary charts, those in selectedKeys marked selected (value: their position). */
    public static List<PopupListItemBean> getSubIndicatorItems(List<String> selectedKeys) {
        List<PopupListItemBean> items = new ArrayList<>();
        for (int i = 0; i < SUB.length; i++) {
            items.add(new PopupListItemBean(SUB[i], SUB[i], i, selectedKeys != null && selectedKeys.contains(SUB[i])));
        }
        return items;
    }

    /**
     * The chart's overlaid counters from the stored config: each id of stocks with the type at
     * the same position (0, change rate, where types is shorter), its name and code.
     */
    public static List<com.melritec.lib.lbcharts.configure.ChartsQuoteConfig.OverlayStockModel> buildOverlayStocks(overlay.OverlayConfig config) {
        List<com.melritec.lib.lbcharts.configure.ChartsQuoteConfig.OverlayStockModel> stocks = new ArrayList<>();
        if (config == null || config.getStocks() == null) {
            return stocks;
        }
        List<Integer> types = config.getTypes();
        for (int i = 0; i < config.getStocks().size(); i++) {
            String counterId = config.getStocks().get(i);
            if (counterId == null || counterId.isEmpty()) {
                continue;
            }
            com.melritec.lib.lbcharts.configure.ChartsQuoteConfig.OverlayStockModel stock = new com.melritec.lib.lbcharts.configure.ChartsQuoteConfig.OverlayStockModel();
            stock.counter_id = counterId;
            stock.code = com.melritec.common.quoteCenter.QuoteUtils.getDisplayCode(counterId);
            stock.name = com.melritec.market.util.OverlayStockUtil.getOverlayStockName(counterId);
            stock.type = types != null && i < types.size() && types.get(i) != null ? types.get(i) : 0;
            stocks.add(stock);
        }
        return stocks;
    }

    /** The session a quote is in, as the chart's overlay legend names it. */
    public static String getTradeStatusName(lb.push.quote.gateway.OSLQuoteDetail.QuoteDetail quoteDetail) {
        int status = quoteDetail == null ? 0 : quoteDetail.getTradeStatus();
        if (com.melritec.common.quoteCenter.QuoteUtils.isOvernight(status)) {
            return "Overnight";
        } else if (com.melritec.common.quoteCenter.QuoteUtils.isPreMarket(status)) {
            return "Pre-market";
        } else if (com.melritec.common.quoteCenter.QuoteUtils.isPostMarket(status)) {
            return "After-hours";
        } else if (com.melritec.common.quoteCenter.QuoteUtils.isMarketOpen(status)) {
            return "Trading";
        } else if (status == com.melritec.common.quoteCenter.QuoteUtils.TRADE_STATUS_CLOSED) {
            return "Closed";
        }
        return "";
    }

    /**
     * The cost distribution (CYQ) is drawn for shares and ETFs of HK, US and the A-share markets,
     * on bars of a day or longer (type 1000 and up), once the counter has traded (status above 0).
     */
    public static boolean isCyqSupported(String counterId, int tradeStatus, int klineType) {
        if (!(com.melritec.common.quoteCenter.QuoteUtils.isStock(counterId) || com.melritec.common.quoteCenter.QuoteUtils.isEtf(counterId))) {
            return false;
        }
        String market = com.melritec.common.quoteCenter.QuoteUtils.getMarket(counterId);
        boolean marketOk = "HK".equals(market) || "US".equals(market) || com.melritec.common.quoteCenter.QuoteUtils.isCnMarket(market);
        return marketOk && klineType >= 1000 && tradeStatus > 0;
    }
}
