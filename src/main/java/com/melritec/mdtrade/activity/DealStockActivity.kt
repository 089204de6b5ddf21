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
 * ModifyDealStockFragment for an order being modified (order_compose). The form may place orders.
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

    private fun createFragment(): DealStockFragment {
        val compose = intent.getParcelableExtra<OrderCompose>(EXTRA_ORDER_COMPOSE)
        val deal = intent.getParcelableExtra<DealInfoBean>(EXTRA_DEAL_INFO)
        val fragment = when {
            compose != null -> ModifyDealStockFragment.newInstanceForCompose(compose)
            deal != null -> DealStockFragment.create(deal)
            else -> DealStockFragment.createForCounter(intent.getStringExtra(EXTRA_COUNTER_ID), "1", null)
        }
        fragment.arguments?.putBoolean(BaseDealStockFragment.enabledKey(), true)
        return fragment
    }

    companion object {
        const val TAG = "deal_stock"
        const val EXTRA_COUNTER_ID = "counter_id"
        const val EXTRA_PRICE = "price"
        const val EXTRA_DEAL_INFO = "deal_info"
        const val EXTRA_ORDER_COMPOSE = "order_compose"
    }
}
