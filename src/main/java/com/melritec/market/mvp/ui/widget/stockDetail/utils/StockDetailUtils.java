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

    // ---- the landscape chart: cache keys, the engine's configs and data, pushes ----

    /** Key of a day's minute line in KLineDataCenter.sourceMinuteCache. */
    public static String getMinuteCacheKey(String counterId, int tradeSession) {
        return counterId + "_" + tradeSession;
    }

    /** Key of five days of minutes in KLineDataCenter.sourceFiveDayCache. */
    public static String getFiveDayCacheKey(String counterId, int restorationType, boolean landscape) {
        return counterId + "_" + restorationType;
    }

    /** Key of the chart's counter's bars in KLineDataCenter.sourceKlineCache. */
    public static String getKlineCacheKey(String counterId, int klineType, int restorationType, boolean landscape) {
        return counterId + "_" + klineType + "_" + restorationType;
    }

    /** The overlaid counter with this id, or null. */
    public static com.melritec.lib.lbcharts.configure.ChartsQuoteConfig.OverlayStockModel findOverlayStock(
            List<com.melritec.lib.lbcharts.configure.ChartsQuoteConfig.OverlayStockModel> stocks, String counterId) {
        if (stocks == null || counterId == null) {
            return null;
        }
        for (com.melritec.lib.lbcharts.configure.ChartsQuoteConfig.OverlayStockModel stock : stocks) {
            if (counterId.equals(stock.counter_id)) {
                return stock;
            }
        }
        return null;
    }

    private static com.alibaba.fastjson.JSONObject parse(String data) {
        try {
            return data == null || data.isEmpty() ? null : com.alibaba.fastjson.JSON.parseObject(data);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The number of bars in K-line data ({"klines": [...]}); 0 when none or unreadable. */
    public static int getKlineCount(String data) {
        com.alibaba.fastjson.JSONObject answer = parse(data);
        com.alibaba.fastjson.JSONArray bars = answer == null ? null : answer.getJSONArray("klines");
        return bars == null ? 0 : bars.size();
    }

    /** K-line data with at least one bar. */
    public static boolean isValidKlineData(String data) {
        return getKlineCount(data) > 0;
    }

    /** An overlaid counter's bars as the engine takes them ({"counter_id", "klines"}); null when there are none. */
    public static String buildOverlayKlineData(String stockKline, String counterId) {
        com.alibaba.fastjson.JSONObject answer = parse(stockKline);
        com.alibaba.fastjson.JSONArray bars = answer == null ? null : answer.getJSONArray("klines");
        if (bars == null || bars.isEmpty()) {
            return null;
        }
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("counter_id", counterId);
        data.put("klines", bars);
        return data.toJSONString();
    }

    /** An overlaid counter's minute line as the engine takes it ({"counter_id", "type", "minutes"}); no minutes in "{}". */
    public static String buildOverlayTimelineData(String minuteData, String counterId, int type) {
        com.alibaba.fastjson.JSONObject answer = parse(minuteData);
        com.alibaba.fastjson.JSONArray minutes = answer == null ? null : answer.getJSONArray("minutes");
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("counter_id", counterId);
        data.put("type", type);
        data.put("minutes", minutes == null ? new com.alibaba.fastjson.JSONArray() : minutes);
        return data.toJSONString();
    }

    /** The kind of chart of a type: 0 the day's minutes, 1 five days, 2 K-line bars. */
    public static int getMainDataType(int klineType) {
        if (klineType == com.melritec.common.global.constant.CommonConst.KlineType.MINUTE) {
            return 0;
        }
        return klineType == com.melritec.common.global.constant.CommonConst.KlineType.FIVE_DAY ? 1 : 2;
    }

    /** The sub-kind: the trade session for the day's minutes, else the period itself. */
    public static int getSubDataType(int klineType, int tradeSession) {
        return klineType == com.melritec.common.global.constant.CommonConst.KlineType.MINUTE ? tradeSession : klineType;
    }

    /** The visible time range the engine reports ({"start", "end"}), or null when unreadable or empty. */
    public static Double[] parseVisibleRange(String visibleRange) {
        com.alibaba.fastjson.JSONObject range = parse(visibleRange);
        if (range == null || !range.containsKey("start") || !range.containsKey("end")) {
            return null;
        }
        return new Double[]{range.getDouble("start"), range.getDouble("end")};
    }

    /** Back to the default main indicator (MA alone). */
    public static void resetMainIndicator() {
        com.melritec.market.config.IndicatorConfig config = com.melritec.market.config.IndicatorConfig.getInstance();
        config.setMainIndicatorType(1);
        List<String> keys = new ArrayList<>();
        keys.add("MA");
        config.saveMainIndicatorKeys(keys);
    }

    /** A pushed quote as the engine's update of the last bar. */
    public static String buildPushData(lb.push.quote.gateway.OSLQuoteDetail.QuoteDetail quote) {
        return push(quote.getCounterId(), quote.getTimestamp(), quote.getLastDone(), quote.getOpen(), quote.getHigh(),
                quote.getLow(), quote.getAmount(), quote.getBalance(), quote.getTradeStatus());
    }

    public static String buildOptionPushData(lb.push.quote.gateway.QuoteOptionPriceOuterClass.QuoteOptionPrice price) {
        return push(price.getCounterId(), price.getTimestamp(), price.getLastDone(), price.getOpen(), price.getHigh(),
                price.getLow(), price.getAmount(), price.getBalance(), price.getTradeStatus());
    }

    private static String push(String counterId, long timestamp, String lastDone, String open, String high, String low,
                               long volume, String balance, int tradeStatus) {
        com.alibaba.fastjson.JSONObject push = new com.alibaba.fastjson.JSONObject();
        push.put("counter_id", counterId);
        push.put("timestamp", timestamp);
        push.put("last_done", lastDone);
        push.put("open", open);
        push.put("high", high);
        push.put("low", low);
        push.put("volume", volume);
        push.put("balance", balance);
        push.put("trade_status", tradeStatus);
        return push.toJSONString();
    }

    /** The CYQ panel shows: switched on, and offered for the counter on this type. */
    public static boolean isCyqShowing(String counterId, int klineType,
                                       com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface host) {
        if (!com.melritec.market.config.IndicatorConfig.getInstance().isCyqEnabled() || host == null || host.getQuoteData() == null) {
            return false;
        }
        return isCyqSupported(counterId, host.getQuoteData().getTradeStatus(), klineType);
    }

    /** The indicator set of the counter's kind: 0 shares/ETFs, 1 indices, 2 options, 3 warrants. */
    public static int getIndicatorStockType(com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface host) {
        String counterId = host == null ? null : host.getCounterId();
        if (counterId == null) {
            return 0;
        }
        if (com.melritec.common.quoteCenter.QuoteUtils.isOption(counterId)) {
            return 2;
        }
        if (com.melritec.common.quoteCenter.QuoteUtils.isWarrant(counterId)) {
            return 3;
        }
        return com.melritec.common.quoteCenter.QuoteUtils.isIndex(counterId) ? 1 : 0;
    }

    /** A config for the chart's own counter of this type and session. */
    public static com.melritec.lib.lbcharts.configure.ConfigHolder buildConfigHolder(int klineType, int tradeSession, int chartViewId) {
        com.melritec.lib.lbcharts.configure.ConfigHolder holder = new com.melritec.lib.lbcharts.configure.ConfigHolder();
        holder.lbChartViewId = chartViewId;
        holder.chartDataType = 0;
        holder.mainDataType = getMainDataType(klineType);
        holder.subDataType = getSubDataType(klineType, tradeSession);
        return holder;
    }

    /** A config for an overlaid counter. */
    public static com.melritec.lib.lbcharts.configure.ConfigHolder buildOverlayConfigHolder(int klineType, int tradeSession, int chartViewId) {
        com.melritec.lib.lbcharts.configure.ConfigHolder holder = buildConfigHolder(klineType, tradeSession, chartViewId);
        holder.chartDataType = 1;
        return holder;
    }

    /** The chart's quote settings: counter, type, session, the quote's status and prices, cost and overlays. */
    public static com.melritec.lib.lbcharts.configure.ChartsQuoteConfig buildQuoteConfig(
            com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface host,
            com.melritec.market.mvp.ui.widget.KlineTypeSelector selector, int klineType, float cost,
            List<com.melritec.lib.lbcharts.configure.ChartsQuoteConfig.OverlayStockModel> overlayStocks) {
        com.melritec.lib.lbcharts.configure.ChartsQuoteConfig config = new com.melritec.lib.lbcharts.configure.ChartsQuoteConfig();
        config.kline_type = klineType;
        config.trade_session = selector == null ? 0 : selector.getTradeSession();
        config.cost = cost;
        if (overlayStocks != null) {
            config.overlay_stocks.addAll(overlayStocks);
        }
        if (host != null) {
            config.counter_id = host.getCounterId();
            app.quote.detail.QuoteData quote = host.getQuoteData();
            if (quote != null) {
                config.trade_status = quote.getTradeStatus();
                config.last_done = quote.getLastDone();
                config.pre_close = quote.getPreClose();
            }
        }
        return config;
    }

    /**
     * The chart's UI config: size (dp) and density, the counter and type, bar width, rise colour (the
     * member's choice), adjust type, cost line, pre/post part, CYQ and the price digits of the page.
     */
    public static com.melritec.lib.lbcharts.configure.ChartsUIConfig buildUiConfig(
            float width, float height, float density, String counterId, float itemWidth,
            com.melritec.common.router.service.AccountService accountService, boolean landscape, int restorationType,
            boolean showCostLine, int klineType, com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface host,
            boolean showPrePost, boolean shareMode, boolean miniMode) {
        com.melritec.lib.lbcharts.configure.ChartsUIConfig config = new com.melritec.lib.lbcharts.configure.ChartsUIConfig();
        config.width = width;
        config.height = height;
        config.density = density;
        config.counter_id = counterId;
        config.kline_type = klineType;
        config.item_width = itemWidth;
        config.green_up = accountService != null && accountService.isGreenUp();
        config.landscape = landscape;
        config.restoration_type = restorationType;
        config.show_cost_line = showCostLine;
        config.show_pre_post = showPrePost;
        config.show_cyq = isCyqShowing(counterId, klineType, host);
        config.cyq_percent_mode = com.melritec.market.config.IndicatorConfig.getInstance().getCyqPercentMode();
        config.share_mode = shareMode;
        config.mini_mode = miniMode;
        config.market = counterId == null ? "" : com.melritec.common.quoteCenter.QuoteUtils.getMarket(counterId);
        config.precision = host != null && host.getPriceFormat() != null ? host.getPriceFormat().getMaximumFractionDigits() : 3;
        return config;
    }
}
