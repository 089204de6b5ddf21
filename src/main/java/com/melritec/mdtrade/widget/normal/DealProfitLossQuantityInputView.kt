/*
 * Stop-loss and take-profit quantity input that behaves like DealQuantityInputView2, except that
 * the over-limit tip check does nothing.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet

/**
 * - 止损止盈数量输入视图
 */
class DealProfitLossQuantityInputView(context: Context, attributeSet: AttributeSet?) : DealQuantityInputView2(context, attributeSet) {

    override fun checkQuantityLimitTip() {
        //不做任何处理
    }
}
