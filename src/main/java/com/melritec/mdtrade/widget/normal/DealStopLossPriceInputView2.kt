package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.melritec.android.mdtrade.export.type.data.BaseOrderType
import com.melritec.trade.R

/**
 * The trigger price of a trigger order (LIT, MIT): the order goes to the market once the price
 * reaches it. Shown only for those types; the typed value is the deal's trigger price.
 */
class DealStopLossPriceInputView2(context: Context, attrs: AttributeSet?) : DealStopLossPriceInputView(context, attrs) {

    init {
        setTitle(context.getString(R.string.deal_trigger_price))
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                inputValue = text?.toDoubleOrNull() ?: 0.0
                dealHelper.dealInfo.triggerPrice = if (text.isNullOrEmpty()) null else text
                valueChangeListener?.onValueChange(text)
                dealStockWatcher?.onInputChanged()
            }
        })
    }

    override fun initViews() {
        super.initViews()
        refreshVisibility()
    }

    override fun onDealTypeChange(isChangeByManual: Boolean) {
        super.onDealTypeChange(isChangeByManual)
        refreshVisibility()
    }

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) {
        clearInput()
        refreshVisibility()
    }

    override fun onClear() = clearInput()

    private fun refreshVisibility() {
        visibility = if (isTriggerType(dealHelper.dealInfo.dealType)) VISIBLE else GONE
    }

    companion object {
        /** The trigger order types: they need a trigger price. */
        @JvmStatic
        fun isTriggerType(dealType: String?): Boolean =
            "MIT".equals(dealType, true) || BaseOrderType.of(dealType?.uppercase())?.isStopType() == true
    }
}
