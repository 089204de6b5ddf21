package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.melritec.common.global.constant.CommonConst
import com.melritec.mdtrade.widget.deal.DealProfitLossTriggerOptionView
import com.melritec.trade.R
import dealstock.DealStockInterface
import dealstock.DealStockWatcher

/**
 * Orders attached to a limit order: a take profit and a stop loss, each a trigger option
 * (DealProfitLossTriggerOptionView: its switch, the trigger price div_profit_trigger_price /
 * div_loss_trigger_price, typed or as a percentage off the cost, and the gain or loss it makes)
 * with its limit price (div_profit_entrust_price, div_loss_entrust_price); the deal's additionType
 * says which are on (1 profit, 2 loss, 3 both). The limit prices are made when one is first
 * switched on (or when the order modified has them); whoever binds the fields waits for
 * onContentInflated.
 */
class DealAdditionalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    interface OnContentInflatedCallback {
        fun onContentInflated()
    }

    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val profitOption = DealProfitLossTriggerOptionView(context, null).apply { setTypeUi(PROFIT) }
    private val lossOption = DealProfitLossTriggerOptionView(context, null).apply { setTypeUi(LOSS) }
    private var contentCallback: OnContentInflatedCallback? = null
    private var profitEntrust: DealStopLossPriceInputView? = null
    private var lossEntrust: DealStopLossPriceInputView? = null

    /** The limit prices of the attached orders (under the trigger fields). */
    var additionDealTypeSelect: LinearLayout? = null
        private set

    var isContentInflated = false
        private set

    init {
        profitOption.id = R.id.deal_profit_option
        lossOption.id = R.id.deal_loss_option
        profitOption.getTriggerPriceView().id = R.id.div_profit_trigger_price
        lossOption.getTriggerPriceView().id = R.id.div_loss_trigger_price
        column.addView(profitOption)
        column.addView(lossOption)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        profitOption.onEnableChangeCallBack = { onBoxesChanged() }
        lossOption.onEnableChangeCallBack = { onBoxesChanged() }
    }

    /** The options are parts of the same form: they get it first (their switches are then live). */
    override fun setDealStockInterface(dealStockInterface: DealStockInterface?) {
        profitOption.setDealStockInterface(dealStockInterface)
        lossOption.setDealStockInterface(dealStockInterface)
        super.setDealStockInterface(dealStockInterface)
    }

    override fun setWatcher(watcher: DealStockWatcher?) {
        super.setWatcher(watcher)
        profitOption.setWatcher(watcher)
        lossOption.setWatcher(watcher)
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
        profitOption.setCheckable(deal.additionType and PROFIT != 0)
        lossOption.setCheckable(deal.additionType and LOSS != 0)
        if (deal.isModifyAddition) {
            deal.profit_trigger_price?.let { profitOption.editText.setText(it) }
            deal.loss_trigger_price?.let { lossOption.editText.setText(it) }
            profitEntrust?.setValue(deal.profit_taker_submit_price)
            lossEntrust?.setValue(deal.stop_loss_submit_price)
        }
        showFields()
    }

    private fun onBoxesChanged() {
        val deal = dealInfoBean ?: return
        var type = 0
        if (profitOption.isSwitchChecked()) type = type or PROFIT
        if (lossOption.isSwitchChecked()) type = type or LOSS
        if (type != 0) inflateContent()
        showFields()
        if (type != deal.additionType) {
            deal.additionType = type
            watcher?.onAdditionTypeChanged(type)
        }
    }

    private fun showFields() {
        profitEntrust?.visibility = if (profitOption.isSwitchChecked()) VISIBLE else GONE
        lossEntrust?.visibility = if (lossOption.isSwitchChecked()) VISIBLE else GONE
    }

    private fun inflateContent() {
        if (isContentInflated) return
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

    /** The trigger price of a switched-on option (typed, or worked out from its percentage). */
    private fun triggerOf(option: DealProfitLossTriggerOptionView): String? =
        if (visibility == VISIBLE && option.isValidTrigger()) option.getSubmitPrice().takeIf { it.isNotEmpty() } else null

    /** Trigger price of the stop loss. */
    val additionalLoss: String?
        get() = triggerOf(lossOption)

    /** Trigger price of the take profit. */
    val additionalProfit: String?
        get() = triggerOf(profitOption)

    val profitTakerSubmitPrice: String?
        get() = valueOf(profitEntrust, profitOption.isSwitchChecked())

    val stopLossSubmitPrice: String?
        get() = valueOf(lossEntrust, lossOption.isSwitchChecked())

    /** A switched-on attached order still has no trigger price. */
    val editEmpty: Boolean
        get() = visibility == VISIBLE && ((profitOption.isSwitchChecked() && additionalProfit == null) || (lossOption.isSwitchChecked() && additionalLoss == null))

    /** The attached orders go in as limit-if-touched orders; in the sessions the main order trades in. */
    val activateOrderType: String?
        get() = if (visibility == VISIBLE && (profitOption.isSwitchChecked() || lossOption.isSwitchChecked())) (dealInfoBean?.activate_order_type ?: "LIT") else null

    val activateRth: String?
        get() = if (activateOrderType == null) null else (dealInfoBean?.activate_rth ?: CommonConst.ACTIVATE_RTH_REGULAR)

    override fun onClear() {
        profitOption.getTriggerPriceView().clearInput()
        lossOption.getTriggerPriceView().clearInput()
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
