/*
 * Suspends until the search API answers a search-signal request, which takes no arguments, and
 * returns its paged ApiResponse unchanged.
 */
package com.melritec.search.viewmodel

import com.melritec.common.global.entity.FPageResult
import com.melritec.common.global.entity.SearchSignalItem
import com.melritec.core.network.ApiResponse
import com.melritec.search.export.api.SearchApi

internal suspend fun GlobalSearchViewModelSignalItemsFetch(): ApiResponse<FPageResult<SearchSignalItem>> {
    return SearchApi.INSTANCE.fetchSearchSignals().await()
}
