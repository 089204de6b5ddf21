package com.melritec.watchlist.ui.fragment.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melritec.common.global.entity.BaseStock

/** A list whose stock rows the page binds itself (the page's bindStockItem). */
interface StockRowBinder {
    var onBindStock: ((holder: RecyclerView.ViewHolder, position: Int, stock: BaseStock?) -> Unit)?
}
