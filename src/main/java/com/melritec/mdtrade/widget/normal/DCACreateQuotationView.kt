/*
 * Shows a quote header for the counter being traded: the last price, the change amount and the
 * change rate, each colored by the sign of the change. Data arrives by two routes.
 * refreshCurrentStock reads QuoteDataCenter's cache by counter id on init, counter switch and
 * basic-info fetch. refreshDataByStockDetail reads the deal view model's live quote detail on
 * websocket pushes and refreshDetail. Both routes end in applyQuote, which writes the views and
 * notifies onLastDoneChanged. Tapping the last price sends a price to the watcher, and
 * showPlaceholder resets all three views to placeholder text in the flat color.
 */
package com.melritec.mdtrade.widget.normal

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.melritec.android.mdtrade.export.entity.BaseQuoteDetail
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.common.global.entity.CapitalAccountItem
import com.melritec.common.kotlin.extends_.ViewExt
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.AppConfig2
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.MathUtils
import com.melritec.core.uitls.StringUtils
import com.melritec.core.uitls.TextViewUtils
import com.melritec.trade.R
import unnamed.setVisible

class DCACreateQuotationView(context: Context, attrs: AttributeSet?) : DealStockBaseView(context, attrs) {

    var stockDetail: BaseQuoteDetail? = null
    /**
     * Receives each non-empty last price that applyQuote writes; on a cache hit,
     * updateStockByCounterId invokes it again with the same value after applyQuote.
     */
    var onLastDoneChanged: ((String) -> Unit)? = null
    val mAccountService: AccountService = RouteTable.routes().account().service().get()
    /**
     * The three colors are read once at construction, so later changes in the account service do
     * not reach this view.
     */
    val upColor = mAccountService.getUpColor()
    val normalColor = mAccountService.getFlatColor()
    val downColor = mAccountService.getDownColor()
    private val tvChangeAmount: TextView by ViewExt.bindView(this, R.id.tv_change_amount)
    private val tvChangeRate: TextView by ViewExt.bindView(this, R.id.tv_change_rate)
    private val tvLastDone: TextView by ViewExt.bindView(this, R.id.tv_last_done)


    init {
        // Attaching the inflated layout to this view puts the bound ids below among its children.
        LayoutInflater.from(context).inflate(R.layout.trade_dca_create_deal_quotation, this, true)
    }

    private fun updateChangeAmount(changeAmount: Double) {
    }

    private fun updateStockByCounterId(counterId: String?) {
        // A null or empty id does nothing, and a cache miss leaves the views as they were.
        if (!StringUtils.isEmpty(counterId)) {
            val stock = QuoteDataCenter.getInstance().getCachedDetail(counterId)
            if (stock != null) {
                applyQuote(stock.last_done, stock.prev_close)
                // The watcher gets the same last price and previous close that the header shows.
                watcher?.onQuoteChanged(stock.last_done, stock.prev_close)
                onLastDoneChanged?.invoke(stock.last_done)
            }
        }
    }

    /**
     * 同步当前股票信息
     */
    private fun refreshCurrentStock() {
        updateStockByCounterId(stockDealInterface.counterId)
    }

    private fun onLastDoneClick(view: View) {
        val detail=stockDealInterface.getQuoteDetail()
        val text = detail?.last_done
        // Prefers the live detail's last_done and falls back to the text on screen, which may be
        // the placeholder.
        watcher.fillPrice(if (StringUtils.isEmpty(text)) tvLastDone.text.toString() else text, true)
    }

    @SuppressLint("SetTextI18n")
    private fun applyQuote(last_done: String, prev_close: String) {
        // An empty last price leaves every view untouched; an empty previous close updates only
        // the last price text and leaves the change views and colors as they were.
        if (StringUtils.isEmpty(last_done)) {
            return
        }
        tvLastDone.text = last_done
        onLastDoneChanged?.invoke(last_done)
        if (StringUtils.isEmpty(prev_close)) {
            return
        }
        // With last 10.50 and prev close 10.00, amount is 0.5, the rate comes from divide("0.5",
        // "10.00") = 0.05, and the up color is used.
        val amount = MathUtils.subtract(last_done, prev_close)
        // Precision is taken from the counter and the last price, so the change shows the same
        // decimals as the price.
        val priceScale = QuoteUtils.getPricePrecision(stockDealInterface.counterId, last_done)
        TextViewUtils.setText(tvChangeAmount, QuoteUtils.formatChange(amount, priceScale))
        tvChangeRate.text = QuoteUtils.formatChangeRate(MathUtils.divide(amount.toString(), prev_close))
        // Only an exact zero uses the flat color, and any negative amount uses the down color.
        when {
            amount > 0.0 -> {
                tvChangeAmount.setTextColor(upColor)
                tvChangeRate.setTextColor(upColor)
                tvLastDone.setTextColor(upColor)
            }
            amount == 0.0 -> {
                tvChangeAmount.setTextColor(normalColor)
                tvChangeRate.setTextColor(normalColor)
                tvLastDone.setTextColor(normalColor)
            }
            else -> {
                tvChangeAmount.setTextColor(downColor)
                tvChangeRate.setTextColor(downColor)
                tvLastDone.setTextColor(downColor)
            }
        }
    }

    private fun loadStockDetail() {
        // With no detail, stockDetail keeps its earlier value.
        val detail = stockDealInterface.getQuoteDetail() ?: return
        stockDetail = detail
    }

    private fun refreshDataByStockDetail() {
        LogUtils.debug(TAG, "refreshDataByStockDetail: ")
        // A missing view model, live data or value at any step ends the refresh silently.
        val viewModel = stockDealInterface.getStockDealViewModel() ?: return
        val quoteDetailLive = viewModel.getQuoteDetailLive() ?: return
        val stockDetail = quoteDetailLive.value ?: return
        // A null last_done becomes an empty string, so applyQuote returns before touching any
        // view.
        applyQuote(stockDetail.last_done ?: "", stockDetail.prev_close ?: "")
        refreshChangeByTradeStatus()
        refreshOvernightPrice()
    }

    private fun refreshOvernightPrice() {
        if (!QuoteUtils.isOption(stockDealInterface.counterId)) {
           val quoteDetail = stockDealInterface.getStockDealViewModel()?.getQuoteDetailLive()?.value
           val overnightPrice = stockDealInterface.getStockDealViewModel()?.getQuoteDetailLive()?.value?.overnight_price
        }
    }

    private fun refreshChangeByTradeStatus() {
        val viewModel = stockDealInterface.getStockDealViewModel() ?: return
        val quoteDetailLive = viewModel.getQuoteDetailLive() ?: return
        val baseQuoteDetail = quoteDetailLive.value ?: return
        val tradeStatus = baseQuoteDetail.trade_status
        if (tradeStatus != 202) {
            // Only statuses other than 202 and 121 that QuoteUtils classes as pre-market,
            // post-market or overnight go further.
            if (tradeStatus != 121 && (QuoteUtils.isPreMarket(tradeStatus) || QuoteUtils.isPostMarket(
                            tradeStatus) || QuoteUtils.isOvernight(tradeStatus))) {
                val priceRaw: String?
                if (QuoteUtils.isOption(stockDealInterface.counterId)) {
                    // Options need both the config flag and an extended trade status, and their
                    // price comes from extendPrice; other counters use market_price.
                    if (!AppConfig2.ConfigFlags.isOptionExtendPriceEnabled() || !DealUtils.TriggerFormatter.isExtendedTradeStatus(tradeStatus)) {
                        return
                    }
                    priceRaw = baseQuoteDetail.extendPrice?.last_done
                } else {
                    priceRaw = baseQuoteDetail.market_price
                }
                // With no extended price, resetPriceViews runs and the change is not computed.
                if (StringUtils.isEmpty(priceRaw)) {
                    resetPriceViews()
                    return
                }
                // The base price depends on trade status, pretrade_close and last_done; for
                // example, price 10.2 against base 10.0 gives a diff of 0.2.
                val symbolPrice = QuoteUtils.getPrevClose(baseQuoteDetail.trade_status, baseQuoteDetail.pretrade_close, baseQuoteDetail.last_done)
                val symbolDiff = MathUtils.subtract(priceRaw, symbolPrice)
                val symbolPriceScale = QuoteUtils.getPricePrecision(stockDealInterface.counterId, priceRaw)
                QuoteUtils.formatChange(symbolDiff, symbolPriceScale)
                QuoteUtils.formatChangeRate(MathUtils.divide(symbolDiff.toString(), symbolPrice))
                updateChangeAmount(symbolDiff)
            }
        }
    }

    private fun resetPriceViews() {
    }

    /**
     * Each websocket detail push re-renders the header from the live quote detail.
     */
    override fun onDetailWs() {
        LogUtils.debug(TAG, "onDetailWS: ")
        refreshDataByStockDetail()
    }

    override fun refreshDetail() {
       refreshDataByStockDetail()
    }

    override fun onCapitalAccountSwitched(account: CapitalAccountItem?) {
        LogUtils.debug(TAG, "switchCapitalAccount: ")
    }

    override fun switchCounterId(counterId: String?, stockName: String?, direction: String?) {
        LogUtils.debug(TAG, "switchCounterId: ")
        // The refresh reads the counter from stockDealInterface, not from the counterId parameter.
        refreshCurrentStock()
        // The whole header is hidden for counters that DealUtils reports as unsupported.
        this.setVisible(!DealUtils.TriggerFormatter.isUnsupportedCounter(counterId))
    }

    override fun initViews() {
        refreshCurrentStock()
        // Only initViews registers the click listener.
        tvLastDone.setOnClickListener { onLastDoneClick(it) }
    }

    override fun onFetchBasicInfo(isRefresh: Boolean?) {
        super.onFetchBasicInfo(isRefresh)
        LogUtils.debug(TAG, "onFetchBasicInfo: ")
        // Cache values are applied first, then the live detail overwrites them when present.
        refreshCurrentStock()
        refreshDataByStockDetail()
        loadStockDetail()
    }

    override fun showPlaceholder() {
        tvChangeAmount.text = context.getString(R.string.common_text_placeholder)
        tvChangeRate.text = context.getString(R.string.common_text_placeholder)
        tvLastDone.setText(R.string.common_text_placeholder)
        tvChangeAmount.setTextColor(normalColor)
        tvChangeRate.setTextColor(normalColor)
        tvLastDone.setTextColor(normalColor)
    }

    companion object {
        private const val TAG = "DCACreateQuotationView"
    }
}
