package com.melritec.search.viewmodel

import com.melritec.android.mdmarket.export.entity.MarketShortCut
import com.melritec.common.global.entity.FPageResult
import com.melritec.core.network.ApiResponse
import searchapi.CarouselPagerItemViewModelBuilder

/**
 * Suspends until the request finishes and returns its response wrapper unchanged.
 */
internal suspend fun GlobalSearchViewModelShortCutsFetch(): ApiResponse<FPageResult<MarketShortCut>> {
    return CarouselPagerItemViewModelBuilder.fetchMarketShortCuts(10, "1,2").await()
}
