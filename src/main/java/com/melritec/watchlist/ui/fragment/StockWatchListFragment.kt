package com.melritec.watchlist.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.router.RouteTable
import com.melritec.watchlist.databinding.FragmentStockWatchListBinding
import com.melritec.watchlist.ui.fragment.adapter.StockWatchListAdapter
import com.melritec.watchlist.utils.WatchListManager
import global.longbridge.libpierui.adapter.BaseBindingAdapter

/**
 * A watch group shown as a list of its stocks; a tap opens the stock detail pager on
 * that stock. The empty view is the adapter's; a footer view is placed by the footer callback (by
 * default into the list's footer).
 */
abstract class StockWatchListFragment :
    BaseWatchListFragment<FragmentStockWatchListBinding, BaseBindingAdapter<out ViewDataBinding, BaseStock>>() {

    private var footerCallback: ((view: View) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStockWatchListBinding =
        FragmentStockWatchListBinding.inflate(inflater, container, false)

    override fun createAdapter(): BaseBindingAdapter<out ViewDataBinding, BaseStock> {
        return StockWatchListAdapter().apply {
            emptyView = binding.emptyLayout
            onItemClick = { _, position ->
                RouteTable.stockDetail(position, data.mapNotNull { it.counter_id }).navigation()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.rvStocks.layoutManager = LinearLayoutManager(context)
        binding.rvStocks.adapter = mAdapter
        if (footerCallback == null) {
            setFooterCallback { footer -> mAdapter?.addFooterView(footer) }
        }
    }

    /** Where a footer view (e.g. the may-follow block) goes. */
    open fun setFooterCallback(call: ((view: View) -> Unit)) {
        footerCallback = call
    }

    private var refreshEnabled = true

    fun setRefreshEnable(enable: Boolean) {
        refreshEnabled = enable
    }

    /** Reloads the groups from the server (the host's pull-to-refresh); ignored while refresh is off. */
    fun refresh() {
        if (!refreshEnabled) return
        WatchListManager.getInstance().refreshFollowStocksFromRemote {
            if (view != null) onStockDataChanged(refresh = true, refreshData = true)
        }
    }

    /** Redraws the list so its empty view and footer match the current state. */
    fun updateVisible() {
        mAdapter?.notifyDataSetChanged()
    }
}
