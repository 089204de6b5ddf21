package com.melritec.market.util

import android.content.Context
import com.melritec.market.R
import java.util.Locale
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Option figures of the stock detail (Black-Scholes, European exercise): premium, intrinsic and
 * time value, and the Greeks. Prices and rates are fractions (a rate of 4.5% is 0.045); time is
 * given in calendar days to expiry and counted on a 365-day year. Inputs that leave the model
 * undefined (no price, strike, volatility or time left) give NaN, which the formatters show as "--".
 */
object OptionCalculator {

    private const val DAYS_PER_YEAR = 365.0

    /**
     * How far the underlying must move for a buyer to break even at expiry, as a fraction of its
     * price: call (strike + option price - stock) / stock, put (stock - strike + option price) / stock.
     */
    @JvmStatic
    fun premium(optionPrice: Float, strike: Float, stockPrice: Float, isCall: Boolean): Double {
        if (stockPrice == 0f) return Double.NaN
        val s = stockPrice.toDouble()
        val k = strike.toDouble()
        val p = optionPrice.toDouble()
        return if (isCall) (k + p - s) / s else (s - k + p) / s
    }

    /** What exercising now is worth: call max(stock - strike, 0), put max(strike - stock, 0). */
    @JvmStatic
    fun intrinsicValue(isCall: Boolean, underlying: Float, strike: Float): Float =
        if (isCall) max(underlying - strike, 0f) else max(strike - underlying, 0f)

    /** The part of the price above the intrinsic value. */
    @JvmStatic
    fun timeValue(price: Float, intrinsic: Float): Float = price - intrinsic

    /** A per-share value with three decimals (option prices go to 0.001). */
    @JvmStatic
    fun formatValue(value: Float): String = String.format(Locale.US, "%.3f", value)

    /** A Greek with four decimals; NaN (undefined) shows "--". */
    @JvmStatic
    fun formatGreek(context: Context, value: Double): String =
        if (value.isNaN() || value.isInfinite()) context.getString(R.string.common_text_placeholder)
        else String.format(Locale.US, "%.4f", value)

    @JvmStatic
    fun delta(isCall: Boolean, strike: Float, underlying: Float, days: Long, rate: Float, volatility: Float): Double =
        deltaByYears(isCall, strike, underlying, days / DAYS_PER_YEAR, rate, volatility)

    /** Price change per unit of the underlying: call N(d1), put N(d1) - 1. */
    @JvmStatic
    fun deltaByYears(isCall: Boolean, strike: Float, underlying: Float, years: Double, rate: Float, volatility: Float): Double {
        val d = d1(strike, underlying, years, rate, volatility)
        return if (isCall) cdf(d) else cdf(d) - 1
    }

    /** Delta change per unit of the underlying: n(d1) / (S σ √T), the same for calls and puts. */
    @JvmStatic
    fun gamma(strike: Float, underlying: Float, days: Long, rate: Float, volatility: Float): Double {
        val t = days / DAYS_PER_YEAR
        val d = d1(strike, underlying, t, rate, volatility)
        return pdf(d) / (underlying * volatility * sqrt(t))
    }

    /** Price change per 1 point of volatility: S n(d1) √T / 100. */
    @JvmStatic
    fun vega(strike: Float, underlying: Float, days: Long, rate: Float, volatility: Float): Double {
        val t = days / DAYS_PER_YEAR
        val d = d1(strike, underlying, t, rate, volatility)
        return underlying * pdf(d) * sqrt(t) / 100
    }

    /**
     * Price change per calendar day: (-S n(d1) σ / (2√T) - r K e^(-rT) N(d2)) / 365 for a call,
     * (-S n(d1) σ / (2√T) + r K e^(-rT) N(-d2)) / 365 for a put.
     */
    @JvmStatic
    fun theta(isCall: Boolean, strike: Float, underlying: Float, days: Long, rate: Float, volatility: Float): Double {
        val t = days / DAYS_PER_YEAR
        val d1 = d1(strike, underlying, t, rate, volatility)
        val d2 = d1 - volatility * sqrt(t)
        val decay = -underlying * pdf(d1) * volatility / (2 * sqrt(t))
        val discounted = rate * strike * exp(-rate * t)
        val yearly = if (isCall) decay - discounted * cdf(d2) else decay + discounted * cdf(-d2)
        return yearly / DAYS_PER_YEAR
    }

    /** Price change per 1 point of the rate: call K T e^(-rT) N(d2) / 100, put -K T e^(-rT) N(-d2) / 100. */
    @JvmStatic
    fun rho(isCall: Boolean, strike: Float, underlying: Float, days: Long, rate: Float, volatility: Float): Double {
        val t = days / DAYS_PER_YEAR
        val d2 = d1(strike, underlying, t, rate, volatility) - volatility * sqrt(t)
        val discounted = strike * t * exp(-rate * t)
        return if (isCall) discounted * cdf(d2) / 100 else -discounted * cdf(-d2) / 100
    }

    /** d1 = (ln(S / K) + (r + σ² / 2) T) / (σ √T); NaN when the model is undefined. */
    private fun d1(strike: Float, underlying: Float, years: Double, rate: Float, volatility: Float): Double {
        if (strike <= 0f || underlying <= 0f || volatility <= 0f || years <= 0.0
            || strike.isNaN() || underlying.isNaN() || volatility.isNaN() || rate.isNaN()) {
            return Double.NaN
        }
        return (ln(underlying.toDouble() / strike) + (rate + volatility.toDouble() * volatility / 2) * years) /
            (volatility * sqrt(years))
    }

    /** Standard normal density. */
    private fun pdf(x: Double): Double = exp(-x * x / 2) / sqrt(2 * Math.PI)

    /** Standard normal distribution (Abramowitz-Stegun 26.2.17, error below 7.5e-8). */
    private fun cdf(x: Double): Double {
        if (x.isNaN()) return Double.NaN
        val k = 1 / (1 + 0.2316419 * kotlin.math.abs(x))
        val poly = k * (0.319381530 + k * (-0.356563782 + k * (1.781477937 + k * (-1.821255978 + k * 1.330274429))))
        val tail = pdf(x) * poly
        return if (x >= 0) 1 - tail else tail
    }
}
