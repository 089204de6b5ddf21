/*
 * Drives a topic or hashtag detail screen: route extras go to ContainerViewModel.loadContainer,
 * and each container the view model emits refills the collapsing header (cover, title with label
 * badge, description, follow button), the summary of counters, events and votes, and the comment
 * list target. The tab pager is built only from the first emission. isContainer and targetId are
 * recomputed from every emission and decide the comment target type, the share URL and the
 * tracking values. The pager's fragments are cached in newsFragment and discussFragment, so the
 * sort switch and the hot red dot can reach the topic fragment. A delayed height sync keeps the
 * tab placeholder as tall as the header whenever its content changes.
 */
package com.melritec.libcomment.ui.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import appbar.AppBarStateChangeListener
import com.airbnb.epoxy.EpoxyModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melritec.android.libui.textview.CollapsibleTextView
import com.melritec.android.libui.textview.RoundBackgroundSpan
import com.melritec.android.mdcomment.export.entity.ContainerCounter
import com.melritec.android.mdcomment.export.entity.ContainerEvent
import com.melritec.android.mdcomment.export.entity.ContainerTab
import com.melritec.android.mdcomment.export.entity.TopicVoteDisRunWrapper
import com.melritec.android.mdcomment.export.entity.TopicVoteDisWrapper
import com.melritec.android.mdcomment.export.inter.HotRedDotListener
import com.melritec.android.mdcomment.export.inter.RedDotCommentView
import com.melritec.android.mdcomment.export.uilib.widget.TaskShareBubbleView
import com.melritec.android.mdcomment.export.util.ContainerTrackUtil
import com.melritec.android.mdcomment.export.util.ShareHandler
import com.melritec.common.base.MBaseActivity
import com.melritec.common.dialog.pier.ChooseAddArticleDialog
import com.melritec.common.global.entity.HashTag
import com.melritec.common.kotlin.extends_.dpToPx
import com.melritec.common.kotlin.extends_.dpToPxF
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.tracker.PageProperties
import com.melritec.common.tracker.TrackPageInfoProvider
import com.melritec.common.uiLib.epoxy.CarouselHorizontalItemViewModel
import com.melritec.common.uiLib.epoxy.SpaceViewModel
import com.melritec.common.uiLib.epoxy.ViewSize
import com.melritec.common.utils.ActivityHelper as ActivityInitHelper
import com.melritec.common.utils.ShareUtils
import com.melritec.common.utils.track.TopicTrackHelper
import com.melritec.common.utils.trackdata.SensorsTracker
import com.melritec.common.webview.WebUrlConfig
import com.melritec.core.image.ImageLoader
import com.melritec.core.multilingual.LanguageUtils
import com.melritec.core.router.empty.EmptyFragment
import com.melritec.core.uitls.ScreenUtils
import com.melritec.core.uitls.stutusbar.QMUIStatusBarHelper
import com.melritec.core.uitls.systemui.SystemUiHelper
import com.melritec.libcomment.R
import com.melritec.libcomment.databinding.ActivityContainerHashtagBinding
import com.melritec.libcomment.ui.view.ContainerCountersViewModel
import com.melritec.libcomment.ui.view.ContainerEventViewModel
import com.melritec.libcomment.ui.view.ContainerIndustrialChainViewModel
import com.melritec.libcomment.ui.view.ContainerShareListViewModel
import com.melritec.libcomment.util.HtmlSpanParser
import com.melritec.libcomment.util.ShareLauncher
import com.melritec.libcomment.viewmodel.ContainerViewModel
import drawable.roundRectDrawable
import kotlin.jvm.JvmField
import kotlin.math.abs
import org.json.JSONObject
import skin.support.content.res.SkinCompatResources
import unnamed.setShown

/**
 * Registered under this route path. The four Autowired fields receive the extras of the same names
 * when the router injects them.
 */
@Route(path = "/community/comment_container_hashtag")
class ContainerHashTagActivity : MBaseActivity<ActivityContainerHashtagBinding>(), TrackPageInfoProvider {

    /**
     *  container信息，topic(话题)
     */
    @Autowired(name = "container_id")
    @JvmField
    var containerId: String? = null

    /**
     * Passed to loadContainer, and used as the comment list target when the loaded container is
     * not in container mode.
     */
    @Autowired(name = "hashtag_id")
    @JvmField
    var hashtagId: String? = null

    /**
     * Only forwarded to loadContainer; the tab fragments get the container's hashtag instead.
     */
    @Autowired(name = "hashtag")
    @JvmField
    var hashtag: String? = null

    /**
     * initParams maps only "news" to the "post" tab; any other value, null included, selects
     * "topic".
     */
    @Autowired(name = "subPage")
    @JvmField
    var subPage: String? = null  //进入页面的默认tab

    /**
     * Assigned in initDataBinding; every observer and listener below reads it, so it must exist
     * before they run.
     */
    private lateinit var viewModel: ContainerViewModel
    private var defaultTab: String? = null //进入页面的默认tab
    /**
     * Each fragment is created once by PageAdapter.getItem and then reused. The sort switch casts
     * discussFragment to RedDotCommentView to change its ordering.
     */
    private var newsFragment: Fragment? = null
    private var discussFragment: Fragment? = null
    private var topicsCount = 0
    /**
     * Stays true until the first container arrives, so early page leave tracking reports the
     * container label.
     */
    private var isContainer: Boolean = true
    /**
     * Holds container.id in container mode, otherwise container.hashtag_id. It is null until data
     * loads and feeds page tracking, click tracking and the tab fragments.
     */
    private var targetId: String? = null  //评论目标id
    private var containerTitle: String? = null  // 页面名称 埋点需要
    /**
     * Taken from container.setting.topic; the add-article button shows only when this is true and
     * the topic tab is current.
     */
    private var topicEnabled = false
    private var statusBarHeight = 0
    /**
     * Holds the vote last bound, so the vote-changed bus event can be matched by vote id.
     */
    private var topicVote: TopicVoteDisWrapper? = null

    private val offsetChangedListener: AppBarStateChangeListener = object : AppBarStateChangeListener() {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            super.onOffsetChanged(appBarLayout, verticalOffset)
            // verticalOffset is zero or negative. With a totalScrollRange of 300, an offset of
            // -300 shows the toolbar title and -299 hides it, so the title appears only when the
            // header is fully collapsed.
            if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                mBinding.tvToolbarTitle.visibility = View.VISIBLE
            } else {
                mBinding.tvToolbarTitle.visibility = View.INVISIBLE
            }
        }

        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
            when (state) {
                // Dims the add-article button while the header is collapsed; every other state
                // restores full opacity.
                AppBarStateChangeListener.State.COLLAPSED -> mBinding.btnAddArticle.alpha = 0.6f
                else -> mBinding.btnAddArticle.alpha = 1.0f
            }
        }
    }

    /**
     * Hides the whole summary only when counters, events and votes are all null or empty.
     * Otherwise counters run before votes, because updateVote reads the counter area's visibility.
     */
    private fun updateSummary(counters: List<ContainerCounter>?, events: List<ContainerEvent>?, votes: List<TopicVoteDisWrapper>?) {
        if (counters.isNullOrEmpty() && events.isNullOrEmpty() && votes.isNullOrEmpty()) {
            mBinding.summaryLayout.visibility = View.GONE
        } else {
            mBinding.summaryLayout.visibility = View.VISIBLE
            updateCounters(counters, events)
            updateVote(votes)
        }
    }

    private fun updateVote(votes: List<TopicVoteDisWrapper>?) {
        if (votes.isNullOrEmpty()) {
            mBinding.voteLayout.visibility = View.GONE
        } else {
            mBinding.voteLayout.visibility = View.VISIBLE
            // The 18dp top gap is added only when the counter block above is visible, so the vote
            // never starts with empty space.
            mBinding.voteLayout.setPadding(0, if (mBinding.containerTargetCounterContent.visibility == View.VISIBLE) dpToPxF(18).toInt() else 0, 0, 0)

            // Only the first vote of the list is shown.
            val vote = votes[0]
            topicVote = votes[0]
            mBinding.voteView.bindVote(vote.vote, vote.options, voteEnabled = true)
            mBinding.voteView.setOnClickListener {
                trackClick("相关投票")
            }
        }
    }

    private fun updateTopicButton(currentTab: ContainerTab) {
        // Both conditions must hold: the topic tab is selected and the container allows topics.
        if (topicEnabled && currentTab.type == "topic") {
            mBinding.btnAddArticle.visibility = View.VISIBLE
        } else {
            mBinding.btnAddArticle.visibility = View.GONE
        }
    }

    private fun updateCommentList() {
        // In container mode the target is the loaded container id. Otherwise it is the hashtag_id
        // route extra, not the id from the loaded container.
        val targetId = if (isContainer) {
            this.targetId
        } else {
            this.hashtagId
        }
        val targetType = if (isContainer) {
            "Container"
        } else {
            "HashTag"
        }

        mBinding.commentListView.bindTarget(targetId, targetType, this)
    }

    private fun showShareBubble() {
        val offsetX = ScreenUtils.dp2px(8.0f)
        val offsetY = -ScreenUtils.dp2px(10.0f)
        val extraOffset = -ScreenUtils.dp2px(8.0f)
        // Anchors the share hint bubble to the share icon: 8dp to the right, 10dp up, with a
        // further -8dp adjustment.
        TaskShareBubbleView.showBubble(mBinding.ivShare, offsetX, offsetY, extraOffset)
    }

    /**
     * isStart true gives the followed style (grey text on a neutral background); false gives white
     * text on the brand colour. Both use an 18dp corner radius.
     */
    private fun updateFollowButton(isStart: Boolean) {
        val followView = mBinding.tvFollow
        val dp2pxF = dpToPxF(18)
        if (isStart) {
            followView.text = getText(R.string.comment_followed)
            followView.setTextColor(followView.resources.getColor(R.color.color_82888D))
            followView.background = followView.context.roundRectDrawable(R.color.color_neutral_colour_50_night, floatArrayOf(dp2pxF, dp2pxF, dp2pxF, dp2pxF))
        } else {
            followView.text = getText(R.string.comment_follow)
            followView.background = followView.context.roundRectDrawable(R.color.common_color_new_brand, floatArrayOf(dp2pxF, dp2pxF, dp2pxF, dp2pxF))
            followView.setTextColor(followView.resources.getColor(R.color.white))
        }
    }

    private fun updateTitle(hashtag: String?, label_text: String?) {
        // A blank label counts as missing, so only the hashtag text is shown.
        val labelText = if (label_text.isNullOrBlank()) null else label_text
        // A null or empty hashtag becomes an empty string, so the badge span still starts at index
        // 0.
        val tagText = if (hashtag.isNullOrEmpty()) "" else hashtag
        if (labelText == null) {
            mBinding.tvTitle.text = tagText
            return
        }

        val text = tagText + labelText
        val ss = SpannableString(text)

        val bgColor = SkinCompatResources.getColor(context, R.color.common_color_new_brand)
        val textColor = SkinCompatResources.getColor(context, R.color.white)
        val rc = RoundBackgroundSpan(bgColor, textColor).textSize(ScreenUtils.sp2px(10f))
                .radius(dpToPx(16))
                .padding(2)
        // The badge covers only the label part. For "#abc" plus "Hot" the text is "#abcHot" and
        // the span runs from 4 to 7.
        ss.setSpan(rc, tagText.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvTitle.text = ss
    }

    /**
     * 延时100ms，把tab占位区域的高度同步为头部布局的高度
     */
    private fun postHeaderHeightUpdate() {
        // Posting with a 100ms delay lets the header finish laying out new description text before
        // its height is copied. Otherwise the placeholder would keep a stale height.
        mBinding.tvDescription.postDelayed({
            mBinding.tabPlaceholder.run {
                val layoutParams = this.layoutParams
                layoutParams.height = mBinding.headerLayout.height
                this.layoutParams = layoutParams
            }
        }, 100)
    }

    private fun shareContainer() {
        val container = viewModel.containerLiveData().value
        // 分享路径为小程序自己的路径
        val miniProgramPath = "pages/social/hashtags/index?id=${container?.id}"

        val title = container?.title
        // An empty or missing cover falls back to a fixed default share image.
        val coverUrl = if (container?.cover.isNullOrEmpty()) "https://cdn.example/files/social_hashtag_share_3x.png" else container?.cover
        val webUrl = WebUrlConfig.getBaseUrl()
        val shareUrl = "${webUrl}/hashtags/${container?.hashtag_id}"

        // Container mode links to /hash/<id> with an /en or /zh-HK prefix for English or
        // Traditional Chinese. Hashtag mode always uses /hashtags/<hashtag_id> with no language
        // prefix.
        val url = if (isContainer) {
            if (LanguageUtils.isEnglish()) {
                "${webUrl}/en/hash/${container?.id}"
            } else if (LanguageUtils.isTraditionalChinese()) {
                "${webUrl}/zh-HK/hash/${container?.id}"
            } else {
                "${webUrl}/hash/${container?.id}"
            }
        } else {
            shareUrl
        }

        // The URL is normalised by formatUrl first and then wrapped by buildShareUrl.
        val trueUrl = ShareUtils.buildShareUrl(ShareUtils.formatUrl(url))

        val jsObj = JSONObject()
        jsObj.put("url", trueUrl)
        jsObj.put("title", title)
        jsObj.put("type", "hashtag")
        jsObj.put("thumbImageUrl", coverUrl)
        // Flags the share as a mini program only in hashtag mode.
        jsObj.put("wechatMiniProgram", isContainer.not())
        jsObj.put("miniProgramPath", miniProgramPath)

        val hashtagObj = JSONObject()
        hashtagObj.put("id", container?.hashtag_id)
        hashtagObj.put("name", title)
        hashtagObj.put("label_text", container?.label_text)
        // Missing counts are sent as the string "0", and a missing cover as an empty string.
        hashtagObj.put("topics_count", container?.topics_count ?: "0")
        hashtagObj.put("views_count", container?.views_count ?: "0")
        hashtagObj.put("background_image", container?.cover ?: "")
        hashtagObj.put("description", container?.description)
        jsObj.put("hashtag", hashtagObj)

        ShareHandler(this).lbShowShare(jsObj) { }
    }

    private fun showAddArticleDialog() {
        val dialog: ChooseAddArticleDialog = ChooseAddArticleDialog()
        dialog.setOnChooseListener(object : ChooseAddArticleDialog.OnChooseListener {
            // Both choices close the dialog first, then open the matching editor. The editor is
            // tagged with a HashTag built from the current container, attributed to the signed-in
            // member.
            override fun onAddPost() {
                dialog.dismiss()
                val hashTag = HashTag()
                hashTag.name = viewModel.containerLiveData().value?.title
                hashTag.id = viewModel.containerLiveData().value?.hashtag
                hashTag.feature_type = "Hashtag"
                val accountService = RouteTable.router.accountService().build().target() as AccountService
                ShareLauncher.openPostEditor(this@ContainerHashTagActivity, accountService.getMemberId(), contentType = "Member",
                        "", "", hashTag = hashTag, source = "话题详情页")
            }

            override fun onAddArticle() {
                dialog.dismiss()
                val hashTag = HashTag()
                hashTag.name = viewModel.containerLiveData().value?.title
                hashTag.id = viewModel.containerLiveData().value?.hashtag
                hashTag.feature_type = "Hashtag"
                val accountService = RouteTable.router.accountService().build().target() as AccountService
                ShareLauncher.openArticleEditor(this@ContainerHashTagActivity, accountService.getMemberId(), contentType = "Member", hashTag = hashTag, source = "话题详情页")
            }
        })
        dialog.show(this)
    }

    private fun trackClick(positionName: String) {
        // Missing targetId or title are tracked as empty strings, so clicks before data loads are
        // still recorded.
        ContainerTrackUtil.trackPositionClick(targetId
                ?: "", viewModel.containerLiveData().value?.title ?: "", positionName)
    }

    override fun fillPageProperties(properties: PageProperties?) {
        // A null properties object is ignored. pageId stays null until a container has loaded.
        properties?.pageName = getSensorPageName()
        properties ?: return
        properties.pageId = targetId
    }

    override fun getLayoutId() = R.layout.activity_container_hashtag
    override fun getSensorPageName() = "lb_community_topic_detail"

    override fun initDataBinding() {
        viewModel = getActivityViewModel(ContainerViewModel::class.java)
        mBinding.activity = this
    }

    override fun initObserver() {
        super.initObserver()

        // Runs on every container emission. The header, summary and comment target refresh each
        // time, while the tab setup below runs only once.
        viewModel.containerLiveData().observe(this, Observer { container ->
            container.cover?.let { ImageLoader.load(mBinding.ivCover, it) }
            this.containerTitle = container.title
            // The title gets a "#" prefix; an empty or null title yields an empty string, not a
            // lone "#".
            val titleText = if (container.title.isNullOrEmpty()) "" else "#${container.title}"
            mBinding.tvToolbarTitle.text = titleText
            updateTitle(titleText, container.label_text)

            topicsCount = container.topics_count?.toInt() ?: 0
            // INVISIBLE instead of GONE keeps the header layout stable when following is not
            // allowed.
            mBinding.tvFollow.visibility = if (container.setting?.starable == true) View.VISIBLE else View.INVISIBLE
            // A null is_star is treated as not followed.
            updateFollowButton(container.is_star ?: false)

            if (container.description_html.isNullOrEmpty()) {
                mBinding.descriptionLayout.visibility = View.GONE
                mBinding.tvDescription.visibility = View.GONE
            } else {
                mBinding.descriptionLayout.visibility = View.VISIBLE
                mBinding.tvDescription.visibility = View.VISIBLE
                mBinding.tvDescription.text = HtmlSpanParser.fromHtmlDefaults(
                        context = this,
                        html = container.description_html ?: "",
                        textSize = mBinding.tvDescription.textSize
                )
            }
            postHeaderHeightUpdate()

            val tabList: ArrayList<ContainerTab> = ArrayList()
            // isContainer and targetId must be set before updateCommentList and the tab
            // construction, which both read them.
            isContainer = container.getInDetailIsContainer()
            // The share icon follows a remote config switch, independent of container data.
            val isShare = RemoteConfigManager.getInstance().isSwitchOn("community_container_shareicon")
            mBinding.ivShare.visibility = if (isShare) View.VISIBLE else View.GONE
            targetId = if (isContainer) container.id else container.hashtag_id
            updateSummary(container.counters, container.events, container.votes)
            topicEnabled = container.setting?.topic == true
            updateCommentList()
            // Once tabs are initialised and an adapter exists, later emissions stop here, so the
            // tab list always comes from the first emission.
            if (viewModel.tabsInitLiveData().value == true && mBinding.viewPager.adapter != null) {
                //避免多次设置adapter
                return@Observer
            }
            // Tabs are added in a fixed order, post then topic, each only when its setting is
            // true. When both exist, index 1 is always the topic tab.
            if (container.setting?.post_tab == true) {
                tabList.add(ContainerTab("post", getString(R.string.comment_information), targetId
                        ?: ""))
            }
            if (container.setting?.topic_tab == true) {
                tabList.add(ContainerTab("topic", getString(R.string.comment_container_topics), targetId
                        ?: ""))
            }

            mBinding.viewPager.adapter = PageAdapter(context as FragmentActivity, isContainer, tabList, container.hashtag)
            mBinding.tabLayout.setPagerAdapter(mBinding.viewPager.adapter)
            mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    mBinding.tabLayout.setCurrentItem(position)
                    // The hot/latest sort switch applies only to the topic tab.
                    mBinding.sortSwitch.visibility = if (tabList[position].type == "topic") View.VISIBLE else View.GONE
                    updateTopicButton(tabList[position])
                }
            })
            mBinding.tabLayout.setOnTabChangeListener { mBinding.viewPager.currentItem = it }
            //设置默认进入的tab
            if (tabList.size > 1 && defaultTab == "topic") {
                mBinding.viewPager.currentItem = 1
            }

            // onPageSelected does not fire for the initial page, so a lone topic tab needs the
            // sort switch shown here.
            if (tabList.firstOrNull()?.type == "topic") {
                // hot 只有话题才有
                mBinding.sortSwitch.visibility = View.VISIBLE
            }

            val currentItem = mBinding.viewPager.currentItem
            // Guards against an empty tab list when neither tab setting is on.
            if (currentItem in 0 until tabList.size) {
                updateTopicButton(tabList[currentItem])
            }

            // Marks the tabs as built, so the early return above skips setup on later emissions.
            viewModel.tabsInitLiveData().value = true
        })

        // Star toggles from the view model restyle the follow button without reloading the
        // container.
        viewModel.starLiveData().observe(this, Observer(function = ::updateFollowButton))

        // Votes changed elsewhere are applied only when the event's vote_id matches the bound
        // vote. The count, ended and submitted fields are copied into the stored vote, and the
        // event's options are used.
        LiveEventBus.get("topic_vote_changed", TopicVoteDisRunWrapper::class.java)
                .observe(this) {
                    topicVote?.let { wrapper ->
                        if (it.vote_id == wrapper.vote?.id) {

                            val vote = topicVote?.vote?.let { vote ->
                                var isSub = it.submitted
                                vote.copy(submitteds_count = it.submitteds_count, ended = it.ended, submitted = isSub)
                            }
                            updateVote(listOf(TopicVoteDisWrapper(vote, it.options)))
                        }
                    }
                }
    }

    override fun initParams() {
        // Read here and applied later in initViews as the header's top margin.
        statusBarHeight = QMUIStatusBarHelper.getStatusBarHeight(context)
        // A null or empty containerId becomes "0" before it is passed to loadContainer.
        containerId = if (containerId.isNullOrEmpty() || containerId!!.isEmpty()) "0" else containerId
        defaultTab = if (subPage == "news") "post" else "topic"
    }

    override fun initViews() {
        // The window draws behind the system bars; the title bar gets status bar insets and the
        // header a status-bar-high top margin instead.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        SystemUiHelper.applyStatusBarInsets(mBinding.titleBar, true)
        initListener()
        showShareBubble()

        (mBinding.headerTopLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = statusBarHeight
        }
        postHeaderHeightUpdate()

        // The summary starts hidden until a container with counters, events or votes arrives.
        updateSummary(null, null, null)

        viewModel.loadContainer(this, containerId, hashtagId, hashtag)

        // The sort switch is 98dp wide in English and 77dp otherwise.
        mBinding.sortSwitch.layoutParams.width = (dpToPxF(
                if (LanguageUtils.isEnglish()) {
                    98
                } else {
                    77
                }
        )).toInt()
    }

    private fun initListener() {
        //点击返回按钮
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        //展开内容
        mBinding.tvDescription.setExpandListener(object : CollapsibleTextView.OnExpandListener {
            override fun onExpand(view: CollapsibleTextView?) {
                postHeaderHeightUpdate()
            }

            override fun onCollapse(view: CollapsibleTextView?) {
                postHeaderHeightUpdate()
            }

        })
        mBinding.tvDescription.setOnClickListener {
            // Tapping the description toggles it between collapsed and expanded.
            mBinding.tvDescription.toggleExpand(0)
        }

        mBinding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener)

        // Type 1 switches the topic fragment to popular ordering and hides the hot red dot. Any
        // other type turns popular ordering off and leaves the dot alone.
        mBinding.sortSwitch.setOnSwitchChangeListener { type ->
            if (discussFragment != null) {
                (discussFragment as RedDotCommentView).setPopular(type == 1)
            }
            if (type == 1) {
                setShown(mBinding.hotRedDot, false)
            }
        }

        mBinding.tvFollow.setOnClickListener {
            // The latest star state from starLiveData wins over the container's is_star, which
            // wins over false. The opposite state is requested.
            viewModel.containerLiveData().value?.let { container ->
                val isStar = viewModel.starLiveData().value ?: container.is_star ?: false
                viewModel.toggleStar(container.id, !isStar, container.hashtag_id)
            }
        }

        mBinding.ivShare.setOnClickListener {
            shareContainer()
        }

        mBinding.btnAddArticle.setOnClickListener {
            showAddArticleDialog()
        }

        // The placeholder sits where the header is, so its touches are forwarded to the header and
        // reach the header's controls.
        mBinding.tabPlaceholder.setOnTouchListener { _, event ->
            // tab占位区域的touch事件转发给头部布局
            mBinding.headerLayout.dispatchTouchEvent(event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper runs before super.onCreate, so its setup applies before the base activity
        // creates anything.
        ActivityInitHelper.beforeCreate(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Shows the counter block only when counters or events exist. It fills an Epoxy list with a
     * horizontal carousel of related items and then an events view.
     */
    private fun updateCounters(counters: List<ContainerCounter>?, events: List<ContainerEvent>?) {
        if (counters.isNullOrEmpty() && events.isNullOrEmpty()) {
            mBinding.containerTargetCounterContent.visibility = View.GONE
            return
        } else {
            mBinding.containerTargetCounterContent.visibility = View.VISIBLE
        }
        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        mBinding.counterRecyclerView.run {
            layoutManager = linearLayoutManager
            withModels {
                val stockModules = arrayListOf<EpoxyModel<*>>()
                // Kind "0", "1" and "2" map to different card models, with ids built from
                // counter_id, industry_id and sharelist_id. Any other kind is skipped.
                counters?.forEach { item ->
                    val itemModel = when (item.kind) {
                        // 个股
                        "0" -> {
                            ContainerCountersViewModel().idFromCharSequence("ContainerCountersView" + item.counter_id)
                                    .setCounter(item)
                                    .setCounterClickListener {
                                        trackClick("相关股票")
                                    }
                        }
                        // 产业链
                        "1" -> {
                            ContainerIndustrialChainViewModel().idFromCharSequence("ContainerIndustrialChainView" + item.industry_id)
                                    .setCounter(item)
                                    .setCounterClickListener {
                                        trackClick("相关股票")
                                    }
                        }
                        "2" -> {
                            ContainerShareListViewModel()
                                    .id("ContainerShareListView" + item.sharelist_id)
                                    .setContainerCounter(item)
                        }
                        else -> null
                    }
                    itemModel?.let { stockModules.add(it) }
                }
                if (!stockModules.isNullOrEmpty()) {
                    val model = CarouselHorizontalItemViewModel()
                    model.id("relative-stock")
                    // One model fills the width; two or more show two per screen, so further cards
                    // are scrolled to.
                    model.setNumViewsToShowOnScreen(if (stockModules.size == 1) 1f else 2f)
                    model.setPaddingDp(8)
                    model.setModels(stockModules)

                    add(model)
                }

                if (!events.isNullOrEmpty()) {
                    // A 20dp full-width spacer separates the carousel and the events only when
                    // both are present.
                    if (!stockModules.isNullOrEmpty()) {
                        val space = SpaceViewModel().id("containerEventView-space")
                        space.size(ViewSize(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxF(20).toInt()))
                        add(space)
                    }
                    ContainerEventViewModel()
                            .id("containerEventView")
                            .setEvents(events)
                            .setItemClickCallback {
                                trackClick("相关资讯")
                            }
                            .let {
                                add(it)
                            }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The offset listener is attached again whenever the screen returns to the foreground,
        // after onPause detached it.
        mBinding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onResume() {
        super.onResume()
        mBinding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
        // Starts timing the view event that matches the leave tracking sent in onPause.
        SensorsTracker.startTimedEvent("topic_detail_view")
    }

    override fun onPause() {
        super.onPause()
        // Detaching stops toolbar and button updates while the screen is not in front.
        mBinding.appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
        // Leave tracking labels the page type by isContainer and uses an empty title when none has
        // loaded.
        TopicTrackHelper.trackTopicPageLeave(targetId, containerTitle
                ?: "", if (isContainer) "普通话题" else "hash_tag")
    }

    /**
     * Left empty so the base activity does not apply fitsSystemWindows; insets are handled in
     * initViews.
     */
    override fun setFitsSystemWindows() {
        //沉浸式，不处理fitsSystemWindows
    }

    override fun translucentStatusBarColor() {
        QMUIStatusBarHelper.translucent(this)
    }

    /**
     * Supplies one fragment per tab. getItem returns the activity's cached fragments, so each tab
     * type is created once per activity and reused even if the pager asks again.
     */
    inner class PageAdapter(
            fragmentActivity: FragmentActivity,
            isContainer: Boolean,
            tabs: ArrayList<ContainerTab>,
            hashtag: String?
    ) :
            FragmentStatePagerAdapter(fragmentActivity.supportFragmentManager) {

        private val containerMode = isContainer
        private val tabs = tabs
        private val hashtagText = hashtag

        override fun getCount(): Int = tabs.size

        override fun getItem(position: Int): Fragment {
            val tag = tabs[position]
            when (tag.type) {
                "post" -> {
                    // Every fragment request re-evaluates the add-article button for the page
                    // currently shown.
                    tabs.getOrNull(mBinding.viewPager.currentItem)?.let { updateTopicButton(it) }
                    if (newsFragment == null) {
                        // tag.data holds the targetId captured when the tab list was built; type 1
                        // is passed for the post tab and type 2 for the topic tab.
                        newsFragment = RouteTable.router.commentContainerFragment(isContainer = containerMode, type = 1, containerId = tag.data.toString(), hashTag = hashtagText)
                                .build()
                                .target() as Fragment
                    }
                    return newsFragment as Fragment
                }
                "topic" -> {
                    tabs.getOrNull(mBinding.viewPager.currentItem)?.let { updateTopicButton(it) }
                    if (discussFragment == null) {
                        discussFragment = RouteTable.router.commentContainerFragment(isContainer = containerMode, type = 2, containerId = tag.data.toString(), hashTag = hashtagText)
                                .build()
                                .target() as Fragment
                        (discussFragment as? RedDotCommentView)?.setHotRedDotListener(object : HotRedDotListener {
                            override fun onHotRedDotChanged(hasNew: Boolean) {
                                setShown(mBinding.hotRedDot, hasNew)
                            }
                        })
                    }
                    return discussFragment as Fragment
                }
                else -> {
                    tabs.getOrNull(mBinding.viewPager.currentItem)?.let { updateTopicButton(it) }
                    return EmptyFragment()
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence = tabs[position].text

        fun hashtag():String?{
            return hashtagText;
        }

        fun tabList():ArrayList<ContainerTab>{
            return tabs;
        }
    }
}
