/*
 * Runs the stocks-fields query for the given securities and field ids. It suspends the caller and
 * returns the result of executing the QuoteApi call.
 */
package com.melritec.common.quoteCenter.util

import com.melritec.common.global.entity.StocksFieldsRequestSecurityBean
import com.melritec.core.network.ApiResponse
import lb.quote.gateway.GetStocksFieldsResponseOuterClass
import quoteapi.QuoteApi

suspend fun requestStocksFields(
    securities: List<StocksFieldsRequestSecurityBean>,
    fields: Array<Int?>
): ApiResponse<GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse> {
    return QuoteApi.getStocksFields(securities, fields).execute()
}
