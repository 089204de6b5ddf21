/*
 * Vertical layout made in code: a title TextView above a full-width Carousel. The setters only
 * keep values. afterPropsSet, which the model calls after binding, copies them into the two child
 * views.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.melritec.market.R

/** A market's overview: its title over a sideways strip of overview cards (the models). */
class MarketOverviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var title: String? = null
    private var models: List<EpoxyModel<*>> = emptyList()
    val titleView = TextView(context).apply { id = R.id.market_overview_title }
    val cards = Carousel(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(cards, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        this.models = models
    }

    fun afterPropsSet() {
        titleView.text = title
        // An empty or null title hides the text view, so the carousel moves up. For example, ""
        // gives GONE and "Gold" gives VISIBLE.
        titleView.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        // The carousel receives whatever list was last stored. Before any setModels call this is
        // the empty list, which shows no cards.
        cards.setModels(models)
    }
}
