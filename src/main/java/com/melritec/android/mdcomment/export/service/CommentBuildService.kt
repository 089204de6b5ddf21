/*
 * Declares an ARouter provider interface for building Epoxy models for articles, collections,
 * users and stock content, and for opening comment, stock and share screens. A separate group of
 * methods takes an article list and returns a list after updating comment counts, likes, bookmarks
 * or follow state. Callers should keep the returned list, since the signature does not say whether
 * the input is changed. Several Android UI objects, namely fragments, dialogs, item views and
 * spannables, are produced by factory methods.
 */
package com.melritec.android.mdcomment.export.service

import android.content.Context
import android.text.SpannableString
import android.util.Size
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.CollectionInfo
import com.melritec.android.mdcomment.export.entity.TopicActivityFeatured
import com.melritec.android.mdcomment.export.entity.TopicStockSecurity
import com.melritec.android.mdcomment.export.inter.VisibilityListener
import com.melritec.android.mdcomment.export.uilib.widget.ShareListListItemViewNew
import com.melritec.common.base.FBaseActivity
import com.melritec.common.global.entity.Stock
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.global.entity.StockListInfo
import com.melritec.common.global.entity.User
import com.melritec.common.uiLib.dialog.BaseDialog
import app.share.ShareContent

/**
 * Default parameter values declared here apply only to Kotlin callers. Overriding implementations
 * inherit them and may not declare their own, and Java callers must pass every argument.
 */
interface CommentBuildService : IProvider {

    /**
     * articlesTotal is passed separately from articles, so it need not equal the list size.
     */
    fun addNaviToComment(controller: EpoxyController?, sourceId: String?, articles: List<Article>?, articlesTotal: Int, naviToCommentListener: View.OnClickListener?)

    fun postRecyclerScroll(recyclerView: RecyclerView?, dy: Int, forcePostEvent: Boolean?)

    fun openCommentPage(type: Int, id: String, edit: String, scrollToComment: Boolean, content_via: Int?, source_url: String?)

    //数据刷新
    fun updateArticleCommentCount(list: List<Article>, articleId: String?, commentsCount: Int = 0): List<Article>

    /**
     * likeCount defaults to null, which lets a caller omit the count; how null is applied is left
     * to the implementation.
     */
    fun articleUpdateLike(list: List<Article>, articleId: String?, liked: Boolean, likeCount: Int? = null): List<Article>

    /**
     * Bookmark updates are keyed by an article id here, while updateFollowingArticles is keyed by
     * member_id.
     */
    fun updateBookmarkedArticles(list: List<Article>, id: String?, bookmarked: Boolean): List<Article>

    fun updateFollowingArticles(list: List<Article>, member_id: String?, following: Boolean): List<Article>

    //文章分享
    fun articleNewsShare(activity: FBaseActivity<*>?, article: Article?, stock: Stock?, isTop: Boolean = false, needSetting: Boolean = false, needCollect: Boolean = false, isTranslated: Boolean = false,
                         platform: Int = -1, toLanguage: String? = null, page: String? = null, controllerId: Int = -1, readSettingClickListener: View.OnClickListener? = null)

    /**
     * Declared to return a non-null SpannableString even when the context, the languages or
     * displayTxt are null.
     */
    fun translateText(context: Context?, originLang: String?, currentLang: String?, displayTxt: CharSequence?): SpannableString

    /**
     * Returns an Int code rather than a Boolean; which values mean what is defined by the
     * implementation.
     */
    fun compareLanguages(originLang: String?, currentLang: String?): Int

    /**
     * Unlike translateText and buildTranslatedTitle, this may return null, so callers must check
     * the result.
     */
    fun buildArticleSpannable(context: Context?, article: Article?): SpannableString?

    fun buildTopicActivityFeatured(controller: EpoxyController?, topicActivityFeatured: TopicActivityFeatured?)

    /**
     * These builders add models to the given controller and return nothing, and the signatures
     * accept a null controller.
     */
    fun buildStockNewsModel(controller: EpoxyController?, article: Article, specialId: String = "", clickListener: View.OnClickListener? = null, visibleListener: VisibilityListener? = null, slug: String? = null)

    /**
     * showCoverImage is a nullable Boolean that defaults to false, so implementations must also
     * handle null as a third value.
     */
    fun buildDolphinNews(controller: EpoxyController?, article: Article, specialId: String = "", showCoverImage: Boolean? = false, clickListener: View.OnClickListener? = null, visibleListener: VisibilityListener? = null)

    /**
     * Has the same parameter list as buildDolphinNews, so the two are distinguished only by name
     * at call sites.
     */
    fun buildNews(controller: EpoxyController?, article: Article, specialId: String = "", showCoverImage: Boolean? = false, clickListener: View.OnClickListener? = null, visibleListener: VisibilityListener? = null)

    /**
     * position is nullable and defaults to null. showBottomSplitLine is a plain Boolean defaulting
     * to true, unlike the nullable flags of the other builders.
     */
    fun buildDeepDataSelectArticles(controller: EpoxyController?, article: Article, position: Int? = null, specialId: String = "", shareStock: Stock? = null, clickListener: View.OnClickListener? = null, visibleListener: VisibilityListener? = null, showBottomSplitLine: Boolean = true)

    /**
     * showMore and needBg are nullable but default to true, so null reaches the implementation
     * only when passed explicitly.
     */
    fun buildCollection(controller: EpoxyController?, collection: CollectionInfo, showMore: Boolean? = true, needBg: Boolean? = true)

    fun buildUserList(controller: EpoxyController?, users: List<User>?, target_type: String?, target_id: String?)

    fun openTopicStockDialog(controller: EpoxyController?, targetType: String, targetId: String, targetName: String, index: Int, topicStockSecurity: TopicStockSecurity)

    /**
     * textSize is a Float, and the result is declared non-null even for a null context or article.
     */
    fun buildTranslatedTitle(context: Context?, article: Article?, textSize: Float): SpannableString

    fun clearCache()

    /**
     * Returns an android.util.Size, which is immutable, so callers needing a different size must
     * create a new instance.
     */
    fun calculateImageSize(infoSize: Size, maxWidth: Int, aspectRatio: Float): Size

    /**
     * These factories hand back Android fragment, view and dialog instances for the caller to show
     * or attach. createShareListItemView requires a non-null Context.
     */
    fun createStockDetailFragment(counterId: String?, stockDetail: StockDetail?): DialogFragment

    fun createShareListItemView(context: Context): ShareListListItemViewNew

    fun createShareDialog(): BaseDialog

    /**
     * Both shareInfo and topic may be null, but a DialogFragment is still declared to be returned.
     */
    fun createShareFragment(shareInfo: ShareContent?, topic: Article?): DialogFragment

    //分享：股票组合分享
    fun buildStockGroupShare(controller: EpoxyController?, stockGroupShareList: StockListInfo?)

}
