/*
 * Handles the reply to the "stocksplit" agreement update. Success marks the order info and
 * continues the order confirm chain; failure just dismisses the dialog and leaves the chain
 * halted.
 */
package com.melritec.mdtrade.utils

import callback.ApiCallback
import com.melritec.android.mdtrade.export.util.DialogRequestChain.OrderDialogRequest
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.global.entity.OrderGrantedInfo
import com.melritec.mdtrade.dialogs.LinerRiskDialog
import kotlin.jvm.internal.Ref

class StockSplitAgreeCallback(
    private val orderInfoRef: Ref.ObjectRef<OrderGrantedInfo>,
    private val dialog: LinerRiskDialog?,
    private val checker: OrderConfirmChecker,
    private val request: OrderDialogRequest
) : ApiCallback<Any?> {

    override fun onReqFailed(code: Int, msg: String?) {
        dialog?.dismissAllowingStateLoss()
    }

    override fun onReqSuccess(t: Any?) {
        // The caller holds the same ref, and status becomes 1 before process so that the next
        // chain step sees the agreement as accepted.
        orderInfoRef.element.status = 1
        dialog?.dismissAllowingStateLoss()
        checker.process(request, checker)
    }
}
