/*
 * Recomputes one line of text whenever the side, the deal, the buy limit or the counter's facts
 * change. The view model's two live values are observed from onDealViewModelReady, and the deal's
 * own changes arrive through onDealInfoChanged and onDealUpdated.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.global.constant.CommonConst
import com.melritec.trade.R
import java.math.BigDecimal

/**
 * How much can be traded: the most the account can buy (a buy) or the holding that can be sold
 * (a sell), in whole steps of the order type.
 */
class DealQuantityEnableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val text = TextView(context).apply { id = R.id.tv_deal_quantity_enable }

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun initViews() = refresh()

    override fun onDealViewModelReady(stockDealViewModel: StockDealViewModel?, baseViewLifecycleOwner: LifecycleOwner) {
        stockDealViewModel?.maxBuyQtyLive?.observe(baseViewLifecycleOwner) { refresh() }
        stockDealViewModel?.orderStockLive?.observe(baseViewLifecycleOwner) { refresh() }
    }

    override fun onDealInfoChanged(changeByOrderType: Boolean) = refresh()

    override fun onDealUpdated() = refresh()

    private fun refresh() {
        // Without a deal, the text keeps its last value.
        val deal = dealInfoBean ?: return
        val model = stockDealInterface?.viewModel
        val sell = deal.orderAction == CommonConst.ORDER_ACTION.SELL
        // A buy with no view model or no limit yet shows 0.
        val max = if (sell) deal.holdCanSellNum else model?.maxBuyQtyLive?.value ?: 0.0
        val step = BigDecimal.valueOf(deal.getQtyStepByOrderType())
        // Rounds down to whole steps, so a partial lot is never offered: a max of 1250 with a step
        // of 100 gives 12 × 100 = 1200.
        val qty = BigDecimal.valueOf(max).divide(step, 0, java.math.RoundingMode.DOWN).multiply(step)
        text.text = context.getString(if (sell) R.string.deal_max_sell_qty else R.string.deal_max_buy_qty,
            qty.stripTrailingZeros().toPlainString())
    }
}
