/*
 * Declares the routed trade service that other modules call to build trade panels, entry dialogs,
 * live trading views and WebView bridges, and to check permission, tradability and volume. It
 * extends ARouter's IProvider, so callers get an implementation through the router. Permission and
 * refresh results arrive only through the callbacks passed in.
 */
package com.melritec.android.mdtrade.export.service

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.android.mdtrade.export.entity.BidSize
import com.melritec.android.mdtrade.export.inter.TradeDialogProvider
import com.melritec.android.mdtrade.export.view.LiveTradingBaseView
import com.melritec.common.router.service.TradeService
import com.melritec.common.webview.JsBridgeBase
import com.melritec.common.webview.LBWebView

interface MdTradeService : IProvider {
    /**
     * The callback takes no arguments, so it only signals that the refresh ended, not whether it
     * succeeded.
     */
    fun refreshCounters(counterIds: List<String>?, callBack: () -> Unit)

    /**
     * 创建交易面板
     */
    fun showTradePanel(
        direction: Int?,
        mOnStockSelectListener: TradeService.TradeUiCallback,
        context: Context,
        manager: FragmentManager,
        counterId: String?,
        stockName: String?,
        switchType: Int?
    )

    fun createTradePanel(context: Context): TradeDialogProvider
    fun createTradeEntry(context: Context, counterId: String?): TradeDialogProvider

    /**
     * 获取交易 Tab 的位置
     */
    fun getTradeTabIndex(): Int

    /**
     * 检查交易权限
     * @param callBack 用于接收结果
     */
    fun checkTradePermission(fragmentManager: FragmentManager, callBack: (isGranted: Boolean) -> Unit)
    fun getTradeModeCode(): Int

    /**
     * 创建交易WebView用的 JS Bridge
     */
    fun createWebBridge(webView: LBWebView, activity: Activity): JsBridgeBase

    /**
     * 创建实时交易视图
     */
    fun createLiveTradingView(context: Context): LiveTradingBaseView

    fun openQuickOrder(context: Context, counterId: String?, defaultQuantity: String?)

    /**
     * The result is nullable, so callers must handle null apart from false.
     */
    fun isTradeable(counterId: String?): Boolean?


    /**
     * 根据档位行情, 以及价格, 计算总的数量
     */
    fun calculateBidVolume(bid_sizes: List<BidSize>?, counterId: String?, price: Double): Double
}
