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
}
