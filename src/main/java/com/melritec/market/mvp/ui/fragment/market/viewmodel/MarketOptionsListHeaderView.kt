/*
 * Rebuilds a header row of three text cells from the stored data type and tab. The first cell is
 * twice as wide and start-aligned, and the other two are end-aligned. setTab and setDataType only
 * store values, so afterPropsSet must run after them for the row to change.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListIndexItem

/**
 * The head of an options list: the kind of options listed ([dataType], e.g. "Calls"), price / change,
 * and the name of the value the list's tab ranks by.
 */
class MarketOptionsListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var tab: MarketOptionsListIndexItem? = null
    private var dataType: String? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTab(tab: MarketOptionsListIndexItem?) {
        this.tab = tab
    }

    fun setDataType(dataType: String?) {
        this.dataType = dataType
    }

    fun afterPropsSet() {
        // Clears the old cells so that a second call leaves three cells, not six.
        removeAllViews()
        // The first title prefers the data type over the tab's name; e.g. a null data type and a
        // tab named "Volume" give "Volume".
        val titles = listOf(dataType ?: tab?.name, context.getString(R.string.market_options_price_chg), tab?.indicator_name)
        titles.forEachIndexed { i, title ->
            val cell = TextView(context)
            cell.text = title ?: "--"
            cell.setTextColor(ContextCompat.getColor(context, R.color.text_color_3))
            cell.gravity = if (i == 0) android.view.Gravity.START else android.view.Gravity.END
            // Zero width lets the weights 2, 1 and 1 split the row: half for the first cell and a
            // quarter for each of the others.
            addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, if (i == 0) 2f else 1f))
        }
    }
}
