package com.melritec.mdtrade.utils

import app.AppContext
import com.melritec.trade.R
import java.math.BigDecimal

/** Tips the deal form shows under its fields. */
object OrderTipUtils {

    /** More contracts than the account may open. */
    @JvmStatic
    fun getQuantityOverLimitTip(): String = AppContext.getContext().getString(R.string.trade_quantity_over_limit)

    /**
     * A board-lot order (any type but ODD) whose quantity is not a whole number of lots: the odd
     * part can only go in an odd-lot order.
     */
    @JvmStatic
    fun needShowOddQty(value: String?, dealType: String?, quantityStep: Double): Boolean {
        if ("ODD".equals(dealType, ignoreCase = true) || quantityStep <= 1) return false
        val qty = value?.trim()?.toBigDecimalOrNull() ?: return false
        if (qty.signum() <= 0) return false
        return qty.remainder(BigDecimal(quantityStep.toString())).signum() != 0
    }
}
