/*
 * Computes dp widths for the content and price columns of order list rows from the screen width
 * and dimension resources, and picks the order button label by mode and language. Every pixel
 * value is converted to dp before subtraction, so all terms and results are in dp.
 */
package com.melritec.mdtrade.utils

import app.AppContext
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.common.global.constant.CommonConst
import com.melritec.core.multilingual.LanguageUtils
import com.melritec.core.uitls.ScreenUtils
import com.melritec.trade.R

/**
 * 委托列表 item 中内容区与价格列宽度的计算
 * 规则：
 * - today: contentWidth = 屏幕 - marginStart(44dp) - (Card 时额外 12dp*2) - priceWidth - amountWidth - statusWidth
 * - history: contentWidth = 屏幕 - marginStart(44dp) - (Card 时额外 12dp*2) - historyPriceWidth - statusWidth - timeWidth
 */
object OrderItemLayoutHelper {

    fun calcContentWidth(isCardStyle: Boolean, isToday: Boolean): Int {
        val screenWidth = ScreenUtils.px2dp(ScreenUtils.getScreenWidth(AppContext.getContext()))
        val marginStart = 44
        // Card style adds 12dp of padding on each side, hence 24; e.g. a 360dp screen in card
        // style starts from 360 - 44 - 24 = 292dp before the column widths are subtracted.
        val paddingExtra = if (isCardStyle) 24 else 0
        val res = AppContext.getContext().resources
        val price = ScreenUtils.px2dp(res.getDimensionPixelSize(R.dimen.order_item_price_width))
        val priceHistory = ScreenUtils.px2dp(res.getDimensionPixelSize(R.dimen.order_item_price_history_width))
        val amount = ScreenUtils.px2dp(res.getDimensionPixelSize(R.dimen.order_item_num_width))
        val status = ScreenUtils.px2dp(res.getDimensionPixelSize(R.dimen.order_item_status_width))
        val time = ScreenUtils.px2dp(res.getDimensionPixelSize(R.dimen.order_item_time_width))

        val width = screenWidth - marginStart - paddingExtra
        // Today rows subtract the price, amount and status columns; history rows subtract the
        // history price, status and time columns instead.
        return if (isToday) {
            width - price - amount - status
        } else {
            width - priceHistory - status - time
        }
    }

    /**
     * Today rows subtract the price end padding, while history rows keep the full history price width.
     */
    fun calcPriceWidth(isCardStyle: Boolean, isToday: Boolean): Int {
        val res = AppContext.getContext().resources
        val base = ScreenUtils.px2dp(res.getDimensionPixelSize(if (isToday) R.dimen.order_item_price_width else R.dimen.order_item_price_history_width))
        val padding = if (isToday) ScreenUtils.px2dp(res.getDimensionPixelSize(R.dimen.order_item_price_padding_end)) else 0
        return base - padding
    }

    fun getOrderActionText(orderAction: Int): String {
        // Simple mode shows the short name for orderAction; otherwise English shows the fixed
        // submit text, and other languages insert the full action name into the market_place_order
        // format string.
        return if (DealUtils.isSimpleMode()) {
            val value = CommonConst.ORDER_ACTION.getShortNameRes(orderAction)
            AppContext.getContext().getString(value)
        } else {
            if (LanguageUtils.isEnglish()) {
                AppContext.getContext().getString(R.string.trade_submit)
            } else {
                AppContext.getContext().getString(
                    R.string.market_place_order,
                    AppContext.getContext().getString(CommonConst.ORDER_ACTION.getNameRes(orderAction))
                )
            }
        }
    }
}
