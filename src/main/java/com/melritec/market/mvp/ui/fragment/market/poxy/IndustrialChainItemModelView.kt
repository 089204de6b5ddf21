package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.common.router.RouteTable
import com.melritec.market.mvvm.entity.IndustrialChainModel

/**
 * A link of an industry chain: its column titles (the second only when [showPosition]), then each stock on
 * it (name, position on the chain, change), separated by lines in [dividerColor]. A tap opens the
 * stock's detail page.
 */
class IndustrialChainItemModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var industrialChain: IndustrialChainModel? = null
    var spanSize: Int = 0
    var titleName1: String? = null
    var titleName2: String? = null
    var titleName3: String? = null
    var dividerColor: Int = 0
    /** Height in pixels of the lines between stocks; 0 draws none. */
    var dividerHeight: Int = 0
    var showPosition: Boolean = false

    init {
        orientation = VERTICAL
    }

    fun afterPropsSet() {
        removeAllViews()
        val chain = industrialChain ?: return
        addView(TextView(context).apply { text = chain.name })
        addView(if (showPosition) rowOf(context, titleName1, titleName2, titleName3) else rowOf(context, titleName1, titleName3))
        val stocks = chain.stocks.orEmpty()
        val codes = ArrayList(stocks.map { it.counter_id })
        stocks.forEachIndexed { i, stock ->
            if (i > 0 && dividerHeight > 0) {
                addView(View(context).apply { setBackgroundColor(dividerColor) }, LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight))
            }
            val row = if (showPosition) rowOf(context, stock.name, stock.position_name, chgText(stock.chg)) else rowOf(context, stock.name, chgText(stock.chg))
            (row.getChildAt(row.childCount - 1) as TextView).setTextColor(chgColor(context, stock.chg))
            row.setOnClickListener { RouteTable.router.stockDetail(i, codes).navigate() }
            addView(row)
        }
    }
}
