package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.quoteCenter.QuoteUtils

/**
 * The payoff line at expiry of the option being ordered: flat at the premium's loss below the
 * strike (a call; above it for a put), rising one for one past it, crossing zero at the break-even.
 * Hidden for other counters.
 */
class TradeOptionProfitLostLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2 * resources.displayMetrics.density
        style = Paint.Style.STROKE
    }
    private var strike = 0.0
    private var premium = 0.0

    init {
        setWillNotDraw(false)
        minimumHeight = (80 * resources.displayMetrics.density).toInt()
    }

    override fun initViews() = refresh()

    override fun onInputChanged() = refresh()

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) = refresh()

    private fun refresh() {
        strike = stockDealInterface?.quoteDetail?.strikePrice?.toDoubleOrNull() ?: 0.0
        premium = stockDealInterface?.viewModel?.inputPriceLive?.value?.toDoubleOrNull() ?: 0.0
        visibility = if (QuoteUtils.isOption(counterId) && strike > 0 && premium > 0) VISIBLE else GONE
        invalidate()
    }

    /** Profit at expiry of one bought contract at underlying price [s] (a call). */
    fun payoff(s: Double): Double = maxOf(0.0, s - strike) - premium

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (strike <= 0 || premium <= 0 || width == 0) return
        val low = strike * 0.8
        val high = strike * 1.2
        val maxProfit = payoff(high)
        val range = maxProfit + premium
        fun x(s: Double) = ((s - low) / (high - low) * width).toFloat()
        fun y(p: Double) = (height - (p + premium) / range * height).toFloat()
        paint.color = Color.GRAY
        canvas.drawLine(0f, y(0.0), width.toFloat(), y(0.0), paint)
        paint.color = if (dealInfoBean?.orderAction == CommonConst.ORDER_ACTION.SELL) Color.RED else Color.GREEN
        canvas.drawLine(x(low), y(payoff(low)), x(strike), y(payoff(strike)), paint)
        canvas.drawLine(x(strike), y(payoff(strike)), x(high), y(payoff(high)), paint)
    }
}
