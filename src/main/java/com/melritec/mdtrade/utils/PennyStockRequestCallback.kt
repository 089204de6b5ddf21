/*
 * Finishes the penny stock agreement request: success sets the status to 1 and re-enters the
 * checker; failure shows a toast.
 */
package com.melritec.mdtrade.utils

import callback.ApiCallback
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.global.entity.OrderGrantedInfo
import com.melritec.common.utils.ToastUtils
import com.melritec.trade.R

class PennyStockRequestCallback(private var info: OrderGrantedInfo?, private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest): ApiCallback<Any> {
    override fun onReqSuccess(result: Any?) {
        info!!.status = 1
        checker.process(request, checker)
    }

    override fun onReqFailed(code: Int, message: String?) {
        // A null or empty message falls back to the submit-failed string; the order request is not
        // passed back to the checker.
        ToastUtils.showToast(if (message.isNullOrEmpty()) request.context.getString(R.string.trade_submit_failed) else message)
    }
}
