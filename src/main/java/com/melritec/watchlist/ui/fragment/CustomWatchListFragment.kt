/*
 * Custom watch list: uses the TYPE_CUSTOM list type and sets up the empty view with an add-stock
 * button that starts AddStockHelper for the current group and records a tracker event.
 */
package com.melritec.watchlist.ui.fragment

import android.view.View
import com.melritec.common.eventbus.BindEventBus
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.watchlist.R
import stock.AddStockHelper
import skin.support.content.res.SkinCompatResources
import watchlist.WatchListType

/**
 * 自选 - 自选列表
 */
@BindEventBus
class CustomWatchListFragment : StockWatchListFragment() {
    override val listType: WatchListType
        get() = WatchListType.TYPE_CUSTOM

    override fun initEmptyView() {
        binding.ivDataEmpty.setImageDrawable(
            SkinCompatResources.getDrawable(
                context,
                R.mipmap.common_list_empty
            )
        )
        binding.tvDataEmpty.setText(R.string.market_follow_list_empty)
        binding.tvCreateStockList.setText(R.string.common_add_self_select_stock)
        // Set explicitly because the same binding layout is hidden by CollectWatchListFragment.
        binding.tvCreateStockList.visibility = View.VISIBLE

        binding.tvCreateStockList.setOnClickListener {
            // Passes currentGroup, where AllWatchListFragment passes selectedGroup; the tracker
            // call below sends the same code pair as that fragment's button.
            AddStockHelper.create(currentGroup).start()
            LbTrackerManager.track("10000", 13)
        }

    }
}
