/*
 * Shows today's option orders for one underlying as a plain vertical list. The activity builds its
 * own scroll view in initContentView, so list must exist before initViews fills it. The orders
 * come from OrderManager once, when the views are set up. Nothing on the page refreshes them
 * afterwards.
 */
package com.melritec.mdtrade.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import com.melritec.mdtrade.manager.OrderManager
import com.melritec.mdtrade.widget.view.OrderRows
import com.melritec.trade.R

/** Today's orders of the options of one underlying. */
class OptionsOrderTodayListActivity : FBaseActivity<BasePresenter<*, *>>() {
    private var underlying: String? = null
    private lateinit var list: LinearLayout

    /**
     * 0 because the content comes from initContentView, not from a layout file.
     */
    override fun getLayoutId(): Int = 0

    override fun initContentView() {
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; id = R.id.order_list }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    override fun initParams() {
        underlying = intent.getStringExtra(EXTRA_COUNTER_ID)
    }

    override fun initViews() {
        val orders = OrderManager.getInstance().getOrdersByUnderlying(underlying)
        // With no orders the list shows one placeholder line instead of staying blank.
        if (orders.isEmpty()) {
            list.addView(TextView(this).apply { setText(R.string.trade_order_list_empty) })
        }
        orders.forEach { list.addView(OrderRows.create(this, it)) }
    }

    companion object {
        private const val EXTRA_COUNTER_ID = "counter_id"

        /**
         * FLAG_ACTIVITY_NEW_TASK is always added, so callers may pass a context that is not an
         * Activity.
         */
        fun open(context: Context, counterId: String?) {
            context.startActivity(
                Intent(context, OptionsOrderTodayListActivity::class.java)
                    .putExtra(EXTRA_COUNTER_ID, counterId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
