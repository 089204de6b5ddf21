package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.common.router.RouteTable
import com.melritec.market.mvvm.entity.GlobalHotETFData

/**
 * The market home's hot ETF list: one line per ETF (name, price, change); a tap opens the ETF's detail
 * page with the whole list to swipe through.
 */
class HotETFPoxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var globalHotDataList: List<GlobalHotETFData> = emptyList()

    init {
        orientation = VERTICAL
    }

    fun setViewVisible(visible: Int) {
        visibility = visible
    }

    fun setGlobalHotDataList(list: List<GlobalHotETFData>?) {
        globalHotDataList = list.orEmpty()
    }

    /** Builds the lines from the list the model set. */
    fun afterPropsSet() {
        removeAllViews()
        val codes = ArrayList(globalHotDataList.map { it.counter_id })
        globalHotDataList.forEachIndexed { i, etf ->
            val row = rowOf(context, etf.name, etf.last_done, chgText(etf.chg))
            (row.getChildAt(2) as TextView).setTextColor(chgColor(context, etf.chg))
            row.setOnClickListener { RouteTable.router.stockDetail(i, codes).navigate() }
            addView(row)
        }
    }
}
