/*
 * Lets other modules, through ARouter, change whether a symbol is followed and read the followed
 * set back as symbols, codes or stock entries.
 */
package com.melritec.common.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.global.entity.BaseStock;

import java.util.List;
import java.util.Set;

public interface FollowService extends IProvider {

    void unfollow(String symbol);

    /**
     * Following takes the market with the symbol; unfollow and isFollowed take the symbol alone.
     */
    void follow(String symbol, String market);

    Set<String> getFollowedSymbols();

    Set<String> getFollowedCodes();

    List<BaseStock> getFollowedStocksByMarket(String market);

    boolean isFollowed(String symbol);

    List<BaseStock> getFollowedStocks();

    void updateFollow(String selectedGroupId, String selectedId);
}
