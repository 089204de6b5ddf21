package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R
import com.melritec.market.mvp.model.entity.IpoEntryList

/**
 * The new stocks (IPO) card: its title, then one line per IPO (name, stage, date). A tap hands the
 * IPO's code, name, place and stage to [onItemClick].
 */
class MarketAllNewStockModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var ipoEntries: IpoEntryList? = null
    var title: String? = null
    var onItemClick: ((String, String, Int, String) -> Unit)? = null
    var showDivider: Boolean = false
    /** Whether the card is the chosen one of its group; null leaves it as it is. */
    var selected: Boolean? = null

    init {
        orientation = VERTICAL
    }

    fun afterPropsSet() {
        removeAllViews()
        selected?.let { isSelected = it }
        addView(TextView(context).apply { text = title })
        ipoEntries?.list.orEmpty().forEachIndexed { i, ipo ->
            val row = rowOf(context, ipo.name, ipo.stage, ipo.date)
            row.setOnClickListener { onItemClick?.invoke(ipo.counter_id ?: "", ipo.name ?: "", i, ipo.stage ?: "") }
            addView(row)
        }
        if (showDivider) {
            addView(View(context).apply { setBackgroundColor(ContextCompat.getColor(context, R.color.text_color_3)) },
                LayoutParams(LayoutParams.MATCH_PARENT, 1))
        }
    }
}
