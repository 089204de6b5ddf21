/*
 * A centred text view with 24dp padding on every side for an empty list; setEmptyText shows the
 * given text, or a string resource when given null.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.melritec.market.R

/** The empty row of the option-change lists: the text the model gives, centred. */
class OptionsChangeEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.text_color_3))
        // Density turns 24dp into pixels, truncated: at density 1.5 it gives 36px, at 2.0 it gives
        // 48px.
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun setEmptyText(emptyText: String?) {
        text = emptyText ?: context.getString(R.string.market_lite_market_empty)
    }
}
