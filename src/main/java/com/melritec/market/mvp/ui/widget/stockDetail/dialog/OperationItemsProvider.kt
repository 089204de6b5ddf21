package com.melritec.market.mvp.ui.widget.stockDetail.dialog

import android.os.Bundle
import com.melritec.common.global.entity.StockDetailOperationItemBean
import com.melritec.market.R

/**
 * The entries of the action bar's "more" sheet for a counter, from the sheet's arguments (tpl,
 * DerivativesList …): price alert (not for indices and other quote-only templates 15/16/35), add to
 * watch list, post, notes, page settings, feedback, and the counter's options or warrants.
 */
object OperationItemsProvider {

    @JvmStatic
    fun getItems(args: Bundle?): List<StockDetailOperationItemBean> {
        val items = ArrayList<StockDetailOperationItemBean>()
        val tpl = args?.getInt("tpl") ?: 0
        if (tpl != 15 && tpl != 16 && tpl != 35) {
            items.add(item("NOTICE", R.string.market_operation_notice, R.drawable.market_operation_notice))
        }
        items.add(item("GROUP", R.string.market_operation_group, R.drawable.market_operation_group))
        items.add(item("DISCUSS", R.string.market_operation_discuss, R.drawable.market_operation_discuss))
        items.add(item("MARK", R.string.market_operation_mark, R.drawable.market_operation_mark))
        items.add(item("SETTING", R.string.market_operation_page_setting, R.drawable.market_operation_page_setting))
        items.add(item("COMPLAINT", R.string.market_operation_complaint, R.drawable.market_operation_complaint))
        val derivatives = args?.getStringArrayList("DerivativesList").orEmpty()
        if (derivatives.contains("WT")) {
            items.add(item("FUNCTION_WARRANT", R.string.market_operation_warrant, R.drawable.market_operation_warrant))
        } else if (derivatives.contains("OP")) {
            items.add(item("FUNCTION_OPTION", R.string.market_operation_option, R.drawable.market_operation_option))
        }
        return items
    }

    private fun item(type: String, textRes: Int, iconRes: Int) = StockDetailOperationItemBean().apply {
        this.type = type
        this.textRes = textRes
        this.iconRes = iconRes
    }
}
