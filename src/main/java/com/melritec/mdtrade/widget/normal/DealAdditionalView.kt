package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import com.melritec.common.global.constant.CommonConst
import com.melritec.trade.R

/**
 * Orders attached to a limit order: a take profit (trigger div_profit_trigger_price, limit
 * div_profit_entrust_price) and a stop loss (div_loss_trigger_price, div_loss_entrust_price),
 * each switched on by its box; the deal's additionType says which (1 profit, 2 loss, 3 both).
 * The fields are made when first switched on (or when the order modified has them); whoever
 * binds them waits for onContentInflated.
 */
class DealAdditionalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    interface OnContentInflatedCallback {
        fun onContentInflated()
    }

    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val profitBox = CheckBox(context).apply { setText(R.string.trade_take_profit) }
    private val lossBox = CheckBox(context).apply { setText(R.string.deal_stop_loss) }
    private var contentCallback: OnContentInflatedCallback? = null
    private var profitTrigger: DealStopLossPriceInputView? = null
    private var lossTrigger: DealStopLossPriceInputView? = null
    private var profitEntrust: DealStopLossPriceInputView? = null
    private var lossEntrust: DealStopLossPriceInputView? = null

    /** The limit prices of the attached orders (under the trigger fields). */
    var additionDealTypeSelect: LinearLayout? = null
        private set

    var isContentInflated = false
        private set

    init {
        column.addView(profitBox)
        column.addView(lossBox)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        profitBox.setOnCheckedChangeListener { _, _ -> onBoxesChanged() }
        lossBox.setOnCheckedChangeListener { _, _ -> onBoxesChanged() }
    }

    fun setOnContentInflatedCallback(callback: OnContentInflatedCallback?) {
        contentCallback = callback
    }

    override fun initViews() {
        refreshView()
    }

    override fun onDealTypeChange(isChangeByManual: Boolean) = refreshView()

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) {
        onClear()
        refreshView()
    }

    /** Shows the boxes for limit orders and the fields of the attached orders the deal has. */
    fun refreshView() {
        val deal = dealInfoBean ?: return
        visibility = if (isAttachable(deal.dealType)) VISIBLE else GONE
        if (deal.additionType != 0) inflateContent()
        profitBox.isChecked = deal.additionType and PROFIT != 0
        lossBox.isChecked = deal.additionType and LOSS != 0
        if (deal.isModifyAddition) {
            profitTrigger?.setValue(deal.profit_trigger_price)
            lossTrigger?.setValue(deal.loss_trigger_price)
            profitEntrust?.setValue(deal.profit_taker_submit_price)
            lossEntrust?.setValue(deal.stop_loss_submit_price)
        }
        showFields()
    }

    private fun onBoxesChanged() {
        val deal = dealInfoBean ?: return
        var type = 0
        if (profitBox.isChecked) type = type or PROFIT
        if (lossBox.isChecked) type = type or LOSS
        if (type != 0) inflateContent()
        showFields()
        if (type != deal.additionType) {
            deal.additionType = type
            watcher?.onAdditionTypeChanged(type)
        }
    }

    private fun showFields() {
        profitTrigger?.visibility = if (profitBox.isChecked) VISIBLE else GONE
        profitEntrust?.visibility = profitTrigger?.visibility ?: GONE
        lossTrigger?.visibility = if (lossBox.isChecked) VISIBLE else GONE
        lossEntrust?.visibility = lossTrigger?.visibility ?: GONE
    }

    private fun inflateContent() {
        if (isContentInflated) return
        profitTrigger = field(column, R.id.div_profit_trigger_price, R.string.trade_take_profit)
        lossTrigger = field(column, R.id.div_loss_trigger_price, R.string.deal_stop_loss)
        val select = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        profitEntrust = field(select, R.id.div_profit_entrust_price, R.string.trade_price)
        lossEntrust = field(select, R.id.div_loss_entrust_price, R.string.trade_price)
        column.addView(select)
        additionDealTypeSelect = select
        isContentInflated = true
        contentCallback?.onContentInflated()
    }

    private fun field(parent: LinearLayout, id: Int, title: Int): DealStopLossPriceInputView {
        val input = DealStopLossPriceInputView(context, null)
        input.id = id
        input.setTitle(context.getString(title))
        stockDealInterface?.let { input.setDealStockInterface(it) }
        parent.addView(input, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return input
    }

    private fun valueOf(input: DealStopLossPriceInputView?, on: Boolean): String? =
        if (on && visibility == VISIBLE) input?.editValue?.takeIf { it.isNotEmpty() } else null

    /** Trigger price of the stop loss. */
    val additionalLoss: String?
        get() = valueOf(lossTrigger, lossBox.isChecked)

    /** Trigger price of the take profit. */
    val additionalProfit: String?
        get() = valueOf(profitTrigger, profitBox.isChecked)

    val profitTakerSubmitPrice: String?
        get() = valueOf(profitEntrust, profitBox.isChecked)

    val stopLossSubmitPrice: String?
        get() = valueOf(lossEntrust, lossBox.isChecked)

    /** A switched-on attached order still has no trigger price. */
    val editEmpty: Boolean
        get() = visibility == VISIBLE && ((profitBox.isChecked && additionalProfit == null) || (lossBox.isChecked && additionalLoss == null))

    /** The attached orders go in as limit-if-touched orders; in the sessions the main order trades in. */
    val activateOrderType: String?
        get() = if (visibility == VISIBLE && (profitBox.isChecked || lossBox.isChecked)) (dealInfoBean?.activate_order_type ?: "LIT") else null

    val activateRth: String?
        get() = if (activateOrderType == null) null else (dealInfoBean?.activate_rth ?: CommonConst.ACTIVATE_RTH_REGULAR)

    override fun onClear() {
        profitTrigger?.clearInput()
        lossTrigger?.clearInput()
        profitEntrust?.clearInput()
        lossEntrust?.clearInput()
    }

    companion object {
        const val PROFIT = 1
        const val LOSS = 2

        /** Attached orders hang on limit orders only. */
        @JvmStatic
        fun isAttachable(dealType: String?): Boolean = "LO".equals(dealType, true) || "ELO".equals(dealType, true)
    }
}
