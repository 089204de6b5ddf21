/*
 * Maps a StockGroup to the watch-list fragment that displays it, creates that fragment with its
 * arguments, and supplies a widget view. getFragmentClass and createFragment run the same checks
 * in the same order, and the first match wins. All, fund and holding groups are recognised by name
 * through QuoteUtils before the options, system and collect flags are tested; any group left over
 * is treated as custom. The two chains must stay in step, or a group would resolve to one class
 * but be created as another.
 */
package com.melritec.watchlist.service

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.base.BaseBindingFragment
import com.melritec.common.global.entity.StockGroup
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.watchlist.export.router.WatchListWindowService
import com.melritec.watchlist.export.widget.MayFollowWidget
import com.melritec.watchlist.ui.fragment.AllWatchListFragment
import com.melritec.watchlist.ui.fragment.BaseWatchListFragment
import com.melritec.watchlist.ui.fragment.CollectWatchListFragment
import com.melritec.watchlist.ui.fragment.CustomWatchListFragment
import com.melritec.watchlist.ui.fragment.FundWatchListFragment
import com.melritec.watchlist.ui.fragment.HoldingWatchListFragment
import com.melritec.watchlist.ui.fragment.OptionWatchListFragment
import com.melritec.watchlist.ui.fragment.SystemWatchListFragment
import com.melritec.watchlist.ui.widget.MarketMayFollowView

@Route(path = "/watchlist/window/service")
class WatchListWindowServiceImpl : WatchListWindowService {
    override fun init(context: Context?) {

    }

    /**
     * Returns only the class, with no arguments attached; createFragment is the path that also
     * attaches buildArguments(group).
     */
    override fun getFragmentClass(group: StockGroup): Class<*> {
        val groupName = group.name
        // Name checks come first, so a group whose name QuoteUtils treats as the All group gets
        // AllWatchListFragment even if its isOptions flag is set.
        return if (QuoteUtils.isAllGroup(groupName)) {
            AllWatchListFragment::class.java
        } else if (QuoteUtils.isFundGroup(groupName)) {
            FundWatchListFragment::class.java
        } else if (QuoteUtils.isHoldingGroup(groupName)) {
            HoldingWatchListFragment::class.java
        } else if (group.isOptions) {
            OptionWatchListFragment::class.java
        } else if (group.checkIsSystem()) {
            SystemWatchListFragment::class.java
        } else if (group.isCollect) {
            CollectWatchListFragment::class.java
        } else {
            CustomWatchListFragment::class.java
        }
    }

    override fun buildArguments(group: StockGroup): Bundle {
        val bundle = Bundle()
        // The group's id is the only argument, stored under the key "groupId", which is the key
        // the fragments are given.
        bundle.putString("groupId", group.id)
        return bundle
    }

    override fun createFragment(group: StockGroup): BaseBindingFragment<*> {
        val groupName = group.name
        val fragment: BaseWatchListFragment<*, *> = when {
            QuoteUtils.isAllGroup(groupName) -> AllWatchListFragment()
            QuoteUtils.isFundGroup(groupName) -> FundWatchListFragment()
            QuoteUtils.isHoldingGroup(groupName) -> HoldingWatchListFragment()
            group.isOptions -> OptionWatchListFragment()
            group.checkIsSystem() -> SystemWatchListFragment()
            group.isCollect -> CollectWatchListFragment()
            else -> CustomWatchListFragment()
        }
        fragment.arguments = buildArguments(group)
        return fragment
    }

    /**
     * Each call builds a new MarketMayFollowView for the given context, so no widget instance is
     * reused.
     */
    override fun createWidget(context: Context): MayFollowWidget {
        return MarketMayFollowView(context)
    }
}
