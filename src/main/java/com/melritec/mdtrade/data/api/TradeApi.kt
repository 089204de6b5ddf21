package com.melritec.mdtrade.data.api

import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.common.global.entity.FPageResult
import com.melritec.core.network.ApiCall
import com.melritec.core.network.annotation.GET
import com.melritec.core.network.annotation.IsTrade
import com.melritec.core.network.annotation.POST
import com.melritec.core.network.annotation.Param
import com.melritec.core.network.annotation.ParamArray
import com.melritec.core.network.annotation.ParamEncrypt
import com.melritec.common.global.entity.re.ReTradeToken
import com.melritec.mdtrade.data.entity.BatchCheckSupportRegularSaving
import com.melritec.mdtrade.data.entity.OrderCheckInfo

/** The trade gateway's order endpoints. */
interface TradeApi {

    @IsTrade
    @GET("/v1/trade/orders/today")
    fun getTodayOrders(
        @Param("counter_id") counterId: String?,
        @Param("account_channel") accountChannel: String?,
        @Param("market") market: String?,
        @Param("tenant_id") tenantId: String?,
        @Param("exclude_status") excludeStatus: String?
    ): ApiCall<FPageResult<Order>>

    @IsTrade
    @POST("/v1/trade/order/submit")
    fun submitOrder(
        @Param("counter_id") counterId: String?,
        @Param("name") name: String?,
        @Param("side") side: String,
        @Param("order_type") orderType: String?,
        @Param("price") price: String?,
        @Param("quantity") quantity: String?,
        @Param("account_channel") accountChannel: String?,
        @Param("currency") currency: String?,
        @Param("outside_rth") outsideRth: String?,
        @Param("expire_date") expireDate: String?,
        @Param("trigger_price") triggerPrice: String?,
        @Param("remark") remark: String?,
        @Param("page") page: String?,
        @Param("attached") attached: Any?
    ): ApiCall<Order>

    @IsTrade
    @POST("/v1/trade/order/replace")
    fun modifyOrder(
        @Param("id") orderId: String,
        @Param("price") price: String?,
        @Param("quantity") quantity: String
    ): ApiCall<Order>

    @IsTrade
    @POST("/v1/trade/order/cancel")
    fun cancelOrder(@Param("id") orderId: String): ApiCall<Order>

    @POST("/v1/trade/regular_saving/batch_check")
    fun batchCheckSupportRegularSaving(@ParamArray("counter_ids") counterIds: List<String>): ApiCall<BatchCheckSupportRegularSaving>

    @IsTrade
    @GET("/v1/trade/order/check_info")
    fun getOrderCheckInfo(@Param("counter_id") counterId: String?, @Param("account_channel") accountChannel: String?): ApiCall<OrderCheckInfo>

    /** The member's regular savings plans, filtered by plan, counter and status (empty: any); one page. */
    @GET("/v1/trade/dca/plans")
    fun getDcaPlan(
        @Param("plan_id") planId: String?,
        @Param("counter_id") counterId: String?,
        @Param("status") status: String?,
        @Param("page") page: Int,
        @Param("size") size: Int,
        @Param("market") market: String?
    ): ApiCall<com.melritec.mdtrade.data.entity.DcaPlan?>

    /** How many hours before each plan buys the member is reminded (1, 6 or 12). */
    @POST("/v1/trade/dca/push_time")
    fun setPushTime(@Param("alter_hours") hours: String): ApiCall<Any?>

    /** Opens the trade session of the account channel with the trade password; answers its trade token. */
    @POST("/v1/trade/session/unlock")
    fun unlockTrade(
        @Param("account_channel") accountChannel: String?,
        @ParamEncrypt("trade_password") tradePassword: String
    ): ApiCall<ReTradeToken>

    /** Whether an order placed now for the counter is for the next trading day (the market, and its after hours, have closed). */
    @IsTrade
    @GET("/v1/trade/order/next_day")
    fun getOrderNextDay(@Param("counter_id") counterId: String?): ApiCall<com.melritec.mdtrade.data.entity.OrderNextDay>
}
