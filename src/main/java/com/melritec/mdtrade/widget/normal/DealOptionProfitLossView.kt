package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.trade.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * An option order's break-even price at expiry: strike plus the premium for a bought call, minus
 * it for a bought put. Hidden for every other counter and while no price is typed.
 */
class DealOptionProfitLossView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val text = TextView(context)

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun initViews() = refresh()

    override fun onInputChanged() = refresh()

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) = refresh()

    private fun refresh() {
        val breakEven = breakEven(counterId, stockDealInterface?.quoteDetail?.strikePrice,
            stockDealInterface?.viewModel?.inputPriceLive?.value)
        visibility = if (breakEven == null) GONE else VISIBLE
        text.text = breakEven?.let { context.getString(R.string.deal_option_break_even, it.toPlainString()) }
    }

    companion object {
        /** The break-even of an option bought at [premium] (a call: strike + premium; a put: strike - premium). */
        @JvmStatic
        fun breakEven(counterId: String?, strike: String?, premium: String?): BigDecimal? {
            if (!QuoteUtils.isOption(counterId)) return null
            val k = strike?.toBigDecimalOrNull() ?: return null
            val p = premium?.toBigDecimalOrNull() ?: return null
            val put = QuoteUtils.getStockCode(counterId)?.let { isPut(it) } == true
            return (if (put) k.subtract(p) else k.add(p)).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros()
        }

        /** OCC-style codes carry C or P before the strike digits. */
        private fun isPut(code: String): Boolean {
            val m = Regex("\\d{6}([CP])\\d+").find(code) ?: return false
            return m.groupValues[1] == "P"
        }
    }
}
