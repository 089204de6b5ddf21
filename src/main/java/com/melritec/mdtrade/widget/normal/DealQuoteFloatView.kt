package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.trade.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The quote pinned over the form once the full quote has scrolled away: the counter, its last
 * price and change, and the best bid/ask (setBuySellOneVisible).
 */
class DealQuoteFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val name = TextView(context)
    private val last = TextView(context).apply { id = R.id.tv_float_last_done }
    private val bidAsk = TextView(context)

    init {
        val row = LinearLayout(context)
        row.addView(name)
        row.addView(last)
        row.addView(bidAsk)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun initViews() {}

    /** Shows what the form knows now: the counter's name, last price and best bid/ask. */
    fun bindData() {
        name.text = stockName()
        val detail = stockDealInterface?.quoteDetail
        updateLastDone(detail?.last_done, detail?.prev_close)
        val bid = detail?.bid_depths?.firstOrNull()?.price ?: "--"
        val ask = detail?.ask_depths?.firstOrNull()?.price ?: "--"
        bidAsk.text = context.getString(R.string.deal_bid_ask_one, bid, ask)
    }

    private fun stockName(): String? = stockDealInterface?.stockName

    fun setBuySellOneVisible(visibility: Int) {
        bidAsk.visibility = visibility
    }

    /** The last price and its change from the previous close, coloured up/down. */
    fun updateLastDone(lastDone: String?, prevClose: String?) {
        val now = lastDone?.toBigDecimalOrNull()
        val prev = prevClose?.toBigDecimalOrNull()
        if (now == null) {
            last.text = "--"
            last.setTextColor(Color.GRAY)
            return
        }
        if (prev == null || prev.signum() == 0) {
            last.text = now.toPlainString()
            last.setTextColor(Color.GRAY)
            return
        }
        val pct = now.subtract(prev).multiply(BigDecimal(100)).divide(prev, 2, RoundingMode.HALF_UP)
        last.text = context.getString(R.string.deal_last_done_change, now.toPlainString(), pct.toPlainString())
        last.setTextColor(when (pct.signum()) {
            1 -> Color.parseColor("#FF2EA36B")
            -1 -> Color.parseColor("#FFE04B4B")
            else -> Color.GRAY
        })
    }

    override fun onQuoteChanged() = bindData()
}
