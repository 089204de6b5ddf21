package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.mdtrade.export.type.data.BaseOrderType
import com.melritec.common.quoteCenter.QuoteUtils
import settings.DealSettings

/**
 * The order types the counter's market takes (LO, ELO, MO, AO, ALO, MOC, LIT, MIT, ODD, GT, as
 * the member's supported types allow), one chip each. Picking one makes it the deal's type; the
 * price, trigger and quantity fields follow (onDealTypeChange).
 */
class DealTypeSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DealStockBaseView(context, attrs) {

    private val chips = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        val scroll = HorizontalScrollView(context)
        scroll.isHorizontalScrollBarEnabled = false
        scroll.addView(chips)
        addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun initViews() {
        rebuild()
    }

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) = rebuild()

    override fun onDealInfoChanged(changeByOrderType: Boolean) {
        if (!changeByOrderType) refreshSelection()
    }

    /** The types of the counter's market: HK takes the enhanced/auction/odd-lot types, US the market types. */
    fun availableTypes(): List<String> {
        val market = QuoteUtils.getMarket(counterId)
        val supported = DealSettings.getSupportedOrderTypes()
        return ORDER.filter { type ->
            supported.any { it.equals(type, true) } && when (type) {
                "ELO", "AO", "ALO", "ODD" -> "HK" == market
                "MO", "MOC" -> "US" == market
                else -> true
            }
        }
    }

    private fun rebuild() {
        chips.removeAllViews()
        val types = availableTypes()
        types.forEach { type ->
            val chip = TextView(context).apply {
                tag = type
                text = BaseOrderType.of(type)?.let { context.getString(it.getShortNameRes()) } ?: type
                gravity = Gravity.CENTER
                val pad = (10 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad / 2, pad, pad / 2)
                setOnClickListener { select(type) }
            }
            chips.addView(chip)
        }
        val deal = dealInfoBean
        if (deal != null && (deal.dealType.isNullOrEmpty() || types.none { it.equals(deal.dealType, true) }) && types.isNotEmpty()) {
            deal.dealType = types.first()
        }
        refreshSelection()
    }

    /** The type picked by hand: the deal takes it and every field follows. */
    fun select(type: String) {
        val dealInterface = stockDealInterface ?: return
        if (type.equals(dealInterface.dealInfo.dealType, true)) return
        dealInterface.viewModel?.refreshByDealType(type) ?: run { dealInterface.dealInfo.dealType = type }
        refreshSelection()
        watcher?.onDealTypeChange(true)
        watcher?.onDealInfoChanged(true)
        watcher?.onOrderTypeChanged(true)
    }

    private fun refreshSelection() {
        val current = dealInfoBean?.dealType
        for (i in 0 until chips.childCount) {
            val chip = chips.getChildAt(i) as TextView
            val selected = (chip.tag as String).equals(current, true)
            chip.isSelected = selected
            chip.setTextColor(if (selected) Color.WHITE else Color.GRAY)
            chip.setBackgroundColor(if (selected) Color.parseColor("#FF3A7BD5") else Color.TRANSPARENT)
        }
    }

    companion object {
        private val ORDER = listOf("LO", "ELO", "MO", "AO", "ALO", "MOC", "LIT", "MIT", "ODD", "GT")
    }
}
