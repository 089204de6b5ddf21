package com.melritec.watchlist.ui.fragment.adapter

import androidx.fragment.app.FragmentManager
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.common.global.entity.BaseStock
import com.melritec.common.global.entity.StockGroup

/** The landscape fund list: one row per fund of the group (stocks shown; originStocks the group's full list). */
class HoriFundWatchListAdapter(
    val group: StockGroup?,
    stocks: MutableList<BaseStock>,
    scrollerManager: SyncScrollerManager,
    val originStocks: List<BaseStock>,
    val fragmentManager: FragmentManager
) : HoriStockRowsAdapter(stocks, scrollerManager)
