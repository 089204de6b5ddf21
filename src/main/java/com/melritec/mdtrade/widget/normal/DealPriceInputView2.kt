package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.melritec.android.mdtrade.export.entity.DealFillOriginData
import com.melritec.android.mdtrade.export.type.data.BaseOrderType
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.trade.R
import dealtype.DealTypeChecker
import java.math.BigDecimal

/**
 * The order's price: typed, stepped by the counter's tick with minus/plus, or taken from the
 * book or the quote. The typed price is the form's (view model's) price; market-type orders have
 * no price and hide the field.
 */
class DealPriceInputView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealBaseInputView(context, attrs) {

    private val watcherOfText = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            onPriceTyped(s?.toString())
        }
    }

    init {
        setTitle(context.getString(R.string.trade_price))
        setEditAllowDecimal(true)
        etInput.addTextChangedListener(watcherOfText)
        ibPlus?.setOnClickListener { step(true) }
        ibMinus?.setOnClickListener { step(false) }
    }

    override fun initViews() {
        updateOperationVisibility(false)
        refreshVisibility()
    }

    override fun bindViewModel(stockDealViewModel: StockDealViewModel?, lifecycleOwner: LifecycleOwner) {
        stockDealViewModel?.inputPriceLive?.observe(lifecycleOwner) {
            if ((it ?: "") != etInput.text.toString()) setPrice(it)
        }
    }

    private fun onPriceTyped(value: String?) {
        inputValue = value?.toDoubleOrNull() ?: 0.0
        hideTip()
        val model = dealHelper.getViewModel()
        if (model != null && model.inputPriceLive.value != value) {
            model.setInputPrice(if (value.isNullOrEmpty()) null else value)
            model.refreshQtyFromAmount()
        }
        valueChangeListener?.onValueChange(value)
        dealStockWatcher?.onInputChanged()
    }

    /** Writes [price] into the field (cursor at its end); null empties it. */
    fun setPrice(price: String?) {
        etInput.setText(price ?: "")
        etInput.setSelection(etInput.length())
    }

    /** One tick up or down from the typed price (from the last price when nothing is typed). */
    private fun step(up: Boolean) {
        val deal = dealHelper.dealInfo
        val typed = etInput.text.toString().toDoubleOrNull()
            ?: dealHelper.getViewModel()?.quoteDetailLive?.value?.last_done?.toDoubleOrNull() ?: return
        val isOption = QuoteUtils.isOption(deal.counterId)
        val next = if (up) DealUtils.increasePriceByTick(typed, deal.counterId, deal.bid_sizes, isOption, true)
        else DealUtils.decreasePriceByTick(typed, deal.counterId, deal.bid_sizes, isOption, true)
        if (next <= 0) return
        setPrice(BigDecimal.valueOf(next).stripTrailingZeros().toPlainString())
    }

    override fun getValueStr(): String = etInput.text.toString()

    /** The form is filled: a price only where none is typed yet. */
    override fun fillDefaultValue(data: DealFillOriginData?) {
        val price = data?.price
        if (!price.isNullOrEmpty() && etInput.text.isNullOrEmpty()) setPrice(price)
    }

    /** A price picked from the book or the quote; assignPrice: even over a typed one. */
    override fun onPriceUpdated(price: String?, assignPrice: Boolean?, needAnim: Boolean?) {
        if (price.isNullOrEmpty()) return
        if (assignPrice == true || etInput.text.isNullOrEmpty()) setPrice(price)
    }

    override fun onPriceChanged(price: String?, assignPrice: Boolean?) = onPriceUpdated(price, assignPrice, false)

    override fun fillPrice(price: String?, assign: Boolean) = onPriceUpdated(price, assign, false)

    override fun onDealTypeChange(isChangeByManual: Boolean) {
        super.onDealTypeChange(isChangeByManual)
        refreshVisibility()
    }

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) {
        clearInput()
        refreshVisibility()
    }

    override fun onClear() = clearInput()

    override fun clearInput() {
        super.clearInput()
        setPrice(null)
    }

    /** Market-type orders (MO, AO, MOC, MIT …) go at the market: no price field. */
    private fun refreshVisibility() {
        val type = dealHelper.dealInfo.dealType
        val market = DealTypeChecker.isMarketOrder(type) || BaseOrderType.of(type)?.isMarketType() == true
        visibility = if (market) GONE else VISIBLE
        if (market && etInput.length() > 0) clearInput()
    }
}
