package com.melritec.common.utils

import androidx.fragment.app.FragmentActivity
import com.melritec.common.router.RouteTable

/**
 * Makes sure the trade token (the unlocked trade session) is there before an action that needs it:
 * the trade service gets one, asking for the trade password when it has none; the callback hears
 * whether it is there. Without a trade service the check fails.
 */
object TokenCheckUtils {
    @JvmStatic
    fun checkToken(activity: FragmentActivity, callback: TokenCheckCallback) {
        val tradeService = RouteTable.tradeService().navigation().get()
        if (tradeService == null) {
            callback.onTokenChecked(false)
            return
        }
        tradeService.requestTradeToken { available -> callback.onTokenChecked(available) }
    }
}
