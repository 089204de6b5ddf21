package quoteapi

import com.melritec.common.global.entity.StocksFieldsRequestSecurityBean
import com.melritec.common.quoteCenter.entity.OptionDetailInfoDataV2
import com.melritec.common.quoteCenter.entity.WarrantDetail
import com.melritec.core.network.ApiCall
import com.melritec.core.network.NetworkManager
import com.melritec.core.network.annotation.GET
import com.melritec.core.network.annotation.POST
import com.melritec.core.network.annotation.Param
import lb.quote.gateway.GetStocksFieldsResponseOuterClass

/**
 * The quote gateway's HTTP requests, through the app's network layer; answers are the gateway's
 * protobuf messages in their JSON form.
 */
object QuoteApi {

    interface Api {
        /** The asked fields (field numbers of lb.quote.gateway.Field) of each asked security. */
        @POST("/v1/quote/stocks/fields")
        fun getStocksFields(
            @Param("securities") securities: List<StocksFieldsRequestSecurityBean>,
            @Param("fields") fields: Array<Int?>
        ): ApiCall<GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse>

        /** An option's terms (underlying, strike, expiry, direction …) and its extended-hours quote. */
        @GET("/v1/quote/option/detail")
        fun getOptionDetail(@Param("counter_id") counterId: String): ApiCall<OptionDetailInfoDataV2>

        /** A warrant's or CBBC's terms (underlying, category, strike, call price, ratio, dates …). */
        @GET("/v1/quote/warrant/detail")
        fun getWarrantDetail(@Param("counter_id") counterId: String): ApiCall<WarrantDetail>
    }

    private val api: Api by lazy { NetworkManager.getInstance().create(Api::class.java) }

    fun getStocksFields(
        securities: List<StocksFieldsRequestSecurityBean>,
        fields: Array<Int?>
    ): ApiCall<GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse> = api.getStocksFields(securities, fields)

    fun getOptionDetail(counterId: String): ApiCall<OptionDetailInfoDataV2> = api.getOptionDetail(counterId)

    fun getWarrantDetail(counterId: String): ApiCall<WarrantDetail> = api.getWarrantDetail(counterId)
}
