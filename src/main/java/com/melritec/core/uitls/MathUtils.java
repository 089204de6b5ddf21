package com.melritec.core.uitls;

public class MathUtils {

    private static final double EPSILON = 1e-10;

    /** a / b of two numeric strings; a zero or empty divisor gives 0. */
    public static double divide(String a, String b) {
        double divisor = NumberUtils.parseDouble(b);
        if (isZero(divisor)) {
            return 0d;
        }
        return NumberUtils.parseDouble(a) / divisor;
    }

    public static double subtract(String a, String b) {
        return NumberUtils.parseDouble(a) - NumberUtils.parseDouble(b);
    }

    /** a - b, rounded to cancel binary noise (10.1 - 10 = 0.1, not 0.0999…). */
    public static double difference(String a, String b) {
        return NumberUtils.round(subtract(a, b), 8);
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    /** a / b; a zero divisor gives 0. */
    public static double divide(double a, double b) {
        if (isZero(b)) {
            return 0d;
        }
        return new java.math.BigDecimal(String.valueOf(a)).divide(new java.math.BigDecimal(String.valueOf(b)), 10, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** a * b, exact in decimal (100 * 3 = 300, 0.1 * 3 = 0.3). */
    public static double multiply(double a, double b) {
        return new java.math.BigDecimal(String.valueOf(a)).multiply(new java.math.BigDecimal(String.valueOf(b))).doubleValue();
    }

    /** a + b, exact in decimal (0.1 + 0.2 = 0.3). */
    public static double add(double a, double b) {
        return new java.math.BigDecimal(String.valueOf(a)).add(new java.math.BigDecimal(String.valueOf(b))).doubleValue();
    }

    /** a / b of two numeric strings, exact to ten places; a zero or empty divisor gives 0. */
    public static double divideStr(String a, String b) {
        return divide(NumberUtils.parseDouble(a), NumberUtils.parseDouble(b));
    }

    public static double multiplyStr(String a, String b) {
        return multiply(NumberUtils.parseDouble(a), NumberUtils.parseDouble(b));
    }

    public static double subtractStr(String a, String b) {
        return new java.math.BigDecimal(String.valueOf(NumberUtils.parseDouble(a))).subtract(new java.math.BigDecimal(String.valueOf(NumberUtils.parseDouble(b)))).doubleValue();
    }

    /** a + b of two numeric strings, exact in decimal. */
    public static double add(String a, String b) {
        return add(NumberUtils.parseDouble(a), NumberUtils.parseDouble(b));
    }

    /** Exact product of two numbers held as text; null, blank or non-numeric text counts as 0. */
    public static java.math.BigDecimal multiply(String a, String b) {
        return decimalOrZero(a).multiply(decimalOrZero(b));
    }

    private static java.math.BigDecimal decimalOrZero(String value) {
        if (value == null || value.trim().isEmpty()) {
            return java.math.BigDecimal.ZERO;
        }
        try {
            return new java.math.BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return java.math.BigDecimal.ZERO;
        }
    }

    /** A value that can't be shown as a number: missing, NaN or infinite. */
    public static boolean isInvalid(Double value) {
        return value == null || value.isNaN() || value.isInfinite();
    }

    /** a / b with a exact and b as text; a zero or empty divisor gives 0. */
    public static double divide(java.math.BigDecimal a, String b) {
        return divide(a == null ? 0d : a.doubleValue(), NumberUtils.parseDouble(b));
    }

    /** a / b with b as text; a zero or empty divisor gives 0. */
    public static double divide(double a, String b) {
        return divide(a, NumberUtils.parseDouble(b));
    }

    /** a * b with b as text, exact in decimal. */
    public static double multiplyDouble(double a, String b) {
        return multiply(a, NumberUtils.parseDouble(b));
    }

    /** a * b with a exact and b as text. */
    public static double multiplyDouble(java.math.BigDecimal a, String b) {
        return (a == null ? java.math.BigDecimal.ZERO : a).multiply(decimalOrZero(b)).doubleValue();
    }

    /** A number times a whole count (shares per contract), exact in decimal. */
    public static java.math.BigDecimal multiplyNumber(double a, int count) {
        return new java.math.BigDecimal(String.valueOf(a)).multiply(java.math.BigDecimal.valueOf(count));
    }

    /** Sign of a - b of two numeric texts (group commas allowed): 1, 0 ("1.50" vs "1.5") or -1. */
    public static double compare(String a, String b) {
        return Math.signum(NumberUtils.toBigDecimal(stripCommas(a)).compareTo(NumberUtils.toBigDecimal(stripCommas(b))));
    }

    private static String stripCommas(String value) {
        return value == null ? null : value.replace(",", "");
    }
}
