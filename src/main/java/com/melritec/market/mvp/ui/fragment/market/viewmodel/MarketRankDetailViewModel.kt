package com.melritec.market.mvp.ui.fragment.market.viewmodel

import androidx.lifecycle.ViewModel
import callback.ApiCallback
import com.melritec.common.global.entity.FPageResult
import com.melritec.market.api.MarketApi
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankFirstTag
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankItemData
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankSecTag

/**
 * State of the ranking pages of one market, shared by the page's child fragments (one per ranking):
 * the ranking tabs, and for each ranking the rows loaded so far and the next page to ask for.
 */
class MarketRankDetailViewModel : ViewModel() {

    companion object {
        const val PAGE_SIZE = 20
    }

    var market: String = ""
        private set

    private var firstTags: List<MarketRankFirstTag> = emptyList()

    /** Rows and next page per ranking, keyed "first-sec". */
    private val rows = HashMap<String, MutableList<MarketRankItemData>>()
    private val nextPage = HashMap<String, Int>()

    fun getFirstTags(): List<MarketRankFirstTag> = firstTags

    /** Loads the market's ranking tabs; the callback gets them (empty on failure). */
    fun loadRankTags(market: String, callback: (List<MarketRankFirstTag>) -> Unit) {
        this.market = market
        MarketApi.INSTANCE.getRankTags(market).enqueue(object : ApiCallback<List<MarketRankFirstTag>> {
            override fun onReqSuccess(data: List<MarketRankFirstTag>?) {
                firstTags = data.orEmpty()
                callback(firstTags)
            }

            override fun onReqFailed(errorCode: Int, errorMsg: String?) {
                callback(firstTags)
            }
        })
    }

    fun findSecTag(firstIndex: Int?, secIndex: Int?): MarketRankSecTag? {
        if (firstIndex == null || secIndex == null) return null
        return firstTags.getOrNull(firstIndex)?.sec_tags?.getOrNull(secIndex)
    }

    /**
     * Loads a page of a ranking sorted by indicator in order. showLoading false asks for the next page
     * and appends it; true or null starts again from the first page. The callback gets every row loaded
     * so far and whether the server has more. A failed request answers with the rows already held.
     */
    fun loadRankData(
        firstIndex: Int,
        secIndex: Int,
        indicator: String,
        order: String,
        filterPenny: Boolean,
        showLoading: Boolean?,
        callback: (List<MarketRankItemData>, Boolean) -> Unit
    ) {
        val secTag = findSecTag(firstIndex, secIndex) ?: return
        val key = "$firstIndex-$secIndex"
        val loadMore = showLoading == false
        val page = if (loadMore) nextPage[key] ?: 1 else 1
        MarketApi.INSTANCE.getRankList(market, secTag.key, indicator, order, filterPenny, page, PAGE_SIZE)
            .enqueue(object : ApiCallback<FPageResult<MarketRankItemData>> {
                override fun onReqSuccess(data: FPageResult<MarketRankItemData>?) {
                    val list = rows.getOrPut(key) { ArrayList() }
                    if (!loadMore) list.clear()
                    list.addAll(data?.list.orEmpty())
                    nextPage[key] = page + 1
                    callback(ArrayList(list), data?.has_more == true)
                }

                override fun onReqFailed(errorCode: Int, errorMsg: String?) {
                    callback(ArrayList(rows[key].orEmpty()), false)
                }
            })
    }
}
