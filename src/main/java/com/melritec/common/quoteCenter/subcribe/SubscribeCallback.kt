package com.melritec.common.quoteCenter.subcribe

import android.content.Context
import com.melritec.common.global.entity.StockDetail

/** A quote subscriber: gets each pushed stock detail while its context is alive, and failures. */
interface SubscribeCallback {
    /** The screen the subscription belongs to; null or a finished activity ends the pushes. */
    fun getSubscriberContext(): Context?

    fun onStockDetailUpdate(detail: StockDetail)

    fun onError(failMessage: String, failCode: Int)
}
