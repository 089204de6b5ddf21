package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.melritec.common.global.constant.CommonConst
import com.melritec.trade.R

/**
 * The place-order bar of the deal form: one button named after the deal's side (Buy or Sell, in
 * the side's colour); a press asks the form to submit (onPlaceOrder). It cannot be pressed while
 * the form has no counter.
 */
class DealPlaceOrderView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val button = TextView(context).apply {
        id = R.id.btn_place_order
        gravity = Gravity.CENTER
        minHeight = (44 * resources.displayMetrics.density).toInt()
        setTextColor(Color.WHITE)
    }

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener {
            if (stockDealInterface != null && !counterId.isNullOrEmpty()) {
                watcher?.onPlaceOrder()
            }
        }
    }

    override fun initViews() {
        refreshSide()
    }

    override fun onDealUpdated() = refreshSide()

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) = refreshSide()

    override fun onDealInfoChanged(changeByOrderType: Boolean) = refreshSide()

    private fun refreshSide() {
        val sell = dealInfoBean?.orderAction == CommonConst.ORDER_ACTION.SELL
        button.setText(if (sell) R.string.trade_place_order_sell else R.string.trade_place_order_buy)
        button.setBackgroundColor(if (sell) Color.parseColor("#FFE04B4B") else Color.parseColor("#FF2EA36B"))
        button.isEnabled = !counterId.isNullOrEmpty()
        button.alpha = if (button.isEnabled) 1f else 0.4f
    }
}
