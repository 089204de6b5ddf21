package com.melritec.libcomment.viewmodel

import bookmark.BookmarkEvent
import callback.ApiCallback
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.Comment
import com.melritec.android.mdcomment.export.entity.TopicActivityFeatured
import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedTarget
import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedWrapper
import com.melritec.android.mdcomment.export.entity.TopicVoteDisRunWrapper
import com.melritec.common.global.entity.BadgeItem
import com.melritec.common.mvvm.MvRxState
import social.api.SocialApi

/**
 * The community feed of the feed tab (CircleFeedFragment): the topped and featured activities, the
 * posts a page at a time (newest first, as the server orders them) and the hot event over the list.
 */
data class CircleFeedState(
    val request: Async<TopicActivityFeaturedWrapper> = Uninitialized,
    val topped: List<TopicActivityFeatured>? = null,
    val featured: List<TopicActivityFeatured>? = null,
    /** Null until the first page arrives; empty when the feed has no posts. */
    val list: List<Article>? = null,
    val nextParams: Map<String, Any>? = null,
    val hasMore: Boolean = false,
    val hotTopic: TopicActivityFeaturedTarget? = null,
    val hotCount: Int = 0
) : MvRxState

/**
 * Loads the feed from POST /v3/social/activities/featured (SocialApi.getFeaturedActivities: lives
 * shown, cold = the first load of this feed, a page of PAGE_SIZE, next_params = the cursor of the
 * page before) and keeps its posts in step with what happens elsewhere.
 */
class CircleFeedViewModel(initialState: CircleFeedState) : MavericksViewModel<CircleFeedState>(initialState) {

    /** From the top (refresh) or the next page after the current one. */
    fun load(refresh: Boolean) = withState { state ->
        if (state.request is Loading) return@withState
        if (!refresh && !state.hasMore) return@withState
        val params = HashMap<String, Any>()
        if (!refresh) state.nextParams?.let { params.putAll(it) }
        setState { copy(request = Loading(request())) }
        SocialApi.service.getFeaturedActivities(true, state.list == null, PAGE_SIZE, params)
            .enqueue(object : ApiCallback<TopicActivityFeaturedWrapper> {
                override fun onReqSuccess(data: TopicActivityFeaturedWrapper?) {
                    setState {
                        val page = data?.articles ?: emptyList()
                        // A page may repeat a post already shown (the feed moved on meanwhile): it is kept once.
                        val articles = if (refresh) page else (list ?: emptyList()).let { old -> old + page.filter { p -> old.none { it.id == p.id } } }
                        copy(
                            request = Success(data ?: TopicActivityFeaturedWrapper()),
                            topped = if (refresh) data?.topped else topped,
                            featured = if (refresh) data?.featured else (featured ?: emptyList()) + (data?.featured ?: emptyList()),
                            list = articles,
                            nextParams = data?.next_params,
                            hasMore = data?.isHas_more ?: false
                        )
                    }
                }

                override fun onReqFailed(code: Int, message: String?) {
                    setState { copy(request = Fail(IllegalStateException(message ?: "error $code"))) }
                }
            })
    }

    /** The member posted: the post goes on top (once). */
    fun addTopic(article: Article) = setState {
        copy(list = listOf(article) + (list ?: emptyList()).filter { it.id != article.id })
    }

    fun removeTopic(id: String) = setState {
        val current = list ?: return@setState this
        if (current.none { it.id == id }) this else copy(list = current.filter { it.id != id })
    }

    fun updateTopic(article: Article) = change({ it.id == article.id }) { article.copy() }

    fun updateLike(id: String?, liked: Boolean, likeCount: Int) = change({ it.id == id }) { it.isLiked = liked; it.likes_count = likeCount; it }

    fun updateCommentCount(id: String, count: Int) = change({ it.id == id }) { it.comments_count = count; it }

    /** A deleted comment leaves the featured activities that pointed at it; an activity left with no target goes too. */
    fun removeComment(commentId: String) = setState {
        fun strip(activities: List<TopicActivityFeatured>?): List<TopicActivityFeatured>? = activities?.mapNotNull { activity ->
            val targets = activity.targets ?: return@mapNotNull activity
            if (targets.none { (it.target as? Comment)?.id == commentId }) return@mapNotNull activity
            val left = targets.filter { (it.target as? Comment)?.id != commentId }
            if (left.isEmpty()) null else TopicActivityFeatured().also { it.targets = left; it.position = activity.position }
        }
        copy(topped = strip(topped), featured = strip(featured))
    }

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

    fun setHotEvent(target: TopicActivityFeaturedTarget?, count: Int) = setState { copy(hotTopic = target, hotCount = count) }

    /** Replaces each matching post by a changed copy (so its row is bound again). */
    private fun change(match: (Article) -> Boolean, update: (Article) -> Article) = setState {
        val current = list ?: return@setState this
        if (current.none(match)) return@setState this
        copy(list = current.map { if (match(it)) update(it.copy()) else it })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
