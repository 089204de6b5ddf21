package com.melritec.mdtrade.widget.deal

import android.content.Context
import android.util.AttributeSet
import com.melritec.mdtrade.utils.BidSizeUtils
import com.melritec.mdtrade.widget.normal.DealStopLossPriceInputView
import com.melritec.trade.R

/**
 * The trigger field of a take-profit (type 1) or stop-loss (type 2) option: a price on the
 * counter's tick grid, or in percent mode a percentage of the cost (two decimals, plus/minus move
 * by one percent).
 */
class DealProfitLossTriggerPriceInputView(context: Context, attrs: AttributeSet?) : DealStopLossPriceInputView(context, attrs) {

    private var type = 1
    private var percentMode = false

    override fun initViews() {
        super.initViews()
        updateOperationVisibility(false)
        // The field's rules (decimals, clamps, steps) come with the deal it is bound to.
        stockDealInterface?.let { onBindDealInfo(it.dealInfoBean) }
    }

    fun setTypeUi(type: Int) {
        this.type = type
        updateHint()
    }

    /** Percent mode: the field takes a percentage of the cost instead of a price. */
    fun setPercent(percent: Boolean) {
        percentMode = percent
        updateHint()
    }

    private fun updateHint() {
        setHintString(context.getString(when {
            percentMode && type == 1 -> R.string.trade_profit_trigger_percent_hint
            percentMode -> R.string.trade_loss_trigger_percent_hint
            type == 1 -> R.string.trade_profit_trigger_price_hint
            else -> R.string.trade_loss_trigger_price_hint
        }))
    }

    /** Writes a price put on the counter's tick grid (in percent mode, the value as it is). */
    fun setValueByLotSize(value: Double) {
        if (percentMode) {
            setValue(value)
            return
        }
        val deal = stockDealInterface?.dealInfoBean ?: dealInfo
        setValue(BidSizeUtils.roundingTriggerQuantity(deal?.bid_sizes, deal?.counterId, value))
    }

    fun setTextColor(color: Int) {
        etInput.setTextColor(color)
    }

    override fun getDecimalCount(): Int = if (percentMode) PERCENT_DECIMALS else super.getDecimalCount()

    override fun roundToTick(dealInfoBean: com.melritec.android.mdtrade.export.entity.DealInfoBean?) {
        if (percentMode) inputValue += 1 else super.roundToTick(dealInfoBean)
    }

    override fun roundDownToTick(dealInfoBean: com.melritec.android.mdtrade.export.entity.DealInfoBean?) {
        if (percentMode) inputValue = (inputValue - 1).coerceAtLeast(0.0) else super.roundDownToTick(dealInfoBean)
    }

    companion object {
        private const val PERCENT_DECIMALS = 2
    }
}
