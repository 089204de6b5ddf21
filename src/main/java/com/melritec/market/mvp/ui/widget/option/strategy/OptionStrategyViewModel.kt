package com.melritec.market.mvp.ui.widget.option.strategy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melritec.android.mdmarket.export.entity.OptionStrategyTradeData
import com.melritec.market.mvp.ui.widget.option.strategy.chainList.CollectionUtil

/**
 * The strategy panel's state for one detail page (shared by its widgets): the chosen strategy,
 * its direction, the expiry, the chain layout and the legs to trade. Choosing another strategy
 * drops the legs of the old one.
 */
class OptionStrategyViewModel : ViewModel() {
    val strategyType = MutableLiveData(MenuIconConfig.LONG_CALL)
    val direction = MutableLiveData(OptionStrategyDirection.BUY)
    val expireDate = MutableLiveData("")
    val chainType = MutableLiveData(CollectionUtil.T_SHAPED)
    val tradeData = MutableLiveData<OptionStrategyTradeData?>(null)

    fun selectStrategy(type: MenuIconConfig) {
        if (strategyType.value != type) {
            strategyType.value = type
            tradeData.value = null
        }
    }

    fun reset() {
        strategyType.value = MenuIconConfig.LONG_CALL
        direction.value = OptionStrategyDirection.BUY
        tradeData.value = null
    }
}
