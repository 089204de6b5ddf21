/*
 * Pushes the estimate held in the shared reference into the model's fee LiveData, then recomputes
 * the commission and refreshes the deductions card, in that order.
 */
package com.melritec.android.mdtrade.export.viewmodel

import com.melritec.android.mdtrade.export.entity.EstimateFees
import com.melritec.common.kotlin.extends_.setLiveValue
import kotlin.jvm.internal.Ref

internal class FeeEstimateUpdater(
    private val model: StockDealViewModel,
    private val estimate: Ref.ObjectRef<EstimateFees?>,
) {
    operator fun invoke() {
        model.feesLive.setLiveValue(estimate.element)
        model.updateCommission()
        model.refreshDeductionsCard()
    }
}
