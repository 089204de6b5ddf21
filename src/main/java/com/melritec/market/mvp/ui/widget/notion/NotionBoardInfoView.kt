package com.melritec.market.mvp.ui.widget.notion

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R
import textcolor.TextColorUtils

/**
 * The concept board's name line (the page header, and the same line in the top bar once the page
 * scrolls): market tag, board name, last price and change, the change in its rise/fall colour.
 */
class NotionBoardInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val marketIcon = ImageView(context).apply { id = R.id.notion_info_market }
    private val name = TextView(context).apply { id = R.id.notion_info_name }
    private val price = TextView(context).apply { id = R.id.notion_info_price }
    private val change = TextView(context).apply { id = R.id.notion_info_change }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        marketIcon.visibility = View.GONE
        addView(marketIcon)
        listOf(name, price, change).forEach {
            it.setPadding(12, 0, 12, 0)
            addView(it)
        }
    }

    /** The market tag's drawable; 0 hides it. */
    fun setMarketIcon(res: Int) {
        if (res == 0) {
            marketIcon.visibility = View.GONE
        } else {
            marketIcon.setImageResource(res)
            marketIcon.visibility = View.VISIBLE
        }
    }

    fun setName(text: String?) {
        name.text = text
    }

    fun setPrice(text: String?) {
        price.text = text
    }

    fun setChange(text: String?) {
        change.text = text
        change.setTextColor(TextColorUtils.getValueColor(text))
    }
}
