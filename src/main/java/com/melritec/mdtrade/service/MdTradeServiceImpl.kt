package com.melritec.mdtrade.service

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.account.service.TradelinkLBJsApi
import com.melritec.android.mdtrade.export.entity.BidSize
import com.melritec.android.mdtrade.export.inter.TradeDialogProvider
import com.melritec.android.mdtrade.export.service.MdTradeService
import com.melritec.android.mdtrade.export.view.LiveTradingBaseView
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.TradeService
import com.melritec.common.webview.JsBridgeBase
import com.melritec.common.webview.LBWebView
import com.melritec.market.mvp.ui.widget.liveTrading.LiveTradingUsBeforeAfterBar
import global.longbridge.android.MainTabs
import lb.quote.gateway.GetStocksFieldsResponseOuterClass
import network.NetDataCallback

/**
 * The trade module's services for other modules (`/trade/md_service`): the trade entries pages
 * host (they open the order page), the order page for a counter, the trade tab's place, the trade
 * permission, and order-book sums.
 */
@Route(path = "/trade/md_service")
class MdTradeServiceImpl : MdTradeService {

    override fun init(context: Context?) {
    }

    /** Asks the quote gateway for the counters' fields again; callBack runs when it answered. */
    override fun refreshCounters(counterIds: List<String>?, callBack: () -> Unit) {
        if (counterIds.isNullOrEmpty()) {
            callBack()
            return
        }
        QuoteDataCenter.getInstance().requestStocksFields(counterIds,
            object : NetDataCallback<GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse>() {
                override fun onSuccess(data: GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse?) = callBack()
                override fun onError(code: Int, message: String?) = callBack()
            })
    }

    /** Opens the order page for the counter (the chosen counter is told to the callback first). */
    override fun showTradePanel(
        direction: Int?, mOnStockSelectListener: TradeService.TradeUiCallback, context: Context,
        manager: FragmentManager, counterId: String?, stockName: String?, switchType: Int?
    ) {
        mOnStockSelectListener.onSelectStock(counterId, direction?.toString(), stockName)
        RouteTable.stockDeal(counterId, null).with("order_action", direction).navigation(context)
    }

    override fun createTradePanel(context: Context): TradeDialogProvider = TradeEntryView(context)

    override fun createTradeEntry(context: Context, counterId: String?): TradeDialogProvider =
        TradeEntryView(context).also { it.switchCounter(counterId) }

    override fun getTradeTabIndex(): Int = MainTabs.indexOfTab("portfolio")

    /** Granted for a logged-in member with a trade account. */
    override fun checkTradePermission(fragmentManager: FragmentManager, callBack: (isGranted: Boolean) -> Unit) {
        val account = RouteTable.accountService().route().get()
        callBack(account != null && account.isLogin() && account.hasTradeAccount())
    }

    /** 1 while trading is on (live mode, session unlocked), else 0. */
    override fun getTradeModeCode(): Int {
        val trade = RouteTable.tradeService().route().get()
        return if (trade != null && trade.isTradeEnabled()) 1 else 0
    }

    override fun createWebBridge(webView: LBWebView, activity: Activity): JsBridgeBase = TradelinkLBJsApi(webView, activity)

    override fun createLiveTradingView(context: Context): LiveTradingBaseView = LiveTradingUsBeforeAfterBar(context, null)

    /** The Sell form of the holding, once trading is unlocked (the trade password asked while locked). */
    override fun openQuickOrder(context: Context, counterId: String?, defaultQuantity: String?) {
        RouteTable.tradeService().route().get()?.checkTrade(context, object : TradeService.TradeCallback {
            override fun onSuccess() {
                RouteTable.stockDeal(counterId, null).with("trade_type", "2").with("quantity", defaultQuantity).navigation(context)
            }
        })
    }

    /** A well-formed counter that is not an index or board; null for no counter. */
    override fun isTradeable(counterId: String?): Boolean? {
        if (counterId.isNullOrEmpty()) return null
        return QuoteUtils.isValidCounterId(counterId) && !QuoteUtils.isIndex(counterId) && !QuoteUtils.isSector(counterId)
    }

    /** The volume of the book's levels at this price or better for a buyer (prices at or under it). */
    override fun calculateBidVolume(bid_sizes: List<BidSize>?, counterId: String?, price: Double): Double {
        var total = 0.0
        bid_sizes?.forEach { level ->
            val levelPrice = level.price?.toDoubleOrNull() ?: return@forEach
            if (levelPrice <= price) total += level.volume?.toDoubleOrNull() ?: 0.0
        }
        return total
    }
}
