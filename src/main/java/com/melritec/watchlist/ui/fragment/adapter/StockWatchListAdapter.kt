package com.melritec.watchlist.ui.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melritec.common.global.entity.BaseStock
import com.melritec.watchlist.databinding.ItemWatchListStockBinding
import global.longbridge.libpierui.adapter.BaseBindingAdapter

/** The stocks of one watch group: name (the code when no name is known) and code. */
class StockWatchListAdapter : BaseBindingAdapter<ItemWatchListStockBinding, BaseStock>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemWatchListStockBinding =
        ItemWatchListStockBinding.inflate(inflater, parent, false)

    override fun bind(binding: ItemWatchListStockBinding, item: BaseStock, position: Int) {
        val code = item.counter_id?.substringAfter('/')?.let { c ->
            // "US/AAPL" is shown as "AAPL.US"
            c.substringAfter('/') + "." + c.substringBefore('/')
        } ?: ""
        binding.tvStockName.text = if (item.name.isNullOrEmpty()) code else item.name
        binding.tvStockCode.text = code
    }
}
