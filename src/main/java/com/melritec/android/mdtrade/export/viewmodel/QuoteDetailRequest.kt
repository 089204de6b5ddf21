package com.melritec.android.mdtrade.export.viewmodel

import com.melritec.android.mdtrade.export.entity.OptionStrategyQuoteDetail
import com.melritec.android.mdtrade.export.respository.DealRepository
import com.melritec.common.mvvm.DataResult
import kotlin.jvm.internal.Ref

/** One request of the deal form's data, run by [StockDealViewModel.requestWith] with the form's model. */
internal fun interface DealDataRequest<T> {
    suspend fun load(model: StockDealViewModel): DataResult<T>
}

/**
 * The quote of the option strategy picked on the form (its legs), from the repository the holder
 * has at the time the request runs.
 */
internal class QuoteDetailRequest(private val repository: Ref.ObjectRef<DealRepository>) : DealDataRequest<OptionStrategyQuoteDetail> {
    override suspend fun load(model: StockDealViewModel): DataResult<OptionStrategyQuoteDetail> {
        val strategy = model.optionStrategyLeg ?: return DataResult.Error(-1, "no option strategy")
        return repository.element.fetchStrategyQuote(strategy)
    }
}
