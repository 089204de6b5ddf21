/*
 * Commands a strategy panel accepts from its host: selecting strategy, expiry, direction and chain
 * type, showing or hiding the detail, type picker, order entry and guide, plus loading, refreshing
 * and teardown.
 */
package com.melritec.market.mvp.ui.widget.option.strategy

import com.melritec.android.mdmarket.export.entity.OptionStrategyTradeData
import com.melritec.common.global.entity.OptionChainDataListV4
import com.melritec.market.mvp.ui.widget.option.strategy.chainList.OptionChainType

interface OptionStrategyPanel {
    /**
     * Unlike the other members it returns a value, the panel's current expiry date as a non-null
     * String.
     */
    fun getExpireDate(): String
    fun selectStrategy(strategy: OptionStrategyType)
    fun selectExpireDate(date: OptionChainDataListV4.ExpireDate)
    fun setCallSupport(support: Boolean)
    fun setPutSupport(support: Boolean)
    fun setDirection(direction: OptionStrategyDirection)
    fun showTradeData(data: OptionStrategyTradeData?)
    fun resetStrategy()
    fun loadData()
    fun showStrategyDetail()
    fun hideStrategyDetail()
    fun showStrategyTypes()
    fun hideStrategyTypes()
    fun refreshChain()
    /**
     * Teardown hook for the panel's owner to call when the hosting screen is destroyed.
     */
    fun onDestroy()
    fun setChainType(type: OptionChainType)
    fun showOrderEntry()
    fun setChainWidth(width: Float)
    fun showGuide()
}
