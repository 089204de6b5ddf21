/*
 * Shows a list of debug shortcuts in a RecyclerView, where each row displays a title and runs its
 * paired action on a throttled click. The jumpItems field is built when the activity is
 * constructed. initViews then hands that list to an inline BaseBindingAdapter and adds 5dp spacing
 * around the rows.
 */
package com.melritec.market.mvp.ui.activity

import com.chad.library.adapter.base.BaseViewHolder
import com.melritec.android.mdmarket.export.router.MarketQuoteService
import com.melritec.common.base.MBaseActivity
import com.melritec.common.kotlin.extends_.LogExt
import com.melritec.common.kotlin.extends_.dp
import com.melritec.common.kotlin.extends_.launchActivity
import com.melritec.common.kotlin.recycler.addSpaceItemDecoration
import com.melritec.common.router.RouteTable
import com.melritec.common.utils.ShapeDrawables
import com.melritec.market.R
import com.melritec.market.databinding.AcRouterJumpBinding
import com.melritec.market.databinding.ItemRouterJumpBinding
import com.melritec.watchlist.export.router.WatchListManagerService
import stock.AddStockHelper
import watchlist.WatchListRouter
import unnamed.onThrottleClick
import global.longbridge.libpierui.adapter.BaseBindingAdapter

class RouterJumpActivity : MBaseActivity<AcRouterJumpBinding>() {

    // Debug entries: item title paired with the action run on click
    val jumpItems: List<Pair<String, () -> Any>> = arrayListOf(
            "跳转策略向导" to {
                // Opens the option strategy screener route for the "ST/US/TSLA" symbol string.
                RouteTable.router.optionStrategyScreener("ST/US/TSLA").navigate()
            },
            "跳转期权链(新)" to {
                context.launchActivity(ContainerActivity::class.java, block = {})
            },
            "跳转期权链(老)" to {
                context.launchActivity(ContainerActivity::class.java, block = {})
            },
            "末日期权" to {},
            "测试期权清理弹窗" to {
                // The navigation result is cast with "as", so this throws ClassCastException if
                // the route yields something other than WatchListManagerService.
                val service = WatchListRouter.manager().route().navigation() as WatchListManagerService
                service.showInFragment(supportFragmentManager)
            },
            "测试市场状态" to {
                (AddStockHelper.marketQuoteService().route().navigation() as MarketQuoteService).subMarketStatus(
                        arrayOf("US", "HK"), this@RouterJumpActivity, true
                ) { market: String?, status: Int, timestamp: Long ->
                    LogExt.log("测试市场状态更新", "订阅:market_$market")
                }
            }
    )

    override fun initViews() {
        mBinding.rvData.adapter = object : BaseBindingAdapter<ItemRouterJumpBinding, Pair<String, () -> Any>>(jumpItems) {
            override fun getLayoutResId(viewType: Int): Int = R.layout.item_router_jump

            // The rounded background does not depend on the item, so it is applied once when the
            // binding is created rather than on every bind.
            override fun onCreateBindItem(binding: ItemRouterJumpBinding?) {
                super.onCreateBindItem(binding)
                binding?.tv?.background = ShapeDrawables.createRoundRectDrawable(R.color.front_bg_color, 5.dp)
            }

            override fun onBindItem(binding: ItemRouterJumpBinding?, item: Pair<String, () -> Any>, position: Int, holder: BaseViewHolder?) {
                binding?.tv?.text = item.first
                // The click handler is set on every bind, so a recycled row runs the action of the
                // item it currently shows.
                binding?.root?.onThrottleClick(block = { item.second() })
            }
        }
        // Passing includeFirst and includeLast asks for the 5dp spacing before the first row and
        // after the last row as well.
        mBinding.rvData.addSpaceItemDecoration(5.dp, includeFirst = true, includeLast = true)
    }

    override fun getLayoutId(): Int = R.layout.ac_router_jump

}
