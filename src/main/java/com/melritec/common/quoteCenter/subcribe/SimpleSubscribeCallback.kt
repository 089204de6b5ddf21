/*
 * Gives subscribe callbacks a default onError that only logs the message and code.
 */
package com.melritec.common.quoteCenter.subcribe

import com.melritec.core.uitls.LogUtils

abstract class SimpleSubscribeCallback : SubscribeCallback {
    override fun onError(failMessage: String, failCode: Int) {
        LogUtils.i(
            "SimpleQuerySubscribeStockDetailCallback",
            "onError $failMessage  $failCode"
        )
    }
}
