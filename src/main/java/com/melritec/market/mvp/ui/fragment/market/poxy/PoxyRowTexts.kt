package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.common.kotlin.extends_.toSafeDouble
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.market.R

/** A change ratio as the rows show it: "+5.23%", "-1.20%", "0.00%"; "--" when there is none. */
internal fun chgText(chg: String?): String {
    if (chg.isNullOrEmpty()) return "--"
    val value = chg.toSafeDouble()
    return (if (value > 0) "+" else "") + QuoteUtils.formatPercent(value)
}

/** Rise/fall/flat colour of a change ratio; [greenUpRedDown] swaps rise and fall colours. */
internal fun chgColor(context: Context, chg: String?, greenUpRedDown: Boolean = true): Int {
    val value = chg.toSafeDouble()
    val rise = if (greenUpRedDown) R.color.market_lite_up else R.color.market_lite_down
    val fall = if (greenUpRedDown) R.color.market_lite_down else R.color.market_lite_up
    return ContextCompat.getColor(context, if (value > 0) rise else if (value < 0) fall else R.color.market_lite_flat)
}

/** A horizontal line of cells: the first takes the room left, the others a fixed share, at the end. */
internal fun rowOf(context: Context, vararg texts: CharSequence?): LinearLayout {
    val row = LinearLayout(context)
    row.orientation = LinearLayout.HORIZONTAL
    val padding = (8 * context.resources.displayMetrics.density).toInt()
    row.setPadding(padding * 2, padding, padding * 2, padding)
    texts.forEachIndexed { i, text ->
        val cell = TextView(context)
        cell.text = text ?: "--"
        cell.setTextColor(ContextCompat.getColor(context, if (i == 0) R.color.text_color_1 else R.color.text_color_2))
        cell.gravity = if (i == 0) Gravity.START else Gravity.END
        cell.maxLines = 1
        row.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, if (i == 0) 2f else 1f))
    }
    return row
}
