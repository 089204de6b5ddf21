package entry;

import java.util.Date;

/**
 * One bar of a K-line chart: open/high/low/close, the volume (amount) and the turnover (balance,
 * shown with balanceDigits decimals below the first unit step), and for the short-selling charts
 * the day's short figures: short ratio (percent), short volume, average short cost, the short
 * turnover (shortAmount, with precision decimals), the day's last price and the volume dealt.
 */
public class KlineBarEntry extends KlineEntry {
    private final ChartValue open;
    private final ChartValue high;
    private final ChartValue low;
    private final ChartValue close;
    private final ChartValue amount;
    private final double balance;
    private final int balanceDigits;
    private ChartValue shortRatio;
    private ChartValue shortVolume = ChartValue.of(null);
    private ChartValue shortCost = ChartValue.of(null);
    private ChartValue lastDone = ChartValue.of(null);
    private ChartValue dealVolume = ChartValue.of(null);
    private double shortAmount;
    private int precision;

    public KlineBarEntry(Date timestamp, ChartValue open, ChartValue high, ChartValue low, ChartValue close,
                         ChartValue amount, double balance, int balanceDigits) {
        super(timestamp);
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.amount = amount;
        this.balance = balance;
        this.balanceDigits = balanceDigits;
        this.lastDone = close;
    }

    /** Sets the day's short-selling figures. */
    public KlineBarEntry withShort(ChartValue shortRatio, ChartValue shortVolume, ChartValue shortCost,
                                   double shortAmount, int precision, ChartValue dealVolume) {
        this.shortRatio = shortRatio;
        this.shortVolume = shortVolume;
        this.shortCost = shortCost;
        this.shortAmount = shortAmount;
        this.precision = precision;
        this.dealVolume = dealVolume;
        return this;
    }

    public ChartValue getOpen() {
        return open;
    }

    public ChartValue getHigh() {
        return high;
    }

    public ChartValue getLow() {
        return low;
    }

    public ChartValue getClose() {
        return close;
    }

    public ChartValue getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public int getBalanceDigits() {
        return balanceDigits;
    }

    /** Null when the day has no short ratio. */
    public ChartValue getShortRatio() {
        return shortRatio;
    }

    public ChartValue getShortVolume() {
        return shortVolume;
    }

    public ChartValue getShortCost() {
        return shortCost;
    }

    public ChartValue getLastDone() {
        return lastDone;
    }

    public ChartValue getDealVolume() {
        return dealVolume;
    }

    public double getShortAmount() {
        return shortAmount;
    }

    public int getPrecision() {
        return precision;
    }
}
