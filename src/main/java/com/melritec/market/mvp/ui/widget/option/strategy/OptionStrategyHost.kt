/*
 * Contract that a screen hosting the option strategy widgets implements. Widgets use it to read
 * shared state: stock, strategy type, direction, expiry date, counter id, view model and chain
 * type. They also use it to push commands such as chain width, call/put support, direction or
 * expiry changes back to the host.
 */
package com.melritec.market.mvp.ui.widget.option.strategy

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.melritec.android.mdmarket.export.entity.OptionStrategyTradeData
import com.melritec.common.global.entity.OptionChainDataListV4
import com.melritec.common.global.entity.StockDetail
import com.melritec.market.mvp.ui.widget.option.strategy.chainList.OptionChainType

interface OptionStrategyHost {

    fun getFragmentManager(): FragmentManager
    fun getStockDetail(): StockDetail?
    fun getStrategyType(): OptionStrategyType
    fun getStrategyType(type: OptionStrategyType)
    fun getDirection(): OptionStrategyDirection
    fun getExpireDate(): String
    fun getCounterId(): String
    fun getViewModel(): OptionStrategyViewModel
    fun getChainType(): OptionChainType
    fun showTradeData(data: OptionStrategyTradeData?)

    fun isStrategyEnabled(): Boolean
    fun isChainVisible(): Boolean

    fun resetStrategy()
    /**
     * Nullable, so callers must handle a host that has no lifecycle owner to observe with.
     */
    fun getLifecyclerOwner(): LifecycleOwner?
    fun showGuide()

    /**
     * Width is passed as a Float; the unit is whatever the implementing host uses for the chain
     * layout.
     */
    fun setChainWidth(width: Float)
    fun setCallSupport(support: Boolean)
    fun setPutSupport(support: Boolean)
    fun refreshChain()
    fun selectExpireDate(date: OptionChainDataListV4.ExpireDate)
    fun setDirection(direction: OptionStrategyDirection)
    fun hideStrategyDetail()
}
