/*
 * Provides a shared base for feed list screens built on the frg_circle_list layout: it supplies
 * the list and refresh views to the parent list fragment and turns app-wide events into calls on
 * hooks that subclasses implement to patch their list. Keyed LiveEventBus channels are observed
 * with this fragment as lifecycle owner in initObserver, while EventBus subscriptions are
 * registered in onViewCreated and dropped in onDestroy. The floating add button is shown only when
 * isAddEnabled, opens a dialog that launches the writing screens with getMemberId(), dims while
 * the list scrolls, and may show a delayed tip after each resume.
 */
package com.melritec.libcomment.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import bookmark.BookmarkEvent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.MavericksView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melritec.android.libui.tiptext.TipColorStyle
import com.melritec.android.libui.tiptext.TipTool
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.Container
import com.melritec.android.mdcomment.export.entity.LikeToggleResultWrapper
import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedTarget
import com.melritec.android.mdcomment.export.entity.TopicVoteDisRunWrapper
import com.melritec.android.mdcomment.export.event.BadgeWearChangeEvent
import com.melritec.android.mdcomment.export.event.CommentTotalCountEvent
import com.melritec.android.mdcomment.export.event.DynamicTabScrollTopEvent
import com.melritec.android.mdcomment.export.event.HotEventChangeEvent
import com.melritec.common.dialog.pier.ChooseAddArticleDialog
import com.melritec.common.global.entity.BadgeItem
import com.melritec.common.global.entity.OnUserFollowChangeEvent
import com.melritec.common.mvvm.BaseMvRxListFragment
import com.melritec.common.mvvm.MvRxState
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.libcomment.R
import com.melritec.libcomment.databinding.FrgCircleListBinding
import com.melritec.libcomment.util.RecyclerViewArticlePreloadHelper
import com.melritec.libcomment.util.ScrollUtils
import com.melritec.libcomment.util.ShareLauncher
import com.melritec.libcomment.util.ShowConfig
import com.melritec.libcomment.util.ShowInfo
import com.melritec.libcomment.util.TipPresenter
import com.melritec.libcomment.util.TrackingUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatSupportable

/**
 * Subclasses pick the state type S and implement the abstract hooks; the open hooks for hot events
 * and bookmarks do nothing unless overridden.
 */
abstract class BaseCircleListFragment<S : MvRxState> : BaseMvRxListFragment<S, FrgCircleListBinding>(), MavericksView, SkinCompatSupportable {


    private val visibilityTrackerLazy = lazy { EpoxyVisibilityTracker() }

    private val visibilityTracker by visibilityTrackerLazy

    /**
     * Attaches the visibility tracker to ervCircle every time this is called, before returning the
     * list; the tracker itself is only created on the first call.
     */
    override fun getRecyclerView(): EpoxyRecyclerView {
        visibilityTracker.attach(mBinding.ervCircle)
        return mBinding.ervCircle
    }

    override fun getRefreshLayout(): SmartRefreshLayout? = mBinding?.srlCircle

    override fun getLayoutId() = R.layout.frg_circle_list

    /**
     * 热点变化事件
     */
    open fun onHotEventChanged(hotTopic: TopicActivityFeaturedTarget?,count: Int) {

    }

    /**
     * 徽章变化事件
     */
    abstract fun onBadgeWearChanged(member_id: String?, badges: List<BadgeItem>?)

    /**
     * 关注变化事件
     */
    abstract fun onUserFollowChanged(memberId: String?, isFollowed: Boolean)

    /**
     * 是否允许添加
     */
    abstract val isAddEnabled: Boolean

    /**
     * 创建文章事件
     */
    abstract fun handleTopicCreated(topic: Article)

    /**
     * 文章更新事件
     */
    abstract fun updateTopic(article: Article)

    /**
     * 删除文章
     */
    abstract fun removeTopic(id: String)

    abstract fun handleArticleLike(result: LikeToggleResultWrapper)

    abstract fun handleContainerFollow(container: Container)

    abstract fun handleTopicVote(result: TopicVoteDisRunWrapper)

    abstract fun updateCommentCount(id: String, count: Int)

    abstract fun removeComment(commentId: String)

    /**
     * 话题动画结束后回调
     */
    abstract fun handleAnimCompleted()

    /**
     * Built once in showTips and then reused, so removeCallbacks can cancel the same pending
     * instance on later resumes.
     */
    private var tipRunnable: Runnable? = null

    /**
     * Resolved through the router only on first access to accountService; the cast throws
     * ClassCastException if navigation returns a different type.
     */
    private val accountServiceLazy: Lazy<AccountService> = lazy { RouteTable.accountService().route().navigation() as AccountService }

    protected val accountService by accountServiceLazy

    /**
     * Starts empty until setMemberId is called; both writing screens in showMultiTopicDialog
     * receive it through getMemberId, which subclasses may override.
     */
    private var memberId: String = ""

    open fun getMemberId() = memberId

    open fun setMemberId(mMemberId: String) {
        memberId = mMemberId
    }

    protected val preloadHelper = RecyclerViewArticlePreloadHelper()

    override fun initDataBinding() {
        mBinding.lifecycleOwner = this
    }

    open fun onBookmarkChanged(bookmarkEvent: BookmarkEvent) {

    }

    /**
     * Every observer is bound to this fragment's lifecycle, so each one stops receiving when the
     * fragment is destroyed. Events on topic_create are dropped while adding is disabled.
     */
    override fun initObserver() {
        LiveEventBus.get("topic_create", Article::class.java).observe(this,
            Observer {
                if (!isAddEnabled) return@Observer
                handleTopicCreated(it)
            })
        LiveEventBus.get("topic_update", Article::class.java).observe(this, Observer {
            updateTopic(it)
        })
        LiveEventBus.get("topic_delete", String::class.java).observe(this, Observer {
            // TextUtils.isEmpty is true for null as well as "", so removeTopic only sees a
            // non-empty id; the same guard protects removeComment.
            if (TextUtils.isEmpty(it)) return@Observer
            removeTopic(it)
        })
        // The boxed Boolean type is needed for the channel key type, and the posted value is
        // ignored, so posting false triggers the callback just like true.
        LiveEventBus.get("topic_anim_completed", Boolean::class.javaObjectType).observe(this, Observer {
            handleAnimCompleted()
        })
        LiveEventBus.get("article_like", LikeToggleResultWrapper::class.java).observe(this, Observer {
            handleArticleLike(it)
        })
        LiveEventBus.get("container_follow", Container::class.java).observe(this, Observer {
            handleContainerFollow(it)
        })
        LiveEventBus.get("comment_total_count", CommentTotalCountEvent::class.java).observe(this, Observer {
            // Because isEmpty also covers null, the !! on the next line only runs on a non-null,
            // non-empty targetId.
            if (TextUtils.isEmpty(it.targetId)) return@Observer
            updateCommentCount(it.targetId!!, it.totalCount)
        })
        LiveEventBus.get("comment_delete", String::class.java).observe(this, Observer {
            if (TextUtils.isEmpty(it)) return@Observer
            removeComment(it)
        })
        LiveEventBus.get("topic_vote_changed", TopicVoteDisRunWrapper::class.java).observe(this, Observer {
            handleTopicVote(it)
        })
    }

    private fun showTips() {
        // The random gate lets roughly half of the calls through: Math.random() * 10 truncates to
        // 0 through 9, so 0, 2, 4, 6 and 8 return here and 1, 3, 5, 7 and 9 go on.
        if (!isVisible || isDetached || (Math.random() * 10).toInt() % 2 == 0) return
        if (tipRunnable == null) {
            tipRunnable = Runnable {
                TrackingUtils.requestTip("WriteTopicPage", object : TipPresenter {
                    override fun show(tip: ShowInfo, config: ShowConfig) {
                        // State is checked again when the presenter is called, because the
                        // fragment may have left the resumed state during the one-second delay or
                        // while the tip was being requested.
                        if (!isVisible || isDetached || lifecycle.currentState != Lifecycle.State.RESUMED) return
                        TipTool.Builder(mBinding.ivToComment).setStyle(TipColorStyle(SkinCompatResources.getColor(requireContext(), R.color.brand_100)))
                            .setGravity(Gravity.TOP, 0, 0)
                            .setText(tip.tip).setDuration(config.dismissDelay).bindLifecycle(lifecycle).build().show()
                    }

                })
            }
        }
        // Removing before posting keeps at most one tip pending, and a quick second resume
        // restarts the one-second wait instead of queuing a second tip.
        mBinding.ivToComment.removeCallbacks(tipRunnable)
        mBinding.ivToComment.postDelayed(tipRunnable, 1000)
    }

    override fun initViews() {
        super.initViews()
        applySkin()

        // Visibility is fixed here from isAddEnabled, the same flag that filters topic_create
        // events.
        mBinding.ivToComment.visibility = if (isAddEnabled) View.VISIBLE else View.GONE
        mBinding.ivToComment.setOnClickListener {
            showMultiTopicDialog()
        }
        mBinding.ervCircle.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll deltas are passed to ScrollUtils only while this fragment is resumed, so
                // a list that is not in the foreground does not report its scrolling.
                if (lifecycle.currentState != Lifecycle.State.RESUMED) return
                ScrollUtils.onListScrolled(recyclerView, dy)
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any non-idle state, whether dragging or settling, drops the button to 60%
                // opacity, and returning to idle restores it to full opacity.
                mBinding.ivToComment.alpha = if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    0.6f
                } else {
                    1.0f
                }
            }
        })
        preloadHelper.attach(mBinding.ervCircle)
    }

    /**
     * Each choice dismisses the dialog before launching its screen, passing the current user id,
     * the "Member" source and getMemberId().
     */
    private fun showMultiTopicDialog() {
        val dialog = ChooseAddArticleDialog()
        dialog.setOnChooseListener(object : ChooseAddArticleDialog.OnChooseListener {

            override fun onAddArticle() {
                dialog.dismiss()
                ShareLauncher.startWriteTopic(activity, accountService.getUserId(), "Member", "", "", null, getMemberId())
            }

            override fun onAddPost() {
                dialog.dismiss()
                ShareLauncher.startWriteComment(activity, accountService.getUserId(), "Member",
                    memberId = getMemberId())
            }
        })
        dialog.show(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // for a new view on the same fragment instance, so any earlier registration is removed
        // first.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    //收到事件刷新徽章
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeWearChangeEvent(evt: BadgeWearChangeEvent) {
        onBadgeWearChanged(evt.memberId, evt.badges)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserFollow(followChangeEvent: OnUserFollowChangeEvent) {
        // Failed follow attempts are ignored, so subclasses only see follow states that actually
        // changed.
        if (!followChangeEvent.isSuccess) return
        onUserFollowChanged(followChangeEvent.member_id, followChangeEvent.isFollowing)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotEventChangeEvent(evt: HotEventChangeEvent) {
        onHotEventChanged(evt.target,evt.showTargetsCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookmarkEvent(bookmarkEvent: BookmarkEvent?) {
        if (bookmarkEvent != null) {
            onBookmarkChanged(bookmarkEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommunityTabScrollTopEvent(evt: DynamicTabScrollTopEvent) {
        // Only a resumed fragment reacts, so hidden tabs sharing this event type leave their
        // position and refresh state unchanged.
        if (lifecycle.currentState != Lifecycle.State.RESUMED) return
        // Types 3 and 4 both close the refresh header or footer and jump to the first item. Only
        // type 3 also starts an auto refresh.
        if (3 == evt.type || 4 == evt.type) {
            mBinding.srlCircle.closeHeaderOrFooter()
            mBinding.ervCircle.scrollToPosition(0)
            if (3 == evt.type) {
                mBinding.srlCircle.autoRefresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the list's current scrollY with the extra true flag to ScrollUtils, then
        // schedules a possible tip.
        ScrollUtils.onListScrolled(mBinding.ervCircle, mBinding.ervCircle.scrollY, true)
        showTips()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so subscriptions last across view
        // recreation until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this)
    }

}
