package com.melritec.watchlist.ui.fragment

import android.view.View
import com.melritec.watchlist.R
import watchlist.WatchListType

/**
 * A system group's page (fund): its stocks are set by the server, so the empty view offers no add button.
 */
open class FundWatchListFragment : StockWatchListFragment() {
    override val listType: WatchListType
        get() = WatchListType.TYPE_FUND

    override fun initEmptyView() {
        binding.ivDataEmpty.setImageResource(R.mipmap.common_list_empty)
        binding.tvDataEmpty.setText(R.string.market_fund_list_empty)
        binding.tvCreateStockList.visibility = View.GONE
    }
}
