package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import com.melritec.trade.R

/**
 * How long the order stays: today only (Day) or until cancelled (GTC). The deal's time in force
 * follows the box; onLongTermChanged tells the form (1 long term, 0 today).
 */
class DealLongTermView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val box = CheckBox(context).apply {
        id = R.id.cb_deal_long_term
        setText(R.string.deal_long_term)
    }

    init {
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        box.setOnCheckedChangeListener { _, checked ->
            val deal = dealInfoBean ?: return@setOnCheckedChangeListener
            val tif = if (checked) GTC else DAY
            if (tif != deal.time_in_force) {
                deal.time_in_force = tif
                watcher?.onLongTermChanged(if (checked) 1 else 0)
            }
        }
    }

    override fun initViews() = refresh()

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) = refresh()

    override fun onDealTypeChange(isChangeByManual: Boolean) = refresh()

    private fun refresh() {
        val deal = dealInfoBean ?: return
        // Market-type orders live for the session only.
        val market = dealtype.DealTypeChecker.isMarketOrder(deal.dealType)
        visibility = if (market || counterId.isNullOrEmpty()) GONE else VISIBLE
        if (market) deal.time_in_force = DAY
        box.isChecked = GTC.equals(deal.time_in_force, true)
    }

    companion object {
        const val DAY = "Day"
        const val GTC = "GTC"
    }
}
