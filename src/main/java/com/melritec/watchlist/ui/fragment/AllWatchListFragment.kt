/*
 * Shows every watched stock and decides, on each data change, whether to show the adapter's empty
 * view or a recommendation footer built from MarketUnNestMayFollowView. setFooterCallback and
 * onStockDataChanged both funnel into updateEmptyState, which compares the current group's stock
 * count with the account's minimum and the existing groups. updateEmptyState calls
 * ensureFollowFooter, which only creates the view the first time it runs and passes it to the
 * stored footer callback on later calls. A boolean event on the bus turns pull-to-refresh off
 * while it is true and calls updateVisible.
 */
package com.melritec.watchlist.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melritec.common.eventbus.BindEventBus
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.global.entity.StockGroup
import com.melritec.account.AccountManager
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.watchlist.R
import com.melritec.watchlist.ui.widget.MarketUnNestMayFollowView
import com.melritec.watchlist.utils.WatchListManager
import global.longbridge.libpierui.adapter.BaseBindingAdapter
import stock.AddStockHelper
import skin.support.content.res.SkinCompatResources
import watchlist.WatchListType
import unnamed.detachFromParent
import unnamed.visible

/**
 * 自选-关注
 */
@BindEventBus
class AllWatchListFragment : StockWatchListFragment() {

    private var followView: MarketUnNestMayFollowView? = null
    /**
     * Stored so ensureFollowFooter can hand the follow view to the host; while it is null the view
     * is created but never attached.
     */
    private var footerCallback: ((view: View) -> Unit)? = null

    override fun createAdapter(): BaseBindingAdapter<out ViewDataBinding, BaseStock> {
        return super.createAdapter().apply {
            setHeaderFooterEmpty(true, true)
        }
    }

    override val listType: WatchListType
        get() = WatchListType.TYPE_ALL

    override fun setFooterCallback(call: ((view: View) -> Unit)) {
        super.setFooterCallback(call)
        footerCallback = call
        // Recomputes now that a callback exists, so an already created follow view can be attached
        // without waiting for a data change.
        updateEmptyState(refresh = true, refreshData = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveEventBus.get("follow_slogan_marketmayfollowview_show", Boolean::class.javaObjectType)
            .observe(this, Observer {
                // A true value disables refresh; false enables it again.
                setRefreshEnable(!it)
                updateVisible()
            })
    }

    override fun onStockDataChanged(refresh: Boolean, refreshData: Boolean) {
        super.onStockDataChanged(refresh, refreshData)
        updateEmptyState(refresh, refreshData)
    }

    override fun initEmptyView() {
        binding.ivDataEmpty.setImageDrawable(
            SkinCompatResources.getDrawable(
                context,
                R.mipmap.common_list_empty
            )
        )
        binding.tvDataEmpty.setText(R.string.market_follow_list_empty)
        binding.tvCreateStockList.setText(R.string.common_add_self_select_stock)
        binding.tvCreateStockList.visible(true)
        binding.tvCreateStockList.setOnClickListener {
            AddStockHelper.create(selectedGroup).start()
            LbTrackerManager.track("10000", 13)
        }
    }

    /**
     * Shows the recommendation footer instead of the empty view while the current group
     * holds fewer stocks than the configured minimum, or is empty but other groups exist.
     */
    private fun updateEmptyState(refresh: Boolean, refreshData: Boolean) {
        // Example: a minimum of 5 and 3 stocks in the current group shows the footer with the
        // add-stock list hidden, because showRecommend needs a count of zero.
        val minWatchListCount: Long = AccountManager.getInstance().getMinWatchListCount()
        val allGroup = WatchListManager.getInstance().getStockCount(currentGroup?.id)

        val stockName: StockGroup? =
            WatchListManager.getInstance().getGroups().firstOrNull { QuoteUtils.isSingleStockGroup(it.name) }
        // Size of the first group that QuoteUtils reports as a single-stock group, or 0 when no
        // such group exists or it has no counter_ids.
        val singleCount = stockName?.counter_ids?.takeIf {
            stockName != null
        }?.size ?: 0
        val isAddSingleGroup = singleCount > 0

        // True when any custom group exists or the single-stock group has at least one stock.
        val isCustomGroup =
            (WatchListManager.getInstance().getGroups().filter { it.isCustom() }.size) > 0 || isAddSingleGroup

        val showRecommend =
            (allGroup <= 0) && isCustomGroup

        if (showRecommend || (allGroup < minWatchListCount)) {
            ensureFollowFooter()
            // Only refreshData reloads the follow view's content; refresh alone just toggles
            // visibility.
            if (refreshData) {
                followView?.refresh()
            }
            // Empty view and footer are mutually exclusive: the footer branch turns the empty view
            // off and the other branch turns it back on.
            mAdapter?.isUseEmpty(false)
            followView?.setAddStockListVisible(showRecommend)
            followView?.visible(true)
        } else {
            mAdapter?.isUseEmpty(true)
            followView?.visible(false)
        }
    }

    /**
     * Creates the follow view on first use; on later calls hands it to the footer
     * callback unless it is already part of the adapter's footer.
     */
    private fun ensureFollowFooter() {
        // First call only builds the view and returns, so attaching happens on a later
        // updateEmptyState pass.
        if (followView == null) {
            followView = MarketUnNestMayFollowView(context).apply {
                setOnAddStockClickListener {
                    // With no current group id the click does nothing, neither updating the list
                    // nor opening the add-stock flow.
                    currentGroupId()?.let {
                        updateStockList(WatchListManager.getInstance().getGroupStocks(it))
                        AddStockHelper.create(selectedGroup).start()
                    }
                }
            }
            return
        }
        // indexOfChild is -1 only when the view is absent; a null footer layout counts as absent.
        if (footerCallback == null || (mAdapter?.footerLayout?.indexOfChild(followView) ?: -1) != -1)
            return
        followView?.let {
            // An Android view can have only one parent, so it is removed from any previous one
            // before the callback adds it again.
            it.detachFromParent()
        }

        // followView cannot be null here because the null case returned above.
        footerCallback?.invoke((followView!!))
    }

}
