/*
 * Builds one horizontal row per order: a text line made from the order's name and the description
 * parts from OrderConditionUtils, and a status label coloured by the order's status. The row is
 * tagged with the order id, and its two views carry fixed ids.
 */
package com.melritec.mdtrade.widget.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.mdtrade.utils.OrderConditionUtils
import com.melritec.trade.R

/** One order as the small order lists show it: name, side and type, price × quantity, and its status in colour. */
object OrderRows {
    fun create(context: Context, order: Order): View {
        val utils = OrderConditionUtils.instance
        // The parts are read at indexes 0 to 2 as side and type, price, and quantity, so the list
        // must hold at least three entries.
        val parts = utils.getOrderDescriptionParts(context, order)
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.tag = order.id
        val text = TextView(context)
        text.id = R.id.order_row_text
        text.text = "${QuoteUtils.getStockAndOptionName(order.counter_id, order.name)}  ${parts[0]}  ${parts[1]} × ${parts[2]}"
        val status = TextView(context)
        status.id = R.id.order_row_status
        status.text = utils.getStatusText(context, order.status)
        status.setTextColor(ContextCompat.getColor(context, utils.getStatusColorRes(context, order.status)))
        // Zero width with weight 1 lets the text take all the space the status label leaves.
        row.addView(text, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(status)
        return row
    }
}
