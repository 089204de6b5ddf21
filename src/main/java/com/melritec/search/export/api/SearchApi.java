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

    /** Same as INSTANCE. */
    SearchApi instance = INSTANCE;

    /** This API (callers reach the calls as SearchApi.instance.service()). */
    default SearchApi service() {
        return this;
    }

    /**
     * Stocks matching keyword for a search scene (src, e.g. "post_topic"); the next page starts after the
     * result (sid, score) given. page and size_type pick the page and the result set; market,
     * category and extra narrow it when given.
     */
    @GET("/v1/search/product")
    ApiCall<com.melritec.search.export.entity.SearchStock> searchStock(@Param("k") String keyword, @Param("src") String src,
                                                                       @Param("language") String language, @Param("sid") String sid,
                                                                       @Param("score") String score, @Param("page") int page,
                                                                       @Param("size_type") int sizeType, @Param("market") String market,
                                                                       @Param("category") String category, @Param("extra") String extra);

    /** The member's stock search (callers write SearchApi.instance().search(...)). */
    static StockSearchApi instance() {
        return NetworkManager.getInstance().create(StockSearchApi.class);
    }
}
