/*
 * Shows a counter's holding quantity from StockCostManager as formatted text each time
 * setCounterId is called. It does not update by itself when the holding changes.
 */
package com.melritec.mdtrade.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melritec.android.mdtrade.export.manger.StockCostManager
import com.melritec.common.dataCenter.utils.DataFormatUtils
import com.melritec.trade.R

/** The member's holding of one counter, as the trade pages last loaded it: "Holding 300". */
class StockHoldInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setCounterId(counterId: String?) {
        val qty = StockCostManager.getHoldingQuantity(counterId)
        // The quantity goes through BigDecimal, so 300.0 prints as 300 before DataFormatUtils
        // formats it.
        text = context.getString(R.string.trade_holding_s, DataFormatUtils.formatNumber(qty.toBigDecimal().stripTrailingZeros().toPlainString()))
    }
}
