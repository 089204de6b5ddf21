package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.trade.R

/**
 * US extended hours: whether the order may also fill before and after the regular session
 * (RTH_ALL) or in it only (RTH_ONLY). Offered for US limit orders; marketSelectButton is the box
 * the screen's guide points at.
 */
class DealBeforeAfterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    val marketSelectButton: CheckBox = CheckBox(context).apply {
        id = R.id.cb_deal_before_after
        setText(R.string.deal_allow_extended_hours)
    }

    init {
        addView(marketSelectButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        marketSelectButton.setOnCheckedChangeListener { _, checked ->
            val deal = dealInfoBean?.takeIf { visibility == VISIBLE } ?: return@setOnCheckedChangeListener
            val rth = if (checked) CommonConst.RTH_ALL else CommonConst.RTH_ONLY
            if (rth != deal.force_only_rth) {
                deal.force_only_rth = rth
                watcher?.onRthChanged(rth)
            }
        }
    }

    override fun initViews() = refresh()

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) = refresh()

    override fun onDealTypeChange(isChangeByManual: Boolean) = refresh()

    /** Extended hours can be chosen: a US stock with a limit-type order. */
    fun isBeforeAfterAvailable(): Boolean =
        QuoteUtils.isUs(counterId) && DealAdditionalView.isAttachable(dealInfoBean?.dealType)

    /** The session the order may fill in; null where the choice is not offered (the market's default). */
    val forceOnlyRth: String?
        get() = if (visibility == VISIBLE) dealInfoBean?.force_only_rth ?: CommonConst.RTH_ONLY else null

    private fun refresh() {
        val available = isBeforeAfterAvailable()
        visibility = if (available) VISIBLE else GONE
        marketSelectButton.isChecked = available && CommonConst.RTH_ALL == dealInfoBean?.force_only_rth
    }
}
