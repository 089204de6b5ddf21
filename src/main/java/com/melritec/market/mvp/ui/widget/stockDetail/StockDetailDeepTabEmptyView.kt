package com.melritec.market.mvp.ui.widget.stockDetail

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R

/**
 * Empty state of a deep-data tab: a picture, a description and a "show" button that appears only
 * when a click action is given. A height above 0 fixes the row's height.
 */
class StockDetailDeepTabEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val imageView = ImageView(context)
    private val descView = TextView(context)
    private val showButton = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        imageView.id = R.id.market_deep_tab_empty_image
        descView.id = R.id.market_deep_tab_empty_desc
        showButton.id = R.id.market_deep_tab_empty_button
        showButton.setText(R.string.market_deep_tab_show)
        addView(imageView)
        addView(descView)
        addView(showButton)
    }

    fun setImage(imageRes: Int) {
        if (imageRes == 0) {
            imageView.setImageDrawable(null)
            imageView.visibility = View.GONE
        } else {
            imageView.setImageResource(imageRes)
            imageView.visibility = View.VISIBLE
        }
    }

    fun setDesc(desc: CharSequence?) {
        descView.text = desc ?: ""
    }

    fun setHeight(height: Int) {
        val params = layoutParams ?: return
        params.height = if (height > 0) height else LayoutParams.WRAP_CONTENT
        layoutParams = params
    }

    fun setShowButtonClick(listener: OnClickListener?) {
        showButton.setOnClickListener(listener)
        showButton.visibility = if (listener != null) View.VISIBLE else View.GONE
    }
}
