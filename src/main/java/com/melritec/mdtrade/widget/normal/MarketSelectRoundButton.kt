package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A rounded select button of the deal form: it shows the chosen value and opens its choices on a
 * tap. setSelectCanChange(false) locks it (the value is fixed by the order); setSelectEnable says
 * whether it reacts at all.
 */
class MarketSelectRoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var canChange = true
    private var selectEnable = true

    init {
        gravity = Gravity.CENTER
    }

    fun setContent(content: CharSequence?) {
        text = content
    }

    fun getContent(): String = text?.toString() ?: ""

    /** Whether the value may be changed; a locked button is dimmed and ignores taps. */
    fun setSelectCanChange(canChange: Boolean) {
        this.canChange = canChange
        refreshState()
    }

    fun isSelectCanChange(): Boolean = canChange

    fun setSelectEnable(enable: Boolean) {
        selectEnable = enable
        refreshState()
    }

    private fun refreshState() {
        isEnabled = canChange && selectEnable
        alpha = if (isEnabled) 1f else 0.5f
    }
}
