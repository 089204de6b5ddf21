/*
 * Describes the MO market order type, whose description and trading-period text vary by the
 * counter's market while its title, animation key and resources stay fixed.
 */
package com.melritec.android.mdtrade.export.type.data

import app.AppContext
import com.melritec.android.mdtrade.export.R
import com.melritec.android.mdtrade.export.entity.OrderDescribe
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.R as CommonR

class MoOrderType : BaseOrderType("MO") {
    override fun describeOrder(counterId: String?, direction: String?): OrderDescribe {
        return OrderDescribe().apply {
            title = AppContext.getContext().getString(R.string.trade_mo)
            // Branches are tried in the order Hong Kong, China, US, Singapore, OSL, and the first
            // match wins. Hong Kong, China and the fallback share the Hong Kong description, while
            // US, Singapore and OSL share the US one.
            when {
                QuoteUtils.isHk(counterId) -> {
                    typeDescribe = AppContext.getContext().getString(R.string.trade_mo_describe_hk)
                    duringTime = AppContext.getContext().getString(R.string.trade_limit_time3)
                }
                QuoteUtils.isCn(counterId) -> {
                    typeDescribe = AppContext.getContext().getString(R.string.trade_mo_describe_hk)
                    duringTime = AppContext.getContext().getString(R.string.trade_limit_time_cn)
                }
                QuoteUtils.isUs(counterId) -> {
                    typeDescribe = AppContext.getContext().getString(R.string.trade_mo_describe_us)
                    duringTime = AppContext.getContext().getString(R.string.trade_limit_time5)
                    // Only the US branch sets a tip.
                    tip = AppContext.getContext().getString(R.string.trade_mo_tip)
                }
                QuoteUtils.isSg(counterId) -> {
                    typeDescribe = AppContext.getContext().getString(R.string.trade_mo_describe_us)
                    duringTime = AppContext.getContext().getString(R.string.trade_mo_limit_time_sg)
                }
                QuoteUtils.isOsl(counterId) -> {
                    typeDescribe = AppContext.getContext().getString(R.string.trade_mo_describe_us)
                    duringTime = AppContext.getContext().getString(R.string.trade_limit_time_osl)
                }
                else -> {
                    // A counter matching no market gets no duringTime, so that field keeps
                    // OrderDescribe's default.
                    typeDescribe = AppContext.getContext().getString(R.string.trade_mo_describe_hk)
                }
            }
            // Set after the market branches, so every market uses the MO animation.
            anim = "MO"
        }
    }

    override fun getTypeNameRes(direction: String?): Int {
        return R.string.order_type_mo
    }

    override fun getTypeIconRes(direction: String?): Int {
        return R.mipmap.order_type_mo
    }

    override fun getTitleRes(): Int {
        return CommonR.string.common_order_market
    }

    override fun getShortNameRes(): Int {
        return CommonR.string.common_mo
    }

    override fun isMarketType(): Boolean {
        return true
    }

}
