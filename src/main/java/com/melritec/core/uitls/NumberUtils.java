package com.melritec.core.uitls;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /** Unparseable or empty text reads as 0. */
    public static double parseDouble(String value) {
        if (StringUtils.isEmpty(value)) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static long parseLong(String value) {
        if (StringUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(value);
        }
    }

    /** Half-up rounding to the given number of decimals. */
    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Parses and rounds to scale decimals: half-up, or towards zero when roundDown.
     */
    public static double parseRoundedDouble(String value, int scale, boolean roundDown) {
        double d = parseDouble(value);
        if (roundDown) {
            return new BigDecimal(Double.toString(d)).setScale(scale, RoundingMode.DOWN).doubleValue();
        }
        return round(d, scale);
    }

    /**
     * An amount with a thousand/million/billion/trillion unit and two decimals; empty input stays empty
     * so that callers show their placeholder.
     */
    public static String formatAmount(String value) {
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        return com.ll.chart.compat.ChartBalanceFormat.formatLarge(parseDouble(value), true, true);
    }

    /** Same as parseDouble: 0 for empty or unreadable text. */
    public static double toDouble(String value) {
        return parseDouble(value);
    }

    /** Unparseable or empty text reads as 0; decimals are cut. */
    public static int toInt(String value) {
        return (int) parseLong(value);
    }

    /** Unparseable or empty text reads as 0. */
    public static int parseInt(String value) {
        if (StringUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(value);
        }
    }

    /** Unparseable or empty text reads as 0. */
    public static float parseFloat(String value) {
        return (float) parseDouble(value);
    }

    /** Same as parseLong: 0 for empty or unreadable text. */
    public static long toLong(String value) {
        return parseLong(value);
    }

    /** A number sent as text (a count or a ratio); 0 when empty or unreadable. */
    public static double parseNumber(String value) {
        return parseDouble(value);
    }

    /** The number without trailing zeros: 393.0 gives "393", 2.75 gives "2.75". */
    public static String format(float value) {
        return new java.math.BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /** Text as an exact number; null, blank or non-numeric text gives 0. */
    public static java.math.BigDecimal toBigDecimal(String value) {
        if (value == null || value.trim().isEmpty()) {
            return java.math.BigDecimal.ZERO;
        }
        try {
            return new java.math.BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return java.math.BigDecimal.ZERO;
        }
    }

    /** Text as a float; NaN when empty or unreadable (so a missing input can be told from 0). */
    public static float parseFloatOrNaN(String value) {
        if (StringUtils.isEmpty(value)) {
            return Float.NaN;
        }
        try {
            return Float.parseFloat(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    /** The number in plain digits, never in exponent form: 1.2E7 gives "12000000"; trailing zeros go ("5.0" gives "5"). */
    public static String toPlainString(java.math.BigDecimal value) {
        if (value == null) {
            return "";
        }
        java.math.BigDecimal stripped = value.stripTrailingZeros();
        return stripped.scale() < 0 ? stripped.setScale(0).toPlainString() : stripped.toPlainString();
    }
}
