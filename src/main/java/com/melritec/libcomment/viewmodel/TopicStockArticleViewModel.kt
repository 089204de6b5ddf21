package com.melritec.libcomment.viewmodel

import bookmark.BookmarkEvent
import callback.ApiCallback
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.TopicActivityFeatured
import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedWrapper
import com.melritec.android.mdcomment.export.entity.TopicPinnedWrapper
import com.melritec.android.mdcomment.export.entity.TopicVoteDisRunWrapper
import com.melritec.common.global.entity.BadgeItem
import com.melritec.common.mvvm.ListState
import com.melritec.libcomment.entity.StockActiveSpeakerWrapper
import com.melritec.libcomment.entity.StockDarenWrapper
import com.melritec.libcomment.entity.StockKeySpeakerUsersWrapper
import com.melritec.libcomment.entity.StockMasterWrapper
import social.api.SocialApi

/**
 * A stock's post list (slug "stock_topic" = discussion, "stock_opinion" = in-depth views) in the
 * stock detail page: the topped activities, featured ones, pinned posts, the posts a page at a
 * time, and the stock's key speakers.
 */
data class TopicStockArticleState(
    val slug: String = "",
    val counterId: String? = null,
    val sortType: Int = 0,
    val articleType: Int = 0,
    val tabIndex: Int = 0,
    val dataRequest: Async<TopicActivityFeaturedWrapper> = Uninitialized,
    val topped: List<TopicActivityFeatured>? = null,
    val featured: List<TopicActivityFeatured>? = null,
    val pinned: TopicPinnedWrapper? = null,
    val list: List<Article>? = null,
    val count: Int = 0,
    val nextParams: Map<String, Any>? = null,
    val hasMore: Boolean = false,
    val keySpeakerUsers: StockKeySpeakerUsersWrapper? = null,
    val listState: ListState = ListState.LOADING,
    val needToTop: Boolean = false,
    /** The list of a hashtag page (POST /social/hashtags/{slug}/articles) rather than a container's. */
    val hashtag: Boolean = false
) : MavericksState

/**
 * Loads the list from POST /content/containers/{slug}/articles (type = the article-type filter,
 * popular = the hot sort, next_params = the stock and the page cursor) and keeps it in step with
 * what happens elsewhere (likes, comments, deletions, votes, follows, badges, bookmarks).
 */
class TopicStockArticleViewModel(initialState: TopicStockArticleState) : MavericksViewModel<TopicStockArticleState>(initialState) {

    fun loadTopic(slug: String, counterId: String?, sortType: Int) {
        setState { copy(slug = slug, counterId = counterId, sortType = sortType) }
        loadArticles(true)
        if (sortType == 0 && !counterId.isNullOrEmpty()) {
            loadKeySpeakers(counterId)
        }
    }

    /** From the top (refresh) or the next page after the current one. */
    fun loadArticles(refresh: Boolean = true) = withState { state ->
        if (state.dataRequest is Loading) return@withState
        if (!refresh && !state.hasMore) return@withState
        val params = HashMap<String, Any>()
        if (!refresh) state.nextParams?.let { params.putAll(it) }
        state.counterId?.let { params["counter_id"] = it }
        setState { copy(dataRequest = Loading(dataRequest()), listState = if (list == null) ListState.LOADING else listState) }
        val suffix = "${state.counterId}_${state.articleType}_${state.sortType}"
        (if (state.hashtag) SocialApi.service.getHashtagArticles(state.slug, state.articleType, state.sortType == 1, PAGE_SIZE, params, suffix)
        else SocialApi.service.getContentContainersArticles(state.slug, state.articleType, state.sortType == 1, PAGE_SIZE, params, suffix))
            .enqueue(object : ApiCallback<TopicActivityFeaturedWrapper> {
                override fun onReqSuccess(data: TopicActivityFeaturedWrapper?) {
                    setState {
                        val page = data?.articles ?: emptyList()
                        val articles = if (refresh) page else (list ?: emptyList()) + page
                        copy(
                            dataRequest = Success(data ?: TopicActivityFeaturedWrapper()),
                            topped = if (refresh) data?.topped else topped,
                            featured = if (refresh) data?.featured else featured,
                            pinned = if (refresh) data?.pinned else pinned,
                            list = articles,
                            count = data?.count ?: articles.size,
                            nextParams = data?.next_params,
                            hasMore = data?.isHas_more ?: false,
                            listState = if (articles.isEmpty() && (if (refresh) data?.topped else topped).isNullOrEmpty()) ListState.EMPTY else ListState.CONTENT
                        )
                    }
                }

                override fun onReqFailed(code: Int, message: String?) {
                    setState { copy(dataRequest = Fail(IllegalStateException(message ?: "error $code")), listState = if (list == null) ListState.ERROR else listState) }
                }
            })
    }

    private fun loadKeySpeakers(counterId: String) {
        SocialApi.service.getStockholders(counterId).enqueue(object : ApiCallback<StockMasterWrapper> {
            override fun onReqSuccess(data: StockMasterWrapper?) {
                setState { copy(keySpeakerUsers = (keySpeakerUsers ?: StockKeySpeakerUsersWrapper()).copy(master = data)) }
            }

            override fun onReqFailed(code: Int, message: String?) {
            }
        })
        SocialApi.service.getActiveSpeakers(counterId).enqueue(object : ApiCallback<StockActiveSpeakerWrapper> {
            override fun onReqSuccess(data: StockActiveSpeakerWrapper?) {
                setState { copy(keySpeakerUsers = (keySpeakerUsers ?: StockKeySpeakerUsersWrapper()).copy(speaker = data)) }
            }

            override fun onReqFailed(code: Int, message: String?) {
            }
        })
        SocialApi.service.getHighLevelSpeakers(counterId).enqueue(object : ApiCallback<StockDarenWrapper> {
            override fun onReqSuccess(data: StockDarenWrapper?) {
                setState { copy(keySpeakerUsers = (keySpeakerUsers ?: StockKeySpeakerUsersWrapper()).copy(daren = data)) }
            }

            override fun onReqFailed(code: Int, message: String?) {
            }
        })
    }

    fun reload() = loadArticles(true)

    /** Scrolled to the top on request: clears the request and loads the list again. */
    fun refreshList() {
        setState { copy(needToTop = false) }
        loadArticles(true)
    }

    fun setArticleType(type: Int) = setState { copy(articleType = type, tabIndex = type) }

    /** A container's or hashtag's tab: which list the slug names and the article type it shows. */
    fun setSource(hashtag: Boolean, articleType: Int) = setState { copy(hashtag = hashtag, articleType = articleType, tabIndex = articleType) }

    fun setPinnedExpanded(expanded: Boolean) = setState { copy(pinned = pinned?.copy(expanded = expanded)) }

    /** The member posted to this stock: the post goes on top and the list is asked to scroll up. */
    fun onArticleChanged(article: Article) = setState {
        copy(list = listOf(article) + (list ?: emptyList()).filter { it.id != article.id }, count = count + 1, needToTop = true)
    }

    fun deleteTopic(topicId: String) = setState {
        val remaining = list?.filter { it.id != topicId }
        copy(list = remaining, count = if (remaining != null && remaining.size < (list?.size ?: 0)) count - 1 else count)
    }

    fun updateArticle(topic: Article) = change({ it.id == topic.id }) { topic.copy() }

    fun updateLike(id: String, liked: Boolean, likeCount: Int) = change({ it.id == id }) { it.isLiked = liked; it.likes_count = likeCount; it }

    fun updateCommentCount(id: String?, count: Int) = change({ it.id == id }) { it.comments_count = count; it }

    /** A deleted comment was one of the article's: its count goes down by one. */
    fun deleteComment(articleId: String) = change({ it.id == articleId }) { it.comments_count = maxOf(0, it.comments_count - 1); it }

    fun updateVote(wrapper: TopicVoteDisRunWrapper) = change({ it.vote?.id != null && it.vote?.id == wrapper.vote_id }) {
        it.vote = it.vote?.copy(submitteds_count = wrapper.submitteds_count, ended = wrapper.ended, submitted = wrapper.submitted)
        it
    }

    fun updateFollow(memberId: String?, following: Boolean) = change({ it.memberId == memberId && it.author != null }) {
        it.author.isFollowing = following
        it
    }

    fun updateBadge(memberId: String?, badges: List<BadgeItem>?) = change({ it.memberId == memberId && it.author != null }) {
        it.author.badges = badges
        it
    }

    fun updateBookmark(event: BookmarkEvent) = change({ it.id == event.id }) { it.isBookmarked = event.bookmarked; it }

    /** Replaces each matching article by a changed copy (so its row is bound again). */
    private fun change(match: (Article) -> Boolean, update: (Article) -> Article) = setState {
        val current = list ?: return@setState this
        if (current.none(match)) return@setState this
        copy(list = current.map { if (match(it)) update(it.copy()) else it })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
