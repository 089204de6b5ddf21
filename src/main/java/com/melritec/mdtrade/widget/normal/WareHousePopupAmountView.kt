/*
 * Supplies the amount-mode popup's maximum and its display text: the base view multiplies maxValue
 * by each ratio and shows the result through formatValue, and the title shows the full maximum.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import com.melritec.android.mdtrade.export.util.FeeCalculator
import dealstock.DealStockInterface
import java.math.BigDecimal
import java.math.RoundingMode

/** The ratio popup in amount mode: shares of the account's buying power in the deal's currency. */
class WareHousePopupAmountView(context: Context) : WareHousePopupBaseView(context) {

    override fun maxValue(): BigDecimal {
        // Without a bound interface or view model the maximum is zero, so every row shows a zero
        // amount.
        val model = dealInterface?.getViewModel() ?: return BigDecimal.ZERO
        return model.getBuyingPower(dealInterface?.getDealInfoBean()?.tradeCurrency)
    }

    /**
     * Truncates to two decimals before formatting, so 1234.567 shows as 1234.56 and a row is never
     * rounded up.
     */
    override fun formatValue(value: BigDecimal): String =
        FeeCalculator.formatAmount(value.setScale(2, RoundingMode.DOWN), dealInterface?.getDealInfoBean()?.tradeCurrency)

    override fun getTitleSuffix(dealInterface: DealStockInterface?): String? = formatValue(maxValue())
}
