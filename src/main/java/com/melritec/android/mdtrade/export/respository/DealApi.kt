package com.melritec.android.mdtrade.export.respository

import com.melritec.android.mdtrade.export.entity.DealPurchase
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.core.network.ApiCall
import com.melritec.core.network.annotation.GET
import com.melritec.core.network.annotation.IsTrade
import com.melritec.core.network.annotation.Param

/** The trade gateway's deal-form endpoints: a counter's trading facts and the most that can be bought. */
interface DealApi {

    @IsTrade
    @GET("/v1/trade/deal/stock_info")
    fun getOrderStockInfo(@Param("counter_id") counterId: String?): ApiCall<OrderStockInfo>

    @IsTrade
    @GET("/v1/trade/deal/max_purchase")
    fun getMaxPurchase(
        @Param("counter_id") counterId: String?,
        @Param("currency") currency: String?,
        @Param("quantity") quantity: String?,
        @Param("order_id") orderId: String?,
        @Param("with_order") withOrder: Boolean
    ): ApiCall<DealPurchase>

    /** The quote of an option strategy: legs as "counter_id:action:ratio" joined by ",". */
    @IsTrade
    @GET("/v1/trade/deal/strategy_quote")
    fun getStrategyQuote(@Param("legs") legs: String): ApiCall<com.melritec.android.mdtrade.export.entity.OptionStrategyQuoteDetail>
}
