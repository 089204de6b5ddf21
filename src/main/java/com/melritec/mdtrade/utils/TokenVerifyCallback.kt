/*
 * Ties token verification to the order flow: a progress indicator is shown and hidden around the
 * check, and on success an event is logged and the checker resumes with the request.
 */
package com.melritec.mdtrade.utils

import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.EventTracker
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
import com.melritec.common.base.FBaseActivity
import com.melritec.common.router.service.TradeService

class TokenVerifyCallback(private val checker: OrderConfirmChecker, private val request: DialogRequestChain.OrderDialogRequest) : TradeService.TradeCallback {
    /**
     * request.context must be an FBaseActivity, or the cast throws ClassCastException.
     */
    override fun onStartCheck() {
        (request.context as FBaseActivity<*>).showProgress()
    }

    override fun onFinishCheck() {
        (request.context as FBaseActivity<*>).dismissProgress()
    }

    override fun onSuccess() {
        EventTracker.log(EventTracker.getTag(), "验证token完成")
        checker.process(request, checker)
    }
}
