/*
 * Supplies the quantity-mode popup's maximum and formats quantities in whole order steps. The base
 * view scales the maximum by each ratio, and the title shows the full maximum with a buy or sell
 * label.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import com.melritec.common.global.constant.CommonConst
import com.melritec.trade.R
import dealstock.DealStockInterface
import java.math.BigDecimal
import java.math.RoundingMode

/** The ratio popup in quantity mode: shares of the most the account can buy (a buy) or the holding (a sell), in whole steps. */
class WareHousePopupNumView(context: Context) : WareHousePopupBaseView(context) {

    override fun maxValue(): BigDecimal {
        val model = dealInterface?.getViewModel() ?: return BigDecimal.ZERO
        val deal = dealInterface?.getDealInfoBean() ?: return BigDecimal.ZERO
        // A sell uses the view model's sellable quantity; any other action uses the live maximum
        // buy quantity, which is zero while it has no value.
        return if (deal.orderAction == CommonConst.ORDER_ACTION.SELL) model.getMaxSellQty()
        else BigDecimal.valueOf(model.maxBuyQtyLive.value ?: 0.0)
    }

    override fun formatValue(value: BigDecimal): String {
        // Rounds down to a multiple of the step: 1000 × 1/3 = 333.33 with step 100 gives 3 × 100,
        // shown as 300. A missing step counts as 1.
        val step = BigDecimal.valueOf(dealInterface?.getDealInfoBean()?.getQtyStepByOrderType() ?: 1.0)
        return value.divide(step, 0, RoundingMode.DOWN).multiply(step).stripTrailingZeros().toPlainString()
    }

    override fun getTitleSuffix(dealInterface: DealStockInterface?): String? {
        val deal = dealInterface?.getDealInfoBean() ?: return null
        val max = maxValue()
        // There is no suffix when there is no deal, or when the maximum is zero or below.
        if (max.signum() <= 0) return null
        val res = if (deal.orderAction == CommonConst.ORDER_ACTION.SELL) R.string.trade_hint_max_sell else R.string.trade_max_buy
        return context.getString(res, formatValue(max))
    }
}
