package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.trade.R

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
}

