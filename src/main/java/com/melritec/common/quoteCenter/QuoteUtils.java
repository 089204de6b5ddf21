package com.melritec.common.quoteCenter;

import com.melritec.core.uitls.NumberFormatUtils;
import com.melritec.core.uitls.StringUtils;

/**
 * Market rules read from a counter id ("ST/US/AAPL": type/market/code) or a market code ("US").
 */
public class QuoteUtils {

    public static final int MARKET_TYPE_HK = 1;
    public static final int MARKET_TYPE_US = 2;
    public static final int MARKET_TYPE_CN = 3;
    public static final int MARKET_TYPE_SG = 4;

    /** Trade status values the quote centre reports; 0 means unknown. */
    public static final int TRADE_STATUS_TRADING = 1;
    public static final int TRADE_STATUS_PRE = 2;
    public static final int TRADE_STATUS_POST = 3;
    public static final int TRADE_STATUS_CLOSED = 4;

    /** The market code of a counter id; a bare market code is returned as it is. */
    public static String getMarket(String counterIdOrMarket) {
        if (StringUtils.isEmpty(counterIdOrMarket)) {
            return "";
        }
        String[] parts = counterIdOrMarket.split("/");
        return parts.length >= 2 ? parts[1].toUpperCase() : parts[0].toUpperCase();
    }

    private static String typeOf(String counterIdOrMarket) {
        if (StringUtils.isEmpty(counterIdOrMarket)) {
            return "";
        }
        String[] parts = counterIdOrMarket.split("/");
        return parts.length >= 2 ? parts[0].toUpperCase() : "";
    }

    public static boolean isCnMarket(String market) {
        String m = getMarket(market);
        return "SH".equals(m) || "SZ".equals(m) || "CN".equals(m);
    }

    /** Option counters ("OP/US/…") or the option market codes. */
    public static boolean isOptionMarket(String market) {
        String m = getMarket(market);
        return "OP".equals(typeOf(market)) || "OP".equals(m) || "USOP".equals(m) || "HKOP".equals(m);
    }

    /** Indexes and concept boards have no share unit. */
    public static boolean isUnitlessMarket(String market) {
        String type = typeOf(market);
        String m = getMarket(market);
        return "IX".equals(type) || "BK".equals(type) || "IX".equals(m) || "BK".equals(m);
    }

    /** Price decimals: HK and SG quote to 3 places, US/CN to 2, options to 2; US prices under 1 to 4. */
    public static int getPriceDecimal(String market, String symbol) {
        String m = getMarket(market);
        if (isOptionMarket(market)) {
            return 2;
        }
        if ("HK".equals(m) || "SG".equals(m)) {
            return 3;
        }
        return 2;
    }

    /** Decimals for a price given as text: below 1 four places, otherwise two. */
    public static int getPriceDecimal(String price) {
        double value = Math.abs(com.melritec.core.uitls.NumberUtils.parseDouble(price));
        return value > 0 && value < 1 ? 4 : 2;
    }

    public static String formatPrice(double price) {
        return NumberFormatUtils.format(price,
                NumberFormatUtils.getDecimalFormat(getPriceDecimal(String.valueOf(price))));
    }

    public static int getMarketType(String market) {
        String m = getMarket(market);
        if ("HK".equals(m)) {
            return MARKET_TYPE_HK;
        } else if (isCnMarket(m)) {
            return MARKET_TYPE_CN;
        } else if ("SG".equals(m)) {
            return MARKET_TYPE_SG;
        }
        return MARKET_TYPE_US;
    }

    /** Trading minutes in one regular session: US 390, HK 330, CN 240, SG 420. */
    public static int getTimeShareCount(int marketType, String symbol, int securityType) {
        switch (marketType) {
            case MARKET_TYPE_HK:
                return 330;
            case MARKET_TYPE_CN:
                return 240;
            case MARKET_TYPE_SG:
                return 420;
            default:
                return 390;
        }
    }

    /** Minutes between the five time-axis labels of the minute chart. */
    public static int getTimeAxisStep(int securityType, String market, int defaultStep) {
        int count = getTimeShareCount(getMarketType(market), null, securityType);
        return count > 0 ? count / 4 : defaultStep;
    }

    /** Points between two axis labels when each label covers detailSize points. */
    public static int getTimeShareStep(int marketType, String symbol, int securityType, int detailSize) {
        int count = getTimeShareCount(marketType, symbol, securityType);
        return detailSize <= 0 ? count : (int) Math.ceil(count / (double) detailSize);
    }

    public static boolean isMarketOpen(int tradeStatus) {
        return tradeStatus == TRADE_STATUS_TRADING || tradeStatus == TRADE_STATUS_PRE
                || tradeStatus == TRADE_STATUS_POST;
    }

    public static boolean isHk(String counterId) {
        return "HK".equals(getMarket(counterId)) && !isOptionMarket(counterId);
    }

    public static boolean isUs(String counterId) {
        return "US".equals(getMarket(counterId)) && !isOptionMarket(counterId);
    }

    public static boolean isCn(String counterId) {
        return isCnMarket(counterId);
    }

    public static boolean isSg(String counterId) {
        return "SG".equals(getMarket(counterId));
    }

    /** Crypto counters traded through OSL. */
    public static boolean isOsl(String counterId) {
        return "OSL".equals(getMarket(counterId));
    }

    /** US option counters: "OP/US/…". */
    public static boolean isUsOption(String counterId) {
        return "OP".equals(typeOf(counterId)) && "US".equals(getMarket(counterId));
    }

    /**
     * Display name of a stock or option order: an option's name already names its contract, a
     * stock gets its code after the name ("Apple AAPL").
     */
    public static String getStockAndOptionName(String counterId, String name) {
        if (StringUtils.isEmpty(counterId)) {
            return name == null ? "" : name;
        }
        String[] parts = counterId.split("/");
        String code = parts[parts.length - 1];
        if (isOptionMarket(counterId) || StringUtils.isEmpty(name)) {
            return StringUtils.isEmpty(name) ? code : name;
        }
        return name + " " + code;
    }

    /** Orders of these counters are never merged from pushes: the list reloads instead (OSL crypto). */
    public static boolean shouldSkipOrderMerge(String counterId) {
        return isOsl(counterId);
    }

    /** System groups are named by fixed keys: "all" (every followed stock), "fund", "holding", "stock". */
    public static boolean isAllGroup(String groupName) {
        return "all".equals(groupName);
    }

    public static boolean isFundGroup(String groupName) {
        return "fund".equals(groupName);
    }

    public static boolean isHoldingGroup(String groupName) {
        return "holding".equals(groupName);
    }

    public static boolean isSingleStockGroup(String groupName) {
        return "stock".equals(groupName);
    }

    /** The number cut (not rounded) to the given decimals, so typed digits are never raised: "1.2399", 2 gives "1.23". */
    public static String formatDecimal(String value, int decimals) {
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        try {
            return new java.math.BigDecimal(value.replace(",", ""))
                    .setScale(Math.max(decimals, 0), java.math.RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** The number rounded to the given decimals, without group separators: "9999999999.0", 0 gives "9999999999". */
    public static String formatNumber(String value, int decimals) {
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        try {
            return new java.math.BigDecimal(value.replace(",", ""))
                    .setScale(Math.max(decimals, 0), java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** Shares ("ST/…" counters); indexes, options, warrants and boards are not. */
    public static boolean isStock(String counterId) {
        return "ST".equals(typeOf(counterId));
    }

    /** The colour of a market's label (HK, US, SH/SZ, SG; others grey). */
    public static int getMarketColor(String market) {
        String m = getMarket(market);
        int res;
        if ("HK".equals(m)) {
            res = com.melritec.common.R.color.market_label_hk;
        } else if ("US".equals(m)) {
            res = com.melritec.common.R.color.market_label_us;
        } else if (isCnMarket(m)) {
            res = com.melritec.common.R.color.market_label_cn;
        } else if ("SG".equals(m)) {
            res = com.melritec.common.R.color.market_label_sg;
        } else {
            res = com.melritec.common.R.color.market_label_other;
        }
        return androidx.core.content.ContextCompat.getColor(app.AppContext.getContext(), res);
    }

    /** The code users see: the last part of the counter id ("ST/US/AAPL" gives "AAPL"). */
    public static String getDisplayCode(String counterId) {
        if (StringUtils.isEmpty(counterId)) {
            return "";
        }
        String[] parts = counterId.split("/");
        return parts[parts.length - 1];
    }

    private static final java.util.LinkedHashSet<String> PRELOADED = new java.util.LinkedHashSet<>();
    private static final int PRELOAD_LIMIT = 50;

    /** An index counter ("IX/US/.DJI") rather than a security. */
    public static boolean isIndex(String counterId) {
        return "IX".equals(typeOf(counterId));
    }

    /**
     * Marks a counter met in text (e.g. a ticker in a post) so its quote is fetched with the next
     * subscription; the most recent PRELOAD_LIMIT are kept.
     */
    public static void preload(String counterId) {
        if (StringUtils.isEmpty(counterId)) {
            return;
        }
        synchronized (PRELOADED) {
            PRELOADED.remove(counterId);
            PRELOADED.add(counterId);
            if (PRELOADED.size() > PRELOAD_LIMIT) {
                PRELOADED.remove(PRELOADED.iterator().next());
            }
        }
    }

    /** The counters marked by preload, oldest first. */
    public static java.util.List<String> getPreloaded() {
        synchronized (PRELOADED) {
            return new java.util.ArrayList<>(PRELOADED);
        }
    }

    /**
     * Whether the market is inside a regular trading session now (local exchange time, weekdays):
     * HK 09:30-12:00/13:00-16:00, CN 09:30-11:30/13:00-15:00, SG 09:00-12:00/13:00-17:00, US 09:30-16:00.
     * The regular sessions are the same for every account type.
     */
    public static boolean isMarketInSession(int accountType, String market) {
        return isMarketInSession(accountType, market, System.currentTimeMillis());
    }

    public static boolean isMarketInSession(int accountType, String market, long timeMillis) {
        String m = getMarket(market);
        int[] sessions; // pairs of [start, end) minutes of the day
        String zone;
        if ("HK".equals(m)) {
            zone = "Asia/Hong_Kong";
            sessions = new int[]{570, 720, 780, 960};
        } else if (isCnMarket(m)) {
            zone = "Asia/Shanghai";
            sessions = new int[]{570, 690, 780, 900};
        } else if ("SG".equals(m)) {
            zone = "Asia/Singapore";
            sessions = new int[]{540, 720, 780, 1020};
        } else if ("US".equals(m)) {
            zone = "America/New_York";
            sessions = new int[]{570, 960};
        } else {
            return false;
        }
        java.util.Calendar cal = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone(zone));
        cal.setTimeInMillis(timeMillis);
        int day = cal.get(java.util.Calendar.DAY_OF_WEEK);
        if (day == java.util.Calendar.SATURDAY || day == java.util.Calendar.SUNDAY) {
            return false;
        }
        int minute = cal.get(java.util.Calendar.HOUR_OF_DAY) * 60 + cal.get(java.util.Calendar.MINUTE);
        for (int i = 0; i + 1 < sessions.length; i += 2) {
            if (minute >= sessions[i] && minute < sessions[i + 1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Markets that trade in board lots where a holding can end in an odd lot (less than one lot),
     * which may then be sold in one go: Hong Kong, mainland China, Singapore.
     */
    public static boolean isOddLotMarket(String counterId) {
        return isHk(counterId) || isCn(counterId) || isSg(counterId);
    }

    /** Cuts (does not round) a number's text to at most decimalCount places: ("1.239", 2) gives "1.23". */
    public static String truncateDecimal(String value, int decimalCount) {
        if (value == null) {
            return "";
        }
        int dot = value.indexOf('.');
        if (dot < 0) {
            return value;
        }
        if (decimalCount <= 0) {
            return value.substring(0, dot);
        }
        int end = Math.min(value.length(), dot + 1 + decimalCount);
        return value.substring(0, end);
    }

    /** Pre-market or after-hours: the price shown is the extended-session one (market_price / market_timestamp). */
    public static boolean isPrePostMarket(int tradeStatus) {
        return isPreMarket(tradeStatus) || isPostMarket(tradeStatus);
    }

    /** An option in an extended session: its extended price stands for the market price. */
    public static boolean isExtendStatus(int tradeStatus) {
        return isPrePostMarket(tradeStatus);
    }

    /** A pushed time of this status belongs to market_timestamp rather than timestamp. */
    public static boolean isMarketTimestampStatus(int tradeStatus) {
        return isPrePostMarket(tradeStatus);
    }

    /** A ratio as a percentage with two decimals: 0.0523 -> "5.23%". */
    public static String formatPercent(double ratio) {
        return String.format(java.util.Locale.US, "%.2f%%", ratio * 100);
    }

    /** US session statuses as the quote gateway sends them: pre-market, after-hours, overnight. */
    public static final int TRADE_STATUS_US_PRE = 201;
    public static final int TRADE_STATUS_US_POST = 203;
    public static final int TRADE_STATUS_US_OVERNIGHT = 207;

    public static boolean isPreMarket(int tradeStatus) {
        return tradeStatus == TRADE_STATUS_PRE || tradeStatus == TRADE_STATUS_US_PRE;
    }

    public static boolean isPostMarket(int tradeStatus) {
        return tradeStatus == TRADE_STATUS_POST || tradeStatus == TRADE_STATUS_US_POST;
    }

    public static boolean isOvernight(int tradeStatus) {
        return tradeStatus == TRADE_STATUS_US_OVERNIGHT;
    }

    /** Pre-market or after-hours, and the overnight session too when withOvernight. */
    public static boolean isPrePostTrading(int tradeStatus, boolean withOvernight) {
        return isPrePostMarket(tradeStatus) || (withOvernight && isOvernight(tradeStatus));
    }

    /**
     * The close an extended-session price is compared with: before the open, the last regular
     * close (pretrade_close, or last_done when it is missing); after the close, today's close (last_done).
     */
    public static String getPrevClose(int tradeStatus, String pretradeClose, String lastDone) {
        if (isPreMarket(tradeStatus) && !StringUtils.isEmpty(pretradeClose)) {
            return pretradeClose;
        }
        return lastDone;
    }

    /** US shares ("ST/US/…"). */
    public static boolean isUsStock(String counterId) {
        return isStock(counterId) && "US".equals(getMarket(counterId));
    }

    /** Mainland shares ("ST/SH/…", "ST/SZ/…"). */
    public static boolean isCnStock(String counterId) {
        return isStock(counterId) && isCnMarket(counterId);
    }

    /** Exchange-traded funds ("ETF/…" counters). */
    public static boolean isEtf(String counterId) {
        return "ETF".equals(typeOf(counterId));
    }

    /** Decimals a price of this counter is shown with: as many as the price has, at least 2 (3 in HK). */
    public static int getPricePrecision(String counterId, String price) {
        int min = "HK".equals(getMarket(counterId)) ? 3 : 2;
        if (StringUtils.isEmpty(price) || !price.contains(".")) {
            return min;
        }
        return Math.max(min, price.length() - price.indexOf('.') - 1);
    }

    /** A price change with its sign and the given decimals: 0.5 → "+0.50", -1 → "-1.00". */
    public static String formatChange(double change, int precision) {
        String text = java.math.BigDecimal.valueOf(change).setScale(Math.max(precision, 0), java.math.RoundingMode.HALF_UP).toPlainString();
        return change > 0 ? "+" + text : text;
    }

    /** A change ratio as a signed percentage: 0.05 → "+5.00%"; not a number → "--". */
    public static String formatChangeRate(double ratio) {
        if (Double.isNaN(ratio) || Double.isInfinite(ratio)) {
            return "--";
        }
        String text = formatPercent(ratio);
        return ratio > 0 ? "+" + text : text;
    }

    /** The market has closed after its after-hours session. */
    public static boolean isPostMarketClosed(int tradeStatus) {
        return tradeStatus == TRADE_STATUS_CLOSED;
    }

    /** Any extended session: pre-market, after-hours or overnight. */
    public static boolean isExtendedHours(int tradeStatus) {
        return isPrePostTrading(tradeStatus, true);
    }

    /** Options ("OP/…" counters). */
    public static boolean isOption(String counterId) {
        return "OP".equals(typeOf(counterId));
    }

    /** The code part of a counter id: "ST/HK/700" gives "700". */
    public static String getStockCode(String counterId) {
        return getDisplayCode(counterId);
    }

    /** The IANA time zone of the counter's market. */
    public static String getTimeZone(String counterId) {
        return com.melritec.core.uitls.TimeZoneUtils.getTimeZoneId(getMarket(counterId));
    }

    /** A price change with its sign, in the price's format: 0.5 → "+0.50". */
    public static String formatChange(double change, java.text.DecimalFormat format) {
        String text = NumberFormatUtils.format(change, format);
        return change > 0 ? "+" + text : text;
    }

    /** A counter id of the form TYPE/MARKET/CODE (e.g. ST/US/AAPL), each part non-empty. */
    public static boolean isValidCounterId(String counterId) {
        if (StringUtils.isEmpty(counterId)) {
            return false;
        }
        String[] parts = counterId.split("/");
        if (parts.length < 3) {
            return false;
        }
        for (String part : parts) {
            if (part.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Counters traded under special rules (not shares, options or funds: bonds, warrants on indices …). */
    public static boolean isSpecialCounter(String counterId) {
        String type = typeOf(counterId);
        return !type.isEmpty() && !"ST".equals(type) && !"OP".equals(type) && !"ETF".equals(type)
                && !"FD".equals(type);
    }

    /** Counters that can only be ordered by quantity: options, and any special counter. */
    public static boolean isAmountInputExcluded(String counterId) {
        return isOption(counterId) || isSpecialCounter(counterId);
    }

    /** A counter's code and market in brackets, as shown after a name: "ST/HK/700" gives "(700.HK)". */
    public static String formatCode(String counterId) {
        if (StringUtils.isEmpty(counterId)) {
            return "";
        }
        return "(" + getDisplayCode(counterId) + "." + getMarket(counterId) + ")";
    }

    private static final java.util.Set<String> FULL_QUOTE_MARKETS = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The markets the member has full (not lite) quotes for, as the quote service reports them. */
    public static void setFullQuoteMarkets(java.util.Collection<String> markets) {
        FULL_QUOTE_MARKETS.clear();
        if (markets != null) {
            for (String market : markets) {
                FULL_QUOTE_MARKETS.add(getMarket(market));
            }
        }
    }

    /** Whether the counter's market is one the member has full quotes for. */
    public static boolean isFullQuote(String counterId) {
        return FULL_QUOTE_MARKETS.contains(getMarket(counterId));
    }

    /** Fills a stock's name from its code when the name is missing, so its row always has a title. */
    public static void completeStockInfo(com.melritec.common.global.entity.BaseStock stock) {
        if (stock != null && StringUtils.isEmpty(stock.name)) {
            stock.name = stock.getCode();
        }
    }

    /** Shows a market tag ("HK", "US" …) on the view, hidden when the market is unknown. */
    public static void setMarketTag(android.widget.TextView view, String market) {
        if (view == null) {
            return;
        }
        String code = getMarket(market);
        view.setText(code);
        view.setVisibility(StringUtils.isEmpty(code) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** Shows a tag's text on the view. */
    public static void setTagText(android.widget.TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * A counter whose quotes the member sees only delayed (its market is on the delayed list):
     * charts show no range statistics and colour its changes as flat.
     */
    public static boolean isRestricted(String counterId) {
        return QuoteDelayManager.getInstance().isDelayed(counterId, null);
    }

    /** Funds: exchange-traded funds and mutual funds ("ETF/…", "FD/…" counters). */
    public static boolean isFund(String counterId) {
        return isEtf(counterId) || "FD".equals(typeOf(counterId));
    }

    /** A turnover rate (a fraction) as a percent without sign: 0.01234 gives "1.23%". */
    public static String formatTurnover(float turnover) {
        if (Float.isNaN(turnover) || Float.isInfinite(turnover)) {
            return "--";
        }
        return new java.math.BigDecimal(Float.toString(turnover * 100f)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString() + "%";
    }

    /** Markets whose indices report no turnover: a zero turnover there shows "--", not 0 (US). */
    public static boolean hideZeroBalance(String counterIdOrMarket) {
        return "US".equals(getMarket(counterIdOrMarket)) && isIndex(counterIdOrMarket);
    }

    /** Markets with pre-market, after-hours and overnight sessions (US). */
    public static boolean hasTradeSession(String counterIdOrMarket) {
        return "US".equals(getMarket(counterIdOrMarket));
    }

    /**
     * The close a price of this session is coloured against: pre-market the last regular close
     * (pretradeClose, or lastDone when missing), after hours and overnight today's close
     * (closePrice, or lastDone), in the regular session the previous close.
     */
    public static String getCompareClose(int tradeStatus, String preClose, String lastDone, String closePrice, String pretradeClose) {
        if (isPreMarket(tradeStatus)) {
            return getPrevClose(tradeStatus, pretradeClose, lastDone);
        }
        if (isPostMarket(tradeStatus) || isOvernight(tradeStatus)) {
            return StringUtils.isEmpty(closePrice) ? lastDone : closePrice;
        }
        return preClose;
    }

    /** The system group of the member's options is named by the fixed key "options". */
    public static boolean isOptionsGroup(String groupName) {
        return "options".equals(groupName);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Whether the counter trades in this market ("US" and "ST/US/AAPL"). */
    public static boolean isSameMarket(String market, String counterId) {
        return !StringUtils.isEmpty(market) && market.equalsIgnoreCase(getMarket(counterId));
    }

    /** No counter (null or empty id). */
    public static boolean isEmptyCounter(String counterId) {
        return StringUtils.isEmpty(counterId);
    }

    /** Counters whose chart events are tracked as the main kind: shares and ETFs. */
    public static boolean isPrimaryCounterType(String counterId) {
        return isStock(counterId) || isEtf(counterId);
    }

    /** Counters tracked as the second kind: options and warrants ("WT/…"). */
    public static boolean isSecondaryCounterType(String counterId) {
        return isOption(counterId) || "WT".equals(typeOf(counterId));
    }

    /**
     * The counter id in its canonical form TYPE/MARKET/CODE, type and market upper case; a
     * "CODE.MARKET" ticker (700.HK) is read as a share ("ST/HK/700"). Null gives "".
     */
    public static String formatCounterId(String counterId) {
        if (StringUtils.isEmpty(counterId)) {
            return "";
        }
        String id = counterId.trim();
        if (!id.contains("/") && id.lastIndexOf('.') > 0) {
            int dot = id.lastIndexOf('.');
            return "ST/" + id.substring(dot + 1).toUpperCase() + "/" + id.substring(0, dot);
        }
        String[] parts = id.split("/");
        if (parts.length < 3) {
            return id;
        }
        return parts[0].toUpperCase() + "/" + parts[1].toUpperCase() + "/" + id.substring(parts[0].length() + parts[1].length() + 2);
    }

    /** The trade statistics panel needs trades: indexes and options have none to count. */
    public static boolean isStatisticsUnavailable(String counterId) {
        return isIndex(counterId) || isOption(counterId);
    }

    /** Trade statistics are kept for the HK, US and A-share markets only. */
    public static boolean isStatisticsUnavailableForMarket(String counterId) {
        String market = getMarket(counterId);
        return !("HK".equals(market) || "US".equals(market) || isCnMarket(market));
    }

    /** Warrants, CBBCs and inline warrants ("WT/…" counters). */
    public static boolean isWarrant(String counterId) {
        return "WT".equals(typeOf(counterId));
    }

    /** Sectors (boards, "BK/…" counters). */
    public static boolean isSector(String counterId) {
        return "BK".equals(typeOf(counterId));
    }

    /**
     * A counter not listed yet: its known stock detail has the submitted-listing or pre-IPO
     * template (11, 12).
     */
    public static boolean isUnlisted(String counterId) {
        com.melritec.common.global.entity.StockDetail detail = QuoteDataCenter.getInstance().getCachedDetail(counterId);
        return detail != null && (detail.getTpl() == 11 || detail.getTpl() == 12);
    }

    /** Counters with a related-stocks page: shares and ETFs (also before listing). */
    public static boolean hasRelatedStocks(String counterId) {
        return isStock(counterId) || isEtf(counterId);
    }

    /** Decimals a price text carries: "12.340" gives 3, "12" gives 0. */
    public static int getDecimalDigits(String price) {
        if (StringUtils.isEmpty(price)) {
            return 0;
        }
        int dot = price.indexOf('.');
        return dot < 0 ? 0 : price.length() - dot - 1;
    }

    /** Outside every session of the day (closed, overnight, halted): neither regular, pre-market nor after hours. */
    public static boolean isNotOpen(int tradeStatus) {
        return !isMarketOpen(tradeStatus) && !isPrePostMarket(tradeStatus);
    }

    /** Counters the quote centre quotes: a valid counter id that is not a mutual fund ("FD/…": no live quote). */
    public static boolean isQuoteSupported(String counterId) {
        return isValidCounterId(counterId) && !"FD".equals(typeOf(counterId));
    }

    /** Markets with daily limit-up / limit-down prices (mainland China A-shares). */
    public static boolean hasPriceLimit(String counterId) {
        return isCn(counterId);
    }

    /** The name a counter is shown under: its name, else its code ("ST/US/AAPL" gives "AAPL"). */
    public static String getStockName(String counterId, String stockName) {
        return StringUtils.isEmpty(stockName) ? getDisplayCode(counterId) : stockName;
    }

    /**
     * A London counter quoted in pence (GBX) but traded in pounds (GBP): its amounts are shown
     * divided by 100.
     */
    public static boolean isUkCurrencyConvert(String counterId, String currency, String tradeCurrency) {
        return !isEmptyCounter(counterId) && "GBX".equalsIgnoreCase(currency) && "GBP".equalsIgnoreCase(tradeCurrency);
    }

    /** No session is trading: not regular, pre, post or overnight trading. */
    public static boolean isClosedStatus(int tradeStatus) {
        return !isMarketOpen(tradeStatus) && !isPrePostMarket(tradeStatus) && !isOvernight(tradeStatus);
    }

    /** A price text as a number; 0 when empty or not a number. */
    public static double parsePrice(String price) {
        if (StringUtils.isEmpty(price)) {
            return 0;
        }
        try {
            return Double.parseDouble(price.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Some session is trading (regular, pre, post or overnight). */
    public static boolean isTradingStatus(int tradeStatus) {
        return !isClosedStatus(tradeStatus);
    }

    // ---- share counts by market (the stock detail's params panel) ----

    /** Mainland A-shares always report their float (circulating) shares. */
    public static boolean isFloatSharesMarket(String counterId) {
        return isCnMarket(counterId);
    }

    /** Hong Kong shares report the float of their listed class (H shares, GEM and main board). */
    public static boolean isFloatSharesBoard(String counterId) {
        return isStock(counterId) && "HK".equals(getMarket(counterId));
    }

    /** Singapore reports no float: it is taken as 0 rather than missing. */
    public static boolean isZeroFloatDefaultMarket(String counterId) {
        return "SG".equals(getMarket(counterId));
    }

    /** US issuers report a float only sometimes: shown when sent, "--" otherwise. */
    public static boolean isFloatSharesOptional(String counterId) {
        return "US".equals(getMarket(counterId));
    }

    /**
     * Turnover ratio is taken against total shares where the float is missing or zero (US, SG),
     * against the float elsewhere.
     */
    public static boolean isTurnoverByTotalShares(String counterId) {
        return isFloatSharesOptional(counterId) || isZeroFloatDefaultMarket(counterId);
    }

    /** The market's display name (from the market registry); the market code itself when it has none. */
    public static String getMarketName(String market) {
        String code = getMarket(market);
        String name = MarketInfoRegistry.INSTANCE.getMarketName(code);
        return name == null ? code : name;
    }

    public static boolean isHkSymbol(String symbol) {
        return getMarketType(symbol) == MARKET_TYPE_HK;
    }

    public static boolean isUsSymbol(String symbol) {
        return "US".equals(getMarket(symbol));
    }

    public static boolean isCnSymbol(String symbol) {
        return getMarketType(symbol) == MARKET_TYPE_CN;
    }

    /**
     * Points of a full minute line of the market (its regular session's minutes, as
     * getTimeShareCount), in the form of getTimeAxisStep; defaultCount when no market is given.
     */
    public static int getMinuteCount(int securityType, String market, int defaultCount) {
        if (StringUtils.isEmpty(getMarket(market))) {
            return defaultCount;
        }
        return getTimeShareCount(getMarketType(market), null, securityType);
    }

    /** The small market tag shown before a name (HK, US, CN, SG); 0 for other markets. */
    public static int getMarketIcon(String market) {
        if (StringUtils.isEmpty(getMarket(market))) {
            return 0;
        }
        switch (getMarketType(market)) {
            case MARKET_TYPE_HK:
                return com.melritec.common.R.drawable.common_market_icon_hk;
            case MARKET_TYPE_US:
                return com.melritec.common.R.drawable.common_market_icon_us;
            case MARKET_TYPE_CN:
                return com.melritec.common.R.drawable.common_market_icon_cn;
            case MARKET_TYPE_SG:
                return com.melritec.common.R.drawable.common_market_icon_sg;
            default:
                return 0;
        }
    }

    /** Whether a holding of the counter can be sold from a quick order: HK and US shares and ETFs. */
    public static boolean isQuickSellSupported(String counterId) {
        String market = getMarket(counterId);
        return (isStock(counterId) || isEtf(counterId)) && ("HK".equals(market) || "US".equals(market));
    }

    /** A counter of a market the community does not show stocks of (not HK, US, CN or SG), or no valid counter at all. */
    public static boolean isExcludedByMarket(String counterId) {
        return !isValidCounterId(counterId) || !(isHk(counterId) || isUs(counterId) || isCn(counterId) || isSg(counterId));
    }

    /** A counter of a kind the community does not show as a stock (an option). */
    public static boolean isExcludedByType(String counterId) {
        return isOption(counterId);
    }

    /** Prices of US and mainland China counters are shown with 2 decimals (others with 3). */
    public static boolean isTwoDecimalPrice(String counterId) {
        return isUs(counterId) || isCn(counterId);
    }
}
