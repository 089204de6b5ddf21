/*
 * Lists the orders of this page's counter as OrderRows. loadData registers the view as an
 * OrderManager watcher for lifecycleOwner and shows the current orders at once; each later change
 * re-reads the counter's orders and rebuilds every row.
 */
package com.melritec.mdtrade.widget.view

import android.content.Context
import android.view.View
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.android.mdtrade.export.inter.OrderWatcher
import com.melritec.android.mdtrade.export.view.StockDetailOrderProviderView
import com.melritec.core.network.RequestTrace
import com.melritec.mdtrade.manager.OrderManager

/** The stock detail page's today's orders of its counter; follows the order list as it changes. */
class StockDetailOrderView(context: Context) : StockDetailOrderProviderView(context), OrderWatcher {
    init {
        orientation = VERTICAL
    }

    override fun loadData() {
        OrderManager.getInstance().addListener(lifecycleOwner, this)
        // Orders are shown right away, so the list is filled before the first change arrives.
        show(OrderManager.getInstance().getOrdersByCounterId(counterId))
    }

    override fun onOrderListChange(orders: List<Order>, execType: Int, requestTrace: RequestTrace?) {
        // The pushed list is not used; the counter's orders are read again from OrderManager
        // inside post, so the views change on the main thread.
        post { show(OrderManager.getInstance().getOrdersByCounterId(counterId)) }
    }

    private fun show(orders: List<Order>) {
        removeAllViews()
        orders.forEach { addView(OrderRows.create(context, it)) }
        visibility = if (orders.isEmpty()) View.GONE else View.VISIBLE
        // callBack gets true when one or more orders are shown.
        callBack?.invoke(orders.isNotEmpty())
    }
}
