package com.melritec.mdtrade.service

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.melritec.android.mdtrade.export.inter.TradeDialogProvider
import com.melritec.common.router.RouteTable

/**
 * The trade entry a page hosts (the stock detail's buy/sell): it holds the counter and the page
 * tag, and showing it opens the trade part's order page (/trade/stock_deal) for that counter,
 * the price filled in when given. It draws nothing on the page itself, so it stays hidden.
 */
class TradeEntryView(context: Context) : FrameLayout(context), TradeDialogProvider {
    var counterId: String? = null
        private set
    var pageTag: String? = null
        private set
    var tradeType: String? = null
        private set
    private var host: Activity? = null
    private var paused = false
    private var destroyed = false

    init {
        visibility = GONE
    }

    override fun setPageTag(pageTag: String?) {
        this.pageTag = pageTag
    }

    override fun init(activity: Activity, counterId: String?, tradeType: String?) {
        host = activity
        this.counterId = counterId
        this.tradeType = tradeType
    }

    /** Opens the order page for the counter (not while the page is paused or after it went). */
    override fun show(tradeType: String?, price: String?) {
        this.tradeType = tradeType ?: this.tradeType
        val page = host ?: return
        if (paused || destroyed) return
        RouteTable.stockDeal(counterId, price).with("trade_type", this.tradeType).with("page_tag", pageTag).navigation(page)
    }

    override fun hide() {
        visibility = GONE
    }

    override fun isHidden(): Boolean = visibility != VISIBLE

    override fun switchCounter(counterId: String?) {
        this.counterId = counterId
    }

    override fun reset() {
        tradeType = null
    }

    override fun pause() {
        paused = true
    }

    override fun resume() {
        paused = false
    }

    override fun destroy() {
        destroyed = true
        host = null
    }
}
