/*
 * Holds one stock's quote as mutable bean fields, written through setters or, for the public ones,
 * directly. Prices, money and ratios stay as text so the server's decimal digits are kept. Callers
 * parse them, for instance with BigDecimal as Stock.getChangeRate does, and must treat null or
 * empty as missing. Nothing here validates, derives or copies values: each setter stores what it
 * is given, lists included, and each getter returns the stored reference. Counts, flags and
 * precision are primitives that read 0 or false when never set.
 */
package com.melritec.common.global.entity;

/** A stock's quote as the server sends it (prices as text). */
public class StockDetail {
    private String counter_id;
    private String name;
    /**
     * Text such as "10.5"; with prev_close "10", (last minus close) divided by close gives 0.05,
     * the +5% change Stock.getChangeRate would return as 0.050000.
     */
    private String last_done;
    private String prev_close;
    /**
     * high and low are kept apart from market_high and market_low below; no setter here copies one
     * pair into the other.
     */
    private String high;
    private String low;
    private String year_high;
    private String year_low;
    /**
     * Stays 0 until set, so a missing value cannot be told apart from a server-sent 0.
     */
    private int trade_status;
    /**
     * Public and without accessors, unlike the private fields; it is read and written directly and
     * stays null until something assigns it.
     */
    public HeadEtfInfo etf_reference;

    public String getCounter_id() {
        return counter_id;
    }

    public void setCounter_id(String counter_id) {
        this.counter_id = counter_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLast_done() {
        return last_done;
    }

    public void setLast_done(String last_done) {
        this.last_done = last_done;
    }

    public String getPrev_close() {
        return prev_close;
    }

    public void setPrev_close(String prev_close) {
        this.prev_close = prev_close;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getYear_high() {
        return year_high;
    }

    public void setYear_high(String year_high) {
        this.year_high = year_high;
    }

    public String getYear_low() {
        return year_low;
    }

    public void setYear_low(String year_low) {
        this.year_low = year_low;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    // Quote fields the quote centre fills from the detail answer and the pushes.
    private java.util.List<StockBidAskDepths> bid_depths;
    /**
     * Like bid_depths, a list of StockBidAskDepths levels; the setter keeps the caller's list
     * itself, so later changes to that list show here, and it is null until set.
     */
    private java.util.List<StockBidAskDepths> ask_depths;
    /**
     * Stored apart from name: setName and setStock_name each change only their own field.
     */
    private String stock_name;
    private String open;
    private String market_price;
    private String market_high;
    private String market_low;
    /**
     * A long that holds whole numbers only, while amount and market_balance are text; 0 means both
     * never set and a real zero.
     */
    private long market_amount;
    private String market_balance;
    /**
     * Kept separate from prev_close; nothing here keeps the two in step.
     */
    private String pretrade_close;
    private String limit_up;
    private String limit_down;
    private boolean latency;
    /**
     * An int defaulting to 0, whereas Stock keeps its tpl as text, so the two need a conversion
     * such as String.valueOf to be compared.
     */
    private int tpl;
    private String base_large_balance;
    private String total_shares;
    private int sub_status;
    /**
     * Both times are text; compare them after parsing, since as strings "999" sorts after "1000".
     */
    private String timestamp;
    private String market_timestamp;
    private String balance;
    private String amount;
    private String volume_rate;
    private String exchange;
    private int amount_precision;
    private boolean short_sell;
    private String turnover_rate;
    private String eps;
    private String eps_ttm;
    /**
     * The overnight book and price are public fields without accessors, using the same level type
     * as the day book; each is null until assigned.
     */
    public java.util.List<StockBidAskDepths> overnight_bid_depths;
    public java.util.List<StockBidAskDepths> overnight_ask_depths;
    public OvernightPrice overnight_price;
    public String sub_market;
    /** The US stock also trades in the overnight session. */
    public boolean support_overnight;

    /**
     * Returns the stored list itself, not a copy; callers that change it change this quote's book.
     */
    public java.util.List<StockBidAskDepths> getBid_depths() {
        return bid_depths;
    }

    public void setBid_depths(java.util.List<StockBidAskDepths> bid_depths) {
        this.bid_depths = bid_depths;
    }

    public java.util.List<StockBidAskDepths> getAsk_depths() {
        return ask_depths;
    }

    public void setAsk_depths(java.util.List<StockBidAskDepths> ask_depths) {
        this.ask_depths = ask_depths;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getMarket_high() {
        return market_high;
    }

    public void setMarket_high(String market_high) {
        this.market_high = market_high;
    }

    public String getMarket_low() {
        return market_low;
    }

    public void setMarket_low(String market_low) {
        this.market_low = market_low;
    }

    public long getMarket_amount() {
        return market_amount;
    }

    /**
     * Takes a long, so a caller holding the amount as text must parse it first, e.g.
     * Long.parseLong("1200") gives 1200.
     */
    public void setMarket_amount(long market_amount) {
        this.market_amount = market_amount;
    }

    public String getMarket_balance() {
        return market_balance;
    }

    public void setMarket_balance(String market_balance) {
        this.market_balance = market_balance;
    }

    public String getPretrade_close() {
        return pretrade_close;
    }

    public void setPretrade_close(String pretrade_close) {
        this.pretrade_close = pretrade_close;
    }

    public String getLimit_up() {
        return limit_up;
    }

    public void setLimit_up(String limit_up) {
        this.limit_up = limit_up;
    }

    public String getLimit_down() {
        return limit_down;
    }

    public void setLimit_down(String limit_down) {
        this.limit_down = limit_down;
    }

    public boolean isLatency() {
        return latency;
    }

    public void setLatency(boolean latency) {
        this.latency = latency;
    }

    public int getTpl() {
        return tpl;
    }

    public void setTpl(int tpl) {
        this.tpl = tpl;
    }

    public String getBase_large_balance() {
        return base_large_balance;
    }

    public void setBase_large_balance(String base_large_balance) {
        this.base_large_balance = base_large_balance;
    }

    public String getTotal_shares() {
        return total_shares;
    }

    public void setTotal_shares(String total_shares) {
        this.total_shares = total_shares;
    }

    public int getSub_status() {
        return sub_status;
    }

    public void setSub_status(int sub_status) {
        this.sub_status = sub_status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMarket_timestamp() {
        return market_timestamp;
    }

    public void setMarket_timestamp(String market_timestamp) {
        this.market_timestamp = market_timestamp;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getVolume_rate() {
        return volume_rate;
    }

    public void setVolume_rate(String volume_rate) {
        this.volume_rate = volume_rate;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public int getAmount_precision() {
        return amount_precision;
    }

    public void setAmount_precision(int amount_precision) {
        this.amount_precision = amount_precision;
    }

    /**
     * Reads false both when the answer says no and when the field was never set.
     */
    public boolean isShort_sell() {
        return short_sell;
    }

    public void setShort_sell(boolean short_sell) {
        this.short_sell = short_sell;
    }

    public String getTurnover_rate() {
        return turnover_rate;
    }

    public void setTurnover_rate(String turnover_rate) {
        this.turnover_rate = turnover_rate;
    }

    public String getEps() {
        return eps;
    }

    public void setEps(String eps) {
        this.eps = eps;
    }

    public String getEps_ttm() {
        return eps_ttm;
    }

    public void setEps_ttm(String eps_ttm) {
        this.eps_ttm = eps_ttm;
    }

    /** The trading currency (e.g. "HKD", "USD"). */
    private String currency;
    /** The derivative kinds listed on the stock: "OP" (options), "WT" (warrants). */
    private java.util.List<String> stock_derivatives;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns the stored list or null; test for options with a null check, then contains("OP").
     */
    public java.util.List<String> getStock_derivatives() {
        return stock_derivatives;
    }

    /**
     * Stores the given list itself; the parameter's name differs from the field's, but it is a
     * plain assignment.
     */
    public void setStock_derivatives(java.util.List<String> stockDerivatives) {
        this.stock_derivatives = stockDerivatives;
    }

    /** When the stock's first K-line is (seconds; 0 when unknown): how long it has traded. */
    private long first_kline_timestamp;

    /**
     * Seconds, so days traded are (nowSeconds - value) / 86400: for a value 172800 seconds before
     * now that is 2; skip the sum when the value is 0.
     */
    public long getFirst_kline_timestamp() {
        return first_kline_timestamp;
    }

    public void setFirst_kline_timestamp(long first_kline_timestamp) {
        this.first_kline_timestamp = first_kline_timestamp;
    }

    // ---- valuation, share and breadth figures of the params panel (StockDetailTemplate) ----

    /** Shares in circulation (float); null when the market does not report them. */
    private String circulating_shares;

    /** Market value the server computed; empty when it sends none. */
    private String market_cap;

    /** Book value per share. */
    private String bps;

    /** Forecast (forward) earnings per share. */
    private String eps_forecast;

    /** Bid/ask ratio of the order book, as a percentage number ("12.5" = 12.5%). */
    private String depth_rate;

    /** Dividend per share over the last twelve months. */
    private String dps_rate;

    /** Dividend yield over the last twelve months, as a percentage number ("3.2" = 3.2%). */
    private String dividend_yield;

    /** Indexes: how many constituents are unchanged, fell and rose. */
    private String flatline;

    /**
     * Text like flatline and rise; parse all three before adding, e.g. "120", "30" and "50" give
     * 200 constituents.
     */
    private String fall;

    private String rise;

    /**
     * Null when unreported, so check before parsing: new BigDecimal(null) throws
     * NullPointerException.
     */
    public String getCirculating_shares() {
        return circulating_shares;
    }

    public void setCirculating_shares(String circulating_shares) {
        this.circulating_shares = circulating_shares;
    }

    /**
     * Check for empty as well as null: new BigDecimal("") throws NumberFormatException.
     */
    public String getMarket_cap() {
        return market_cap;
    }

    public void setMarket_cap(String market_cap) {
        this.market_cap = market_cap;
    }

    public String getBps() {
        return bps;
    }

    public void setBps(String bps) {
        this.bps = bps;
    }

    public String getEps_forecast() {
        return eps_forecast;
    }

    public void setEps_forecast(String eps_forecast) {
        this.eps_forecast = eps_forecast;
    }

    /**
     * Already a percentage: divide by 100 for a ratio, so "12.5" becomes 0.125.
     */
    public String getDepth_rate() {
        return depth_rate;
    }

    public void setDepth_rate(String depth_rate) {
        this.depth_rate = depth_rate;
    }

    public String getDps_rate() {
        return dps_rate;
    }

    public void setDps_rate(String dps_rate) {
        this.dps_rate = dps_rate;
    }

    /**
     * Also a percentage, unlike the ratio Stock.getChangeRate returns: "3.2" is 0.032 as a ratio.
     */
    public String getDividend_yield() {
        return dividend_yield;
    }

    public void setDividend_yield(String dividend_yield) {
        this.dividend_yield = dividend_yield;
    }

    public String getFlatline() {
        return flatline;
    }

    public void setFlatline(String flatline) {
        this.flatline = flatline;
    }

    public String getFall() {
        return fall;
    }

    public void setFall(String fall) {
        this.fall = fall;
    }

    public String getRise() {
        return rise;
    }

    public void setRise(String rise) {
        this.rise = rise;
    }

    /** The board lot: shares per trading unit; 0 when unknown. */
    private int unit;

    /**
     * Guard against 0 before dividing by it: 1000 shares with a unit of 100 make 10 lots, while an
     * int division by 0 throws ArithmeticException.
     */
    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
