/*
 * Shows a stock's topic or opinion articles in an Epoxy RecyclerView driven by a Mavericks view
 * model. The first onResume asks the view model to load, using the slug and counter id taken from
 * the arguments. Each new state arrives through invalidate, which copies the lists into fields and
 * requests a model build. The builder in initViews turns those fields into speaker, topped,
 * pinned, featured, article and spacer models. Events from LiveEventBus and EventBus go through an
 * enable check and are passed on as view model updates, and article exposures are tracked with an
 * ExposureTracker that is cancelled when items scroll away.
 */
package com.melritec.libcomment.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.LikeToggleResultWrapper
import com.melritec.android.mdcomment.export.entity.TopicActivityFeatured
import com.melritec.android.mdcomment.export.entity.TopicPinnedWrapper
import com.melritec.android.mdcomment.export.entity.TopicVoteDisRunWrapper
import com.melritec.android.mdcomment.export.event.BadgeWearChangeEvent
import com.melritec.android.mdcomment.export.event.CommentTotalCountEvent
import com.melritec.android.mdcomment.export.inter.DataActionListener
import com.melritec.android.mdcomment.export.inter.VisibilityListener
import com.melritec.android.mdcomment.export.util.ArticleTrackUtils
import com.melritec.common.base.MBaseFragment
import com.melritec.common.global.entity.OnUserFollowChangeEvent
import com.melritec.common.global.entity.PopupListItemBean
import com.melritec.common.global.entity.Stock
import com.melritec.common.kotlin.extends_.dp
import com.melritec.common.kotlin.extends_.dpF
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.mvvm.ListStateListener
import com.melritec.common.uiLib.epoxy.SpaceLayoutParams
import com.melritec.common.uiLib.epoxy.SpaceModel
import com.melritec.common.utils.track.ExposureTracker
import com.melritec.common.utils.track.TrackItem
import com.melritec.common.utils.track.TrackUtils
import com.melritec.libcomment.R
import com.melritec.libcomment.databinding.ComentTopicArtilceNewTabBinding
import com.melritec.libcomment.entity.StockKeySpeakerUsersWrapper
import com.melritec.libcomment.ui.view.CommentListEmptyViewModel
import com.melritec.libcomment.ui.view.CommentStockPostsMasterSpeakerViewModel
import com.melritec.libcomment.util.CommentModelUtils
import com.melritec.libcomment.viewmodel.TopicStockArticleState
import com.melritec.libcomment.viewmodel.TopicStockArticleViewModel
import app.AppContext
import bookmark.BookmarkEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class TopicStockArticleNewFragment : MBaseFragment<ComentTopicArtilceNewTabBinding>(), MavericksView {

    /**
     * Only non-null values are written to the bundle; initParams later turns a missing slug into
     * "" while a missing counter id stays null.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(slug: String?, counterId: String?): TopicStockArticleNewFragment {
            val fragment = TopicStockArticleNewFragment()
            val bundle = Bundle()
            if (slug != null) {
                bundle.putString("slug", slug)
            }
            if (counterId != null) {
                bundle.putString("counter_id", counterId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Found by findScrollerLayout among ancestor fragments; when set, its scroll state rather than
     * the RecyclerView's decides whether a hidden article's pending exposure is cancelled.
     */
    private var scrollerLayout: ConsecutiveScrollerLayout? = null

    private var slug: String? = null
    private var counterId: String? = null

    /**
     * These six fields are the snapshot read by the model builder and written together by
     * updateData; a null articleList means nothing has loaded, and the builder then adds no models
     * at all.
     */
    private var featuredList: List<TopicActivityFeatured>? = null
    private var toppedList: List<TopicActivityFeatured>? = null
    private var pinned: TopicPinnedWrapper? = null
    private var articleList: List<Article>? = null
    private var shareStock: Stock? = null
    private var keySpeakerUsers: StockKeySpeakerUsersWrapper? = null

    private var dataActionListener: DataActionListener? = null
    private var listener: ListStateListener? = null

    /**
     * Guards onResume so loadTopic runs only on the first resume of this instance.
     */
    private var resumed: Boolean = false
    /**
     * Set by refreshAndScrollToTop and cleared by observeState, so the jump to the top happens
     * once, after the next request that is not Loading.
     */
    private var needToTop: Boolean = false

    /**
     * Holds pending exposure reports keyed by article, so a report can be cancelled by key before
     * it fires.
     */
    private val tracker = ExposureTracker()
    private val visibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    private val viewModel: TopicStockArticleViewModel by fragmentViewModel()

    /**
     * Adds the speaker card and its 20dp spacer only when the remote flag is on and at least one
     * of the master, speaker or daren lists is non-empty; the fixed ids mean at most one card per
     * build.
     */
    private fun addMasterSpeakerModels(controller: EpoxyController) {
        if (!RemoteConfigManager.getInstance().isEnabled("stock_drawer_posts_stockpro")) {
            return
        }
        val master = keySpeakerUsers?.master
        val speaker = keySpeakerUsers?.speaker
        val daren = keySpeakerUsers?.daren
        val hasData = (
            !master?.profiles.isNullOrEmpty() ||
                !speaker?.active_speakers.isNullOrEmpty() ||
                !daren?.profiles.isNullOrEmpty()
            )
        if (!hasData) {
            return
        }

        val model = CommentStockPostsMasterSpeakerViewModel()
        model.id("commentStockPostsMasterSpeakerView")
        model.withSpeakerKey(this@TopicStockArticleNewFragment.counterId)
        model.withSpeakerUsers(keySpeakerUsers)
        controller.add(model)

        val spaceModel = SpaceModel()
        spaceModel.id("commentStockPostsMasterSpeakerView_bottom_space")
        spaceModel.setLayoutParams(
            SpaceLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                20.dp
            )
        )
        controller.add(spaceModel)
    }

    /**
     * Subclasses may override this; 0 turns on the speaker section in the builder and is also
     * passed to loadTopic.
     */
    open val sortType: Int
        get() {
            return 0
        }

    /**
     * Topped activities use index -1, which marks them as coming before every article; the spacer
     * is added only when the helper reports at least one model added.
     */
    private fun addToppedModels(controller: EpoxyController) {
        val toppeds = toppedList ?: emptyList()
        val count = CommentModelUtils.addActivityModels(controller, -1, toppeds)
        if (count > 0) {
            CommentModelUtils.addSpaceModel(controller, -1)
        }
    }

    /**
     * Label passed to click and show tracking; any slug other than the two known ones gives "".
     */
    private val tabName: String
        get() {
            return when (slug) {
                "stock_topic" -> "讨论"
                "stock_opinion" -> "深度观点"
                else -> ""
            }
        }

    private val pageName: String
        get() {
            return "个股详情页"
        }

    private fun onTopicDeleted(topicId: String) {
        if (!isFragmentEnable() || TextUtils.isEmpty(topicId)) {
            return
        }
        viewModel.deleteTopic(topicId)
    }

    /**
     * Uses isAdded/isDetached rather than isFragmentEnable, so updates can reach the view model
     * under different conditions than the other handlers allow.
     */
    private fun onTopicUpdated(topic: Article) {
        if (!isAdded || isDetached) {
            return
        }
        viewModel.updateArticle(topic)
    }

    private fun onTopicAnimCompleted(aBoolean: Boolean) {
        if (!isFragmentEnable()) {
            return
        }
        viewModel.reload()
    }

    private fun onArticleLiked(resultWrapper: LikeToggleResultWrapper) {
        if (!isFragmentEnable()) {
            return
        }
        // A missing target id is sent to the view model as "".
        viewModel.updateLike(resultWrapper.target_id ?: "", resultWrapper.isLiked, resultWrapper.likeCount())
    }

    private fun onCommentTotalCount(event: CommentTotalCountEvent) {
        if (!isFragmentEnable()) {
            return
        }
        viewModel.updateCommentCount(event.targetId, event.totalCount)
    }

    private fun onCommentDeleted(id: String) {
        if (!isFragmentEnable() || TextUtils.isEmpty(id)) {
            return
        }
        viewModel.deleteComment(id)
    }

    private fun onTopicVoteChanged(it: TopicVoteDisRunWrapper) {
        if (!isFragmentEnable()) {
            return
        }
        viewModel.updateVote(it)
    }

    /**
     * Walks up the parent fragment chain and keeps the first ancestor whose view holds a
     * ConsecutiveScrollerLayout with this id; if none is found, scrollerLayout stays null and the
     * RecyclerView's own scroll state is used.
     */
    private fun findScrollerLayout() {
        var pf: Fragment? = parentFragment
        while (pf != null) {
            val pv = pf.view
            val vp = pv?.findViewById<View?>(R.id.scroller_layout)
            if (vp is ConsecutiveScrollerLayout) {
                scrollerLayout = vp
                break
            }
            pf = pf.parentFragment
        }
    }

    /**
     * Sends the current list state to both listener callbacks, then does any scroll to the top
     * that refreshAndScrollToTop asked for.
     */
    private fun observeState() {
        withState(viewModel) {
            listener?.onListStateChanged(it.listState)
            listener?.updateListState(it.listState)
        }

        if (needToTop) {
            needToTop = false
            scrollToTopDelayed()
        }
    }

    private fun scrollToTopDelayed() {
        // The scroll is posted on the list with a 50 ms delay instead of running at once.
        mBinding.ervList.postDelayed({
            scrollToTop()
        }, 50)
    }

    private fun scrollToTop() {
        mBinding.ervList.scrollToPosition(0)
    }

    /**
     * All fields are set before a single requestModelBuild, so the builder never mixes old and new
     * lists.
     */
    private fun updateData(topped: List<TopicActivityFeatured>?, featured: List<TopicActivityFeatured>?, pinned: TopicPinnedWrapper?, articles: List<Article>?, stock: Stock?, keySpeakers: StockKeySpeakerUsersWrapper?) {
        this.toppedList = topped
        this.featuredList = featured
        this.pinned = pinned
        this.articleList = articles
        this.shareStock = stock
        this.keySpeakerUsers = keySpeakers
        mBinding.ervList.requestModelBuild()
    }

    private fun trackArticleClick(article: Article?) {
        if (article == null) {
            return
        }
        ArticleTrackUtils.trackClick(article, pageName, tabName, counterId = counterId)
    }

    private fun trackArticleShow(article: Article?) {
        if (article == null) {
            return
        }
        ArticleTrackUtils.trackShow(article, pageName, tabName, counterId = counterId)
    }

    /**
     * Builds the tracking and click callbacks for one article, then adds the article model
     * followed by a spacer with the same index.
     */
    private fun addArticleModel(controller: EpoxyController, article: Article, index: Int) {
        val listener = object : VisibilityListener() {
            override fun onVisibilityChanged(visibility: Int?, model: Article, view: Boolean) {
                // For an article with id 42 the key is "42_TopicStockArticleFragment", so show and
                // cancel for that article refer to the same entry.
                val trackKey = model.id + "_TopicStockArticleFragment"
                if (view) {
                    // Author exposure is reported only for the two known slugs and only when a
                    // visibility value is given; the article show is queued in every visible case.
                    val pageType = when (slug) {
                        "stock_topic" -> "posts-drawer"
                        "stock_opinion" -> "insight-drawer"
                        else -> null
                    }
                    if (visibility != null && pageType != null) {
                        model.author?.let {
                            TrackUtils.trackAuthor(pageType, it, visibility)
                        }
                    }
                    tracker.track(TrackItem(trackKey) {
                        trackArticleShow(model)
                    })
                } else if (scrollerLayout != null) {
                    // 0: the layout is idle
                    if (scrollerLayout?.scrollState != 0) {
                        tracker.cancel(trackKey)
                    }
                } else {
                    if (mBinding.ervList.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        tracker.cancel(trackKey)
                    }
                }
            }
        }
        val clickListener = View.OnClickListener {
            trackArticleClick(article)
        }
        // Source tag for the article item, chosen from the slug; unknown slugs give "".
        val layoutChannel = when (slug) {
            "stock_topic" -> "StockDetailDrawerDiscuss"
            "stock_opinion" -> "StockDetailDrawerDeep"
            else -> ""
        }
        CommentModelUtils.addArticleItem(
            controller,
            article,
            index,
            source = layoutChannel,
            stock = shareStock,
            onClickListener = clickListener,
            visibilityListener = listener
        )
        CommentModelUtils.addSpaceModel(controller, index)
    }

    /**
     * Shown when there is no content; a click asks the data action listener, if one is set, to
     * create an article.
     */
    private fun addEmptyModel(controller: EpoxyController) {
        val emptyModel = CommentListEmptyViewModel()
        emptyModel.id("article_empty_to_create")
        emptyModel.setTitleRes(R.string.comment_first_add_topic)
        emptyModel.setOnClickListener(View.OnClickListener {
            dataActionListener?.onCreateArticle()
        })
        controller.add(emptyModel)
    }

    /**
     * For every index i, pinned and featured activities are offered to CommentModelUtils with i
     * before article i is added, so the helpers decide at which positions these entries appear.
     */
    private fun addArticleModels(controller: EpoxyController) {
        val topics = articleList ?: return
        for (i in topics.indices) {
            CommentModelUtils.addPinnedModel(
                controller,
                i,
                pinned
            ) { aBoolean ->
                viewModel.setPinnedExpanded(aBoolean)
            }
            // This local copy hides the field of the same name and falls back to an empty list.
            val featuredList = featuredList ?: emptyList()
            val count = CommentModelUtils.addActivityModels(controller, i, featuredList)
            if (count > 0) {
                CommentModelUtils.addSpaceModel(controller, i)
            }
            val topic = topics[i]
            addArticleModel(controller, topic, i)
        }
    }

    /**
     * Builds one popup item per string in stock_topic_filter, with the index as its value and only
     * the first item selected.
     */
    open val filterItems: List<PopupListItemBean>
        get() {
            val titles: Array<out String> = AppContext.getResources().getStringArray(R.array.stock_topic_filter)
            val items = ArrayList<PopupListItemBean>()
            for ((index, filter) in titles.withIndex()) {
                items.add(PopupListItemBean(filter, index, index == 0))
            }
            return items
        }

    fun refresh() {
        if (!isFragmentEnable()) {
            return
        }
        viewModel.loadArticles(true)
    }

    fun scrollToPosition(position: Int, smooth: Boolean) {
        if (mBinding == null) {
            return
        }
        if (smooth) {
            mBinding.ervList.smoothScrollToPosition(position)
        } else {
            mBinding.ervList.scrollToPosition(position)
        }
    }

    fun setListener(listener: ListStateListener?) {
        this.listener = listener
    }

    /**
     * Returns 0 instead of reading state when the fragment is not enabled.
     */
    fun getTabIndex(): Int {
        if (!isFragmentEnable()) {
            return 0
        }
        return withState(viewModel) { it.tabIndex }
    }

    override fun getLayoutId(): Int {
        return R.layout.coment_topic_artilce_new_tab
    }

    override fun initDataBinding() {
    }

    /**
     * LiveEventBus observers are bound to this fragment as their lifecycle owner, and the two
     * onEach subscriptions use UniqueOnly ids to stay unique for this view.
     */
    override fun initObserver() {
        LiveEventBus.get("topic_delete", String::class.java).observe(
            this,
            Observer {
                onTopicDeleted(it)
            }
        )

        LiveEventBus.get("topic_update", Article::class.java).observe(
            this,
            Observer {
                onTopicUpdated(it)
            }
        )

        LiveEventBus.get("topic_anim_completed", Boolean::class.javaObjectType).observe(
            this,
            Observer {
                onTopicAnimCompleted(it)
            }
        )

        LiveEventBus.get("article_like", LikeToggleResultWrapper::class.java).observe(
            this,
            Observer {
                onArticleLiked(it)
            }
        )

        LiveEventBus.get("comment_total_count", CommentTotalCountEvent::class.java).observe(
            this,
            Observer {
                onCommentTotalCount(it)
            }
        )

        LiveEventBus.get("comment_delete", String::class.java).observe(
            this,
            Observer {
                onCommentDeleted(it)
            }
        )

        // Any dataRequest that is not Loading, whether it succeeded or failed, pushes the list
        // state to the listener.
        viewModel.onEach(TopicStockArticleState::dataRequest, UniqueOnly("dataRequest")) {
            if (!isFragmentEnable()) {
                return@onEach
            }
            if (it is Loading) {
                // ignore
            } else {
                observeState()
            }
        }

        // Acts only on true values: it schedules the scroll and then calls refreshList on the view
        // model.
        viewModel.onEach(TopicStockArticleState::needToTop, UniqueOnly("needToTop")) {
            if (!isFragmentEnable()) {
                return@onEach
            }
            if (!it) {
                return@onEach
            }
            scrollToTopDelayed()
            viewModel.refreshList()
        }

        LiveEventBus.get("topic_vote_changed", TopicVoteDisRunWrapper::class.java).observe(
            this,
            Observer {
                onTopicVoteChanged(it)
            }
        )
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        slug = bundle?.getString("slug") ?: ""
        counterId = bundle?.getString("counter_id")
    }

    /**
     * Build order is: nothing if articleList is null; only the empty model when topped, featured
     * and article lists are all empty (speakers and pinned are not checked); otherwise speakers
     * (when sortType is 0), topped items, articles and a 12dp bottom spacer.
     */
    override fun initViews() {
        val ervList = mBinding.ervList
        visibilityTracker.attach(ervList)
        mBinding.ervList.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        mBinding.ervList.withModels {
            if (articleList == null) {
                return@withModels
            }
            if (toppedList.isNullOrEmpty() &&
                featuredList.isNullOrEmpty() &&
                articleList.isNullOrEmpty()
            ) {
                addEmptyModel(this)
                return@withModels
            }
            if (sortType == 0) {
                addMasterSpeakerModels(this)
            }
            addToppedModels(this)
            addArticleModels(this)
            val spaceModel = SpaceModel()
            spaceModel.id("list_bottom_space")
            spaceModel.setLayoutParams(SpaceLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 12.dpF.toInt()))
            add(spaceModel)
        }
        // Runs after the list is set up and needs the ancestor fragments' views to exist already.
        findScrollerLayout()
    }

    /**
     * Loading and Fail states are skipped, so after a failed request the list keeps showing the
     * last data it received; shareStock comes from this fragment's field, not from state.
     */
    override fun invalidate() {
        withState(viewModel) {
            if (it.dataRequest is Loading || it.dataRequest is Fail) {
                // ignore
            } else {
                updateData(it.topped, it.featured, it.pinned, it.list, shareStock, it.keySpeakerUsers)
            }
        }
    }

    /**
     * needToTop is set before the load starts, so the request it starts ends in a scroll to the
     * top through observeState.
     */
    fun refreshAndScrollToTop() {
        if (!isFragmentEnable()) {
            return
        }
        needToTop = true
        viewModel.loadArticles()
    }

    fun getCount(): Int {
        if (!isFragmentEnable()) {
            return 0
        }
        return withState(viewModel) { it.count }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeWearChangeEvent(event: BadgeWearChangeEvent) {
        viewModel.updateBadge(event.memberId, event.badges)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookmarkEvent(event: BookmarkEvent?) {
        if (event == null) {
            return
        }
        viewModel.updateBookmark(event)
    }

    /**
     * Unregistering first keeps a second register call from hitting EventBus's already-registered
     * error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
            viewModel.loadTopic(slug ?: "", counterId, sortType)
        }
    }

    /**
     * Sets the article type on the view model, then starts a reload that ends with a scroll to the
     * top.
     */
    fun selectArticleType(type: Int) {
        if (!isFragmentEnable()) {
            return
        }
        withState(viewModel) {
            viewModel.setArticleType(type)
            refreshAndScrollToTop()
        }
    }

    fun onArticleChanged(article: Article) {
        if (!isFragmentEnable()) {
            return
        }
        viewModel.onArticleChanged(article)
    }

    fun setDataActionListener(dataActionListener: DataActionListener?) {
        this.dataActionListener = dataActionListener
    }

    /**
     * Stored only; the new stock is used when the next state passes through invalidate and
     * rebuilds the models.
     */
    fun setShareStock(stock: Stock?) {
        shareStock = stock
    }

    /**
     * Failed follow changes are ignored; successful ones update the view model with the member id
     * and new follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserFollow(onUserFollowChangeEvent: OnUserFollowChangeEvent) {
        if (!onUserFollowChangeEvent.isSuccess) {
            return
        }
        viewModel.updateFollow(onUserFollowChangeEvent.member_id, onUserFollowChangeEvent.isFollowing)
    }
}
