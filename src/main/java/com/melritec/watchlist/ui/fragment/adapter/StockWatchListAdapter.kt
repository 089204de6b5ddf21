/*
 * Binds BaseStock rows into the watch-list stock item. Each row gets a display code built from the
 * counter id, with the name shown, or that code when the name is empty. In preview mode the row
 * also gets a line of sample icon labels, picked from the account's settings on every bind. The
 * secondary constructor loads the given list as the adapter's data.
 */
package com.melritec.watchlist.ui.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melritec.common.global.entity.BaseStock
import com.melritec.watchlist.R
import com.melritec.watchlist.databinding.ItemWatchListStockBinding
import global.longbridge.libpierui.adapter.BaseBindingAdapter

/** The stocks of one watch group: name (the code when no name is known) and code. */
class StockWatchListAdapter() : BaseBindingAdapter<ItemWatchListStockBinding, BaseStock>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemWatchListStockBinding =
        ItemWatchListStockBinding.inflate(inflater, parent, false)

    override fun bind(binding: ItemWatchListStockBinding, item: BaseStock, position: Int) {
        // For "ST/US/AAPL", the first substringAfter gives "US/AAPL", and the block then returns
        // "AAPL.US". A null counter_id gives an empty code.
        val code = item.counter_id?.substringAfter('/')?.let { c ->
            // "US/AAPL" is shown as "AAPL.US"
            c.substringAfter('/') + "." + c.substringBefore('/')
        } ?: ""
        binding.tvStockName.text = if (item.name.isNullOrEmpty()) code else item.name
        binding.tvStockCode.text = code
        // tvStockIcons is nullable, so a layout without it skips the icon line.
        binding.tvStockIcons?.let { icons ->
            icons.text = if (previewMode) previewIcons(icons.context).joinToString("  ") else ""
            // The line is hidden whenever the joined text is empty, which happens outside preview
            // mode or when no icon setting is on.
            icons.visibility = if (icons.text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        }
    }

    /** The adapter of a group's stocks (the group and the full list are the rows' context; the first list is shown). */
    constructor(
        group: com.melritec.common.global.entity.StockGroup?,
        stocks: List<BaseStock>,
        scrollerManager: com.melritec.android.libui.scroll.SyncScrollerManager,
        originStocks: List<BaseStock>,
        fragmentManager: androidx.fragment.app.FragmentManager
    ) : this() {
        setNewData(stocks)
    }

    /**
     * Off by default. setPreviewMode does not redraw rows itself, so a change shows only when rows
     * are bound again.
     */
    private var previewMode = false

    /** In preview mode each row shows every icon the member's settings turn on (sample icons). */
    fun setPreviewMode(preview: Boolean) {
        previewMode = preview
    }

    private fun previewIcons(context: android.content.Context): List<String> {
        // When the provider does not return an AccountService, no sample icons are shown.
        val account = com.melritec.common.router.RouteTable.router.accountService().provider().get()
                as? com.melritec.common.router.service.AccountService ?: return emptyList()
        val icons = ArrayList<String>()
        if (account.isPositionMarkerOn()) {
            // The position marker adds one label, either the detail one or the plain one, never
            // both.
            icons.add(context.getString(if (account.isPositionMarkerDetail()) R.string.watchlist_icon_preview_position_detail else R.string.watchlist_icon_preview_position))
        }
        if (account.isCommonIconOn()) icons.add(context.getString(R.string.watchlist_icon_preview_common))
        if (account.isEarningsIconOn()) icons.add(context.getString(R.string.watchlist_icon_preview_earnings))
        if (account.isExRightIconOn()) icons.add(context.getString(R.string.watchlist_icon_preview_exright))
        if (account.isSymbolChangeIconOn()) icons.add(context.getString(R.string.watchlist_icon_preview_symbolchange))
        if (account.isDelistingIconOn()) icons.add(context.getString(R.string.watchlist_icon_preview_delisting))
        // Labels follow the order of the checks above, and bind joins them with two spaces.
        return icons
    }
}
