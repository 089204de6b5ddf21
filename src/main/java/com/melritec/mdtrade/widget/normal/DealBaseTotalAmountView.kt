package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.melritec.android.mdtrade.export.util.FeeCalculator
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.trade.R

/**
 * The estimated total of the deal form: price x quantity in the deal's currency; when the form
 * takes an amount, the whole lots that amount buys, and what is left over (the discard amount).
 * It follows the typed price and quantity (or amount) through the view model.
 */
abstract class DealBaseTotalAmountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    /** Where the total (or the estimated quantity) is written. */
    abstract fun getTotalPriceTextView(): TextView?

    /** Where the left-over amount is written; none by default. */
    open fun getDiscardAmountTv(): TextView? = null

    override fun onDealViewModelReady(stockDealViewModel: StockDealViewModel?, owner: LifecycleOwner) {
        stockDealViewModel ?: return
        stockDealViewModel.inputPriceLive.observe(owner) { updateTotalAmount() }
        stockDealViewModel.inputQtyLive.observe(owner) { updateTotalAmount() }
        stockDealViewModel.inputAmountLive.observe(owner) { updateTotalAmount() }
    }

    override fun onInputChanged() = updateTotalAmount()

    override fun onPriceChanged(price: String?, assignPrice: Boolean?) = updateTotalAmount()

    /**
     * Quantity mode: price x quantity, "--" while either is missing. Amount mode: the lots the
     * amount buys at the price, and the part of the amount they leave unspent.
     */
    open fun updateTotalAmount() {
        val dealInterface = stockDealInterface ?: return
        val model = dealInterface.getStockDealViewModel() ?: return
        val deal = dealInterface.getDealInfoBean()
        val totalView = getTotalPriceTextView() ?: return
        val price = model.inputPriceLive.value
        val discardView = getDiscardAmountTv()
        if (deal.isInputAmount) {
            val amount = model.inputAmountLive.value
            val qty = FeeCalculator.quantityForAmount(amount, price, deal.getQtyStepByOrderType())
            if (qty == null) {
                totalView.setText(R.string.common_text_placeholder)
                discardView?.visibility = View.GONE
                return
            }
            totalView.text = qty.toPlainString()
            val spent = FeeCalculator.estimateTotal(price, qty.toPlainString())
            val left = amount?.toBigDecimalOrNull()?.subtract(spent ?: java.math.BigDecimal.ZERO)
            if (discardView != null && left != null && left.signum() > 0) {
                discardView.visibility = View.VISIBLE
                discardView.text = FeeCalculator.formatAmount(left, deal.tradeCurrency)
            } else {
                discardView?.visibility = View.GONE
            }
        } else {
            discardView?.visibility = View.GONE
            val total = FeeCalculator.estimateTotal(price, model.inputQtyLive.value)
            if (total == null) {
                totalView.setText(R.string.common_text_placeholder)
            } else {
                totalView.text = FeeCalculator.formatAmount(total, deal.tradeCurrency)
            }
        }
    }
}
