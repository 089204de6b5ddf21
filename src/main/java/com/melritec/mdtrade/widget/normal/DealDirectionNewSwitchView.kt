/*
 * Two buttons in one row pick the order's side, Buy or Sell. A click goes through select, which
 * writes the side to the view model or the deal, restyles both buttons and tells the watcher.
 * refreshSide also runs on init, deal updates and stock switches, so the buttons follow sides set
 * elsewhere.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.common.global.constant.CommonConst
import com.melritec.trade.R

/**
 * The side of the order: Buy or Sell. Picking one sets the deal's side, and the form's views
 * (place-order bar, quantity hint, total) follow.
 */
class DealDirectionNewSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    /**
     * These are declared above init because Kotlin runs initializers and init blocks in source
     * order; moved below, init would add nulls.
     */
    private val buy = sideButton(R.id.tv_deal_buy, R.string.trade_place_order_buy)
    private val sell = sideButton(R.id.tv_deal_sell, R.string.trade_place_order_sell)

    init {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.addView(buy, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(sell, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        buy.setOnClickListener { select(CommonConst.ORDER_ACTION.BUY) }
        sell.setOnClickListener { select(CommonConst.ORDER_ACTION.SELL) }
    }

    private fun sideButton(id: Int, text: Int): TextView = TextView(context).apply {
        this.id = id
        gravity = Gravity.CENTER
        // 36 dp is converted to pixels with the screen density, so a density of 2.0 gives 72 px.
        minHeight = (36 * resources.displayMetrics.density).toInt()
        setText(text)
    }

    override fun initViews() {
        refreshSide()
    }

    /** The side picked by hand: the deal takes it (a locked deal keeps its side). */
    fun select(action: Int) {
        val dealInterface = stockDealInterface ?: return
        // Picking the current side, or any side while modifying an order, returns early, so no
        // watcher event fires.
        if (dealInterface.dealInfo.orderAction == action || dealInterface.isModifyOrder) return
        // With no view model, the action is written straight onto the deal.
        dealInterface.viewModel?.setOrderAction(action) ?: run { dealInterface.dealInfo.orderAction = action }
        refreshSide()
        watcher?.onDealInfoChanged(false)
        watcher?.onDealUpdated()
    }

    override fun onDealUpdated() = refreshSide()

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) = refreshSide()

    private fun refreshSide() {
        // Any action other than SELL, including a missing deal, counts as Buy, so Buy is
        // highlighted by default.
        val sellSide = dealInfoBean?.orderAction == CommonConst.ORDER_ACTION.SELL
        buy.isSelected = !sellSide
        sell.isSelected = sellSide
        // The picked side gets a filled background and white text; the other side stays
        // transparent with gray text.
        buy.setBackgroundColor(if (sellSide) Color.TRANSPARENT else Color.parseColor("#FF2EA36B"))
        sell.setBackgroundColor(if (sellSide) Color.parseColor("#FFE04B4B") else Color.TRANSPARENT)
        buy.setTextColor(if (sellSide) Color.GRAY else Color.WHITE)
        sell.setTextColor(if (sellSide) Color.WHITE else Color.GRAY)
    }
}
