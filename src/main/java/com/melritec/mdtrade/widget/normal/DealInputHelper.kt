package com.melritec.mdtrade.widget.normal

import android.app.Activity
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.global.constant.CommonConst
import com.melritec.core.uitls.KeyboardUtils
import com.melritec.trade.R
import java.math.BigDecimal

/**
 * An input field's link to its deal form: the form's view model and deal (the field's own bound
 * deal while it has no form), the field's hint, whether the counter's facts are still loading,
 * and the form's events the field raises.
 */
class DealInputHelper(private val view: DealBaseInputView) {

    fun getViewModel(): StockDealViewModel? = view.iDealStockInterface?.getViewModel()

    val dealInfo: DealInfoBean
        get() = view.iDealStockInterface?.getDealInfo() ?: view.boundDealInfo() ?: DealInfoBean()

    /** The hint of the quantity field: the holding that can be sold (a sell), else the lot. */
    fun getHintSource(): HintSource = HintSource {
        val deal = dealInfo
        val context = view.context
        if (deal.orderAction == CommonConst.ORDER_ACTION.SELL && deal.holdCanSellNum > 0) {
            context.getString(R.string.trade_hint_max_sell, BigDecimal.valueOf(deal.holdCanSellNum).stripTrailingZeros().toPlainString())
        } else {
            context.getString(R.string.trade_hint_lot, BigDecimal.valueOf(deal.getQtyStepByOrderType()).stripTrailingZeros().toPlainString())
        }
    }

    /** Input should wait: the counter's trading facts (lot, holding) have not arrived yet. */
    fun isDelayInputNeeded(): Boolean {
        val model = getViewModel() ?: return false
        return model.orderStockLive.value == null
    }

    fun isQuoteLoading(): Boolean = getViewModel()?.loadingLive?.value == true

    fun hideKeyboard() {
        (view.context as? Activity)?.let { KeyboardUtils.hideKeyboard(it) }
    }

    /** The quantity/amount field's value moved: the form recomputes its total. */
    fun onQtyAmountChanged() {
        view.dealStockWatcher?.onInputChanged()
    }

    /** The form switched between quantity and amount: every field follows. */
    fun onInputQtyAmountChange() {
        view.dealStockWatcher?.onInputQtyAmountChange()
    }

    fun interface HintSource {
        fun getHint(): String?
    }
}
