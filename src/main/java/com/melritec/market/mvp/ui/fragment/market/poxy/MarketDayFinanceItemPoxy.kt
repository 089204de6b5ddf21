package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R
import com.melritec.market.mvp.ui.fragment.market.entity.DayFinanceRankItem
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankIndicator

/**
 * A ranking card of the market home: the stock's name and code, then its value for each of the ranking's
 * indicators. A tap hands the stock's counter id to the click callback.
 */
class MarketDayFinanceItemPoxy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var rankBean: DayFinanceRankItem? = null
    var rankIndicator: List<MarketRankIndicator>? = null
    var counterIds: ArrayList<String>? = null
    var position: Int = 0
    var clickItemCallback: ((String) -> Unit)? = null

    /** Draws the card from the properties the model set. */
    fun afterPropsSet() {
        val bean = rankBean
        requireViewById<TextView>(R.id.tv_day_finance_name).text = bean?.name ?: "--"
        requireViewById<TextView>(R.id.tv_day_finance_code).text = bean?.counter_id?.substringAfterLast('/') ?: ""
        val values = requireViewById<LinearLayout>(R.id.day_finance_values)
        values.removeAllViews()
        rankIndicator.orEmpty().forEach { indicator ->
            val cell = TextView(context)
            cell.text = "${indicator.name} ${bean?.values?.get(indicator.key) ?: "--"}"
            values.addView(cell)
        }
        setOnClickListener {
            val counterId = bean?.counter_id
            if (!counterId.isNullOrEmpty()) clickItemCallback?.invoke(counterId)
        }
    }
}
