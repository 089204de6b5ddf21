/*
 * Parses a trade push message given as JSON text and reacts to two message types. For an
 * account-limit notice it records an analytics event and shows the notice's message as a toast,
 * but only when the notice's props name the same account channel and aaid as the current capital
 * account. For a trade-token notice it records an event and asks the account service for a trade
 * token, gated by a shared IntervalThrottle. Input that does not parse, or any other type, is
 * ignored.
 */
package com.melritec.wealth.service.wealthdata.engine

import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.IntervalThrottle
import com.melritec.common.utils.ToastUtils
import com.melritec.core.uitls.JsonUtils2
import com.melritec.wealth.service.AnalyticsAmount

/**
 * 交易通知处理。
 */
internal class TradeNoticeHandler {

    fun onTradeMessage(data: String) {
        val map = JsonUtils2.parseMap(data)
        if (map != null) {
            // 账户被限制
            if (map["type"] == ACCOUNT_LIMITED_TYPE) {
                AnalyticsAmount.track("资产账户首次加载-账户被限制", map)
                val errMsg = map[MESSAGE_KEY]?.toString()
                // With no current capital account, the notice is tracked but no toast is shown.
                val currentCapitalAccountItem = (RouteTable.router.accountService().route().get() as AccountService).getCurrentCapitalAccount()
                if (currentCapitalAccountItem != null) {
                    // props arrives as a nested JSON string inside the message, so it is parsed a
                    // second time; if that parse yields null, nothing is shown.
                    val props: MutableMap<String, Any?>? = JsonUtils2.parseAnyMap(map["props"]?.toString())
                    if (props != null) {
                        val channel = props["account_channel"]
                        val account = props["aaid"]
                        if (channel == currentCapitalAccountItem.account_channel && account == currentCapitalAccountItem.aaid) {
                            ToastUtils.showToast(errMsg)
                        }
                    }
                }
            } else if (map["type"] == TOKEN_REQUIRED_TYPE && tradeTokenHelper.isIntervalPassed()) {
                // 交易密码失效
                AnalyticsAmount.track("资产账户首次加载-交易密码失效", map)
                (RouteTable.router.accountService().route().get() as AccountService).requestTradeToken(402001)
            }
        }
    }

    companion object {
        // 交易密码失效类型码
        const val TOKEN_REQUIRED_TYPE = "trade_token_required"
        // 资产账户被限制类型码
        const val ACCOUNT_LIMITED_TYPE = "trade_account_limited"
        const val TYPE_KEY = "type"
        const val MESSAGE_KEY = "message"
        /**
         * Lives in the companion object, so one throttle is shared by every handler instance; it
         * is consulted only when the type already matches, because && short-circuits.
         */
        val tradeTokenHelper = IntervalThrottle()
    }
}
