/*
 * Optional view-side counterpart of OptionStrategyPanel. It carries the same commands except
 * getExpireDate, and each one defaults to a no-op, so an implementer overrides only the calls it
 * handles.
 */
package com.melritec.market.mvp.ui.widget.option.strategy

import com.melritec.android.mdmarket.export.entity.OptionStrategyTradeData
import com.melritec.common.global.entity.OptionChainDataListV4
import com.melritec.market.mvp.ui.widget.option.strategy.chainList.OptionChainType

/**
 * Every member returns Unit by default, so calling an operation a view does not override does
 * nothing.
 */
interface OptionStrategyView {
    fun selectStrategy(strategy: OptionStrategyType) = Unit
    fun setCallSupport(support: Boolean) = Unit
    fun setPutSupport(support: Boolean) = Unit
    fun setDirection(direction: OptionStrategyDirection) = Unit
    fun showTradeData(data: OptionStrategyTradeData?) = Unit
    fun resetStrategy() = Unit
    fun loadData() = Unit
    fun showStrategyDetail() = Unit
    fun hideStrategyDetail() = Unit
    fun showStrategyTypes() = Unit
    fun hideStrategyTypes() = Unit
    fun refreshChain() = Unit
    fun selectExpireDate(date: OptionChainDataListV4.ExpireDate) = Unit
    /**
     * No-op unless overridden; a view holding resources must override it to release them.
     */
    fun onDestroy() = Unit
    fun setChainType(type: OptionChainType) = Unit
    fun showOrderEntry() = Unit
    fun setChainWidth(width: Float) = Unit
    fun showGuide() = Unit
}
