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

    /** The gateway's fields of a new order, from the request the deal screen filled in. */
    fun toParams(request: OrderDialogRequest): Map<String, Any?> {
        val deal = request.dealInfo
        val params = LinkedHashMap<String, Any?>()
        params["counter_id"] = request.stockInfo?.counter_id ?: deal?.counterId
        params["name"] = request.stockInfo?.name ?: deal?.stockName
        params["side"] = if (request.tradeType == CommonConst.ORDER_ACTION.SELL) "Sell" else "Buy"
        params["order_type"] = request.orderTag
        params["price"] = request.priceText.ifEmpty { null }
        params["quantity"] = request.qty
        params["account_channel"] = request.accountId
        params["currency"] = request.stockInfo?.currency ?: deal?.currency
        params["outside_rth"] = request.forceOnlyRth ?: deal?.outsideRth
        params["expire_date"] = deal?.expireDate
        params["trigger_price"] = deal?.triggerPrice
        params["remark"] = deal?.remark
        params["page"] = request.tradingPageName
        request.toAttachedParams()?.let { params["attached"] = it }
        return params
    }

    fun submit(request: OrderDialogRequest) {
        EventTracker.record(EventTracker.getTraceKey(), "提交订单")
        TradeApiProvider.api.submitOrder(toParams(request)).enqueue(object : ApiCallback<Order> {
            override fun onReqSuccess(result: Order?) {
                SoundUtils.play(R.raw.submit)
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
