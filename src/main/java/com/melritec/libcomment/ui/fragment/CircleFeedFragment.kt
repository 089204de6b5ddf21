package com.melritec.libcomment.ui.fragment

import android.view.View
import android.view.ViewGroup
import bookmark.BookmarkEvent
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.Container
import com.melritec.android.mdcomment.export.entity.LikeToggleResultWrapper
import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedTarget
import com.melritec.android.mdcomment.export.entity.TopicVoteDisRunWrapper
import com.melritec.common.global.entity.BadgeItem
import com.melritec.common.kotlin.extends_.dpF
import com.melritec.common.uiLib.epoxy.SpaceLayoutParams
import com.melritec.common.uiLib.epoxy.SpaceModel
import com.melritec.libcomment.R
import com.melritec.libcomment.ui.view.CommentListEmptyViewModel
import com.melritec.libcomment.util.CommentModelUtils
import com.melritec.libcomment.util.ShareLauncher
import com.melritec.libcomment.viewmodel.CircleFeedState
import com.melritec.libcomment.viewmodel.CircleFeedViewModel

/**
 * The community feed shown in the main feed tab: the feed list base (BaseCircleListFragment) over
 * CircleFeedViewModel. Its rows are the topped activities, then each post (with the featured
 * activities placed before it) as the community's post row; pulling down loads from the top, the
 * end of the list loads the next page. The app's post/comment/like/vote/follow/badge events change
 * the rows in place.
 */
class CircleFeedFragment : BaseCircleListFragment<CircleFeedState>() {

    private val viewModel: CircleFeedViewModel by fragmentViewModel()

    override val isAddEnabled: Boolean
        get() = true

    override fun initViews() {
        // The rows are set up before the base's views, which already ask for a skinned build.
        mBinding.ervCircle.withModels {
            val state = withState(viewModel) { it }
            // Nothing is drawn before the first page arrives.
            val articles = state.list ?: return@withModels
            if (articles.isEmpty() && state.topped.isNullOrEmpty() && state.featured.isNullOrEmpty()) {
                CommentListEmptyViewModel()
                    .setTitleRes(R.string.comment_first_add_topic)
                    .setOnClickListener(View.OnClickListener { mBinding.ivToComment.performClick() })
                    .id("feed_empty")
                    .addTo(this)
                return@withModels
            }
            if (CommentModelUtils.addActivityModels(this, -1, state.topped ?: emptyList()) > 0) {
                CommentModelUtils.addSpaceModel(this, -1)
            }
            for (i in articles.indices) {
                if (CommentModelUtils.addActivityModels(this, i, state.featured ?: emptyList()) > 0) {
                    CommentModelUtils.addSpaceModel(this, i)
                }
                CommentModelUtils.addArticleItem(this, articles[i], i, source = "Feed",
                    onClickListener = View.OnClickListener { ShareLauncher.openCommentPage(activity, articles[i].id, articles[i].kind) })
                CommentModelUtils.addSpaceModel(this, i)
            }
            val bottom = SpaceModel()
            bottom.id("feed_bottom_space")
            bottom.setLayoutParams(SpaceLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 12.dpF.toInt()))
            add(bottom)
        }
        super.initViews()
        viewModel.load(true)
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (view == null) return@withState
        val refresh = getRefreshLayout()
        if (state.request !is Loading && refresh != null) {
            refresh.finishRefresh(state.request !is Fail)
            if (state.hasMore) refresh.finishLoadMore(state.request !is Fail) else refresh.finishLoadMoreWithNoMoreData()
        }
        mBinding.ervCircle.requestModelBuild()
    }

    override fun onRefresh() = viewModel.load(true)

    override fun onLoadMore() = viewModel.load(false)

    override fun applySkin() {
        // The rows read the skin's colours when bound: binding them again shows the new skin.
        if (view != null) mBinding.ervCircle.requestModelBuild()
    }

    override fun onBadgeWearChanged(member_id: String?, badges: List<BadgeItem>?) = viewModel.updateBadge(member_id, badges)

    override fun onUserFollowChanged(memberId: String?, isFollowed: Boolean) = viewModel.updateFollow(memberId, isFollowed)

    override fun onHotEventChanged(hotTopic: TopicActivityFeaturedTarget?, count: Int) = viewModel.setHotEvent(hotTopic, count)

    override fun onBookmarkChanged(bookmarkEvent: BookmarkEvent) = viewModel.updateBookmark(bookmarkEvent)

    override fun handleTopicCreated(topic: Article) {
        viewModel.addTopic(topic)
        mBinding.ervCircle.scrollToPosition(0)
    }

    override fun updateTopic(article: Article) = viewModel.updateTopic(article)

    override fun removeTopic(id: String) = viewModel.removeTopic(id)

    override fun handleArticleLike(result: LikeToggleResultWrapper) = viewModel.updateLike(result.target_id, result.isLiked, result.likeCount())

    /** Following a topic container changes what the feed brings: it is loaded again from the top. */
    override fun handleContainerFollow(container: Container) = viewModel.load(true)

    override fun handleTopicVote(result: TopicVoteDisRunWrapper) = viewModel.updateVote(result)

    override fun updateCommentCount(id: String, count: Int) = viewModel.updateCommentCount(id, count)

    override fun removeComment(commentId: String) = viewModel.removeComment(commentId)

    /** A new post's animation ended: the feed is loaded again so it shows the post as the server has it. */
    override fun handleAnimCompleted() = viewModel.load(true)
}
