package com.melritec.core.uitls;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtils {

    /** A half-up format with exactly `digits` decimals and a '.' separator whatever the locale. */
    public static DecimalFormat getDecimalFormat(int digits) {
        StringBuilder pattern = new StringBuilder("0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    public static String format(double value, DecimalFormat format) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
        return format.format(value);
    }

    public static String formatString(String value, DecimalFormat format) {
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        return format(NumberUtils.parseDouble(value), format);
    }

    /** A numeric string in the format; empty text gives "". */
    public static String format(String value, DecimalFormat format) {
        return formatString(value, format);
    }

    /** The DecimalFormat pattern of exactly [digits] places: 2 gives "0.00". */
    public static String getFormatPattern(int digits) {
        StringBuilder pattern = new StringBuilder("0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        return pattern.toString();
    }

    /** The value in the pattern, cut down (not rounded) to its places. */
    public static String formatDouble(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
    }

    /** A number format with exactly this many decimals (same as getDecimalFormat). */
    public static java.text.NumberFormat getNumberFormat(int digits) {
        return getDecimalFormat(digits);
    }

    /** Same as getDecimalFormat(digits), under the name the community tab calls it. */
    public static DecimalFormat decimalFormat(int digits) {
        return getDecimalFormat(digits);
    }
}
