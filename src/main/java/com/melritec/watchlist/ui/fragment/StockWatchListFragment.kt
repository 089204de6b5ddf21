package com.melritec.watchlist.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.global.entity.StockGroup
import com.melritec.common.ws.OperationType
import com.melritec.common.ws.RemoteOperation
import com.melritec.watchlist.databinding.ItemHoriStockGroupBinding
import com.melritec.watchlist.ui.fragment.adapter.StockRowBinder
import com.melritec.watchlist.ui.widget.menu.HeaderMenu
import com.melritec.watchlist.utils.WatchListHeaderProvider
import listener.WatchListCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import watchlist.WatchListType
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
        FragmentStockWatchListBinding.inflate(inflater, container, false, getLayoutId())

    override fun createAdapter(): BaseBindingAdapter<out ViewDataBinding, BaseStock> {
        return StockWatchListAdapter().apply {
            emptyView = binding.emptyLayout
            onItemClick = { _, position ->
                RouteTable.stockDetail(position, data.mapNotNull { it.counter_id }).navigation()
            }
        }
    }

    override fun initViews() {
        if (shouldShowHeader()) {
            val header = createHeaderView()
            if (header.parent == null) (binding.root as ViewGroup).addView(header, 0)
        }
        super.initViews()
        binding.rvStocks.layoutManager = LinearLayoutManager(context)
        binding.rvStocks.adapter = mAdapter
        (mAdapter as? StockRowBinder)?.onBindStock = { holder, pos, stock -> bindStockItem(holder, pos, stock) }
        initListener()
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

    /** The page's layout: it holds the list (watchlist_refresh_layout, watchlist_rv_stocks). */
    open fun getLayoutId(): Int =
        if (getType() == WatchListType.TYPE_HORI_FUND || getType() == WatchListType.TYPE_HORI_OPTIONS) {
            com.melritec.watchlist.R.layout.watchlist_menu_all_tab_hori
        } else {
            com.melritec.watchlist.R.layout.watchlist_fragment_stock_list
        }

    /** The header row (group name, count, create button) of the landscape pages; null on the others. */
    var headerMenu: HeaderMenu? = null

    /** Whether the page shows createHeaderView above its list: pages with columns do. */
    protected open fun shouldShowHeader(): Boolean = getHeaderKeys().isNotEmpty()

    /** The header above the list; asked only when shouldShowHeader. */
    open fun createHeaderView(): View = View(requireContext())

    /** Listeners on the page's views, set once the list and header are in place. */
    open fun initListener() {
        headerMenu?.rootView()?.setOnClickListener { binding.rvStocks.scrollToPosition(0) }
    }

    fun currentGroup(): StockGroup? = currentGroup

    fun stockGroup(): StockGroup? = currentGroup

    fun groupId(): String? = currentGroupId()

    /** The rows shown (the adapter keeps this list as its own). */
    fun stockList(): MutableList<BaseStock> = shownStocks

    private val shownStocks = ArrayList<BaseStock>()

    private val scroller = SyncScrollerManager()

    /** Keeps the rows' column strips scrolled together. */
    fun scrollerManager(): SyncScrollerManager = scroller

    /** The option columns shown in each row, in order. */
    fun mOptionsListGrid(): List<String> = getHeaderKeys()

    /** The header keys of the page's columns (none on the portrait pages). */
    open fun getHeaderKeys(): List<String> = emptyList()

    fun watchListProvider(): WatchListHeaderProvider = WatchListHeaderProvider

    /** The empty view's binding: picture, text and add-stock button. */
    fun emptyBinding(): FragmentStockWatchListBinding = binding

    open fun getType(): WatchListType = listType

    /** Shown when the group holds no stock: the empty view as initEmptyView set it. */
    open fun showEmptyView() {
        binding.emptyLayout.visibility = View.VISIBLE
    }

    /** Refreshes the header's name and count after the group changed. */
    open fun updateHeader() {
        headerMenu?.countView()?.text = "(${currentGroup()?.counter_ids?.size ?: 0})"
    }

    /** Binds one row of a landscape list: the stock's name, code and columns. */
    open fun bindStockItem(viewHolder: RecyclerView.ViewHolder, pos: Int, baseStock: BaseStock?) {
        val stock = baseStock ?: return
        DataBindingUtil.getBinding<ItemHoriStockGroupBinding>(viewHolder.itemView)?.stockItemView?.bindStock(stock, false, false)
    }

    /** A group operation made on another device or screen reached this page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoteOperation(operation: RemoteOperation) {
        if (operation.operation == OperationType.DELETE_GROUP.key) onDeleteGroupOperation(operation)
    }

    /** The shown group may be gone: reload the rows. */
    open fun onDeleteGroupOperation(operation: RemoteOperation) {
        if (view != null) onStockDataChanged(refresh = true, refreshData = true)
    }

    override fun onStockDataChanged(refresh: Boolean, refreshData: Boolean) {
        val stocks = WatchListManager.getInstance().getStocks(currentGroup)
        shownStocks.clear()
        shownStocks.addAll(stocks)
        updateStockList(stocks)
        if (stocks.isEmpty()) showEmptyView()
        updateHeader()
        val group = currentGroup
        if (group != null) (this as? WatchListCallback)?.updateStockCount(group)
    }
}
