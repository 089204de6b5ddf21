package com.melritec.watchlist.ui.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.common.global.entity.BaseStock
import com.melritec.watchlist.databinding.ItemHoriStockGroupBinding
import global.longbridge.libpierui.adapter.BaseBindingAdapter

/**
 * The rows of a landscape watch list over the page's own stock list: each row's column strip scrolls
 * with the others (scroller); the page binds the stock (onBindStock), else the row shows name and code.
 */
open class HoriStockRowsAdapter(stocks: MutableList<BaseStock>, private val scroller: SyncScrollerManager) :
    BaseBindingAdapter<ItemHoriStockGroupBinding, BaseStock>(stocks), StockRowBinder {

    override var onBindStock: ((holder: RecyclerView.ViewHolder, position: Int, stock: BaseStock?) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemHoriStockGroupBinding {
        val binding = ItemHoriStockGroupBinding.inflate(inflater, parent, false)
        binding.columnScroller?.let { scroller.bind(it) }
        return binding
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is BindingHolder<*> || position >= data.size) return
        val bindStock = onBindStock
        if (bindStock != null) {
            bindStock(holder, position, data[position])
        } else {
            (holder.binding as ItemHoriStockGroupBinding).stockItemView?.bindStock(data[position], false, true)
        }
    }
}
