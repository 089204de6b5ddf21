/*
 * Reads bid and ask prices for one counter from a StockActionViewModel's depth maps, and reports
 * how many depth levels the market service gives a sub-market. Set counterId and
 * stockActionViewModel before the price lookups, or they return null.
 */
package com.melritec.mdtrade.data.entity

import com.melritec.android.mdmarket.export.viewmodel.StockActionViewModel
import com.melritec.common.global.entity.StockBidAskDepths
import com.melritec.common.kotlin.extends_.safeGet
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.MarketService

class QuoteDepth {
    /**
     * Key into the view model's askDepths and bidDepths maps.
     */
    var counterId: String? = null
    var stockActionViewModel: StockActionViewModel? = null

    /**
     * Goes from the ask map to this counter's list to the level at index through safeGet; a
     * missing view model, entry or level gives null.
     */
    fun getAskIndexPrice(index: Int): String? {
        stockActionViewModel?.askDepths?.get(counterId)?.safeGet(index)?.let {
            return it.price
        }
        return null
    }

    fun getBidIndexPrice(index: Int): String? {
        stockActionViewModel?.bidDepths?.get(counterId)?.safeGet(index)?.let {
            return it.price
        }
        return null
    }
    companion object {
        /**
         * Looks up MarketService through the router on each call; an unsupported sub-market gives
         * 0, otherwise the service's depthLevel.
         */
        fun getDepthLevel(subMarket: String?): Int =
            (RouteTable.router.marketService().provider().get() as MarketService).let {
                if (!it.isSupported(subMarket)){
                 0
                }else  it.depthLevel(subMarket)
            }
    }
}
