/*
 * Lays the market's shortcut entries out side by side. Each afterPropsSet rebuilds one
 * MarketToolsItemView per entry, and all entries share the width equally.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.melritec.android.mdmarket.export.entity.MarketShortCutItem
import com.melritec.common.router.UrlRouter
import java.util.Locale

/** The market's feature entries in one line; a tap opens the entry's link. */
class MarketFeaturesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var items: List<MarketShortCutItem> = emptyList()

    init {
        orientation = HORIZONTAL
    }

    /**
     * A null list counts as no entries.
     */
    fun setMarketShortCutItems(list: List<MarketShortCutItem>?) {
        items = list.orEmpty()
    }

    fun afterPropsSet() {
        removeAllViews()
        items.forEach { item ->
            val entry = MarketToolsItemView(context)
            entry.setMarketShortCutItem(item)
            // The device's current language is read again at each rebuild.
            entry.setLanguageType(Locale.getDefault().language)
            entry.setToolsClickListener { UrlRouter.open(context, item.url) }
            entry.afterPropsSet()
            // Width 0 with weight 1 splits the row evenly, so with four entries each one gets a
            // quarter.
            addView(entry, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
