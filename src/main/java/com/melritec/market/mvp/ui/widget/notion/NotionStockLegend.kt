package com.melritec.market.mvp.ui.widget.notion

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/** The chart's legend: one coloured mark and label per line drawn. */
class NotionStockLegend @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** Adds a label with a mark in the colour resource colorRes. */
    fun addItem(colorRes: Int, label: String?) {
        val item = TextView(context)
        item.text = label
        item.compoundDrawablePadding = 8
        item.setPadding(0, 0, 24, 0)
        val mark = GradientDrawable()
        mark.setColor(ContextCompat.getColor(context, colorRes))
        mark.setSize(16, 16)
        item.setCompoundDrawablesRelativeWithIntrinsicBounds(mark, null, null, null)
        addView(item)
    }
}
