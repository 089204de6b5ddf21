package com.ll.chart.compat;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The chart module's number format: large values get a K/M/B/T unit, decimals are half-up.
 */
public class ChartBalanceFormat {

    private static final double[] STEPS = {1e12, 1e9, 1e6, 1e3};
    private static final String[] UNITS = {"T", "B", "M", "K"};

    /** Two decimals with a unit; with canNegative false a negative value shows as 0. */
    public static String format(double value, boolean canNegative) {
        return formatScaled(value, canNegative, true, 2);
    }

    /** Two decimals; `unit` false keeps the plain number. */
    public static String formatLarge(double value, boolean canNegative, boolean unit) {
        return formatScaled(value, canNegative, unit, 2);
    }

    /**
     * @param unit   abbreviate thousands and above with K/M/B/T
     * @param digits decimals (negative counts as 0)
     */
    public static String formatScaled(double value, boolean canNegative, boolean unit, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        if (!canNegative && value < 0) {
            value = 0;
        }
        int scale = Math.max(digits, 0);
        String suffix = "";
        double shown = value;
        if (unit) {
            double abs = Math.abs(value);
            for (int i = 0; i < STEPS.length; i++) {
                if (abs >= STEPS[i]) {
                    shown = value / STEPS[i];
                    suffix = UNITS[i];
                    break;
                }
            }
        }
        return new BigDecimal(Double.toString(shown)).setScale(scale, RoundingMode.HALF_UP).toPlainString() + suffix;
    }

    /** The value with this many decimals, half-up, no unit: formatDecimal(1.23456, 3) = "1.235". */
    public static String formatDecimal(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return new BigDecimal(Double.toString(value)).setScale(Math.max(digits, 0), RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDecimal(float value, int digits) {
        return formatDecimal((double) value, digits);
    }

    /** The unit steps of Chinese amounts (wan, yi, wan-yi), smallest first. */
    public static final double[] chineseUnits = {1e4, 1e8, 1e12};

    /** The unit steps of English amounts (K, M, B, T), smallest first. */
    public static final double[] englishUnits = {1e3, 1e6, 1e9, 1e12};
}
