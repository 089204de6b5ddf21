/*
 * The four setters only store values. afterPropsSet then writes the label text and colour, the tag
 * and the click listener, so the setters may run in any order before it.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.android.mdmarket.export.entity.MarketShortCutItem
import com.melritec.market.R

/**
 * One market tool entry: its name in the app's language, coloured for the day or night skin. A tap
 * goes to the tools click listener with the entry as the view's tag.
 */
class MarketToolsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var marketShortCutItem: MarketShortCutItem? = null
    private var languageType: String = ""
    private var nightMode = false
    private var toolsClickListener: View.OnClickListener? = null
    private val name = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // 8dp converted to pixels and truncated, for example 22px at density 2.75, applied on
        // every side.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        name.gravity = Gravity.CENTER
        addView(name)
    }

    fun setMarketShortCutItem(item: MarketShortCutItem?) {
        marketShortCutItem = item
    }

    fun setLanguageType(language: String) {
        languageType = language
    }

    fun setNightMode(night: Boolean) {
        nightMode = night
    }

    /**
     * The listener is attached at once and also stored, so afterPropsSet can attach the same
     * listener again after the tag is set.
     */
    fun setToolsClickListener(listener: View.OnClickListener?) {
        toolsClickListener = listener
        setOnClickListener(listener)
    }

    fun afterPropsSet() {
        val item = marketShortCutItem
        // A null item leaves the label empty, which replaces any text left from an earlier entry.
        name.text = item?.nameFor(languageType) ?: ""
        name.setTextColor(ContextCompat.getColor(context, if (nightMode) R.color.front_bg_color_1 else R.color.text_color_1))
        // The entry rides on the tag, so one listener shared by many rows can read which entry was
        // tapped from the clicked view.
        tag = item
        setOnClickListener(toolsClickListener)
    }
}
