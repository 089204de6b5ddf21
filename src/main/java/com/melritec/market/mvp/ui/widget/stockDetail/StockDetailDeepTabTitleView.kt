package com.melritec.market.mvp.ui.widget.stockDetail

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R

/**
 * Title row of a deep-data tab: the title and, when showMore, a "more" link on the right. The
 * paddings above and below are set per row (null keeps the default) and applied after the bind.
 */
class StockDetailDeepTabTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val moreView = TextView(context)
    private val defaultPadding = (12 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        titleView.id = R.id.market_deep_tab_title
        moreView.id = R.id.market_deep_tab_more
        moreView.setText(R.string.market_deep_tab_more)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(moreView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
    }

    fun setTitle(title: String?) {
        titleView.text = title ?: ""
    }

    fun setShowMore(showMore: Boolean) {
        moreView.visibility = if (showMore) View.VISIBLE else View.GONE
    }

    fun setMoreClickListener(listener: OnClickListener?) {
        moreView.setOnClickListener(listener)
        if (listener == null) moreView.isClickable = false
    }

    private var valuePaddingTop: Int? = null
    private var valuePaddingBottom: Int? = null

    fun setValuePaddingTop(top: Int?) {
        valuePaddingTop = top
    }

    fun setValuePaddingBottom(bottom: Int?) {
        valuePaddingBottom = bottom
    }

    /** Applies the paddings once all of a bind's values are set. */
    fun afterPropsSet() {
        setPadding(paddingLeft, valuePaddingTop ?: defaultPadding, paddingRight, valuePaddingBottom ?: defaultPadding)
    }
}
