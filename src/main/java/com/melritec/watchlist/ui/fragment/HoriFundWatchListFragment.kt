/*
 * Shows the fund watch list inside the horizontal activity by extending FundWatchListFragment with
 * a HoriFundHeaderMenu header and a HoriFundWatchListAdapter. createHeaderView stores the menu in
 * the inherited headerMenu field, and initListener, updateHeader and updateStockCount then read it
 * through safe calls, so they silently do nothing if the header has not been built yet. Header
 * clicks and group switches are passed on only while the host is a live
 * HorizontalWatchListActivity. Column keys are the enabled fund entries of
 * WatchHeaderData.mAllData, sorted by HeaderOrder.
 */
package com.melritec.watchlist.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.melritec.android.mdaccount.export.entity.WatchHeaderData
import com.melritec.android.mdaccount.export.entity.WatchListHeaderData
import com.melritec.common.eventbus.BindEventBus
import com.melritec.common.global.entity.StockGroup
import com.melritec.common.kotlin.extends_.sortByComparator
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.ws.OperationType
import com.melritec.common.ws.RemoteOperation
import com.melritec.core.uitls.DebugLog
import com.melritec.watchlist.R
import com.melritec.watchlist.export.manager.OrientationManager
import com.melritec.watchlist.ui.activity.HorizontalWatchListActivity
import com.melritec.watchlist.ui.fragment.adapter.HoriFundWatchListAdapter
import com.melritec.watchlist.ui.widget.menu.HoriFundHeaderMenu
import com.melritec.watchlist.utils.WatchListManager
import listener.WatchListCallback
import unnamed.setVisible
import watchlist.WatchListType

@BindEventBus
@SuppressLint("SetTextI18n")
class HoriFundWatchListFragment : FundWatchListFragment(), WatchListCallback {

    override fun initListener() {
        super.initListener()

        // Each click handler returns without effect when the host activity is destroyed or is not
        // HorizontalWatchListActivity; only the create path sets OrientationManager.autoRotate
        // before its dialog opens.
        headerMenu?.createButton()?.setOnClickListener {
            (activity as? Activity ?: return@setOnClickListener).apply {
                if (isDestroyed || this !is HorizontalWatchListActivity) return@apply
                OrientationManager.autoRotate = true
                this.showCreateGroupDialog()
            }
        }
        headerMenu?.nameView()?.setOnClickListener {
            (activity as? Activity ?: return@setOnClickListener).apply {
                if (isDestroyed || this !is HorizontalWatchListActivity) return@apply
                this.showEditGroupDialog()
            }
        }
        headerMenu?.nameView()?.text = "${currentGroup()?.show_name}"
        // The count label falls back to "(0)" when there is no current group or its counter_ids is
        // null, so a group with 5 ids shows "(5)".
        headerMenu?.countView()?.text = "(${currentGroup()?.counter_ids?.size ?: 0})"

        DebugLog.debug(
                "\u6d4b\u8bd5\u6a2a\u5c4f",
                "initListener__${currentGroup()?.show_name}--${WatchListManager.getInstance().getStocks(currentGroup()).size}"
        )
    }

    override fun showEmptyView() {
        // getString needs an attached fragment, so the empty text is set only while the fragment
        // is added and not detached.
        if (isAdded && !isDetached) {
            emptyBinding().tvCreateStockList.setVisible(false)
            emptyBinding().tvDataEmpty.text = getString(R.string.market_follow_list_empty)
        }
    }

    override fun createHeaderView(): View {
        val root = binding.root as ViewGroup
        headerMenu = HoriFundHeaderMenu(root)
        return (headerMenu as HoriFundHeaderMenu).rootView()
    }

    override fun createAdapter(): HoriFundWatchListAdapter {
        return HoriFundWatchListAdapter(
                stockGroup(),
                stockList(),
                scrollerManager(),
                stockList(),
                childFragmentManager
        )
    }

    override fun getType(): WatchListType = WatchListType.TYPE_HORI_FUND

    override fun getHeaderKeys(): List<String> {

        // localSort is the user's saved key order, used by HeaderOrder only when an entry has no
        // display position.
        val localSort: List<String> = watchListProvider().fundHeaderKeys()
        // 获取全部数据
        val arrayList = ArrayList<WatchListHeaderData>()
        WatchHeaderData.mAllData.forEach {
            if (it.group == "fund" && it.enable) arrayList.add(it)
        }
        val result = arrayList.toMutableList()

        result.sortByComparator(Comparator(HeaderOrder(localSort)))
        return result.map { it.key }
    }

    /**
     * A negative disPosition on either entry switches to comparing indexes in localSort. Keys
     * missing from localSort get index -1 and sort first: with localSort ["a","b"], keys "c" and
     * "b" give -1 and 1, so "c" comes first. Otherwise positions 3 and 1 give 3 - 1 = 2, placing
     * the second entry first.
     */
    class HeaderOrder(private val localSort: List<String>) : Function2<WatchListHeaderData, WatchListHeaderData, Int> {
        override fun invoke(p1: WatchListHeaderData, p2: WatchListHeaderData): Int {
            val ret = if (p1.disPosition < 0 || p2.disPosition < 0) {
                val i1 = localSort.indexOf(p1.key)
                val i2 = localSort.indexOf(p2.key)
                when {
                    i1 == i2 -> 0
                    i1 < i2 -> -1
                    else -> 1
                }
            } else p1.disPosition - p2.disPosition
            return ret
        }
    }

    override fun onDeleteGroupOperation(operation: RemoteOperation) {
        // Reacts only to a DELETE_GROUP operation for the group this fragment shows, switching to
        // the group flagged isAllGroup; if no such group exists, nothing changes.
        if (operation.operation == OperationType.DELETE_GROUP.key && operation.group_id == groupId()) {
            (activity as? Activity ?: return).apply {
                if (isDestroyed || this !is HorizontalWatchListActivity) return@apply
                val allGroup = WatchListManager.getInstance().groups().find { it.isAllGroup }
                if (allGroup != null) {
                    selectGroup(allGroup)
                }
            }
        }
    }

    override fun updateHeader() {
        headerMenu?.nameView()?.text = "${currentGroup()?.show_name}"
        headerMenu?.countView()?.text = "(${currentGroup()?.counter_ids?.size ?: 0})"

        val group = currentGroup()
        // After the labels are refreshed, the current group is selected again, but only when
        // QuoteUtils.isNullOrEmpty does not report its name as empty and the host is a live
        // HorizontalWatchListActivity.
        if (group != null && !QuoteUtils.isNullOrEmpty(group.name)) {
            (activity as? Activity ?: return).apply {
                if (isDestroyed || this !is HorizontalWatchListActivity) return@apply
                selectGroup(group)
            }
        }
    }

    /**
     * Only the count label changes here, taken from the given group rather than currentGroup().
     */
    override fun updateStockCount(group: StockGroup) {
        headerMenu?.countView()?.text = "(${group.counter_ids?.size ?: 0})"
    }
}
