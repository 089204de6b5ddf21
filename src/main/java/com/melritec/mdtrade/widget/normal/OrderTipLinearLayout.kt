/*
 * Collects notice lines into a vertical list: addTip appends one TextView per new text and records
 * the text in tips, so getTips returns them in the order they were added.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.trade.R

/** The order check's notices above the rows: one line per tip added, each shown once. */
class OrderTipLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val tips = ArrayList<String>()

    init {
        orientation = VERTICAL
    }

    fun addTip(tip: String?) {
        // Null, empty and already shown tips are skipped; the check compares text, so adding "a"
        // twice gives one line.
        if (tip.isNullOrEmpty() || tips.contains(tip)) return
        tips.add(tip)
        val line = TextView(context)
        line.id = R.id.tv_order_tip_line
        line.text = tip
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun getTips(): List<String> = tips
}
