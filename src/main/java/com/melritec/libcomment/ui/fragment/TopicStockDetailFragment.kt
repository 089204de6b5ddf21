/*
 * Shows a stock's topic chart above a list of topic articles, which are grouped under date headers
 * and feed click and exposure tracking. Arguments arrive through create and are read in
 * initParams. The view model is obtained from the activity before super.onCreate, so every later
 * callback can use it. LiveData and event-bus observers write into the view model, and each
 * article-list change rebuilds the Epoxy models. Scrolling the list moves the chart pointer, the
 * date label and the trend tint. Dragging the chart scrolls the list to the matching day, or
 * reloads that day's date range when no loaded article matches.
 */
package com.melritec.libcomment.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melritec.android.libui.relativelayout.TopRefreshHeader
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.LikeToggleResultWrapper
import com.melritec.android.mdcomment.export.entity.TopicVoteDisRunWrapper
import com.melritec.android.mdcomment.export.event.CommentTotalCountEvent
import com.melritec.android.mdcomment.export.inter.VisibilityListener
import com.melritec.android.mdcomment.export.util.ContentTrackUtils
import com.melritec.common.base.MBaseFragment
import com.melritec.common.global.entity.OnUserFollowChangeEvent
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.kotlin.extends_.toIntSafely
import com.melritec.common.kotlin.extends_.toLongSafely
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.uiLib.epoxy.LoadMoreTipModel
import com.melritec.common.utils.RecyclerViewLocationUtil
import com.melritec.common.utils.track.ExposureTask
import com.melritec.common.utils.track.ExposureTrackHelper
import com.melritec.common.utils.track.UserTrackUtils
import com.melritec.core.uitls.NumberFormatUtils
import com.melritec.core.uitls.ScreenUtils
import com.melritec.core.uitls.TimeZoneUtils
import com.melritec.libcomment.R
import com.melritec.libcomment.databinding.CommentTopicStockDetailFragmentBinding
import com.melritec.libcomment.ui.view.TopicSafeNoteViewModel
import com.melritec.libcomment.ui.view.TopicStockItemView
import com.melritec.libcomment.ui.view.TopicTimeHeaderModel
import com.melritec.libcomment.ui.view.topic.ArticleContainerModel
import com.melritec.libcomment.ui.widget.TopNoMoreHeader
import com.melritec.libcomment.ui.widget.chart.KlinePeriodUtils
import com.melritec.libcomment.util.LBTopicMakerEngine
import com.melritec.libcomment.util.TopicModelBuilder
import com.melritec.libcomment.viewmodel.TopicStockDetailViewModel
import java.text.DecimalFormat
import java.util.Date
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicStockDetailFragment : MBaseFragment<CommentTopicStockDetailFragmentBinding>() {
  /**
   * These six arguments are filled by initParams, where a missing key becomes "", so later checks
   * use isEmpty rather than null.
   */
  private var counterId: String? = null
  private var targetId: String? = null
  private var targetType: String? = null
  private var startAt: String? = null
  private var articleId: String? = null
  private var trend: String? = null
  /**
   * Blocks a second locateTopicPosition call while one is still running. It is set and cleared
   * inside that method.
   */
  private var lastTopicLocating = false

  private val accountServiceLazy: Lazy<AccountService> = lazy {
    RouteTable.accountService().route().navigation() as AccountService
  }
  private var priceFormat: DecimalFormat = NumberFormatUtils.decimalFormat(3)
  /**
   * Computed once, when the fragment is constructed. updateDateLabel compares it with each
   * article's date string to decide when to show the localized "today" text.
   */
  private val todayDate = TimeZoneUtils.YearMonthDay(System.currentTimeMillis())
  /**
   * Holds the label text last applied, so repeated scroll events for the same day do not reset the
   * view.
   */
  private var currentDateLabel: String? = ""
  /**
   * While true, findArticlePosition matches by articleId instead of by day. Any call to
   * findArticlePosition clears it, whether or not a match was found.
   */
  private var initialLoad = true
  /**
   * When an article becomes visible, an exposure task keyed by its id is queued. When it becomes
   * hidden, the task is dropped only if the list is still scrolling; hiding while the list is idle
   * leaves the task queued.
   */
  private val visibilityListener = object : VisibilityListener() {
    override fun onVisibilityChanged(position: Int?, article: Article, visible: Boolean) {
      val key = "${article.id}_TopicStockDetailActivity"

      if (visible) {
        trackHelper.add(ExposureTask(key) {
          trackExposureContent(article, position ?: -1)
        })
      } else {
        if (mBinding.topicStockList.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
          trackHelper.remove(key)
        }
      }
      // Author exposure needs a position, so it is skipped when the position is null.
      if (visible && position != null) {
        article.author?.let {
          UserTrackUtils.trackAuthorExposure(it, position)
        }
      }
    }
  }

  // 使用 EpoxyRecyclerView
  private val controller = object : EpoxyController() {
    // Walks the article list in order. A divider goes before every item except the first. A date
    // header goes wherever the day changes. For days A, A, B this gives article, divider, article,
    // divider, header B, article.
    override fun buildModels() {
      var lastDateStr = ""
      viewModel.articleList().value?.let { list ->
        list.forEachIndexed { position, article ->
          if (position != 0) {
            TopicModelBuilder.addDivider(this, position)
          }
          // published_at is in seconds, hence the multiplication by 1000. An article with no
          // parsable time reuses the previous date, so it never starts a new header.
          val time = article.published_at?.toLongSafely() ?: 0L
          val curDateStr = if (time != 0L) {
            TimeZoneUtils.YearMonthDay(time * 1000)
          } else {
            lastDateStr
          }
          if (lastDateStr != curDateStr) {
            // lastDateStr starts as "", so no header is added above the first article's day.
            if (lastDateStr != "") {
              // 添加时间分割栏
              TopicTimeHeaderModel().also {
                it.idCharSequence("${article.id}_$curDateStr")
                it.setHeaderTitle(curDateStr)
              }.let(this::add)
            }
            lastDateStr = curDateStr
          }
          // 添加文章 item
          TopicModelBuilder.addArticle(
              controller = this,
              article = article,
              position = position,
              listener = View.OnClickListener {
                trackClickContent(article, position)

              },
              from = "TopicStockDetail",
              txtKey = counterId ?: "",
              visibilityListener = visibilityListener
          )
        }
      }
      // 页面提示
      if ((viewModel.articleList().value?.size ?: 0) > 0)
        if (viewModel.canLoadMore().value == false) {
          TopicSafeNoteViewModel().also {
            // 设置免责声明的 id
            it.setStringId("topic_safe_note")
          }.also(this::add)
        } else if (!mBinding.topicStockRefresh.isLoading()) {
          LoadMoreTipModel().also {
            it.id("topic_load_more_tip")
            it.tipText(R.string.common_load_more_tip)
            it.clickListener {
              mBinding.topicStockRefresh.autoLoadMore()
            }
          }.let(this::add)
        }
    }
  }

  /**
   * Click tracking tags each event with the current K-line period from the view model. A null
   * article is ignored.
   */
  private fun trackClickContent(article: Article?, position: Int = -1) {
    if (article == null) return

    ContentTrackUtils.trackClick(
        article = article,
        position = position,
        contentType = "观点视图",
        kline_period = viewModel.klinePeriod()
    )
  }

  private fun trackExposureContent(article: Article?, position: Int = -1) {
    if (article == null) return

    ContentTrackUtils.trackExposure(
        article = article,
        position = position,
        contentType = "观点视图",
        kline_period = viewModel.klinePeriod()
    )
  }

  /**
   * Updated by the scroll listener to the article nearest the top of the list; the public getter
   * exposes it.
   */
  private var currentArticle: Article? = null
  fun getCurrentArticle() = currentArticle

  /**
   * Holds the trend status of that top article, or null when the status is 0.
   */
  private var highlightIndex: Int? = null
  fun getHighlightIndex() = highlightIndex

  protected lateinit var viewModel: TopicStockDetailViewModel
  private var hasResumed = false

  override fun getLayoutId(): Int = R.layout.comment_topic_stock_detail_fragment

  override fun initDataBinding() {
    mBinding.lifecycleOwner = this
  }

  override fun initObserver() {
    // An empty id is ignored. Any other id removes the article in the view model, which then
    // republishes the list.
    LiveEventBus.get("topic_delete", String::class.java).observe(this, Observer<String> {
      if (!TextUtils.isEmpty(it)) {
        viewModel.removeArticle(it)
      }
    })
    LiveEventBus.get("article_like", LikeToggleResultWrapper::class.java).observe(this, Observer<LikeToggleResultWrapper> {
      viewModel.updateLike(it.target_id, it.isLiked(), it.likeCount())
    })
    LiveEventBus.get("comment_total_count", CommentTotalCountEvent::class.java).observe(this, Observer<CommentTotalCountEvent> {
      if (TextUtils.isEmpty(it.targetId())) return@Observer
      viewModel.updateCommentCount(it.targetId()!!, it.totalCount())
    })
    // Runs only when a counterId is present. The K-line period is derived from the first K-line
    // timestamp, and then both the date-range labels and the chart are updated.
    viewModel.stockDetail().observe(this) { detail ->
      if (detail == null || TextUtils.isEmpty(counterId)) {
        return@observe
      }
      val period = KlinePeriodUtils.periodFromFirstKline(detail.first_kline_timestamp)
      viewModel.updateKlinePeriod(period)
      updateDateRange()
      mBinding.topicStockChart.setTopicKlinePeriod(viewModel.klinePeriod())
    }
    // Any non-null list, including an empty one, shows the content view and stops both spinners.
    // The first article's date becomes the label only when the list cannot scroll up, meaning it
    // is at the top. A pending scroll-to-top from locateTopicPosition is applied once and then
    // cleared.
    viewModel.articleList().observe(this, Observer { list ->
      if (list != null) {
        // 一旦有数据，默认内容显示
        showContent()
        mBinding.topicStockRefresh.finishRefresh()
        mBinding.topicStockRefresh.finishLoadMore()
        mBinding.topicStockList.requestModelBuild()
        if (list.isNotEmpty() && !mBinding.topicStockList.canScrollVertically(-1)) {
          updateDateLabel(getArticleDate(list[0]))
        }
        if (scrollToTopPending) {
          mBinding.topicStockList.scrollToPosition(0)
          scrollToTopPending = false
        }
      }
    })

    // resetTopicList posts -1 here to clear the mention text.
    viewModel.mentionCount().observe(this) { weight ->
      if (weight >= 0) {
        mBinding.topicStockMentionCount.text = TopicStockItemView.formatMentionCount(viewModel.klinePeriod(), weight)
      } else {
        mBinding.topicStockMentionCount.text = ""
      }
    }
    // Swaps in a no-more header when earlier topics cannot be refreshed. Otherwise it restores the
    // transparent refresh header.
    viewModel.canRefresh().observe(this) { hasMore ->
      if (hasMore) {
        TopRefreshHeader(context).also {
          it.setPrimaryColor(Color.TRANSPARENT)
          mBinding.topicStockRefresh.setRefreshHeader(it)
        }
      } else {
        TopNoMoreHeader(mBinding.topicStockRefresh.context)
            .also(mBinding.topicStockRefresh::setRefreshHeader)
      }
    }
    viewModel.canLoadMore().observe(this) { isLoadMore ->
      mBinding.topicStockRefresh.setNoMoreData(!isLoadMore)
    }
    // Type-1 milestones can stack at the same timestamp. The tallest stack adds 12dp per milestone
    // plus 2dp between each pair. For example, three at one timestamp add 36 + 4 = 40dp, giving a
    // 130dp minimum height and a 210dp height. With no milestones, nothing is added.
    viewModel.chartReady().observe(this) { result ->
      if (!result) return@observe
      val milestones = (viewModel.milestones()?.filterTo(ArrayList()) {
        it.type == 1
      })
      val maxMilestones = (milestones?.groupBy {
        it.timestamp
      }?.values?.maxByOrNull {
        it.size
      }?.size ?: 0)
      val additionalHeight =
          DimensionHelper.dpToPx(12) * maxMilestones + DimensionHelper.dpToPx(2) * (maxMilestones - 1).coerceAtLeast(0)
      mBinding.topicStockChartContainer.also { chartContainer ->
        val lp = chartContainer.layoutParams
        chartContainer.minimumHeight = (DimensionHelper.dpToPx(90) + additionalHeight).toInt()
        lp.height = (DimensionHelper.dpToPx(170) + additionalHeight).toInt()
        chartContainer.layoutParams = lp
      }
      mBinding.topicStockChart.setMilestones(milestones, maxMilestones)
      // initParams stores "" rather than null for a missing counterId, so the !! does not fail
      // once arguments have been read.
      mBinding.topicStockChart.setTopicData(
          counterId!!,
          viewModel.priceLine(),
          viewModel.trendMention()?.security_trends,
          startAt?.toLongSafely(),
          trend?.toIntSafely(),
          true
      )
    }
    LiveEventBus.get("topic_vote_changed", TopicVoteDisRunWrapper::class.java).observe(this, Observer<TopicVoteDisRunWrapper> { wrapper ->
      viewModel.updateVote(wrapper)
    })
  }

  /**
   * Every missing argument becomes "". A counter that QuoteUtils flags as two-decimal switches the
   * price format from 3 to 2 digits.
   */
  override fun initParams(bundle: Bundle?) {
    counterId = bundle?.getString(counterIdKey) ?: ""
    targetId = bundle?.getString(targetIdKey) ?: ""
    targetType = bundle?.getString(targetTypeKey) ?: ""
    startAt = bundle?.getString(startAtKey) ?: ""
    articleId = bundle?.getString(articleIdKey) ?: ""
    trend = bundle?.getString(trendKey) ?: ""
    if (QuoteUtils.isTwoDecimalPrice(counterId)) {
      priceFormat = NumberFormatUtils.decimalFormat(2)
    }
    // Shares the counter id with the activity-scoped view model.
    viewModel.counterIdData().value = counterId
  }

  override fun initViews() {
    mBinding.topicStockAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
      private var lastOffset = 0
      override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offsets that do not change are skipped, so the chart is not resized and redrawn without
        // need.
        if (lastOffset == verticalOffset) {
          return
        }
        lastOffset = verticalOffset
        val range = appBarLayout.totalScrollRange
        val absOffset = abs(verticalOffset)
        val titleBarHeight = mBinding.topicStockTitleBar.height
        // Until the title bar height has been scrolled, the chart takes the container's full
        // height. Past that, it shrinks by the excess. With the chart container at 400px, a 100px bar and offset
        // -250, the chart gets 400 - 150 = 250px.
        // When fully collapsed, the chart takes the container's minimum height.
        val parentHeight = if (absOffset <= titleBarHeight) {
          mBinding.topicStockChartContainer.height
        } else if (absOffset >= range) {
          mBinding.topicStockChartContainer.minimumHeight
        } else {
          mBinding.topicStockChartContainer.height - (absOffset - titleBarHeight)
        }
        // The new height is assigned, and then refreshChart redraws the chart at that size.
        mBinding.topicStockChart.also {
          val lp = it.layoutParams
          lp.height = parentHeight
          it.layoutParams = lp
        }.also {
          it.refreshChart()

        }
      }
    })
    // The point must carry all three timestamps as non-empty strings. Otherwise the drag is
    // ignored.
    mBinding.topicStockChart.setDragPointCallback {
      if (TextUtils.isEmpty(it?.last_topiced_at) || TextUtils.isEmpty(it?.start_at) || TextUtils.isEmpty(
              it?.end_at
          )
      ) {
        return@setDragPointCallback
      }
      val lastPublishTime = it?.last_topiced_at!!.toLongSafely()
      val startTime = it.start_at!!.toLongSafely()
      val endTime = it.end_at!!.toLongSafely()
      locateTopicPosition(lastPublishTime, startTime, endTime)
    }

    // Stock info loads only when the target type, target id and counter id are all non-empty.
    // Otherwise the chart is never put into detail mode.
    if (!TextUtils.isEmpty(targetType) && !TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(
            counterId
        )
    ) {
      mBinding.topicStockChart.setInDetail(true)
      viewModel.loadStockInfo(targetType!!, targetId!!, counterId!!)
    }

    initRefreshLayout()
    initRecyclerView()
  }

  private fun initRefreshLayout() {
    TopRefreshHeader(context)
        .also {
          it.setPrimaryColor(Color.TRANSPARENT)
          mBinding.topicStockRefresh.setRefreshHeader(it)
        }
    // When refreshing is not allowed, the refresh is finished at once so the header does not stay
    // in its loading state.
    mBinding.topicStockRefresh.setOnRefreshListener {
      if (viewModel.canRefresh().value == true) {
        viewModel.refreshTopics(targetType, targetId)
      } else {
        mBinding.topicStockRefresh.finishRefresh()
      }
    }
    mBinding.topicStockRefresh.setOnLoadMoreListener {
      // Rebuilding first makes buildModels re-check the refresh layout's loading state when it
      // decides whether to add the load-more tip.
      controller.requestModelBuild()
      viewModel.loadMoreTopics(targetType, targetId)
    }
  }

  /**
   * Set when locateTopicPosition starts a range reload; the article-list observer consumes it.
   */
  private var scrollToTopPending = false

  /**
   * Both values are posted, so the observers run later on the main thread and not inside this
   * call.
   */
  private fun resetTopicList() {
    viewModel.mentionCount().postValue(-1)
    viewModel.articleList().postValue(emptyList())
    mBinding.topicStockDateLabel.text = ""
    updateDateRange()
  }

  /**
   * First looks for a loaded article on startAt's day, then on lastTopicAt's day. If one is found,
   * the list scrolls there. Otherwise the list is emptied and articles for startAt to endAt are
   * loaded, scrolling to the top on arrival.
   */
  private fun locateTopicPosition(lastTopicAt: Long?, startAt: Long?, endAt: Long?) {
    if (lastTopicLocating) {
      return
    }
    lastTopicLocating = true
    // With a missing or zero bound, an empty list is posted. Its observer then shows the content
    // view with no items.
    if (lastTopicAt == null || startAt == null || endAt == null || startAt == 0L || endAt == 0L) {
      viewModel.articleList().postValue(ArrayList())
      lastTopicLocating = false
      return
    }
    var candidate = findArticlePosition(startAt)
    if (candidate == -1) {
      candidate = findArticlePosition(lastTopicAt)
    }
    if (candidate != -1) {
      mBinding.topicStockList.let {
        locationUtil.moveToPosition(candidate, it)
      }
    } else {
      showEmptyState()
      scrollToTopPending = true
      viewModel.loadTopics(targetType, targetId, startAt, endAt)
    }
    lastTopicLocating = false
  }

  private val visibilityTrackerLazy: Lazy<EpoxyVisibilityTracker> = lazy {
    EpoxyVisibilityTracker()
  }

  private val visibilityTracker: EpoxyVisibilityTracker
    get() = visibilityTrackerLazy.value

  private val locationUtil = RecyclerViewLocationUtil()
  private val trackHelper = ExposureTrackHelper()

  private fun selectedTopicPointer(dailyStartTime: Long, trend: Int? = null) {
    mBinding.topicStockChart.selectPointer(dailyStartTime, trend)
  }

  private fun initRecyclerView() {
    mBinding.topicStockList.setController(controller)
    mBinding.topicStockList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // 获取顶部可见的item
        var topVisiblePosition = findTopVisiblePosition(recyclerView)
        // findTopVisiblePosition returns -1 when no item qualifies, and this range check filters
        // that case out.
        if (topVisiblePosition in 0 until controller.adapter.itemCount) {
          var model = controller.adapter.getModelAtPosition(topVisiblePosition)
          // When the top item is a date header, the article after it is used instead. The ++ moves
          // the index forward.
          if (model is TopicTimeHeaderModel && controller.adapter.itemCount > ++topVisiblePosition) {
            model = controller.adapter.getModelAtPosition(topVisiblePosition)
          }
          if (model is ArticleContainerModel) {
            val article = model.article()
            if (article != null && !TextUtils.isEmpty(article.id)) {
              currentArticle = article
              val dateStr = getArticleDate(article)
              updateDateLabel(dateStr)

              // A status of 1 tints the icon up and 2 tints it down; any other value uses the flat
              // color. A status of 0 leaves no highlight and gives the chart pointer a null trend.
              val status = LBTopicMakerEngine.stockTrend(
                  article.description_html,
                  counterId
              )
              highlightIndex = if (status == 0) null else status
              val time = article.published_at?.toLongSafely() ?: 0L
              selectedTopicPointer(time, if (status == 0) null else status)
              updateStockStatusTintForStatus(status)
            }
          }
        }
      }
    })
    visibilityTracker.attach(mBinding.topicStockList)
  }

  /**
   * Empty dates and dates equal to the current label are ignored.
   */
  private fun updateDateLabel(itemTime: String?) {
    if (!TextUtils.isEmpty(itemTime) && itemTime != currentDateLabel) {
      currentDateLabel = itemTime
      if (todayDate == itemTime) {
        mBinding.topicStockDateLabel.text = getString(R.string.core_today)
      } else {
        mBinding.topicStockDateLabel.text = currentDateLabel
      }
    }
  }

  /**
   * 显示空状态
   */
  private fun showEmptyState() {
    mBinding.topicStockRefresh.visibility = View.INVISIBLE
    mBinding.topicStockEmpty.visibility = View.VISIBLE
  }

  /**
   * The start date is 30 days back for "1M", 180 for "6M" and 365 for any other period. The end
   * date is now.
   */
  private fun updateDateRange() {
    val period = viewModel.klinePeriod()
    val startDate = TimeZoneUtils.dateDaysAgo(if (period == "1M") 30 else (if (period == "6M") 180 else 365))
    mBinding.topicStockStartDate.text = TimeZoneUtils.formatDate(startDate)
    mBinding.topicStockEndDate.text = TimeZoneUtils.formatDate(Date())
  }

  private fun showContent() {
    mBinding.topicStockEmpty.visibility = View.GONE
    mBinding.topicStockRefresh.visibility = View.VISIBLE
  }

  private val accountService: AccountService
    get() = accountServiceLazy.value

  /**
   * The 40dp threshold decides which item counts as the top one. If the first child's bottom is
   * below 40dp, the first item is the top. Otherwise the next item is used if its top is above
   * 40dp. For example, with the first bottom and second top both at 30dp, this returns first + 1.
   * In all other cases it returns -1.
   */
  private fun findTopVisiblePosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
    if (firstVisiblePosition < 0) {
      return -1
    }
    val firstVisibleView = layoutManager.getChildAt(0) ?: return -1
    val top = layoutManager.getDecoratedBottom(firstVisibleView)
    if (top > ScreenUtils.dp2px(40f)) {
      return firstVisiblePosition
    } else if (layoutManager.getChildAt(1) != null) {
      val child = layoutManager.getChildAt(1)
      val topBottom = layoutManager.getDecoratedTop(child!!)
      if (topBottom < ScreenUtils.dp2px(40f)) {
        return firstVisiblePosition + 1
      }
    }
    return -1
  }

  /**
   * A missing or unparsable published_at is formatted as time 0. Only a null article gives "".
   */
  private fun getArticleDate(article: Article?): String {
    if (article == null) {
      return ""
    }
    return TimeZoneUtils.YearMonthDay((article.published_at?.toLongSafely() ?: 0L) * 1000)
  }

  private fun updateStockStatusTintForStatus(stockStatus: Int) {
    DrawableCompat.setTint(
        mBinding.topicStockTrendIcon.drawable, when (stockStatus) {
      1 -> accountService.upColor()
      2 -> accountService.downColor()
      else -> accountService.flatColor()
    }
    )
  }

  companion object Factory {
    const val startAtKey = "startAt"
    const val articleIdKey = "articleId"
    const val trendKey = "trend"
    const val counterIdKey = "counterId"
    const val targetIdKey = "targetId"
    const val targetTypeKey = "targetType"

    /**
     * Only non-null values are put in the bundle. initParams then turns each absent key into "".
     */
    fun create(
      counterId: String?, targetId: String?, targetType: String?, startAt: String? = null, articleId: String? = null, trend: String? = null
    ): TopicStockDetailFragment {
      return TopicStockDetailFragment().also {
        it.arguments = Bundle().also {
          if (counterId != null) {
            it.putString(counterIdKey, counterId)
          }
          if (targetId != null) {
            it.putString(targetIdKey, targetId)
          }
          if (targetType != null) {
            it.putString(targetTypeKey, targetType)
          }
          if (startAt != null) {
            it.putString(startAtKey, startAt)
          }
          if (articleId != null) {
            it.putString(articleIdKey, articleId)
          }
          if (trend != null) {
            it.putString(trendKey, trend)
          }
        }
      }
    }
  }

  /**
   * Dates are compared as start-of-day milliseconds, and the seconds are scaled by 1000. The
   * returned index is an adapter position that counts headers and dividers, and locationUtil
   * scrolls to it. A null model copy gives NO_POSITION, which is -1 and matches the check in
   * locateTopicPosition.
   */
  private fun findArticlePosition(startAt: Long): Int {
    val targetDate = TimeZoneUtils.startOfDay(startAt * 1000)
    val list = controller.adapter.copyOfModels ?: return RecyclerView.NO_POSITION

    for ((index, model) in list.withIndex()) {
      if (model is ArticleContainerModel) {
        val article = model.article()
        val articleTime = if (article == null) {
          0L
        } else {
          article.published_at?.toLongSafely() ?: 0L
        }
        val articleDate = TimeZoneUtils.startOfDay(articleTime * 1000)

        // On the first call, a non-empty articleId is matched by id only, ignoring the date.
        val targetFound = if (articleId?.isNotEmpty() == true && initialLoad) {
          article?.id == articleId
        } else {
          articleDate == targetDate
        }

        if (targetFound) {
          initialLoad = false
          return index
        }
      }
    }

    initialLoad = false
    return RecyclerView.NO_POSITION
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // viewModel is lateinit, and initParams and initObserver both dereference it, so it is
    // assigned before the base class's onCreate runs.
    initViewModel()
    super.onCreate(savedInstanceState)
    // This registration is paired with the unregister in onDestroy.
    EventBus.getDefault().register(this)

    LiveEventBus.get("article_like", LikeToggleResultWrapper::class.java).observe(this, Observer<LikeToggleResultWrapper> {
      viewModel.updateLike(it.target_id, it.isLiked(), it.likeCount())
    })
  }

  protected fun initViewModel() {
    viewModel = getActivityViewModel(TopicStockDetailViewModel::class.java)
  }

  /**
   * Does nothing when the fragment is not enabled or the period is unchanged. Otherwise it clears
   * the list and requests a new range in epoch seconds. For example, "6M" loads from 180 days ago
   * until now.
   */
  fun setKlinePeriod(klinePeriod: String) {
    if (!isFragmentEnable() || viewModel.klinePeriod() == klinePeriod) {
      return
    }
    viewModel.updateKlinePeriod(klinePeriod)
    resetTopicList()
    mBinding.topicStockChart.setTopicKlinePeriod(klinePeriod)
    val period = when (klinePeriod) {
      "1M" -> 30
      "6M" -> 180
      else -> 365
    }
    val endDate = Date()
    val startDate = TimeZoneUtils.minusDays(endDate, period)
    viewModel.loadTopics(targetType, targetId, startDate.time / 1000, endDate.time / 1000)
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    // The initial data and the topics with no date bounds load only on the first resume. Later
    // resumes keep the current list.
    if (!hasResumed) {
      viewModel.loadInitialData()
      viewModel.loadTopics(targetType, targetId, null, null)
      hasResumed = true
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun updateUserFollow(onUserFollowChangeEvent: OnUserFollowChangeEvent) {
    // Failed follow changes are ignored. Successful ones update the author's follow state in the
    // view model.
    if (!onUserFollowChangeEvent.isSuccess) {
      return
    }
    viewModel.updateFollow(onUserFollowChangeEvent.member_id, onUserFollowChangeEvent.isFollowing)
  }
}
