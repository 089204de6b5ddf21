package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.common.router.RouteTable
import com.melritec.market.R
import com.melritec.market.mvvm.entity.StockIndustryChainBean

/**
 * A stock on an industry chain (layout view_market_new_industry_chain_item_model): its name, the
 * position it holds on the chain and its change; type 2 rows (the chain's head) show the position
 * only. A tap opens the stock's detail page.
 */
class MarketIndustryChainItemModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var dataModel: StockIndustryChainBean? = null
    var counterId: String? = null
    var stockName: String? = null
    var positionName: String? = null
    var type: Int = 1
    var position: Int = 0
    var industryId: Int = 0

    fun afterPropsSet() {
        val name = findViewById<TextView>(R.id.tv_chain_stock_name)
        val place = findViewById<TextView>(R.id.tv_chain_position)
        val change = findViewById<TextView>(R.id.tv_chain_chg)
        val chg = dataModel?.chg
        place.text = positionName ?: dataModel?.position_name
        if (type == 2) {
            name.text = ""
            change.text = ""
            setOnClickListener(null)
            return
        }
        name.text = stockName ?: dataModel?.name
        change.text = chgText(chg)
        change.setTextColor(chgColor(context, chg))
        val code = counterId ?: dataModel?.counter_id
        setOnClickListener {
            if (!code.isNullOrEmpty()) RouteTable.router.stockDetail(0, arrayListOf(code)).navigate()
        }
    }
}
