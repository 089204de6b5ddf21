package com.melritec.market.mvp.ui.fragment.market.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.common.router.RouteTable
import com.melritec.market.R
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankItemData
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankSecTag

/**
 * Rows of one ranking: the stock's name and code, then one 80dp cell per indicator of the ranking, in a
 * scroller kept in step with the header's. A tap opens the stock's detail page with the whole list to
 * swipe through. In the toggled display mode the code line is shown under the name.
 */
class MarketRankDetailAdapter(
    data: List<MarketRankItemData>,
    private val scrollSyncHelper: SyncScrollerManager,
    private val secTagProvider: () -> MarketRankSecTag?
) : BaseQuickAdapter<MarketRankItemData, BaseViewHolder>(R.layout.market_item_rank_detail, data) {

    private var displayToggled = false

    init {
        setOnItemClickListener { _, _, position ->
            val codes = ArrayList(mData.map { it.counter_id })
            if (position in codes.indices) {
                RouteTable.router.stockDetail(position, codes).navigate()
            }
        }
    }

    fun setDisplayMode(toggled: Boolean) {
        displayToggled = toggled
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MarketRankItemData?) {
        item ?: return
        helper.setText(R.id.tv_rank_name, item.name)
        helper.setText(R.id.tv_rank_code, item.counter_id.substringAfterLast('/'))
        helper.setGone(R.id.tv_rank_code, displayToggled)
        val scroller = helper.getView<HorizontalScrollView>(R.id.rank_values_scroll)
        val values = helper.getView<LinearLayout>(R.id.rank_values)
        values.removeAllViews()
        val density = values.resources.displayMetrics.density
        secTagProvider()?.indicators.orEmpty().forEach { indicator ->
            val cell = TextView(values.context)
            cell.text = item.values?.get(indicator.key) ?: "--"
            cell.textSize = 14f
            cell.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            cell.layoutParams = LinearLayout.LayoutParams((80 * density).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            values.addView(cell)
        }
        scrollSyncHelper.bind(scroller)
        values.visibility = View.VISIBLE
    }
}
