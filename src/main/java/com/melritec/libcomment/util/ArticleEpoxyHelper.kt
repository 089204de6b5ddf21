/*
 * Turns one Article into a list of Epoxy models and adds them to the controller wrapped in a
 * single ArticleContainerModel. addArticle is the entry point: it always adds a header, then asks
 * each private builder in a fixed order for an optional model and keeps only the non-null ones,
 * skipping the body sections for deleted articles. Every child key is the caller's viewIdPrefix
 * plus a fixed suffix, so the prefix must differ between articles added to the same controller.
 * The order-point and hold builders share their payload lookup through getOrderPointPayload and
 * getOrderHoldPayload, and stock trends pass through filterStocks before display.
 */
package com.melritec.libcomment.util

import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.OrderHoldPayload
import com.melritec.android.mdcomment.export.entity.TopicLinkInfo
import com.melritec.android.mdcomment.export.entity.TopicTarget
import com.melritec.android.mdcomment.export.inter.VisibilityListener
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.global.entity.CommonPhoto
import com.melritec.common.global.entity.ImageMeta
import com.melritec.common.global.entity.Stock
import com.melritec.common.kotlin.extends_.normalizeTpl
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.core.uitls.JsonUtils2
import com.melritec.core.uitls.NumberUtils
import com.melritec.libcomment.entity.OrderPointPayLoad
import com.melritec.libcomment.ui.DetailTypeUtil
import com.melritec.libcomment.ui.view.topic.ActionBottomModel
import com.melritec.libcomment.ui.view.topic.ArticleContainerModel
import com.melritec.libcomment.ui.view.topic.HeaderModel
import com.melritec.libcomment.ui.view.topic.StockTrendModel
import com.melritec.libcomment.ui.view.topic.TopicItemContentDeletedViewModel
import com.melritec.libcomment.ui.view.topic.TopicItemContentPostViewModel
import com.melritec.libcomment.ui.view.topic.TopicItemCustomOrderViewModel
import com.melritec.libcomment.ui.view.topic.TopicItemForwardViewModel
import com.melritec.libcomment.ui.view.topic.TopicItemLiveViewModel
import com.melritec.libcomment.ui.view.topic.TopicItemPhotoViewModel
import com.melritec.libcomment.ui.view.topic.TopicItemRegularOrderViewModel
import com.melritec.libcomment.ui.view.topic.TopicItemSourceTailContainerViewModel
import com.melritec.libcomment.ui.view.topic.TopicItemSourceTailViewModel
import com.melritec.libcomment.ui.view.topic.TopicItemStockGroupViewModel
import com.melritec.libcomment.ui.view.topic.TopicItemStockTrendContainerViewModel
import com.melritec.libcomment.ui.view.topic.TopicLinkModel
import com.melritec.libcomment.ui.view.topic.TweetModel
import com.melritec.libcomment.ui.view.topic.VoteModel

/*
 * 将 Article 模型拆分为 Epoxy 多个模型，并组装容器 [ArticleContainerModel]
 */

/**
 * 构建内容模型，处理删除/帖子/推文
 */
private fun buildContentModel(viewIdPrefix:String, article: Article): EpoxyModel<*>? {
    // Branches are tried top to bottom, so a deleted article never reaches the post or tweet
    // checks. A topic tweet that has a title skips the post branch. It becomes a tweet only if its
    // description still has text after HTML is stripped; otherwise no content model is added.
    return when {
        // A. 删除状态
        article.isDeleted -> TopicItemContentDeletedViewModel().apply {
            id("$viewIdPrefix-deleted")
        }
        // B. 帖子（非 Topic Tweet）
        !article.isTopicTweet && !article.title.isNullOrEmpty() -> {
            TopicItemContentPostViewModel().apply {
                setIdString("$viewIdPrefix-post")
                setInFeeds(true)
                setData(article)
            }
        }
        // C. 推文
        LBTopicMakerEngine.stripHtml(article.description_html).isNotEmpty() -> {
            TweetModel().apply {
                setKey("$viewIdPrefix-tweet")
                setInFeeds(true)
                setArticle(article)
            }
        }
        else -> null
    }
}
private fun buildForwardModel(viewIdPrefix: String, article: Article): EpoxyModel<*>? {
    // A forward section exists only for reposts and is filled with the parent article's data.
    if (article.parent == null) return null
    return TopicItemForwardViewModel().apply {
        setSequence("$viewIdPrefix-forward")
        setData(article.parent)
    }
}

private fun buildOrderHoldModel(viewIdPrefix: String, article: Article): EpoxyModel<*>? {
    val payLoad = getOrderHoldPayload(article) ?: return null

    // Only the first payload image is shown; with no images the let block is skipped and null is
    // returned.
    return payLoad.images?.firstOrNull()?.let { orderImage ->
        val meta = ImageMeta().apply {
            width = orderImage.width
            height = orderImage.height
        }
        // The image variant follows the account service's dark-mode flag when the model is built,
        // so a theme change appears only after the models are rebuilt.
        val url = if ((RouteTable.router.accountService().provider().get() as AccountService).isDarkMode()) {
            orderImage.dark_url
        } else {
            orderImage.light_url
        }
        // The elvis return leaves the whole function, not just the let block, so a missing URL for
        // the current theme yields no model.
        val photo = CommonPhoto(url ?: return null, meta, orderImage.share_url)

        TopicItemPhotoViewModel().apply {
            setIdString("$viewIdPrefix-hold")
            setLayoutFixColumn(-1)
            setImages(listOf(photo))
        }
    }
}

private fun buildLinkModel(viewIdPrefix: String, target: TopicTarget?, linkInfo: TopicLinkInfo?): EpoxyModel<*>? {
    // Both url and title must be non-empty; a null linkInfo fails the first check and returns
    // null.
    if (linkInfo?.url.isNullOrEmpty() || linkInfo?.title.isNullOrEmpty()) return null
    return TopicLinkModel().apply {
        setKey("$viewIdPrefix-link")
        setTopicTarget(target)
        setLinkInfo(linkInfo)
    }
}

private fun buildLiveModel(viewIdPrefix: String, target: TopicTarget?): EpoxyModel<*>? {
    // Returns null when there is no target or when the converter gives no live model for it.
    val live = target?.let { TopicLiveConverter.toLiveModel(it) } ?: return null
    return TopicItemLiveViewModel().apply {
        setKey("$viewIdPrefix-live")
        setLiveData(live)
    }
}

private fun buildNewsModel(viewIdPrefix: String, target: TopicTarget?, sourceId: String): EpoxyModel<*>? {
    // A target whose id equals the caller's sourceId produces no model.
    if (target == null || target.id == sourceId) return null
    return TopicLinkModel().apply {
        setKey("$viewIdPrefix-news")
        setTopicTarget(target)
    }
}

private fun buildOrderPointModel(viewIdPrefix: String, article: Article): EpoxyModel<*>? {
    // The loop below sets stock on the payload object itself. When the payload came from
    // media_payload_data, that is the same object held by the article, so the match stays on the
    // article.
    val payLoad = getOrderPointPayload(article) ?: return null

    // Try to find matching stock
    val stockId = payLoad.counter_id
    // Only the first stock whose counter_id equals the payload's counter_id is attached. With no
    // id or no stocks, payload.stock keeps whatever value it already had.
    if (!stockId.isNullOrEmpty() && !article.stocks.isNullOrEmpty()) {
        for (stock in article.stocks) {
            if (stockId == stock.counter_id) {
                payLoad.stock = stock
                break
            }
        }
    }

    // An order_type of 1 picks the regular-order view; every other value falls to the custom-order
    // view.
    return if (payLoad.order_type == 1) {
        TopicItemRegularOrderViewModel().apply {
            setIdString("$viewIdPrefix-regular-order")
            orderPointPayLoad = payLoad
        }
    } else {
        TopicItemCustomOrderViewModel().apply {
            setSequence("$viewIdPrefix-custom-order")
            orderPointPayLoad = payLoad
        }
    }
}

private fun buildMediaModel(viewIdPrefix: String, article: Article): EpoxyModel<*>? {
    // Check basic validity first
    if (article.media_payload.isNullOrEmpty()) return null

    // A media_kind of 1 builds an order-point card and 2 builds a holdings image; any other kind
    // adds nothing.
    return when (article.media_kind) {
        1 -> buildOrderPointModel(viewIdPrefix, article)
        2 -> buildOrderHoldModel(viewIdPrefix, article)
        else -> null
    }
}

private fun buildPhotoModel(viewIdPrefix: String, article: Article): EpoxyModel<*>? {
    // Link images are laid out with a fixed column count of 3 and tagged with the article id.
    if (article.linkImages.isNullOrEmpty()) return null
    return TopicItemPhotoViewModel().apply {
        setIdString("$viewIdPrefix-photo")
        setArticleId(article.id)
        setLayoutFixColumn(3)
        setImages(article.linkImages)
    }
}

private fun buildStockGroupModel(viewIdPrefix: String, target: TopicTarget?): EpoxyModel<*>? {
    if (target == null) return null
    return TopicItemStockGroupViewModel().apply {
        setSequence("$viewIdPrefix-stock-group")
        setTopicTarget(target)
    }
}

private fun buildStockTrendModel(
    viewIdPrefix: String,
    article: Article,
    showTopicStockView: Boolean = true
): EpoxyModel<*>? {
    // Requires the flag, at least one trend and an author; if any is missing, no trend section is
    // built.
    if (!showTopicStockView || article.trends.isNullOrEmpty() || article.author == null) return null

    // Trends are converted to Stock, then duplicates and hidden or excluded stocks are dropped; if
    // none remain, nothing is shown.
    val filteredStocks =
        filterStocks(article.trends.map { it.toStock() })
    if (filteredStocks.isNullOrEmpty()) return null

    val author = article.author
    // publishedAt stays null when the article has no published_at; otherwise NumberUtils parses
    // it.
    val publishedAt = if (article.published_at != null) {
        NumberUtils.parseLong(article.published_at)
    } else null

    // Media and virtual authors are reported as "Institute" and everyone else as "Member".
    val authorType = if (author.isMedia || author.isVirtual) "Institute" else "Member"
    // The author's id is preferred; member_id is used only when id is null or empty.
    val memberId = if (!author.id.isNullOrEmpty()) author.id else author.member_id

    // Each card key ends with the stock's counter_id, which filterStocks has made unique, so keys
    // do not repeat within the container.
    val models = filteredStocks.map { stock ->
        StockTrendModel()
            .setKey("$viewIdPrefix-stock-trend-${stock.counter_id}")
            .setUserName(author.name)
            .setAuthorType(authorType)
            .setMemberId(memberId)
            .setArticleId(article.id)
            .setPublishedAt(publishedAt)
            .setStock(stock)
    }

    return TopicItemStockTrendContainerViewModel().apply {
        setKey("$viewIdPrefix-stock-trend-container")
        setModels(models)
        // A single trend passes 1f and two or more pass 1.2f; for example, three trends pass 1.2f.
        val columns = if (models.size > 1) 1.2f else 1f
        setNumViewsToShowOnScreen(columns)
    }
}


private fun buildTargetModel(viewIdPrefix: String, article: Article, sourceId: String): EpoxyModel<*>? {
    val target = article.target
    // A null target maps to the empty type and falls to the else branch, so a link card can still
    // be built from link_info alone.
    return when (target?.type ?: "") {
        "Live" -> buildLiveModel(viewIdPrefix, target)
        "Sharelist" -> buildStockGroupModel(viewIdPrefix, target)
        "Chapter",
        "Post",
        "Event",
        "Course" -> buildNewsModel(viewIdPrefix, target, sourceId)

        else -> buildLinkModel(viewIdPrefix, target, article.link_info)
    }
}

private fun buildTailModel(viewIdPrefix: String, article: Article, inDetailType: String): EpoxyModel<*>? {
    // Detail types that DetailTypeUtil.shouldHide flags get no source tail at all.
    if (DetailTypeUtil.shouldHide(inDetailType)) {
        return null
    }
    val isCompact = DetailTypeUtil.isCompactDetail(inDetailType)
    val sourceItems = TopicLiveConverter.toSourceItems(
        article,
        true,
        isCompact
    )

    if (sourceItems.isNullOrEmpty()) return null

    val tailModels = sourceItems.map { item ->
        TopicItemSourceTailViewModel().apply {
            // Keys combine each item's source type and id, so every tail item gets its own key as
            // long as those pairs differ.
            setSequence("$viewIdPrefix-tail-${item.sourceType()}-${item.sourceId()}")
            setTailModel(item)
        }
    }

    return TopicItemSourceTailContainerViewModel().apply {
        setKey("$viewIdPrefix-tail")
        setModels(tailModels)
    }
}


private fun buildVoteModel(viewIdPrefix: String, article: Article): EpoxyModel<*>? {
    // Only the first vote entry is checked. The model is built when its vote field is non-null and
    // then reads everything else from the article.
    val vote = article.votes?.firstOrNull()
    if (vote?.vote == null) return null
    return VoteModel().apply {
        setKey("$viewIdPrefix-vote")
        setArticle(article)
    }
}

fun EpoxyController.addArticle(
    viewIdPrefix: String,
    article: Article,
    position: Int? = null,
    showTopicStockView: Boolean = true,
    showAddToCollection: Boolean = false,
    showActionBottom: Boolean = true,
    inDetailType: String = "",
    sourceId: String = "",
    shareStock: Stock? = null,
    clickListener: View.OnClickListener? = null,
    visibleListener: VisibilityListener? = null,
    onUninterestedListener: CommunityActionManager.ActionCallback? = null,
) {
    // Children are collected in display order (header, content, body sections, then the action
    // bar) and are handed to the container at the end.
    val models = mutableListOf<EpoxyModel<*>>()

    // 1. Header
    models.add(HeaderModel().apply {
        setKey("$viewIdPrefix-header")
        setArticle(article)
        setStock(shareStock)
        setInFeeds(true)
        setInDetailType(inDetailType)
    })

    // 2. Content
    buildContentModel(viewIdPrefix, article)?.let { models.add(it) }

    // 3. 非删除模块
    if (article.isDeleted.not()) {
        // 3.1 Vote
        buildVoteModel(viewIdPrefix, article)?.let { models.add(it) }

        // 3.2 Media Payload (Order/Hold)
        buildMediaModel(viewIdPrefix, article)?.let { models.add(it) }

        // 3.3 图片
        buildPhotoModel(viewIdPrefix, article)?.let { models.add(it) }

        // 3.4 内容链接决策
        buildTargetModel(viewIdPrefix, article, sourceId)?.let { models.add(it) }

        // 3.5 转发
        buildForwardModel(viewIdPrefix, article)?.let { models.add(it) }

        // 3.6 股票趋势
        buildStockTrendModel(viewIdPrefix, article, showTopicStockView)?.let { models.add(it) }

        // 3.7 Tail（来源信息）
        buildTailModel(viewIdPrefix, article, inDetailType)?.let { models.add(it) }
    }

    //Action Bottom
    if (showActionBottom && RemoteConfigManager.instance()
            .isEnabled("news_topic_comment")
    ) {
        // The action bar needs both the caller's showActionBottom flag and the
        // "news_topic_comment" remote switch to be on.
        models.add(ActionBottomModel().apply {
            setKey("$viewIdPrefix-action-bottom")
            setStock(shareStock)
            setInFeeds(true)
            setArticle(article)
            setInDetailType(inDetailType)
            setActionCallback(onUninterestedListener)
            setClickListener(clickListener)
        })
    }


    // 4. 容器组装
    add(ArticleContainerModel().apply {
        // Only this container is added to the controller. Children reach the list only through
        // setModels, and position and listeners are applied to the container.
        setKey("$viewIdPrefix-container")
        setData(article)
        setVisibilityListener(visibleListener)
        setClickListener(clickListener)
        setPosition(position)
        setModels(models)
    })
}

fun filterStocks( data: List<Stock>?): MutableList<Stock>? {
    // Returns null for null input and otherwise a new list, which may be empty.
    if (data == null) return null
    val set = HashSet<String>()
    // HashSet.add returns false for a repeated counter_id, so only the first occurrence survives;
    // for example, ids [A, B, A] become [A, B].
    val unique = data.filter { it.counter_id.let { id -> set.add(id) } }
    // A stock is removed when it has a non-empty tpl that CommonConst marks hidden after
    // normalizeTpl, or when QuoteUtils excludes its counter_id by market or by type. The last two
    // checks apply even when there is no tpl.
    return unique.filterNot { stock ->
        (stock.tpl?.isNotEmpty() == true)
            && CommonConst.isHiddenTpl(normalizeTpl(stock.tpl)) || QuoteUtils.isExcludedByMarket(
            stock.counter_id
        ) || QuoteUtils.isExcludedByType(stock.counter_id)
    }.toMutableList()
}

fun getOrderHoldPayload(article: Article): OrderHoldPayload? {
    // An already-typed media_payload_data is reused. Any other value, including a payload of the
    // other kind, makes the function parse the media_payload JSON string instead.
    var payload =
        if (article.media_payload_data is OrderHoldPayload) (article.media_payload_data as OrderHoldPayload) else null
    if (payload == null) {
        payload =
            JsonUtils2.fromJson(article.media_payload, OrderHoldPayload::class.java)
    }
    return payload
}

fun getOrderPointPayload(article: Article): OrderPointPayLoad? {
    // Follows the same lookup as the hold payload, but typed to OrderPointPayLoad, so an
    // order-point article is parsed from media_payload only when no typed object is cached.
    var payLoad =
        if (article.media_payload_data is OrderPointPayLoad) (article.media_payload_data as OrderPointPayLoad) else null
    if (payLoad == null) {
        payLoad =
            JsonUtils2.fromJson(article.media_payload, OrderPointPayLoad::class.java)
    }
    return payLoad
}

// 非 Topic Tweet、有图片且无视频、正文去除 HTML 后不为空
private fun isImageTweet(item: Article): Boolean {
    if (item.isTopicTweet) return false
    if (!item.images.isNullOrEmpty()) {
        return !item.images.isNullOrEmpty()
                && item.images.none { it.isVideo }
                && !TextUtils.isEmpty(LBTopicMakerEngine.stripHtml(item.description_html))
    }
    return false
}
