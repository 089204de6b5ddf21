/*
 * Gates an action behind trade login, an opened account, an optional deposit check and an optional
 * token check, applied in that order. Without a trade login it starts the login flow, and on
 * success it reruns every check. An unopened account, or a missing deposit when checkDeposit is
 * set, opens the account status screen instead. The callback runs only after every enabled check
 * passes.
 */
package com.melritec.common.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.LongPortService
import com.melritec.common.router.service.TradeService
import kotlin.jvm.JvmStatic

object LoginCheckUtils {

    @JvmStatic
    fun checkAccountAndRun(
        context: Context,
        checkTradeToken: Boolean = false,
        checkDeposit: Boolean = true,
        callback: () -> Unit
    ) {
        val accountService = RouteTable.accountService().build().navigation() as AccountService
        val longPortService = RouteTable.longPortService().build().navigation() as LongPortService
        if (!longPortService.isTradeLoggedIn()) {
            //跳转交易登录
            longPortService.tradeLogin(context, object : TradeService.TradeCallback {
                // After a successful trade login the account, deposit and token checks run
                // before the callback.
                override fun onSuccess() {
                    checkAccountAndRun(context, checkTradeToken, checkDeposit, callback)
                }
            })
            return
        }
        // With checkDeposit false, an opened account alone passes this step.
        if (!accountService.isAccountOpened() || (checkDeposit && !accountService.hasDeposit())) {
            RouteTable.openAccountStatus().navigation(context)
            return
        }
        //无需二次安检
        if (!checkTradeToken) {
            callback()
            return
        }

        // The token check needs a FragmentActivity; for any other context nothing runs. The
        // callback is also skipped when the check reports failure.
        if (context is FragmentActivity) {
            TokenCheckUtils.checkToken(context, object : TokenCheckCallback {
                override fun onTokenChecked(success: Boolean) {
                    if (success) {
                        callback()
                    }
                }

            })
        }
    }
}
