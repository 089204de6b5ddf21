/*
 * Suspends until the search API answers a market-shortcut request made with the fixed arguments 10
 * and "1,2", returning its paged ApiResponse.
 */
package com.melritec.search.viewmodel

import com.melritec.android.mdmarket.export.entity.MarketShortCut
import com.melritec.common.global.entity.FPageResult
import com.melritec.core.network.ApiResponse
import com.melritec.search.export.api.SearchApi

internal suspend fun GlobalSearchViewModelShortCutsFetch(): ApiResponse<FPageResult<MarketShortCut>> {
    return SearchApi.INSTANCE.fetchMarketShortCuts(10, "1,2").await()
}
