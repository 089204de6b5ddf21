package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R
import com.melritec.market.mvvm.entity.IndustrialChainModel

/**
 * The industry chain card (layout market_industry_chain_epoxy_view): each link of the chain with its
 * change and how many stocks sit on it.
 */
class MarketIndustryChainModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var itemList: List<IndustrialChainModel>? = null

    fun afterPropsSet() {
        val links = findViewById<LinearLayout>(R.id.industry_chain_links)
        links.removeAllViews()
        itemList.orEmpty().forEach { link ->
            val row = rowOf(context, link.name, chgText(link.chg), context.getString(R.string.market_chain_stock_count, link.stocks.orEmpty().size))
            (row.getChildAt(1) as TextView).setTextColor(chgColor(context, link.chg))
            links.addView(row)
        }
    }
}
