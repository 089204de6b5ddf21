package com.melritec.core.uitls;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Display formatting of numbers held as text. */
public class FormatUtils {

    /**
     * Groups thousands and drops trailing zeros, e.g. "12345.50" gives "12,345.5";
     * null, blank or non-numeric text gives "".
     */
    public static String formatNumber(String value) {
        BigDecimal number = parse(value);
        return number == null ? "" : format(number.stripTrailingZeros());
    }

    /**
     * A price for display: thousands grouped, its decimals kept as given, e.g. "12345.50" gives
     * "12,345.50"; null, blank or non-numeric text gives "".
     */
    public static String formatPrice(String value) {
        BigDecimal number = parse(value);
        return number == null ? "" : format(number);
    }

    /**
     * A money amount with two places and thousands grouped, e.g. "12345.6" gives "12,345.60";
     * null, blank or non-numeric text gives "--".
     */
    public static String formatAmount(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return "--";
        }
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return format.format(number);
    }

    private static BigDecimal parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(BigDecimal number) {
        int scale = Math.max(number.scale(), 0);
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(scale);
        format.setMaximumFractionDigits(scale);
        return format.format(number);
    }
}
