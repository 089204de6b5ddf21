package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R

/**
 * The intraday fund-flow list's header on the market home: the titles of its three columns.
 */
class MarketIntradedayFinancePoxy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var titleName1: String? = null
    private var titleName2: String? = null
    private var titleName3: String? = null

    fun setTitleName1(name: String?) {
        titleName1 = name
    }

    fun setTitleName2(name: String?) {
        titleName2 = name
    }

    fun setTitleName3(name: String?) {
        titleName3 = name
    }

    /** After a bind: shows the column titles the row was given. */
    fun render() {
        findViewById<TextView>(R.id.tv_intraday_title1).text = titleName1
        findViewById<TextView>(R.id.tv_intraday_title2).text = titleName2
        findViewById<TextView>(R.id.tv_intraday_title3).text = titleName3
    }
}
