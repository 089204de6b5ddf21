/*
 * Favourites list: uses the TYPE_COLLECT list type and shows an empty message without the
 * create-stock button, since no add action is wired here.
 */
package com.melritec.watchlist.ui.fragment

import android.view.View
import com.melritec.common.eventbus.BindEventBus
import com.melritec.watchlist.R
import skin.support.content.res.SkinCompatResources
import watchlist.WatchListType

/**
 * 自选 - 收藏
 */
@BindEventBus
class CollectWatchListFragment : StockWatchListFragment() {
    override val listType: WatchListType
        get() = WatchListType.TYPE_COLLECT

    override fun initEmptyView() {
        binding.ivDataEmpty.setImageDrawable(
            SkinCompatResources.getDrawable(
                context,
                R.mipmap.common_list_empty
            )
        )
        binding.tvDataEmpty.setText(R.string.market_share_group_empty)
        // GONE rather than INVISIBLE, so the button takes no layout space under the empty text.
        binding.tvCreateStockList.visibility = View.GONE
    }
}
