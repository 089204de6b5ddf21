package com.melritec.watchlist.ui.fragment.adapter

import androidx.fragment.app.FragmentManager
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.global.entity.StockGroup

/** The landscape options list: one row per option of the group, with the option columns (grid) in order. */
class HoriOptionsWatchListAdapter(
    val group: StockGroup?,
    val grid: List<String>,
    scrollerManager: SyncScrollerManager,
    stocks: MutableList<BaseStock>,
    val fragmentManager: FragmentManager
) : HoriStockRowsAdapter(stocks, scrollerManager)
