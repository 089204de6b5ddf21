package com.melritec.market.mvp.ui.widget.stockDetail

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The title bar of a stock sub-page: a leading icon (the back button when a back listener is
 * set), the title with a subtitle under it, a trailing icon, and an optional divider line below.
 * A resource id of 0 leaves its icon hidden / its text to the plain string.
 */
open class CommonStockTitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told when the leading (back) icon is tapped. */
    interface CommonStockTitleBarViewListener {
        fun onBackClick(view: View)
    }

    private val density = resources.displayMetrics.density
    val iconView = ImageView(context)
    val titleView = TextView(context)
    val subtitleView = TextView(context)
    val rightIconView = ImageView(context)
    val dividerView = View(context)

    init {
        orientation = VERTICAL
        val bar = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        bar.addView(iconView, LayoutParams(dp(24), dp(24)))
        bar.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(rightIconView, LayoutParams(dp(24), dp(24)))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, dp(44)))
        dividerView.setBackgroundColor(0x1F000000)
        addView(dividerView, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    fun setTitle(title: String?) {
        titleView.text = title ?: ""
    }

    fun setTitleRes(titleRes: Int) {
        if (titleRes != 0) titleView.setText(titleRes)
    }

    fun setSubtitle(subtitle: String?) {
        subtitleView.text = subtitle ?: ""
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setIconRes(iconRes: Int) {
        if (iconRes != 0) iconView.setImageResource(iconRes)
        iconView.visibility = if (iconRes != 0) View.VISIBLE else View.GONE
    }

    fun setRightIconRes(iconRes: Int) {
        if (iconRes != 0) rightIconView.setImageResource(iconRes)
        rightIconView.visibility = if (iconRes != 0) View.VISIBLE else View.GONE
    }

    fun setShowDivider(showDivider: Boolean) {
        dividerView.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    fun setOnBackClickListener(listener: CommonStockTitleBarViewListener?) {
        iconView.setOnClickListener(listener?.let { l -> OnClickListener { l.onBackClick(it) } })
        iconView.isClickable = listener != null
    }

    protected fun dp(value: Int): Int = (value * density).toInt()
}
