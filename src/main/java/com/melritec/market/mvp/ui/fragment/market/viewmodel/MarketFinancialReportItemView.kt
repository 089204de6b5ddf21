/*
 * Redraws one report row from its four properties each time afterPropsSet() runs: a row of three
 * texts, an optional one-pixel divider below, and the click listener. The properties are only read
 * there, so changing one shows nothing until that call.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R
import com.melritec.market.mvp.ui.fragment.market.entity.MarketFinancialReportItem

/**
 * A financial report of the report calendar: the company and the report's period, its date, and the
 * EPS — the estimate for coming reports ([reportType] "upcoming"), the actual for released ones.
 */
class MarketFinancialReportItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var dividerVisible: Boolean = false
    var financialReportItem: MarketFinancialReportItem? = null
    var clickListener: View.OnClickListener? = null
    var reportType: String = ""

    init {
        orientation = VERTICAL
    }

    fun afterPropsSet() {
        removeAllViews()
        val item = financialReportItem ?: return
        // Any value other than exactly "upcoming", including the empty default, shows the actual
        // EPS.
        val eps = if (reportType == "upcoming") item.eps_estimate else item.eps_actual
        val row = LinearLayout(context)
        // Weights of 2:1:1 give the name and period half the width (for example, 180 of 360 px)
        // and the date and EPS a quarter each. A null date or EPS shows "--".
        listOf("${item.name} ${item.period ?: ""}", item.date, eps).forEachIndexed { i, text ->
            row.addView(TextView(context).apply {
                this.text = text ?: "--"
                setTextColor(ContextCompat.getColor(context, if (i == 0) R.color.text_color_1 else R.color.text_color_2))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, if (i == 0) 2f else 1f))
        }
        addView(row)
        if (dividerVisible) {
            addView(View(context).apply { setBackgroundColor(ContextCompat.getColor(context, R.color.text_color_3)) },
                LayoutParams(LayoutParams.MATCH_PARENT, 1))
        }
        // The listener is set on every call, so a null listener drops the one from an earlier
        // bind.
        setOnClickListener(clickListener)
    }
}
