/*
 * Decides whether the regular saving plan entry is usable. Callers store a region-keyed channel
 * map with setChannelInfos, and canUseRegularBradaVo looks up the current account region in it. It
 * then also needs a function permission and DCA support on the current capital account.
 */
package app.bradavo

import com.melritec.common.global.entity.TradableChannelInfo
import com.melritec.account.AccountManager
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService

object RegularBradaVoGate {

    /**
     * Null until setChannelInfos runs or after clearChannelInfos; canUseRegularBradaVo then
     * always returns false.
     */
    private var channelInfos: HashMap<String, TradableChannelInfo>? = null

    fun clearChannelInfos() {
        channelInfos = null
    }

    fun setChannelInfos(tradeChannelInfos: HashMap<String, TradableChannelInfo>?) {
        channelInfos = tradeChannelInfos
    }

    /**
     * Returns true only when all three checks pass; a missing region entry or capital account
     * counts as false.
     */
    fun canUseRegularBradaVo(): Boolean {
        val accountService = RouteTable.accountService().service().get() as AccountService
        //是否打开通道
        val isOpenCnStockRegularBradaVo = channelInfos?.get(accountService.getAccountRegion())?.support_regular_saving_plan ?: false
        //这三个条件缺一不可：通道已打开、已开通权限、账户支持dca功能
        return isOpenCnStockRegularBradaVo &&
                AccountManager.getInstance().hasFuncPermission("stock_investment_plan") &&
                (accountService.getCurrentCapitalAccount()?.isSupportDca ?: false)
    }
}
