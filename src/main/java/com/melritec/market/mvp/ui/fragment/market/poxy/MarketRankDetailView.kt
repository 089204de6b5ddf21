package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

/** The rows of one ranking, one under another (its models are MarketRankDetailItemModel_ rows). The rows are handed to the list once all props are set. */
class MarketRankDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EpoxyRecyclerView(context, attrs) {

    private var rows: List<EpoxyModel<*>> = emptyList()

    init {
        // One under another (a wrap-height EpoxyRecyclerView would otherwise lay its rows out sideways).
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
    }

    override fun setModels(models: List<EpoxyModel<*>>) {
        rows = models
    }

    fun afterPropsSet() {
        super.setModels(rows)
    }
}
