/*
 * Lists today's working orders and cancels all of them on one tap. onCreateView filters
 * OrderManager's orders down to the active ones, adds one row per order, and adds a cancel-all
 * button that is disabled when there are none. The button passes that same list to cancelAll.
 * cancelAll sends one cancel request per order and, once every request has answered, refreshes the
 * order manager and closes the dialog.
 */
package com.melritec.mdtrade.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import callback.ApiCallback
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.mdtrade.data.api.TradeApiProvider
import com.melritec.mdtrade.manager.OrderManager
import com.melritec.mdtrade.utils.OrderConditionUtils
import com.melritec.mdtrade.widget.view.OrderRows
import com.melritec.trade.R

/** Today's working orders, with one button that cancels them all. */
class BatchWithdrawalOrderDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // The active orders are taken once, when the view is built. Orders that become active
        // later are neither shown nor cancelled by this dialog.
        val active = OrderManager.getInstance().orders.filter { OrderConditionUtils.instance.isOrderActive(it.status) }
        active.forEach { root.addView(OrderRows.create(inflater.context, it)) }
        root.addView(Button(inflater.context).apply {
            id = R.id.order_cancel_all
            setText(R.string.trade_cancel_all_orders)
            isEnabled = active.isNotEmpty()
            setOnClickListener { cancelAll(active) }
        })
        return root
    }

    private fun cancelAll(orders: List<Order>) {
        // Counts the cancel requests still waiting for an answer. With three orders, the third
        // answer brings it to 0 whether it is a success or a failure, so the refresh and dismiss
        // run once.
        var left = orders.size
        orders.forEach { order ->
            TradeApiProvider.api.cancelOrder(order.id).enqueue(object : ApiCallback<Order?> {
                override fun onReqSuccess(data: Order?) = done()
                override fun onReqFailed(code: Int, message: String?) = done()
                private fun done() {
                    if (--left == 0) {
                        OrderManager.getInstance().refresh(true)
                        dismissAllowingStateLoss()
                    }
                }
            })
        }
    }

    fun show(context: Context) {
        (context as? FragmentActivity)?.let { show(it.supportFragmentManager, TAG) }
    }

    companion object {
        const val TAG = "BatchWithdrawalOrder"

        fun get(): BatchWithdrawalOrderDialog = BatchWithdrawalOrderDialog()
    }
}
