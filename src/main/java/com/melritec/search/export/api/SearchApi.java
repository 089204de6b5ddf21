package com.melritec.search.export.api;

import com.melritec.android.mdmarket.export.entity.MarketShortCut;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.global.entity.SearchSignalItem;
import com.melritec.core.network.ApiCall;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.Param;

/**
 * Search REST contract.
 */
public interface SearchApi {

    SearchApi INSTANCE = NetworkManager.getInstance().create(SearchApi.class);

    /**
     * Market shortcuts of the given types ("1,2"), at most size of them.
     */
    @GET("/v1/search/market_shortcuts")
    ApiCall<FPageResult<MarketShortCut>> fetchMarketShortCuts(@Param("size") int size, @Param("types") String types);

    @GET("/v1/search/signals")
    ApiCall<FPageResult<SearchSignalItem>> fetchSearchSignals();
}
