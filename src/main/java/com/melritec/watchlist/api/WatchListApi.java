/*
 * Declares the watch list endpoints as annotated methods; NetworkManager turns the interface into
 * a client, kept in INSTANCE. Every group or stock change returns a WatchListGroups, the switch
 * read returns a WatchListSwitch, and the invalid-ticker and recommendation reads return plain
 * lists.
 */
package com.melritec.watchlist.api;

import com.melritec.core.network.ApiCall;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.network.annotation.GET;
import com.melritec.core.network.annotation.POST;
import com.melritec.core.network.annotation.Param;
import com.melritec.core.network.annotation.ParamArray;

import java.util.List;

/**
 * The watch list's server calls: groups and the stocks in them.
 */
public interface WatchListApi {

    /**
     * Created when the interface is first initialized, that is on the first access of INSTANCE, so
     * NetworkManager must be usable by then.
     */
    WatchListApi INSTANCE = NetworkManager.getInstance().create(WatchListApi.class);

    @GET("/v1/watchlist/groups")
    ApiCall<WatchListGroups> getGroups();

    @POST("/v1/watchlist/groups/create")
    ApiCall<WatchListGroups> createGroup(@Param("name") String name);

    @POST("/v1/watchlist/groups/rename")
    ApiCall<WatchListGroups> renameGroup(@Param("id") long groupId, @Param("name") String name);

    /**
     * List arguments go through ParamArray, so one call sends all the given ids in a single
     * request.
     */
    @POST("/v1/watchlist/groups/delete")
    ApiCall<WatchListGroups> deleteGroups(@ParamArray("ids") List<Long> groupIds);

    /**
     * clearGroup and removeStocks both carry a remove_all flag next to their ids.
     */
    @POST("/v1/watchlist/groups/clear")
    ApiCall<WatchListGroups> clearGroup(@Param("id") long groupId, @Param("remove_all") boolean removeAll);

    @POST("/v1/watchlist/stocks/add")
    ApiCall<WatchListGroups> addStocks(@ParamArray("counter_ids") List<String> counterIds, @ParamArray("group_ids") List<Long> groupIds);

    @POST("/v1/watchlist/stocks/remove")
    ApiCall<WatchListGroups> removeStocks(@ParamArray("counter_ids") List<String> counterIds, @ParamArray("group_ids") List<Long> groupIds, @Param("remove_all") boolean removeAll);

    /**
     * Moves one stock, placed relative to beforeCounterId.
     */
    @POST("/v1/watchlist/stocks/move")
    ApiCall<WatchListGroups> moveStock(@Param("counter_id") String counterId, @Param("before_counter_id") String beforeCounterId);

    @GET("/v1/watchlist/invalid_tickers")
    ApiCall<List<String>> getInvalidTickers();

    @GET("/v1/watchlist/switch")
    ApiCall<WatchListSwitch> getSwitch();

    /** Stocks suggested to follow (not followed yet). */
    @GET("/v1/watchlist/recommend")
    ApiCall<List<com.melritec.common.global.entity.BaseStock>> getRecommendStocks();
}
