/*
 * Wraps the shared repository reference in a quote detail request and runs it through the model's
 * requestWith, passing along a label string and returning the multi-leg quote result unchanged.
 */
package com.melritec.android.mdtrade.export.viewmodel

import com.melritec.android.mdtrade.export.entity.OptionStrategyQuoteDetail
import com.melritec.android.mdtrade.export.respository.DealRepository
import com.melritec.common.mvvm.DataResult
import kotlin.jvm.internal.Ref

internal class OptionStrategyQuoteLoader(
    private val model: StockDealViewModel,
    private val dealRepository: Ref.ObjectRef<DealRepository>,
) {
    suspend operator fun invoke(): DataResult<OptionStrategyQuoteDetail> {
        val req = QuoteDetailRequest(dealRepository)
        return model.requestWith("多腿行情信息请求", req)
    }
}
