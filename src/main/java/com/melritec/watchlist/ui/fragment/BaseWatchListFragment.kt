package com.melritec.watchlist.ui.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.melritec.common.base.BaseBindingFragment
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.global.entity.StockGroup
import com.melritec.watchlist.utils.WatchListManager
import global.longbridge.libpierui.adapter.BaseBindingAdapter
import watchlist.FollowListCallBack
import watchlist.WatchListType

/**
 * One watch group's page. The group comes from the "groupId" argument (WatchListWindowService);
 * its stocks are read from WatchListManager and shown again whenever the follow list changes.
 */
abstract class BaseWatchListFragment<B : ViewDataBinding, A : BaseBindingAdapter<out ViewDataBinding, BaseStock>> : BaseBindingFragment<B>() {

    var mAdapter: A? = null
        protected set

    abstract val listType: WatchListType

    private val followListCallBack = FollowListCallBack { _, _ ->
        if (view != null) onStockDataChanged(refresh = true, refreshData = false)
    }

    fun currentGroupId(): String? = arguments?.getString("groupId")

    val currentGroup: StockGroup?
        get() = currentGroupId()?.let { WatchListManager.getInstance().getGroupById(it) }

    /** The group the page adds to; the group shown. */
    val selectedGroup: StockGroup?
        get() = currentGroup

    protected abstract fun createAdapter(): A

    protected abstract fun initEmptyView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WatchListManager.getInstance().registerFollowListCallbackWithOwner(this, followListCallBack)
    }

    override fun initViews() {
        mAdapter = createAdapter()
        initEmptyView()
        onStockDataChanged(refresh = true, refreshData = true)
    }

    /** Shows the group's stocks as WatchListManager now holds them. */
    open fun onStockDataChanged(refresh: Boolean, refreshData: Boolean) {
        updateStockList(WatchListManager.getInstance().getStocks(currentGroup))
    }

    fun updateStockList(stocks: List<BaseStock>) {
        mAdapter?.setNewData(stocks)
    }
}
