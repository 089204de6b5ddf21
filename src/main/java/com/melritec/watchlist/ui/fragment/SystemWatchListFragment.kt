package com.melritec.watchlist.ui.fragment

import android.view.View
import com.melritec.watchlist.R
import watchlist.WatchListType

/**
 * A system group's page (system): its stocks are set by the server, so the empty view offers no add button.
 */
open class SystemWatchListFragment : StockWatchListFragment() {
    override val listType: WatchListType
        get() = WatchListType.TYPE_SYSTEM

    override fun initEmptyView() {
        binding.ivDataEmpty.setImageResource(R.mipmap.common_list_empty)
        binding.tvDataEmpty.setText(R.string.market_follow_list_empty)
        binding.tvCreateStockList.visibility = View.GONE
    }
}
