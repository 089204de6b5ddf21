package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R

/**
 * The hot list's head on the market home: one tab per hot list (the current one highlighted), the list's
 * description and the time it was refreshed; a tap tells the listener which tab was chosen.
 */
class MarketLbHotPoxy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told which hot list tab was chosen. */
    fun interface HotChildTagListener {
        fun onHotTagSelected(index: Int)
    }

    private var hotTab: List<String> = emptyList()
    private var currentIndex = 0
    private var mChildListener: HotChildTagListener? = null

    fun setHotTab(tabs: List<String>?) {
        hotTab = tabs.orEmpty()
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun setMChildListener(listener: HotChildTagListener?) {
        mChildListener = listener
    }

    private var hotDesc: String? = null
    private var refreshTime: String? = null

    fun setHotDesc(desc: String?) {
        hotDesc = desc
    }

    fun setRefreshTime(time: String?) {
        refreshTime = time
    }

    /** After a bind: shows the values the row was given. */
    fun render() {
        findViewById<TextView>(R.id.tv_lb_hot_desc).text = hotDesc
        findViewById<TextView>(R.id.tv_lb_hot_refresh_time).text = refreshTime
        val tabs = findViewById<LinearLayout>(R.id.lb_hot_tabs)
        tabs.removeAllViews()
        val padding = (12 * resources.displayMetrics.density).toInt()
        hotTab.forEachIndexed { index, name ->
            val tab = TextView(context)
            tab.text = name
            tab.setPadding(padding, padding / 2, padding, padding / 2)
            tab.setTextColor(ContextCompat.getColor(context,
                if (index == currentIndex) R.color.common_color_new_brand else R.color.text_color_2))
            tab.setOnClickListener { mChildListener?.onHotTagSelected(index) }
            tabs.addView(tab)
        }
    }
}
