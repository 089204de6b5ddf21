package com.melritec.market.util

import com.melritec.common.utils.ColorNormalizer

/** Colour helpers of the market screens. */
object ColorUtil {

    /** A colour text from an indicator config, in the one written form ColorNormalizer gives. */
    @JvmStatic
    fun normalize(color: String?): String = ColorNormalizer.normalize(color)

    // ---- warrant figures (warrant panels): prices as floats, results as text; 0 inputs give "--" ----

    private fun isPut(category: String?): Boolean = category != null &&
        (category.equals("put", true) || category.equals("bear", true))

    private fun percent(value: Float): String =
        if (value.isNaN() || value.isInfinite()) "--" else String.format(java.util.Locale.US, "%.2f%%", value * 100)

    /**
     * Premium of a warrant: how far the underlying must move for a holder to break even at expiry,
     * as a share of its price — call (strike + price × ratio − stock) / stock, put (stock − strike + price × ratio) / stock.
     */
    @JvmStatic
    fun calcPremium(warrantPrice: Float, convRatio: Float, strikePrice: Float, stockPrice: Float, category: String?): String {
        if (stockPrice == 0f) return "--"
        val cost = warrantPrice * convRatio
        val premium = if (isPut(category)) (stockPrice - strikePrice + cost) / stockPrice else (strikePrice + cost - stockPrice) / stockPrice
        return percent(premium)
    }

    /** Gearing: stock price / (warrant price × ratio), two decimals. */
    @JvmStatic
    fun calcLeverageRatio(stockPrice: Float, warrantPrice: Float, convRatio: Float): String {
        val cost = warrantPrice * convRatio
        if (cost == 0f) return "--"
        return String.format(java.util.Locale.US, "%.2f", stockPrice / cost)
    }

    /** In (+) or out (−) of the money: call (stock − strike) / strike, put (strike − stock) / strike. */
    @JvmStatic
    fun calcInOutPrice(stockPrice: Float, strikePrice: Float, category: String?): String {
        if (strikePrice == 0f) return "--"
        val value = if (isPut(category)) (strikePrice - stockPrice) / strikePrice else (stockPrice - strikePrice) / strikePrice
        return percent(value)
    }

    /** Distance of the underlying to a bull/bear contract's call price: (call − stock) / stock. */
    @JvmStatic
    fun calcCallToPrice(stockPrice: Float, callPrice: Float): String {
        if (stockPrice == 0f || callPrice == 0f) return "--"
        return percent((callPrice - stockPrice) / stockPrice)
    }

    /** The underlying price at which the holder breaks even: call strike + price × ratio, put strike − price × ratio. */
    @JvmStatic
    fun calcBreakEvenPoint(strikePrice: Float, warrantPrice: Float, convRatio: Float, category: String?): Float {
        val cost = warrantPrice * convRatio
        return if (isPut(category)) strikePrice - cost else strikePrice + cost
    }

    /**
     * Inline warrant: how far the underlying is from leaving the range, as a share of its price
     * (the nearer bound); outside the range, "--".
     */
    @JvmStatic
    fun formatPremium(ceiling: Float, floor: Float, stockPrice: Float): String {
        if (stockPrice == 0f || stockPrice > ceiling || stockPrice < floor) return "--"
        return percent(minOf(ceiling - stockPrice, stockPrice - floor) / stockPrice)
    }

    /** Inline warrant: "In" while the underlying is within [floor, ceiling], else "Out". */
    @JvmStatic
    fun formatInOutLine(stockPrice: Float, ceiling: Float, floor: Float, category: String?): String {
        if (stockPrice == 0f || ceiling == 0f) return "--"
        return if (stockPrice in floor..ceiling) "In" else "Out"
    }

    // ---- warrant Greeks (the stock detail's params panel): Black-Scholes through OptionCalculator ----

    /** A warrant's delta: call N(d1), put N(d1) - 1, with time in years. */
    @JvmStatic
    fun delta(underlying: Float, strikePrice: Float, years: Float, rate: Float, volatility: Float, category: String?): Double =
        OptionCalculator.deltaByYears(!isPut(category), strikePrice, underlying, years.toDouble(), rate, volatility)

    /** Delta with three decimals; undefined shows "--". */
    @JvmStatic
    fun formatDelta(delta: Double): String = com.ll.chart.compat.ChartBalanceFormat.formatDecimal(delta, 3)

    /** Effective gearing: |delta| × stock price / (warrant price × ratio), two decimals. */
    @JvmStatic
    fun effectiveLeverage(delta: Float, stockPrice: Float, warrantPrice: Float, convRatio: Float): String {
        val cost = warrantPrice * convRatio
        if (cost == 0f) return "--"
        return String.format(java.util.Locale.US, "%.2f", kotlin.math.abs(delta) * stockPrice / cost)
    }
}
