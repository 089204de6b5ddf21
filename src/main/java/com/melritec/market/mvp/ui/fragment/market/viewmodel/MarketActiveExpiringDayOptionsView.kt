package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R

/** The head of the "active options expiring today" section; its option cards follow as their own rows. */
class MarketActiveExpiringDayOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding / 2)
        addView(TextView(context).apply {
            setText(R.string.market_active_expiring_options)
            setTextColor(ContextCompat.getColor(context, R.color.text_color_1))
        })
    }
}
