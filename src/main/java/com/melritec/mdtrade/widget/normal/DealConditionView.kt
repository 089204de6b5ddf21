package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.melritec.trade.R

/**
 * The conditions of a conditional order: the trailing amount or percentage of a trailing stop
 * (div_tsl), the limit offset from the trigger (div_price_diff), and the trigger/monitor prices of
 * a condition order. Its fields are made the first time an order type needs them; whoever binds
 * them waits for onContentViewInflated.
 */
class DealConditionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    interface OnContentViewInflatedCallback {
        fun onContentViewInflated()
    }

    /** Whether the fields are made. */
    var viewInflated = false
        private set

    private var inflatedCallback: OnContentViewInflatedCallback? = null
    private var tsl: DealStopLossPriceInputView? = null
    private var priceDiff: DealStopLossPriceInputView? = null
    private var conditionTrigger: DealStopLossPriceInputView? = null
    private var conditionMonitor: DealStopLossPriceInputView? = null

    fun setOnContentViewInflatedCallback(callback: OnContentViewInflatedCallback?) {
        inflatedCallback = callback
    }

    override fun initViews() {
        refresh()
    }

    override fun onDealTypeChange(isChangeByManual: Boolean) = refresh()

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) {
        onClear()
        refresh()
    }

    private fun refresh() {
        val type = dealInfoBean?.dealType
        val shown = isTrailing(type)
        if (shown) inflateContent()
        visibility = if (shown) VISIBLE else GONE
        tsl?.setTitle(context.getString(if (TSLPPCT.equals(type, true)) R.string.deal_trailing_percent else R.string.deal_trailing_amount))
    }

    private fun inflateContent() {
        if (viewInflated) return
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        tsl = field(column, R.id.div_tsl, R.string.deal_trailing_amount)
        priceDiff = field(column, R.id.div_price_diff, R.string.deal_limit_offset)
        conditionTrigger = field(column, R.id.div_condition_trigger_price, R.string.deal_trigger_price)
        conditionMonitor = field(column, R.id.div_condition_monitor_price, R.string.deal_monitor_price)
        conditionTrigger?.visibility = View.GONE
        conditionMonitor?.visibility = View.GONE
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewInflated = true
        inflatedCallback?.onContentViewInflated()
    }

    private fun field(parent: LinearLayout, id: Int, title: Int): DealStopLossPriceInputView {
        val input = DealStopLossPriceInputView(context, null)
        input.id = id
        input.setTitle(context.getString(title))
        stockDealInterface?.let { input.setDealStockInterface(it) }
        parent.addView(input, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return input
    }

    private fun valueOf(input: DealStopLossPriceInputView?): String? =
        input?.editValue?.takeIf { it.isNotEmpty() && visibility == VISIBLE }

    /** The trailing amount of a TSLPAMT order. */
    val tailingAmount: String?
        get() = if (TSLPAMT.equals(dealInfoBean?.dealType, true)) valueOf(tsl) else null

    /** The trailing percentage of a TSLPPCT order. */
    val tailingPercent: String?
        get() = if (TSLPPCT.equals(dealInfoBean?.dealType, true)) valueOf(tsl) else null

    val limitOffset: String?
        get() = valueOf(priceDiff)

    /** A shown condition field is still empty. */
    val editEmpty: Boolean
        get() = visibility == VISIBLE && viewInflated && tsl?.editValue.isNullOrEmpty()

    /** The trigger and monitor prices of the order being modified. */
    fun updatePrices(triggerPrice: String?, monitorPrice: String?) {
        if (!triggerPrice.isNullOrEmpty()) {
            inflateContent()
            conditionTrigger?.visibility = View.VISIBLE
            conditionTrigger?.setValue(triggerPrice)
        }
        if (!monitorPrice.isNullOrEmpty()) {
            inflateContent()
            conditionMonitor?.visibility = View.VISIBLE
            conditionMonitor?.setValue(monitorPrice)
        }
    }

    override fun onClear() {
        tsl?.clearInput()
        priceDiff?.clearInput()
    }

    companion object {
        const val TSLPAMT = "TSLPAMT"
        const val TSLPPCT = "TSLPPCT"

        /** The trailing-stop types, which take the condition fields. */
        @JvmStatic
        fun isTrailing(dealType: String?): Boolean = TSLPAMT.equals(dealType, true) || TSLPPCT.equals(dealType, true)
    }
}
