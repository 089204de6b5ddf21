package com.melritec.market.mvp.ui.widget.option.strategy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import com.melritec.android.mdmarket.export.entity.OptionStrategyTradeData
import com.melritec.market.mvp.ui.widget.option.strategy.chainList.OptionChainType

/**
 * The strategy panel's state for one detail page (shared by its widgets): the chosen strategy,
 * its direction, the expiry, the chain layout and the legs to trade. Choosing another strategy
 * drops the legs of the old one.
 */
class OptionStrategyViewModel : ViewModel() {
    val strategyType = MutableLiveData(OptionStrategyType.LONG_CALL)
    val direction = MutableLiveData(OptionStrategyDirection.BUY)
    val expireDate = MutableLiveData("")
    val chainType = MutableLiveData(OptionChainType.T_SHAPED)
    val tradeData = MutableLiveData<OptionStrategyTradeData?>(null)

    fun selectStrategy(type: OptionStrategyType) {
        if (strategyType.value != type) {
            strategyType.value = type
            tradeData.value = null
        }
    }

    fun reset() {
        strategyType.value = OptionStrategyType.LONG_CALL
        direction.value = OptionStrategyDirection.BUY
        tradeData.value = null
    }

    private val requestScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main)

    /** Asks whether the underlying's option entry offers its extended (overnight) button; null when the answer fails. */
    fun requestOptionQuoteExtend(counterId: String): kotlinx.coroutines.Deferred<com.melritec.market.mvp.model.data.bean.OptionQuoteExtendData?> =
        requestScope.async {
            val response = com.melritec.market.api.MarketApi.INSTANCE.getOptionExtendSupport(counterId).await()
            if (response.isSuccess) response.data else null
        }

    override fun onCleared() {
        requestScope.cancel()
        super.onCleared()
    }
}
