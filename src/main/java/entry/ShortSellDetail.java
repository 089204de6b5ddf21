package entry;

import java.util.Date;

/**
 * A day of a US stock's short-selling chart: the bar with its short figures, plus days to cover
 * and the short volumes reported by Nasdaq and NYSE (as text).
 */
public class ShortSellDetail extends KlineBarEntry {
    private final ChartValue daysToCover;
    private final String nasdaqShortVolume;
    private final String nyseShortVolume;

    public ShortSellDetail(Date timestamp, ChartValue open, ChartValue high, ChartValue low, ChartValue close,
                           ChartValue amount, double balance, int balanceDigits,
                           ChartValue daysToCover, String nasdaqShortVolume, String nyseShortVolume) {
        super(timestamp, open, high, low, close, amount, balance, balanceDigits);
        this.daysToCover = daysToCover;
        this.nasdaqShortVolume = nasdaqShortVolume;
        this.nyseShortVolume = nyseShortVolume;
    }

    public ChartValue getDaysToCover() {
        return daysToCover;
    }

    public String getNasdaqShortVolume() {
        return nasdaqShortVolume;
    }

    public String getNyseShortVolume() {
        return nyseShortVolume;
    }
}
