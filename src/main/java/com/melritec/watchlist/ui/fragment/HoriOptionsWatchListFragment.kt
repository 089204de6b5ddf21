/*
 * Shows the options watch list inside the horizontal activity by extending OptionWatchListFragment
 * with a HoriStockHeaderMenu header, a HoriOptionsWatchListAdapter fed from mOptionsListGrid(),
 * and a horizontal layout. createHeaderView assigns headerMenu, which initListener and
 * updateHeader fill with the group name and count, so the header must be created before those
 * calls take effect. Clicks on the header open the create or edit group dialog of
 * HorizontalWatchListActivity. Visible columns come from the enabled options entries of
 * WatchHeaderData.mAllData, ordered by a local HeaderOrder.
 */
package com.melritec.watchlist.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melritec.android.mdaccount.export.entity.WatchHeaderData
import com.melritec.android.mdaccount.export.entity.WatchListHeaderData
import com.melritec.common.eventbus.BindEventBus
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.kotlin.extends_.sortByComparator
import com.melritec.common.ws.OperationType
import com.melritec.common.ws.RemoteOperation
import com.melritec.watchlist.R
import com.melritec.watchlist.databinding.ItemHoriStockGroupBinding
import com.melritec.watchlist.export.manager.OrientationManager
import com.melritec.watchlist.ui.activity.HorizontalWatchListActivity
import com.melritec.watchlist.ui.fragment.adapter.HoriOptionsWatchListAdapter
import com.melritec.watchlist.ui.widget.menu.HoriStockHeaderMenu
import com.melritec.watchlist.utils.WatchListManager
import unnamed.setVisible
import watchlist.WatchListType

@BindEventBus
@SuppressLint("SetTextI18n")
class HoriOptionsWatchListFragment : OptionWatchListFragment() {

    override fun initListener() {
        super.initListener()

        // The handlers do nothing unless the host is a HorizontalWatchListActivity that is not
        // destroyed; OrientationManager.autoRotate is set only before the create dialog.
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
        // A missing group or a null counter_ids list shows "(0)" instead of a count.
        headerMenu?.countView()?.text = "(${currentGroup()?.counter_ids?.size ?: 0})"
    }

    override fun createAdapter(): HoriOptionsWatchListAdapter {
        return HoriOptionsWatchListAdapter(
                stockGroup(),
                mOptionsListGrid(),
                scrollerManager(),
                stockList(),
                childFragmentManager
        )
    }

    /**
     * The header is always shown here, whatever the parent class would decide.
     */
    protected override fun shouldShowHeader(): Boolean {
        return true
    }

    override fun getHeaderKeys(): List<String> {

        // The saved options key order, consulted only for entries without a usable display
        // position.
        val localSort: List<String> = watchListProvider().optionHeaderKeys()
        // 获取全部数据
        val arrayList = ArrayList<WatchListHeaderData>()
        WatchHeaderData.mAllData.forEach {
            if (it.group == "options" && it.enable) arrayList.add(it)
        }
        val result = arrayList.toMutableList()
        result.sortByComparator(Comparator(HeaderOrder(localSort)))
        return result.map { it.key }
    }

    /**
     * Entries are compared by disPosition difference when both are zero or more, e.g. 2 and 4 give
     * -2, so the first stays ahead. If either position is negative, their indexes in localSort
     * decide, and a key absent from localSort has index -1, which puts it before every listed key.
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

    override fun getLayoutId(): Int {
        return R.layout.watchlist_menu_all_tab_hori
    }

    override fun showEmptyView() {
        // The empty text is set only while the fragment is added and not detached, because
        // getString needs a context; the create-list shortcut stays hidden.
        if (isAdded && !isDetached) {
            emptyBinding().tvCreateStockList.setVisible(false)
            emptyBinding().tvDataEmpty.text = getString(R.string.market_follow_list_empty)
        }
    }

    override fun bindStockItem(viewHolder: RecyclerView.ViewHolder, pos: Int, baseStock: BaseStock?) {
        // The row binding is looked up from the item view, and nothing is bound if it has none.
        // The stock comes from stockList() at pos, not from the baseStock argument.
        DataBindingUtil.getBinding<ItemHoriStockGroupBinding>(viewHolder.itemView)?.apply {
            stockItemView?.bindStock(stockList()[pos], false, true)
        }
    }

    override fun onDeleteGroupOperation(operation: RemoteOperation) {
        // When the group on screen is deleted remotely, the view moves to the group flagged
        // isAllGroup; if no such group exists, the selection is left as it is.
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
        // Unlike the fund variant, this refresh changes only the labels and does not select the
        // group again.
        headerMenu?.nameView()?.text = "${currentGroup()?.show_name}"
        headerMenu?.countView()?.text = "(${currentGroup()?.counter_ids?.size ?: 0})"
    }

    override fun createHeaderView(): View {
        val root = binding.root as ViewGroup
        headerMenu = HoriStockHeaderMenu(root)
        return (headerMenu as HoriStockHeaderMenu).rootView()
    }

    override fun getType(): WatchListType = WatchListType.TYPE_HORI_OPTIONS
}
