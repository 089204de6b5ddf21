/*
 * Wires each settings row to a router path, and a tap navigates there with this activity as the
 * context. The screen itself stores nothing.
 */
package com.melritec.mdtrade.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.router.RouteTable
import com.melritec.trade.R

/** The trade settings (Settings' trade row, the deal screen's settings icon): the trade part's settings screens, one row each. */
@Route(path = "/trade/setting")
class TradeSettingActivity : FBaseActivity<BasePresenter<*, *>>() {

    override fun getLayoutId(): Int = R.layout.trade_activity_trade_setting

    override fun initParams() {
    }

    override fun initViews() {
        open(R.id.item_order_query_setting, "/trade/order_query_setting")
        open(R.id.item_quick_deal_setting, "/trade/quick_deal_setting")
        open(R.id.item_preference_setting, RouteTable.PATH_TRADE_PREFERENCE_SETTING)
    }

    /**
     * rowId must be a view of trade_activity_trade_setting. The path is resolved only when the row
     * is tapped, not when the click listener is set.
     */
    private fun open(rowId: Int, path: String) {
        findViewById<View>(rowId).setOnClickListener { com.melritec.common.router.Route.path<Any>(path).navigation(this) }
    }
}
