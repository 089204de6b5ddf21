/*
 * Keeps the top level of each side of the book in step with the view model's quote. Once
 * onDealViewModelReady subscribes, each quote is stored in bestBid/bestAsk, redraws both cells and
 * reports the bid to the watcher. The click handlers read those stored levels later, so a tap uses
 * the last quote shown.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.melritec.android.mdtrade.export.entity.BaseQuoteDetail
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.global.entity.StockBidAskDepths
import com.melritec.trade.R

/**
 * The best bid and ask of the counter's book beside the form. Tapping a side takes its price into
 * the order (onBidAskDepthsSelected, onPriceUpdated with assign).
 */
class DealOrderBookWrapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val bid = level(R.id.tv_deal_bid1)
    private val ask = level(R.id.tv_deal_ask1)
    /**
     * Set only by show. It stays null until the first quote arrives, or when that side of the book
     * is empty, and then a tap does nothing.
     */
    private var bestBid: StockBidAskDepths? = null
    private var bestAsk: StockBidAskDepths? = null

    init {
        val row = LinearLayout(context)
        row.addView(bid, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(ask, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bid.setOnClickListener { pick(bestBid) }
        ask.setOnClickListener { pick(bestAsk) }
    }

    private fun level(id: Int) = TextView(context).apply {
        this.id = id
        gravity = Gravity.CENTER
    }

    override fun initViews() {}

    /**
     * Nothing is drawn before this runs, and the observer lives as long as the given owner.
     */
    override fun onDealViewModelReady(stockDealViewModel: StockDealViewModel?, baseViewLifecycleOwner: LifecycleOwner) {
        stockDealViewModel?.quoteDetailLive?.observe(baseViewLifecycleOwner) { show(it) }
    }

    private fun show(detail: BaseQuoteDetail?) {
        bestBid = detail?.bid_depths?.firstOrNull()
        bestAsk = detail?.ask_depths?.firstOrNull()
        // An empty side shows "--" with a volume of 0.
        bid.text = context.getString(R.string.deal_bid_level, bestBid?.price ?: "--", bestBid?.volume ?: 0L)
        ask.text = context.getString(R.string.deal_ask_level, bestAsk?.price ?: "--", bestAsk?.volume ?: 0L)
        watcher?.onBidAskDepthsUpdated(bestBid)
    }

    /**
     * The price is checked first so an empty level never reaches the watcher. The selection is
     * reported before the price is assigned, with both assign and animation on.
     */
    private fun pick(level: StockBidAskDepths?) {
        val price = level?.price
        if (price.isNullOrEmpty()) return
        watcher?.onBidAskDepthsSelected(level)
        watcher?.onPriceUpdated(price, true, true)
    }
}
