/*
 * Describes the LIT order type, a stop type whose text, icon and price label depend on direction
 * and whose trading-period text depends on the counter's market. describeOrder fills the fields in
 * two independent passes, first by direction and then by market, so the market pass may add a tip
 * beside the direction text. getTypeNameRes lets a tenant setting override the direction choice.
 */
package com.melritec.android.mdtrade.export.type.data

import app.AppContext
import com.melritec.android.mdtrade.export.R
import com.melritec.android.mdtrade.export.entity.OrderDescribe
import com.melritec.android.mdtrade.export.manger.tenants.TenantConfigManager
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.R as CommonR

class LitOrderType : BaseOrderType("LIT") {
    override fun describeOrder(counterId: String?, direction: String?): OrderDescribe {
        return OrderDescribe().apply {
            // Only the exact string "1" picks the buy wording; null or any other value, such as
            // "2", falls to the sell wording.
            when (direction) {
                "1" -> {
                    title = AppContext.getContext().getString(R.string.trade_buy_if_touched)
                    typeDescribe = AppContext.getContext().getString(R.string.trade_if_touched_describe)
                    used = AppContext.getContext().getString(R.string.trade_lit_buy_tip)
                    anim = "LIT_BUY"
                }
                else -> {
                    title = AppContext.getContext().getString(R.string.trade_sell_if_touched)
                    typeDescribe = AppContext.getContext().getString(R.string.trade_if_touched_sell_describe)
                    used = AppContext.getContext().getString(R.string.trade_lit_sell_used)
                    anim = "LIT_SELL"
                }
            }
            when {
                QuoteUtils.isUsOption(counterId) -> {
                    duringTime = AppContext.getContext().getString(R.string.trade_limit_time5)
                }
                QuoteUtils.isHk(counterId) -> {
                    // 港股
                    duringTime = AppContext.getContext().getString(R.string.trade_limit_time3)
                    // tip is set only in the Hong Kong, Singapore and US-stock branches, so
                    // options and China counters keep OrderDescribe's default tip.
                    tip = AppContext.getContext().getString(R.string.trade_lit_sell_tip_hk)

                }
                QuoteUtils.isCn(counterId) -> {
                    // 陆股
                    duringTime = AppContext.getContext().getString(R.string.trade_limit_time_cn)
                }
                QuoteUtils.isSg(counterId) -> {
                    duringTime = AppContext.getContext().getString(R.string.trade_limit_time_sg)
                    tip = AppContext.getContext().getString(R.string.trade_lit_tip_limit_time_sg)
                }
                else -> {
                    //美股
                    duringTime = AppContext.getContext().getString(R.string.trade_limit_time4) + "\n\n" +
                            AppContext.getContext().getString(R.string.trade_mo_deal_time_tip)
                    // Only the US-stock branch joins two strings with a blank line and turns on
                    // showPreAfterTable; the US options branch does neither.
                    showPreAfterTable = true
                    tip = AppContext.getContext().getString(R.string.trade_lit_sell_tip)
                }
            }
        }
    }

    override fun getTypeNameRes(direction: String?): Int {

        // The tenant check runs first, so for that tenant direction is ignored and buy and sell
        // share one name.
        if (TenantConfigManager.getInstance().isNzTenant()) {
            return R.string.trade_nz_lit_type_des
        }
        return if (direction == "1") {
            R.string.order_type_lit_1
        } else {
            R.string.order_type_lit_2
        }
    }

    override fun getTypeIconRes(direction: String?): Int {
        return if (direction == "1") {
            R.mipmap.order_type_lit1
        } else {
            R.mipmap.order_type_lit2
        }
    }

    /**
     * Overrides the base price label so the price field reads as a buy or sell price, again keyed
     * on the exact string "1".
     */
    override fun getPriceLabelRes(direction: String?): Int {
        return if ("1" == direction) {
            R.string.common_buy_at_price
        } else {
            R.string.common_sell_at_price
        }
    }

    override fun getTitleRes(): Int {
        return CommonR.string.common_order_condition
    }

    override fun getShortNameRes(): Int {
        return CommonR.string.common_order_condition
    }

    override fun isStopType(): Boolean {
        return true
    }
}
