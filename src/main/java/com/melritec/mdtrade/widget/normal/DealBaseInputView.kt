package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.melritec.android.mdtrade.export.entity.DealFillOriginData
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.global.constant.CommonConst
import com.melritec.trade.R
import dealstock.DealStockWatcher
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One number field of the deal form: a title, a minus button, the edit text, a plus button and an
 * operation icon (the ratio popup). Subclasses give the field its rules: what plus/minus do, how
 * typed text is cut and clamped (inputValue, maxValue), and report the value to
 * valueChangeListener.
 */
abstract class DealBaseInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    @JvmField
    protected val context: Context = context

    /** The deal the field was last bound to (onBindDealInfo). */
    @JvmField
    protected var dealInfo: DealInfoBean? = null

    @JvmField
    protected var inputValue: Double = 0.0

    @JvmField
    protected var maxValue: Double = Double.MAX_VALUE

    @JvmField
    protected var valueChangeListener: OnValueChangeListener? = null

    @JvmField
    protected val rootContent: View = inflateLayout(context)

    @JvmField
    protected val tvTitle: TextView = rootContent.findViewById(R.id.tv_title)

    @JvmField
    protected val etInput: DealEditText2 = rootContent.findViewById(R.id.et_input)

    @JvmField
    protected val ibPlus: ImageView? = rootContent.findViewById(R.id.ib_plus)

    @JvmField
    protected val ibMinus: ImageView? = rootContent.findViewById(R.id.ib_minus)

    @JvmField
    protected val ivDealOperation: ImageView = rootContent.findViewById(R.id.iv_deal_operation)

    private val tvTip: TextView? = rootContent.findViewById(R.id.tv_input_tip)

    init {
        attrs?.let {
            val title = it.getAttributeValue("http://schemas.android.com/apk/res/android", "hint")
            if (title != null) setHintString(title)
        }
    }

    /** The field's layout, added to this view; subclasses with their own layout override it. */
    protected open fun inflateLayout(context: Context?): View =
        LayoutInflater.from(context).inflate(R.layout.trade_view_deal_input, this, true)

    val inputEt: DealEditText2
        get() = etInput

    override fun initViews() {
        updateOperationVisibility(true)
    }

    /** Binds the field to a deal; subclasses set their limits and listeners from it. */
    open fun onBindDealInfo(dealInfoBean: DealInfoBean) {
        dealInfo = dealInfoBean
        hideTip()
    }

    /** The bound deal changed (order type, counter); subclasses refresh what depends on it. */
    open fun onDealInfoChanged() {}

    fun setValueChangeListener(listener: OnValueChangeListener?) {
        valueChangeListener = listener
    }

    fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    fun setHintString(hint: CharSequence?) {
        etInput.hint = hint
    }

    open fun setEnable(enable: Boolean) {
        etInput.isEnabled = enable
    }

    fun setMinusEnable(enable: Boolean) {
        ibMinus?.isEnabled = enable
    }

    fun setPlusEnable(enable: Boolean) {
        ibPlus?.isEnabled = enable
    }

    /** Plus and minus look pressable (full alpha) or not (dimmed). */
    fun setMinusPlusBackground(enable: Boolean) {
        val alpha = if (enable) 1f else 0.3f
        ibMinus?.alpha = alpha
        ibPlus?.alpha = alpha
    }

    /** Both step buttons at once: enabled and drawn so. */
    fun setStepEnabled(enable: Boolean) {
        setPlusEnable(enable)
        setMinusEnable(enable)
        setMinusPlusBackground(enable)
    }

    fun setOperationEnable(enable: Boolean) {
        ivDealOperation.isEnabled = enable
        ivDealOperation.alpha = if (enable) 1f else 0.3f
    }

    fun setOperationEnabled(enable: Boolean) = setOperationEnable(enable)

    open fun updateOperationVisibility(defaultShow: Boolean) {
        ivDealOperation.visibility = if (defaultShow) View.VISIBLE else View.GONE
    }

    /** Whether the field takes a decimal point (fractional quantities, prices). */
    fun setEditAllowDecimal(allow: Boolean) {
        etInput.inputType = if (allow) {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
    }

    open fun clearInput() {
        inputValue = 0.0
    }

    /** Puts the cursor in the field, at the end of its text. */
    fun getFocus() {
        etInput.requestFocus()
        etInput.setSelection(etInput.length())
    }

    fun showTip(tip: CharSequence?) {
        tvTip?.text = tip
        tvTip?.visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showErrorTip(tip: CharSequence?) = showTip(tip)

    fun hideTip() = showTip(null)

    fun getTipText(): String = tvTip?.text?.toString() ?: ""

    /** Whether the field holds a value (above zero). */
    fun isFilled(): Boolean = inputValue > 0

    fun interface OnValueChangeListener {
        fun onValueChange(value: String?)
    }

    /** The form's side of this field: its view model, its deal, hints, keyboard and the form's events. */
    val dealHelper: DealInputHelper by lazy { DealInputHelper(this) }

    /** The same helper under the name the quantity views use for the form's events. */
    val mDealManager: DealInputHelper
        get() = dealHelper

    /** The deal form's events receiver (the fragment), set by setWatcher. */
    val dealStockWatcher: DealStockWatcher?
        get() = watcher

    /** The field's number (quantity or amount). */
    var quantity: Double
        get() = inputValue
        set(value) {
            inputValue = value
        }

    override fun onDealViewModelReady(stockDealViewModel: StockDealViewModel?, baseViewLifecycleOwner: LifecycleOwner) {
        bindViewModel(stockDealViewModel, baseViewLifecycleOwner)
    }

    /** Follows the view model's values for as long as [lifecycleOwner] lives; subclasses observe theirs. */
    open fun bindViewModel(stockDealViewModel: StockDealViewModel?, lifecycleOwner: LifecycleOwner) {}

    /** The field's value as it is reported (subclasses format it). */
    open fun getValueStr(): String = BigDecimal.valueOf(inputValue).stripTrailingZeros().toPlainString()

    /** Reports the current value to the listener and the form. */
    fun notifyValueChanged() {
        valueChangeListener?.onValueChange(getValueStr())
        dealStockWatcher?.onInputChanged()
    }

    /** Writes a quantity into the field (a ratio picked, an order re-filled). */
    open fun setQuantityValue(value: Double) {
        inputValue = value
        etInput.setText(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString())
        etInput.setSelection(etInput.length())
    }

    /** Writes an amount of money into the field. */
    open fun setAmountValue(value: Double) {
        inputValue = value
        etInput.setText(BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).toPlainString())
        etInput.setSelection(etInput.length())
    }

    /** Whether this field may switch to taking an amount of money. */
    open fun isSupportAmountInput(): Boolean = false

    /** Binds the field to the deal again after it changed. */
    open fun refreshDealInfo(dealInfoBean: DealInfoBean?) {
        dealInfoBean ?: return
        onBindDealInfo(dealInfoBean)
        onDealInfoChanged()
    }

    /** The quantity (in amount mode: bought by the amount) moved; the form recomputes what follows. */
    fun refreshQtyFromAmount() {
        val model = dealHelper.getViewModel() ?: return
        model.refreshQtyFromAmount()
        dealStockWatcher?.onQuantityChanged(model.inputQtyLive.value?.toDoubleOrNull())
    }

    override fun fillDefaultValue(data: DealFillOriginData?) {}

    override fun onDealTypeChange(isChangeByManual: Boolean) {
        onDealInfoChanged()
    }

    /**
     * A share of the most that can be traded: the most the account can buy (a buy) or the
     * holding (a sell), times the ratio, cut down to whole steps of the order type.
     */
    fun onQuantityRatioSelected(ratio: Double) {
        val model = dealHelper.getViewModel() ?: return
        val deal = dealHelper.dealInfo
        val max = if (deal.orderAction == CommonConst.ORDER_ACTION.SELL) model.getMaxSellQty() else BigDecimal.valueOf(model.maxBuyQtyLive.value ?: 0.0)
        val step = BigDecimal.valueOf(deal.getQtyStepByOrderType())
        val qty = max.multiply(BigDecimal.valueOf(ratio)).divide(step, 0, RoundingMode.DOWN).multiply(step)
        setQuantityValue(qty.toDouble())
        notifyValueChanged()
    }

    /** A share of the buying power in the deal's currency, cut to cents. */
    fun onAmountRatioSelected(ratio: Double) {
        val model = dealHelper.getViewModel() ?: return
        val power = model.getBuyingPower(dealHelper.dealInfo.tradeCurrency)
        setAmountValue(power.multiply(BigDecimal.valueOf(ratio)).setScale(2, RoundingMode.DOWN).toDouble())
        notifyValueChanged()
    }

    /** The deal this field was bound to, for a field not (yet) on a form. */
    fun boundDealInfo(): DealInfoBean? = dealInfo
}

