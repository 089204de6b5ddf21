package com.melritec.watchlist.ui.fragment

import android.view.View
import com.melritec.watchlist.R
import watchlist.WatchListType

/**
 * A system group's page (option): its stocks are set by the server, so the empty view offers no add button.
 */
open class OptionWatchListFragment : StockWatchListFragment() {
    override val listType: WatchListType
        get() = WatchListType.TYPE_OPTIONS

    override fun initEmptyView() {
        binding.ivDataEmpty.setImageResource(R.mipmap.common_list_empty)
        binding.tvDataEmpty.setText(R.string.market_option_list_empty)
        binding.tvCreateStockList.visibility = View.GONE
    }
}
