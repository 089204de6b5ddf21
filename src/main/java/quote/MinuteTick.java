package quote;

import java.util.Date;

import entry.ChartValue;

/**
 * One minute of the intraday (time-share) chart: its time, price (with its decimals), volume,
 * turnover and the trade session it belongs to (0 regular, 1 pre-market, 2 after-hours, 3 overnight).
 */
public class MinuteTick {
    private final long timestamp;
    private final ChartValue price;
    private final int priceScale;
    private final ChartValue volume;
    private final double balance;
    private final int tradeSession;

    public MinuteTick(long timestampMillis, ChartValue price, int priceScale, ChartValue volume, double balance, int tradeSession) {
        this.timestamp = timestampMillis;
        this.price = price;
        this.priceScale = priceScale;
        this.volume = volume;
        this.balance = balance;
        this.tradeSession = tradeSession;
    }

    /** Epoch milliseconds (0 when unknown). */
    public long getTimestamp() {
        return timestamp;
    }

    public Date getDate() {
        return new Date(timestamp);
    }

    public ChartValue getPrice() {
        return price;
    }

    public int getPriceScale() {
        return priceScale;
    }

    public ChartValue getVolume() {
        return volume;
    }

    public double getBalance() {
        return balance;
    }

    public int getTradeSession() {
        return tradeSession;
    }
}
