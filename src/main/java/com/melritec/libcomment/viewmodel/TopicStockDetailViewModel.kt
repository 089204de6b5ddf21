package com.melritec.libcomment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ApiCallback
import callback.DataCallback
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.TopicStockMilestone
import com.melritec.android.mdcomment.export.entity.TopicStockPriceLine
import com.melritec.android.mdcomment.export.entity.TopicStockTrendMention
import com.melritec.android.mdcomment.export.entity.TopicVoteDisRunWrapper
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.libcomment.entity.TopicStockDataWrapper
import social.api.SocialApi

/**
 * The stock's community tab: the stock (its first K-line sets the chart period), the talk about
 * it (mention count, time buckets, milestones) with its price line, and its posts newest first —
 * a time range of them, then newer (refresh, by min_id) or older (load more, by max_id) pages.
 */
class TopicStockDetailViewModel : ViewModel() {
    private val counterId = MutableLiveData<String?>()
    private val stockDetail = MutableLiveData<StockDetail?>()
    private val articles = MutableLiveData<List<Article>>()
    private val mentionCount = MutableLiveData<Int>()
    private val canRefresh = MutableLiveData<Boolean>()
    private val canLoadMore = MutableLiveData<Boolean>()
    private val chartReady = MutableLiveData<Boolean>()
    private var klinePeriod = "1Y"
    private var trendMention: TopicStockTrendMention? = null
    private var priceLine: List<TopicStockPriceLine.Point>? = null
    private var mentionLoaded = false
    private var priceLoaded = false
    private var rangeEnd: Long? = null

    fun counterIdData(): MutableLiveData<String?> = counterId
    fun stockDetail(): LiveData<StockDetail?> = stockDetail
    fun articleList(): MutableLiveData<List<Article>> = articles
    fun mentionCount(): MutableLiveData<Int> = mentionCount
    fun canRefresh(): LiveData<Boolean> = canRefresh
    fun canLoadMore(): LiveData<Boolean> = canLoadMore
    fun chartReady(): LiveData<Boolean> = chartReady
    fun klinePeriod(): String = klinePeriod
    fun trendMention(): TopicStockTrendMention? = trendMention
    fun priceLine(): List<TopicStockPriceLine.Point>? = priceLine
    fun milestones(): List<TopicStockMilestone>? = trendMention?.milestones

    fun updateKlinePeriod(period: String) {
        klinePeriod = period
    }

    /** The stock from the quote centre; with it, the talk about the stock and its price line. */
    fun loadStockInfo(targetType: String, targetId: String, counterId: String) {
        QuoteDataCenter.getInstance().requestStockDetail(counterId, object : DataCallback<StockDetail>() {
            override fun onResult(data: StockDetail?) {
                stockDetail.postValue(data)
            }
        })
        mentionLoaded = false
        priceLoaded = false
        SocialApi.service.getMentionSecurities(targetType, targetId, counterId).enqueue(object : ApiCallback<TopicStockTrendMention> {
            override fun onReqSuccess(data: TopicStockTrendMention?) {
                trendMention = data
                mentionCount.postValue(data?.mentions_count ?: -1)
                mentionLoaded = true
                postChartReady()
            }

            override fun onReqFailed(code: Int, message: String?) {
                mentionCount.postValue(-1)
            }
        })
        SocialApi.service.getPriceLine(counterId, "day", System.currentTimeMillis() / 1000 - YEAR_SECONDS)
            .enqueue(object : ApiCallback<TopicStockPriceLine> {
                override fun onReqSuccess(data: TopicStockPriceLine?) {
                    priceLine = data?.points
                    priceLoaded = true
                    postChartReady()
                }

                override fun onReqFailed(code: Int, message: String?) {
                }
            })
    }

    /** The chart is drawn once both the talk and the price line are in. */
    private fun postChartReady() {
        if (mentionLoaded && priceLoaded) chartReady.postValue(true)
    }

    /** Starts the tab over: nothing newer than the latest posts can be asked for yet. */
    fun loadInitialData() {
        canRefresh.postValue(false)
    }

    /** The stock's posts in the range (seconds; none = the latest page); newer ones can be asked for when the range ends before now. */
    fun loadTopics(targetType: String?, targetId: String?, startAt: Long?, endAt: Long?) {
        rangeEnd = endAt
        request(targetType, targetId, startAt, endAt, null, null) { page ->
            articles.postValue(page.articles.orEmpty())
            canLoadMore.postValue(page.isHas_more)
            canRefresh.postValue(endAt != null && endAt < System.currentTimeMillis() / 1000 - DAY_SECONDS)
        }
    }

    /** Posts newer than the newest shown go on top; when fewer than a page come, nothing newer is left. */
    fun refreshTopics(targetType: String?, targetId: String?) {
        val newest = articles.value?.firstOrNull()?.id
        request(targetType, targetId, null, null, newest, null) { page ->
            val newer = page.articles.orEmpty().filter { new -> articles.value?.none { it.id == new.id } ?: true }
            articles.postValue(newer + articles.value.orEmpty())
            canRefresh.postValue(page.articles.orEmpty().size >= PAGE_SIZE)
        }
    }

    /** Posts older than the oldest shown go below. */
    fun loadMoreTopics(targetType: String?, targetId: String?) {
        val oldest = articles.value?.lastOrNull()?.id
        request(targetType, targetId, null, null, null, oldest) { page ->
            val older = page.articles.orEmpty().filter { old -> articles.value?.none { it.id == old.id } ?: true }
            articles.postValue(articles.value.orEmpty() + older)
            canLoadMore.postValue(page.isHas_more)
        }
    }

    private fun request(targetType: String?, targetId: String?, startAt: Long?, endAt: Long?, minId: String?, maxId: String?,
                        onPage: (TopicStockDataWrapper) -> Unit) {
        SocialApi.service.getSecurityArticles(targetType, targetId, counterId.value, startAt, endAt, minId, maxId, null, PAGE_SIZE)
            .enqueue(object : ApiCallback<TopicStockDataWrapper> {
                override fun onReqSuccess(data: TopicStockDataWrapper?) {
                    onPage(data ?: TopicStockDataWrapper())
                }

                override fun onReqFailed(code: Int, message: String?) {
                    // the list stops waiting (an unchanged list ends the refresh/load-more spinners)
                    articles.postValue(articles.value.orEmpty())
                }
            })
    }

    fun removeArticle(id: String) = change({ it.id == id }) { null }

    fun updateLike(id: String?, liked: Boolean, likeCount: Int) = change({ it.id == id }) { it.isLiked = liked; it.likes_count = likeCount; it }

    fun updateCommentCount(id: String, count: Int) = change({ it.id == id }) { it.comments_count = count; it }

    fun updateVote(wrapper: TopicVoteDisRunWrapper) = change({ it.vote?.id != null && it.vote?.id == wrapper.vote_id }) {
        it.vote = it.vote?.copy(submitteds_count = wrapper.submitteds_count, ended = wrapper.ended, submitted = wrapper.submitted)
        it
    }

    fun updateFollow(memberId: String?, following: Boolean) = change({ it.memberId == memberId && it.author != null }) {
        it.author.isFollowing = following
        it
    }

    /** Replaces each matching post by a changed copy (null takes it out), so its row is bound again. */
    private fun change(match: (Article) -> Boolean, update: (Article) -> Article?) {
        val current = articles.value ?: return
        if (current.none(match)) return
        articles.value = current.mapNotNull { if (match(it)) update(it.copy()) else it }
    }

    companion object {
        const val PAGE_SIZE = 20
        private const val DAY_SECONDS = 24 * 3600L
        private const val YEAR_SECONDS = 365 * DAY_SECONDS
    }
}
