package com.melritec.market.mvvm.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ApiCallback
import callback.DataCallback
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.market.api.MarketApi
import com.melritec.market.mvvm.entity.OptionGuideConfig
import com.melritec.market.mvvm.entity.OptionGuideExpectation

/**
 * The option guide's shared state (one per activity): the guide's configuration for the
 * underlying (expectations, sorts, expiries, strategies) from the server, the underlying's stock
 * detail from the quote centre, and the member's chosen expectation (the first one until another
 * is chosen). A failed configuration request leaves the configuration null.
 */
class OptionGuideViewModel : ViewModel() {
    private val config = MutableLiveData<OptionGuideConfig?>()
    private val stockDetail = MutableLiveData<StockDetail?>()
    private var selected: OptionGuideExpectation? = null

    /** Loads the guide of this underlying; quoteColor is the member's colour setting (0 red-up, 1 green-up). */
    fun load(counterId: String, quoteColor: Int) {
        MarketApi.INSTANCE.getOptionGuideConfig(counterId, quoteColor).enqueue(object : ApiCallback<OptionGuideConfig> {
            override fun onReqSuccess(data: OptionGuideConfig?) {
                if (selected == null) selected = data?.expectations?.firstOrNull()
                config.value = data
            }

            override fun onReqFailed(code: Int, message: String?) {
                config.value = null
            }
        })
        QuoteDataCenter.getInstance().requestStockDetail(counterId, object : DataCallback<StockDetail>() {
            override fun onSuccess(netData: StockDetail?) {
                stockDetail.value = netData
            }

            override fun onError(code: Int, message: String?) {
            }
        })
    }

    fun observeConfig(owner: LifecycleOwner, block: (OptionGuideConfig?) -> Unit) {
        config.observe(owner) { block(it) }
    }

    fun observeStockDetail(owner: LifecycleOwner, block: (StockDetail?) -> Unit) {
        stockDetail.observe(owner) { block(it) }
    }

    fun selectedExpectation(): OptionGuideExpectation? = selected

    fun selectExpectation(expectation: OptionGuideExpectation?) {
        selected = expectation
    }
}
