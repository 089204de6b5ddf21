package com.melritec.android.mdtrade.export.util

import com.melritec.android.mdtrade.export.util.DialogRequestChain.OrderDialogRequest

/**
 * One step of the pre-submit chain. A step either lets the order go on by calling
 * processor.process(request, processor), or stops it by not calling it (after a refusal).
 */
abstract class OrderConfirmChecker {
    abstract fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker)
}
