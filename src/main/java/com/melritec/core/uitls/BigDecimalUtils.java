package com.melritec.core.uitls;

import java.math.BigDecimal;
import java.math.MathContext;

/** Exact decimal arithmetic on numeric strings (prices), giving doubles; empty or unreadable text is 0. */
public final class BigDecimalUtils {
    private BigDecimalUtils() {
    }

    private static BigDecimal of(String value) {
        if (StringUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static double subtract(String a, String b) {
        return of(a).subtract(of(b)).doubleValue();
    }

    /** a / b; a zero divisor gives 0. */
    public static double divide(String a, String b) {
        BigDecimal divisor = of(b);
        if (divisor.signum() == 0) {
            return 0d;
        }
        return of(a).divide(divisor, MathContext.DECIMAL64).doubleValue();
    }
}
