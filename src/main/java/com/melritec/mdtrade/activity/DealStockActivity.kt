package com.melritec.mdtrade.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.entity.OrderCompose
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.router.RouteTable
import com.melritec.mdtrade.fragment.BaseDealStockFragment
import com.melritec.mdtrade.fragment.DealStockFragment
import com.melritec.mdtrade.fragment.ModifyDealStockFragment
import com.melritec.trade.R

/**
 * The stock deal screen (/trade/stock_deal): hosts DealStockFragment for a counter (counter_id,
 * its price filled in when given) or for a whole deal (deal_info, from TradeRouter.buildDeal), and
 * ModifyDealStockFragment for an order being modified (order_compose). The side (trade_type or
 * order_action) and quantity it is opened with fill the counter's form. The form may place orders.
 */
@Route(path = RouteTable.PATH_STOCK_DEAL)
class DealStockActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.fl_deal_stock_container
        setContentView(container)
        if (savedInstanceState != null) return
        val price = intent.getStringExtra(EXTRA_PRICE)
        if (!price.isNullOrEmpty()) {
            ViewModelProvider(this).get(StockDealViewModel::class.java).setInputPrice(price)
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_deal_stock_container, createFragment(), TAG)
            .commitNow()
    }

    /** The quantity asked for goes in once the form's views are up: they start the model from their own empty field. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val quantity = intent.getStringExtra(EXTRA_QUANTITY)
        if (savedInstanceState == null && !quantity.isNullOrEmpty()) {
            ViewModelProvider(this).get(StockDealViewModel::class.java).setInputQuantity(quantity, true)
        }
    }

    private fun createFragment(): DealStockFragment {
        val compose = intent.getParcelableExtra<OrderCompose>(EXTRA_ORDER_COMPOSE)
        val deal = intent.getParcelableExtra<DealInfoBean>(EXTRA_DEAL_INFO)
        val fragment = when {
            compose != null -> ModifyDealStockFragment.newInstanceForCompose(compose)
            deal != null -> DealStockFragment.create(deal)
            else -> DealStockFragment.createForCounter(intent.getStringExtra(EXTRA_COUNTER_ID), direction(), null)
        }
        fragment.arguments?.putBoolean(BaseDealStockFragment.enabledKey(), true)
        return fragment
    }

    /** The side asked for (1 buy, 2 sell): the stock page's trade_type or the trade panel's order_action; buy when none. */
    private fun direction(): String = intent.getStringExtra(EXTRA_TRADE_TYPE)
        ?: intent.getIntExtra(EXTRA_ORDER_ACTION, 1).toString()

    companion object {
        const val TAG = "deal_stock"
        const val EXTRA_COUNTER_ID = "counter_id"
        const val EXTRA_PRICE = "price"
        const val EXTRA_DEAL_INFO = "deal_info"
        const val EXTRA_ORDER_COMPOSE = "order_compose"
        const val EXTRA_TRADE_TYPE = "trade_type"
        const val EXTRA_ORDER_ACTION = "order_action"
        const val EXTRA_QUANTITY = "quantity"
    }
}
