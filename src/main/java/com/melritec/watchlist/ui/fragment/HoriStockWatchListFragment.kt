/*
 * The landscape page for one stock group, built on StockWatchListFragment. It always shows a
 * header menu and takes its columns from WatchListHeaderProvider. Its rows use
 * HoriStockRowsAdapter over the fragment's own stock list and shared scroller, so the rows' column
 * strips move together. Taps on the create button or the group name open the host
 * HorizontalWatchListActivity's dialogs, but only while that host is not destroyed. refreshGroup
 * swaps the "groupId" argument and redraws.
 */
package com.melritec.watchlist.ui.fragment

import android.view.View
import android.view.ViewGroup
import com.melritec.common.global.entity.StockGroup
import com.melritec.watchlist.R
import com.melritec.watchlist.ui.activity.HorizontalWatchListActivity
import com.melritec.watchlist.ui.fragment.adapter.HoriStockRowsAdapter
import com.melritec.watchlist.ui.widget.menu.HoriStockHeaderMenu
import group.GroupRefreshable
import watchlist.WatchListType

/**
 * The landscape page of a stock group (neither options nor funds): header with the group's name and
 * count, then its stocks; the screen hands it another group through refreshGroup.
 */
class HoriStockWatchListFragment : StockWatchListFragment(), GroupRefreshable {
    override val listType: WatchListType
        get() = WatchListType.TYPE_HORI_STOCK

    override fun getLayoutId(): Int = R.layout.watchlist_menu_all_tab_hori

    override fun shouldShowHeader(): Boolean = true

    override fun createHeaderView(): View {
        // headerMenu is set here, before initListener and updateHeader read it. initViews asks for
        // this header before it calls super.initViews.
        headerMenu = HoriStockHeaderMenu(binding.root as ViewGroup)
        return headerMenu!!.rootView()
    }

    /**
     * The adapter shares stockList(), which onStockDataChanged clears and refills, so the rows
     * follow each reload.
     */
    override fun createAdapter(): HoriStockRowsAdapter = HoriStockRowsAdapter(stockList(), scrollerManager())

    override fun getHeaderKeys(): List<String> = watchListProvider().stockHeaderKeys()

    override fun initEmptyView() {
        binding.ivDataEmpty.setImageResource(R.mipmap.common_list_empty)
        binding.tvDataEmpty.setText(R.string.market_follow_list_empty)
        binding.tvCreateStockList.visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()
        headerMenu?.createButton()?.setOnClickListener {
            (activity as? HorizontalWatchListActivity)?.takeUnless { it.isDestroyed }?.showCreateGroupDialog()
        }
        headerMenu?.nameView()?.setOnClickListener {
            (activity as? HorizontalWatchListActivity)?.takeUnless { it.isDestroyed }?.showEditGroupDialog()
        }
    }

    override fun updateHeader() {
        headerMenu?.nameView()?.text = "${currentGroup()?.show_name}"
        // A missing group, or one without counter ids, shows "(0)".
        headerMenu?.countView()?.text = "(${currentGroup()?.counter_ids?.size ?: 0})"
    }

    /** Shows the given group instead (the drawer's choice). */
    override fun refreshGroup(group: StockGroup) {
        // Rewriting the argument is enough, because currentGroup reads "groupId" from the
        // arguments each time it is accessed.
        arguments = (arguments ?: android.os.Bundle()).apply { putString("groupId", group.id) }
        if (view != null) onStockDataChanged(refresh = true, refreshData = false)
    }
}
