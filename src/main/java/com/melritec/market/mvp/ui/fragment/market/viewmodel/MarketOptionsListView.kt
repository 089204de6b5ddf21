/*
 * Rebuilds, on each afterPropsSet, a row of equal-width tab names and, only when the market is
 * "US", the pre-market switch below it. The setters only store values for that rebuild. The switch
 * is created once and reused. Its change listener calls whatever listener is stored at that
 * moment, which lets afterPropsSet set the checked state without a callback.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.market.R
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListIndexItem

/**
 * The head of the market's options lists: the lists' tabs and, for the US market, the switch that
 * takes pre-market trading in; turning it tells the listener.
 */
class MarketOptionsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var tabs: List<MarketOptionsListIndexItem> = emptyList()
    private var listener: ((Boolean) -> Unit)? = null
    private var checkedBeforeStatus: Boolean? = null
    private var market: String? = null
    /**
     * Kept across rebuilds; removeAllViews detaches it each time, so adding it again does not fail
     * for already having a parent.
     */
    val beforeSwitch = Switch(context)

    init {
        orientation = VERTICAL
        beforeSwitch.setText(R.string.market_options_pre_market)
        beforeSwitch.setOnCheckedChangeListener { _, checked -> listener?.invoke(checked) }
    }

    fun setTabs(tabs: List<MarketOptionsListIndexItem>?) {
        // A null list clears the tabs and leaves an empty names row.
        this.tabs = tabs.orEmpty()
    }

    fun setListenerSwitchEnabledBeforeStatus(listener: ((Boolean) -> Unit)?) {
        this.listener = listener
    }

    fun setCheckedBeforeStatus(checked: Boolean?) {
        checkedBeforeStatus = checked
    }

    fun setMarket(market: String?) {
        this.market = market
    }

    fun afterPropsSet() {
        removeAllViews()
        val names = LinearLayout(context)
        tabs.forEach { tab ->
            names.addView(TextView(context).apply {
                text = tab.name
                setTextColor(ContextCompat.getColor(context, R.color.text_color_2))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(names)
        // The match is exact: "us" or null shows no switch, and the switch then keeps whatever
        // state it had.
        if (market == "US") {
            // Set without telling the listener: only the user's turn is news.
            val told = listener
            listener = null
            // A null status counts as unchecked, the same as false.
            beforeSwitch.isChecked = checkedBeforeStatus == true
            listener = told
            addView(beforeSwitch)
        }
    }
}
