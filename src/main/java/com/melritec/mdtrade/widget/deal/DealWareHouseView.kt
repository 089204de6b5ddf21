/*
 * Shows the quantity held in the bound counter under the deal form, read from StockCostManager.
 * Each of the four hooks (setup, counter switch, basic info fetch, position change) calls the same
 * refresh, so the line follows whichever came last.
 */
package com.melritec.mdtrade.widget.deal

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.melritec.android.mdtrade.export.manger.StockCostManager
import com.melritec.mdtrade.widget.normal.DealStockBaseView
import com.melritec.trade.R
import java.math.BigDecimal

/**
 * The position the member holds in the counter (the "warehouse"), under the form: the quantity
 * held; hidden while none is held.
 */
class DealWareHouseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val text = TextView(context)

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun initViews() = refresh()

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) = refresh()

    override fun onFetchBasicInfo(isRefresh: Boolean?) = refresh()

    override fun onPositionChanged() = refresh()

    private fun refresh() {
        val held = StockCostManager.getHoldingQuantity(counterId)
        // A holding of zero or less hides the row entirely (GONE), so it takes no space.
        visibility = if (held > 0) VISIBLE else GONE
        // Printed without trailing zeros or exponent: 200.0 shows as 200, 0.5 as 0.5.
        text.text = context.getString(R.string.deal_position_held, BigDecimal.valueOf(held).stripTrailingZeros().toPlainString())
    }
}
