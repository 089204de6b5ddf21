/*
 * Keeps the grid orders of this page's counter and redraws them as text lines whenever
 * OrderManager reports a change. loadData registers the view as a watcher tied to lifecycleOwner.
 * Each pushed grid order updates the map by id, the whole list is rebuilt on the main thread, and
 * callBack then learns whether any grid orders remain.
 */
package com.melritec.mdtrade.widget.strategy

import android.content.Context
import android.view.View
import android.widget.TextView
import com.melritec.android.mdtrade.export.entity.GridOrder
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.android.mdtrade.export.inter.OrderWatcher
import com.melritec.android.mdtrade.export.view.StockDetailOrderProviderView
import com.melritec.core.network.RequestTrace
import com.melritec.mdtrade.manager.OrderManager

/** The stock detail page's grid-trading orders of its counter, as the gateway pushes them. */
class StockDetailGridOrderView(context: Context) : StockDetailOrderProviderView(context), OrderWatcher {
    /**
     * Keyed by order id in insertion order, so a repeated id replaces its entry in place and lines
     * keep the order in which they first arrived.
     */
    private val grids = LinkedHashMap<String, GridOrder>()

    init {
        orientation = VERTICAL
        // Hidden until a grid order for this counter arrives; nothing is loaded up front.
        visibility = View.GONE
    }

    override fun loadData() {
        OrderManager.getInstance().addListener(lifecycleOwner, this)
    }

    override fun onOrderListChange(orders: List<Order>, execType: Int, requestTrace: RequestTrace?) {}

    override fun onGridOrderChanged(order: GridOrder) {
        // Pushes for other counters are ignored.
        if (order.counter_id != counterId) return
        // The map is changed inside post, so it is only touched on the main thread.
        post {
            grids[order.id ?: ""] = order
            removeAllViews()
            grids.values.forEach { g ->
                addView(TextView(context).apply { text = "${g.lower_price} – ${g.upper_price} × ${g.grid_num}  ${g.status ?: ""}" })
            }
            visibility = if (grids.isEmpty()) View.GONE else View.VISIBLE
            callBack?.invoke(grids.isNotEmpty())
        }
    }
}
