package com.melritec.search.export.api

import com.melritec.core.network.ApiCall
import com.melritec.core.network.annotation.GET
import com.melritec.core.network.annotation.Param
import com.melritec.search.export.entity.SearchStock

/**
 * The stock search for a member (SearchApi.instance()): stocks matching k for a scene (src, e.g.
 * "add_watchlist"), the next page after the result (sid, score) given, narrowed to a market and a
 * category when given.
 */
interface StockSearchApi {
    @GET("/v1/search/product")
    fun search(
        @Param("k") k: String?,
        @Param("src") src: String?,
        @Param("member_id") memberId: String?,
        @Param("sid") sid: String?,
        @Param("score") score: String?,
        @Param("page") page: Int,
        @Param("size_type") sizeType: Int,
        @Param("category") category: String?,
        @Param("market") marketCode: String?
    ): ApiCall<SearchStock>
}
