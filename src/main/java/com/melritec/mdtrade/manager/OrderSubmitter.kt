/*
 * Records a trace event, then builds one submitOrder call from the request and enqueues it. Stock
 * fields come from stockInfo first and fall back to dealInfo. On success a sound plays and the
 * callback gets true with the returned order. On failure a warning sound plays, the server message
 * or a default text is toasted, and the callback gets false with the error code.
 */
package com.melritec.mdtrade.manager

import callback.ApiCallback
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.android.mdtrade.export.util.DialogRequestChain.OrderDialogRequest
import com.melritec.android.mdtrade.export.util.EventTracker
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.utils.SoundUtils
import com.melritec.common.utils.ToastUtils
import com.melritec.mdtrade.data.api.TradeApiProvider
import com.melritec.trade.R

/** Sends a checked order to the trade gateway and reports the result to the request's callback. */
object OrderSubmitter {

    fun submit(request: OrderDialogRequest) {
        EventTracker.record(EventTracker.getTraceKey(), "提交订单")
        val deal = request.dealInfo
        // The side is "Sell" only for SELL, and any other action goes as "Buy". An empty price
        // text is sent as null, and a set forceOnlyRth overrides the deal's outsideRth.
        TradeApiProvider.api.submitOrder(
            request.stockInfo?.counter_id ?: deal?.counterId,
            request.stockInfo?.name ?: deal?.stockName,
            if (request.tradeType == CommonConst.ORDER_ACTION.SELL) "Sell" else "Buy",
            request.orderTag,
            request.priceText.ifEmpty { null },
            request.qty,
            request.accountId,
            request.stockInfo?.currency ?: deal?.currency,
            request.forceOnlyRth ?: deal?.outsideRth,
            deal?.expireDate,
            deal?.triggerPrice,
            deal?.remark,
            request.tradingPageName,
            request.toAttachedParams()
        ).enqueue(object : ApiCallback<Order> {
            override fun onReqSuccess(result: Order?) {
                SoundUtils.play(R.raw.submit)
                // The fourth argument is the trade type here but the error code on failure, so
                // callers must read it by the first flag. A null tag goes as "".
                request.onSubmitCallback?.invoke(true, result, request.orderTag ?: "", request.tradeType)
            }

            override fun onReqFailed(code: Int, message: String?) {
                SoundUtils.play(R.raw.warning)
                ToastUtils.showToast(if (message.isNullOrEmpty()) request.context.getString(R.string.trade_submit_failed) else message)
                request.onSubmitCallback?.invoke(false, null, request.orderTag ?: "", code)
            }
        })
    }
}
