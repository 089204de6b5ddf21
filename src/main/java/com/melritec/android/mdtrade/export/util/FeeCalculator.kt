package com.melritec.android.mdtrade.export.util

import android.graphics.Color
import android.widget.TextView
import com.melritec.android.mdtrade.export.entity.BidSize
import com.melritec.trade.R
import java.math.BigDecimal
import java.math.RoundingMode

/** Money figures of the deal form and how they are shown. */
object FeeCalculator {

    /** price x quantity, exact; null when either is missing or not a number. */
    @JvmStatic
    fun estimateTotal(price: String?, qty: String?): BigDecimal? {
        val p = price?.trim()?.toBigDecimalOrNull() ?: return null
        val q = qty?.trim()?.toBigDecimalOrNull() ?: return null
        return p.multiply(q)
    }

    /**
     * Whole lots an amount of money buys at a price: amount / (price x lot), cut down, times lot.
     * Null without a positive price.
     */
    @JvmStatic
    fun quantityForAmount(amount: String?, price: String?, lot: Double): BigDecimal? {
        val a = amount?.trim()?.toBigDecimalOrNull() ?: return null
        val p = price?.trim()?.toBigDecimalOrNull() ?: return null
        if (p.signum() <= 0) return null
        val l = BigDecimal(lot.coerceAtLeast(1.0).toString())
        return a.divide(p.multiply(l), 0, RoundingMode.DOWN).multiply(l).stripTrailingZeros()
    }

    /** A money figure with two places and its currency: "12,345.60 HKD". */
    @JvmStatic
    fun formatAmount(amount: BigDecimal, currency: String?): String {
        val text = String.format(java.util.Locale.US, "%,.2f", amount.setScale(2, RoundingMode.HALF_UP))
        return if (currency.isNullOrEmpty()) text else "$text $currency"
    }

    /** The holding's average cost after the order, in the price precision of the counter. */
    @JvmStatic
    fun showAvgCost(textView: TextView, counterId: String?, value: String, currency: String?) {
        val cost = value.toBigDecimalOrNull()
        val decimals = DealUtils.getPriceDecimalCount(counterId, cost?.toDouble() ?: 0.0, null as List<BidSize>?)
        val text = cost?.setScale(decimals, RoundingMode.HALF_UP)?.toPlainString() ?: value
        textView.text = textView.context.getString(R.string.trade_avg_cost_after, if (currency.isNullOrEmpty()) text else "$text $currency")
    }

    /** Income (premium received) or pay tag of an option order, in the up or down colour. */
    @JvmStatic
    fun showIncomeTag(textView: TextView, incomeable: Boolean, orderAction: Int) {
        textView.setText(if (incomeable) R.string.trade_tag_income else R.string.trade_tag_pay)
        textView.setTextColor(if (incomeable) Color.parseColor("#FF2EA36B") else Color.parseColor("#FFE04B4B"))
    }

    /**
     * A quantity as whole units (fraction dropped), e.g. "1234.7" gives "1,234", or "1234" when
     * [grouping] is false; null or non-numeric text counts as 0.
     */
    fun formatQty(qty: String?, grouping: Boolean = true): String {
        val whole = (qty?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(0, RoundingMode.DOWN)
        return if (grouping) String.format(java.util.Locale.US, "%,d", whole.toBigInteger()) else whole.toPlainString()
    }

    /**
     * Whether the order closes a held position, so its profit or loss can be shown: a sell
     * (request type "Sell") against a holding that has a cost. A buy opens or adds, and without a
     * cost nothing is held.
     */
    @JvmStatic
    fun isProfitable(requestType: String?, myCost: String?): Boolean {
        val cost = myCost?.toBigDecimalOrNull() ?: return false
        return cost.signum() > 0 && requestType.equals("Sell", true)
    }
}
