/*
 * Provides a quantity input field that links its text to a StockDealViewModel and a stock-deal
 * watcher. bindViewModel copies the trigger price into the text. For deals other than "GT" in
 * quantity mode, it also copies the model's quantity. User edits come back through
 * onDisplayTextChanged, which records the quantity with the current direction, recalculates the
 * amount, may show an odd-lot tip and notifies the watcher. Defaults come from DealFillOriginData,
 * and the hint is refreshed when basic info arrives or the deal type changes.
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
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.kotlin.extends_.toDoubleSafe
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.core.uitls.LogUtils
import com.melritec.mdtrade.utils.OrderTipUtils
import com.melritec.trade.R
import dealstock.DealStockWatcher

/**
 * 交易数量输入
 */
open class DealQuantityInputView2 constructor(context: Context, attributeSet: AttributeSet?) : DealQuantityAmountInputBaseView(context, attributeSet), DealStockWatcher {
    /**
     * Set through setDealDirection. In fillDefaultValue, 1 selects the grid buy quantity and 2 the
     * grid sell quantity. The value is also passed with each quantity the user enters.
     */
    private var dealDirection: Int? = null

    /**
     * Starts true and is cleared by the first deferred refresh. Once it is false, every later edit
     * recalculates at once.
     */
    private var autoFillEnabled = true

    override fun bindViewModel(stockDealViewModel: StockDealViewModel?, lifecycleOwner: LifecycleOwner) {
        super.bindViewModel(stockDealViewModel, lifecycleOwner)
        stockDealViewModel?.triggerPriceLive?.observe(lifecycleOwner, Observer {
            LogUtils.log("DealQuantityAmountInputBaseView", "${this.javaClass.simpleName} mOutQty observe:" + it)
            if (inputEt.text.toString() != it) {
                inputEt.setText(it)
            }
        })

        stockDealViewModel?.inputQtyLive?.observe(lifecycleOwner, Observer {
            // Model quantity is shown only outside "GT" deals, only in quantity mode, and only
            // when it differs from the text. A null deal info fails the isInputAmount == false
            // test.
            if ("GT" != dealHelper.getViewModel()?.getDealInfo()?.dealType && inputEt.text.toString() != it
                    && dealHelper.getViewModel()?.getDealInfo()?.isInputAmount == false) {
                LogUtils.log("DealQuantityAmountInputBaseView", "${this.javaClass.simpleName} mQty observe:" + it)
                inputEt.setText(it)
            }
        })
    }
    override fun setQuantityValue(value: Double) {
        fillQuantity(value)
    }

    override fun inflateLayout(context: Context?): View {
        return LayoutInflater.from(context).inflate(R.layout.market_view_deal_input_qty2, this, true)
    }

    override fun fillDefaultValue(data: DealFillOriginData?) {
        super<DealStockWatcher>.fillDefaultValue(data)
        LogUtils.log("DealQuantityAmountInputBaseView", "${javaClass.simpleName} fillDefaultValue")
        if (data != null) {
            when (data.dealType) {
                "GT" -> {
                    data.let {
                        // For "GT" deals, any other direction, including null, leaves the field
                        // unchanged.
                        if (dealDirection == 1 && !TextUtils.isEmpty(it.mGridInputBuyQty)) {
                            setValueStripTrailingZeros(it.mGridInputBuyQty?.toDoubleSafe() ?: 0.0)
                        }
                        if (dealDirection == 2 && !TextUtils.isEmpty(it.mGridInputSellQty)) {
                            setValueStripTrailingZeros(it.mGridInputSellQty?.toDoubleSafe() ?: 0.0)
                        }
                    }
                }
                else -> {
                    if (!TextUtils.isEmpty(data.qty)) {
                        setValueStripTrailingZeros(data.qty?.toDoubleSafe() ?: 0.0)
                    }
                }
            }
        }
    }

    /**
     * Unlike fillDefaultValue, this also calls notifyValueChanged, so listeners see the new
     * quantity.
     */
    open fun fillQuantity(qty: Double) {
        LogUtils.log("DealQuantityAmountInputBaseView", "${javaClass.simpleName} fillQty:" + qty)
        setValueStripTrailingZeros(qty)
        notifyValueChanged()
    }

    fun refreshHintString() {
        val hint = dealHelper.getHintSource().getHint()
        // A null hint keeps the previous hint.
        if (hint != null) {
            setHintString(hint)
        }
    }

    override fun onDisplayTextChanged(value: String?) {
        // Text equal to the model's quantity text came from the model, so the watcher is only
        // notified.
        if (value == dealHelper.getViewModel()?.inputQtyText) {
            dealStockWatcher?.onInputChanged()
        } else {
            val dealInfoBean = dealHelper.dealInfo
            trackInputQuantity(value)
            if (value != null) {
                dealHelper.getViewModel()?.setQuantityInput(value, direction = dealDirection)
            }
            // Recalculates at once when neither delayed input nor quote loading is pending, or
            // when auto-fill is already spent. Otherwise the recalculation is deferred by 500 ms,
            // and auto-fill is switched off afterwards.
            if (!dealHelper.isDelayInputNeeded() && !dealHelper.isQuoteLoading() || !autoFillEnabled) {
                refreshQtyFromAmount()
            } else {
                postDelayed({
                    refreshQtyFromAmount()
                    autoFillEnabled = false
                }, 500)
            }
            // Independent of the recalculation above: OrderTipUtils decides from the text, deal
            // type and quantity step whether to show the odd-lot tip.
            if (OrderTipUtils.needShowOddQty(value, dealInfoBean.dealType, dealInfoBean.quantityStep)) {
                showTip(context.getString(R.string.market_need_show_odd_qty))
            }

            LogUtils.log("DealQuantityAmountInputBaseView", "${javaClass.simpleName} onTextValueChanged:" + value)
            dealStockWatcher?.onInputChanged()
        }
    }

    protected fun trackInputQuantity(value: String?) {
        // Reports the raw entered text to the tracker and to the watcher's track hook on every
        // user edit.
        LbTrackerManager.trackEvent("70000", 7, value)
        dealStockWatcher?.onTrackEvent("输入数量")
    }

    override fun initViews() {
        super.initViews()
        isFocusable = true
        isFocusableInTouchMode = true
        onBindDealInfo(dealHelper.dealInfo)
        updateOperationVisibility(true)
    }

    override fun onFetchBasicInfo(isRefresh: Boolean?) {
        super<DealStockWatcher>.onFetchBasicInfo(isRefresh)
        LogUtils.log("DealQuantityAmountInputBaseView", "${javaClass.simpleName} onFetchBasicInfo")
        refreshHintString()
    }

    override fun onDealTypeChange(isChangeByManual: Boolean) {
        super<DealQuantityAmountInputBaseView>.onDealTypeChange(isChangeByManual)
        LogUtils.log("DealQuantityAmountInputBaseView", "${javaClass.simpleName} onDealTypeChange")
        refreshHintString()
    }

    fun setDealDirection(direction: Int?) {
        dealDirection = direction
    }
}
