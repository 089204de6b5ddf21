/*
 * Horizontal row made in code: a title that takes the spare width, followed by the value at its
 * natural width on the right. The setters only keep values. afterPropsSet, which the model calls
 * after binding, writes both texts and the click listener.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R

/** One label/value line of a market home section; a tap goes to the click listener. */
class MarketPoxyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var title: String? = null
    private var value: String? = null
    private var clickListener: OnClickListener? = null
    val titleView = TextView(context).apply { id = R.id.market_poxy_item_title }
    val valueView = TextView(context).apply { id = R.id.market_poxy_item_value }

    init {
        orientation = HORIZONTAL
        // A width of 0 with weight 1 lets the title fill whatever the value leaves, which pushes
        // the value to the right end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueView)
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setValue(value: String?) {
        this.value = value
    }

    fun setClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun afterPropsSet() {
        titleView.text = title
        valueView.text = value
        setOnClickListener(clickListener)
        // setOnClickListener(null) does not undo the clickability an earlier listener turned on.
        // Clickability is therefore set here from whether a listener is present.
        isClickable = clickListener != null
    }
}
