/*
 * Provides an order-amount input field that keeps its text, a StockDealViewModel and a stock-deal
 * watcher in step. Observers set up in bindViewModel copy the model's price into the edit text. In
 * amount mode, they also re-submit the submitted price as the total. User edits come back through
 * onDisplayTextChanged, which stores the amount, validates it and recalculates the quantity when
 * no tip is needed. The stepper changes quantity by one whole unit with a floor of zero, and
 * values are formatted to two decimals.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.melritec.android.mdtrade.export.entity.DealFillOriginData
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.kotlin.extends_.toBigDecimalSafe
import com.melritec.core.uitls.MathUtils
import com.melritec.core.uitls.NumberFormatUtils
import com.melritec.trade.R
import java.math.BigDecimal
import dealstock.DealStockWatcher

open class DealQuantityAmountInputView constructor(context: Context, attributeSet: AttributeSet?) : DealQuantityAmountInputBaseView(context, attributeSet), DealStockWatcher {

    override fun getDecimalCount(): Int = countAfterPoint

    /**
     * Two decimal places. getDecimalCount returns this value, and getValueStr uses it to build its
     * format pattern.
     */
    protected val countAfterPoint = 2

    override fun increaseQuantity(dealInfoBean: DealInfoBean?) {
        quantity = MathUtils.add(quantity.toString(), "1")
    }

    override fun decreaseQuantity(dealInfoBean: DealInfoBean?) {
        val data = MathUtils.subtract(quantity.toString(), "1")
        // Clamps at zero. For example, 0.5 - 1 = -0.5 becomes 0.0.
        quantity = if (data < 0) 0.0 else data
    }

    override fun bindViewModel(stockDealViewModel: StockDealViewModel?, lifecycleOwner: LifecycleOwner) {
        super.bindViewModel(stockDealViewModel, lifecycleOwner)
        stockDealViewModel?.priceLive?.observe(lifecycleOwner, Observer {
            // Skips setText when the text already matches, so an echo of the field's own value
            // does not reset it.
            if (inputEt.text.toString() != it) {
                inputEt.setText(it)
            }
        })

        stockDealViewModel?.inputPriceLive?.observe(lifecycleOwner, Observer {
            // In amount mode, any input-price change re-pushes the submitted price as the total
            // price.
            if (dealHelper.dealInfo.isInputAmount) {
                dealHelper.getViewModel()?.setInputTotalPrice(dealHelper.dealInfo.submitted_price, true)
            }
        })
    }

    override fun inflateLayout(context: Context?): View {
        return LayoutInflater.from(context).inflate(R.layout.market_view_deal_input_qty2, this, true)
    }


    override fun isAmountEditView(): Boolean {
        return true
    }

    override fun onDisplayTextChanged(value: String?) {
        // Text equal to the model's amount text came from the model, so it is not stored,
        // validated or reported to the watcher again.
        if (value != dealHelper.getViewModel()?.getAmountText()) {
            if (value != null) {
                dealHelper.getViewModel()?.setInputAmount(value)
            }
            validateAmount(value)
            dealStockWatcher?.onInputChanged()
        }
    }

    private fun validateAmount(value: String?) {
        // Runs only while the field is shown and non-empty. It stops silently when there is no
        // view model or no order stock info yet.
        if (visibility == View.VISIBLE && !TextUtils.isEmpty(value)) {
            val model = dealHelper.getViewModel() ?: return
            model.orderStockLive?.value?.let { orderStockInfo ->
                val minAmountLimit = orderStockInfo.channel_infos?.fractional_min_amount
                val error: String
                // The minimum-amount tip needs all four conditions: a limit, an amount below it,
                // fractional-share support and a quantity above zero. For example, limit 5 and
                // amount 3 with quantity 0.2 shows the minimum tip. With quantity 0 it falls
                // through to the too-low tip.
                if (!TextUtils.isEmpty(minAmountLimit) &&
                        (value ?: "").toBigDecimalSafe().compareTo(minAmountLimit?.toBigDecimalSafe()) < 0
                        && orderStockInfo.isSupportFractionalShares() == true
                        && model.inputQtyLive?.value.toBigDecimalSafe().compareTo(BigDecimal.ZERO) > 0) {
                    //是否有限制最小下单金额; minAmountLimit可能是个空字符串
                    error = String.format(context.getString(R.string.trade_min_amount_s), minAmountLimit)
                } else if (model.inputQtyLive?.value.toBigDecimalSafe().compareTo(BigDecimal.ZERO) <= 0) {
                    error = context.getString(R.string.trade_input_amount_too_low)
                } else {
                    error = ""
                }

                // The quantity is recalculated from the amount only when no tip is shown.
                if (TextUtils.isEmpty(error)) {
                    refreshQtyFromAmount()
                } else {
                    showTip(error)
                }
            }
        }
    }


    override fun getValueStr(): String {
        // Adds 1e-9 before formatting to decimalCount places. A double stored just under its
        // intended decimal, such as 2.0049999 for 2.005, is then formatted from just above it.
        return NumberFormatUtils.formatDouble(quantity + (1e-9), NumberFormatUtils.getFormatPattern(decimalCount))
    }


    override fun initViews() {
        super.initViews()
        isFocusable = true
        isFocusableInTouchMode = true
        onBindDealInfo(dealHelper.dealInfo)
        updateOperationVisibility(true)
    }

    override fun fillDefaultValue(data: DealFillOriginData?) {
        // Runs the DealStockWatcher default first, then prefills the field with the submit price
        // if one is present.
        super<DealStockWatcher>.fillDefaultValue(data)
        if (!TextUtils.isEmpty(data?.submitPrice)) {
            inputEt.setText(data?.submitPrice)
        }
    }

    override fun onDealTypeChange(isChangeByManual: Boolean) {
        super<DealQuantityAmountInputBaseView>.onDealTypeChange(isChangeByManual)
        if(visibility == View.VISIBLE) {
            // After the base handles the type change, the current text is pushed again as the
            // total price, but only while the field is visible.
            dealHelper.getViewModel()?.setInputTotalPrice(inputEt.text.toString(), true)
        }
    }

    open fun setValueAndRefresh(amount: Double) {
        setValue(amount)
        notifyValueChanged()
    }

    override fun setAmountValue(value: Double) {
        setValueAndRefresh(value)
    }


}
