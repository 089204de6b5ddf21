package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.melritec.market.R

/** The "more" line under a market home section: its title (or "More"), a tap opens the section's full page. */
class MarketAllMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var title: String? = null
    private var clickListener: OnClickListener? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun afterPropsSet() {
        gravity = Gravity.CENTER
        text = title ?: resources.getString(R.string.market_all_more)
        setOnClickListener(clickListener)
        isClickable = clickListener != null
    }
}
