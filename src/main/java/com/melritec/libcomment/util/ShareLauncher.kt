/*
 * Turns the community's write and share requests into navigation or a share sheet. Most writing
 * methods start from editor(), which fixes the editor route, the kind and the target id and type.
 * They then add their own extras and navigate from the given activity. The sharing methods build a
 * ShareContent with content() and hand it to showSheet(), which picks the sheet by whether a
 * picture file exists. openProfile dispatches on the runtime type of its argument, either to a
 * page route or to the editor.
 */
package com.melritec.libcomment.util

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.GuessShareInfo
import com.melritec.common.dialog.CommonBaseShareDialog
import com.melritec.common.dialog.ThirdShareSingleScreenCapDialog
import com.melritec.common.global.entity.HashTag
import com.melritec.common.global.entity.SocialUrlParseResult
import com.melritec.common.global.entity.Stock
import com.melritec.common.global.entity.StockListInfo
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.Route
import com.melritec.common.router.RouteTable
import com.melritec.common.utils.ShareUtils
import com.melritec.core.uitls.ActivityUtils
import app.share.ShareContent
import java.io.File

/**
 * Where the community's "write" and "share" actions go. Writing (a short post "tweet" or a long
 * "post", optionally with stocks, a hashtag, a question to someone, a stock list or an article to
 * forward) opens the editor route [PATH_EDITOR] with those as extras; the comment page opens
 * [PATH_COMMENT_PAGE]. Sharing (a link, a stock, a member, a picture) opens the share sheet on
 * the activity with a ShareContent built from the arguments.
 */
object ShareLauncher {
    const val PATH_EDITOR = "/community/editor"
    const val PATH_COMMENT_PAGE = "/community/comment_page"
    /**
     * These are the string values of the editor's "kind" extra. Article.KIND_TWEET and
     * Article.KIND_POST are the entity's own constants, mapped to these strings in
     * startPostWithArticle and passed as the comment page's type in openProfile.
     */
    const val KIND_TWEET = "tweet"
    const val KIND_POST = "post"

    // ---- writing ----

    private fun editor(kind: String, targetId: String?, targetType: String?): Route<Any> =
        Route.path<Any>(PATH_EDITOR).with("kind", kind).with("target_id", targetId).with("target_type", targetType)

    @JvmStatic
    fun startTweet(activity: Activity?, targetId: String?, targetType: String?, source: String?, targetName: String?, hashTag: HashTag?,
                   content: String?, stocks: ArrayList<Stock>?, askWho: String?, askMemberId: String?, fromWeb: Boolean) {
        // Without an activity there is nothing to navigate from, so the call does nothing; the
        // other writing methods keep the same guard.
        activity ?: return
        editor(KIND_TWEET, targetId, targetType).with("source", source).with("target_name", targetName).with("hashtag", hashTag)
            .with("content", content).with("stocks", stocks).with("ask_who", askWho).with("ask_member_id", askMemberId)
            .withBoolean("from_web", fromWeb).navigation(activity)
    }

    /**
     * This is the same as startTweet except for the extra target_link_info.
     */
    @JvmStatic
    fun shareTweet(activity: Activity?, targetId: String?, targetType: String?, source: String?, targetName: String?, hashTag: HashTag?,
                   content: String?, stocks: ArrayList<Stock>?, askWho: String?, askMemberId: String?, fromWeb: Boolean, targetLinkInfo: String?) {
        activity ?: return
        editor(KIND_TWEET, targetId, targetType).with("source", source).with("target_name", targetName).with("hashtag", hashTag)
            .with("content", content).with("stocks", stocks).with("ask_who", askWho).with("ask_member_id", askMemberId)
            .withBoolean("from_web", fromWeb).with("target_link_info", targetLinkInfo).navigation(activity)
    }

    @JvmStatic
    fun shareTweetWithHashtag(activity: Activity?, targetId: String?, targetType: String?, hashTag: HashTag?, stock: Stock?, targetLinkInfo: String?) {
        // Source and target name go as empty strings rather than null, and a missing stock gives
        // an empty list, so the stocks extra is always a list here. Content, ask_who and
        // ask_member_id are null, and from_web is false.
        shareTweet(activity, targetId, targetType, "", "", hashTag, null, stock?.let { arrayListOf(it) } ?: arrayListOf(), null, null, false, targetLinkInfo)
    }

    @JvmStatic
    fun startTweetWithShareList(activity: Activity?, targetId: String?, targetType: String?, source: String?, shareList: StockListInfo?) {
        activity ?: return
        // Only the list's id and name are sent, not the StockListInfo itself; a null list gives
        // null for both.
        editor(KIND_TWEET, targetId, targetType).with("source", source).with("sharelist", shareList?.id)
            .with("sharelist_name", shareList?.name).navigation(activity)
    }

    @JvmStatic
    fun startPost(activity: Activity?, targetId: String?, targetType: String?, targetName: String?, hashTag: HashTag?) {
        activity ?: return
        editor(KIND_POST, targetId, targetType).with("target_name", targetName).with("hashtag", hashTag).navigation(activity)
    }

    @JvmStatic
    fun sharePost(activity: Activity?, targetId: String?, targetType: String?, targetName: String?, hashTag: HashTag?, content: String?,
                  stocks: ArrayList<Stock>?, askWho: String?, askMemberId: String?, askQuestion: String?, targetLinkInfo: String?) {
        activity ?: return
        // Unlike startPost, this also carries the draft content, the stocks, the question (who,
        // their member id and the question text) and the link info.
        editor(KIND_POST, targetId, targetType).with("target_name", targetName).with("hashtag", hashTag).with("content", content)
            .with("stocks", stocks).with("ask_who", askWho).with("ask_member_id", askMemberId).with("ask_question", askQuestion)
            .with("target_link_info", targetLinkInfo).navigation(activity)
    }

    @JvmStatic
    fun startPostWithArticle(activity: Activity?, memberId: String?, memberType: String?, article: Article?) {
        activity ?: return
        // An article whose kind equals Article.KIND_TWEET reopens in the short-post editor, and
        // any other article, or a null one, in the long-post editor. Its id goes as edit_id, and
        // its HTML is stripped to one plain line for the content extra.
        editor(if (article?.kind == Article.KIND_TWEET) KIND_TWEET else KIND_POST, memberId, memberType).with("edit_id", article?.id).with("title", article?.title)
            .with("content", LBTopicMakerEngine.stripHtml(article?.description_html)).navigation(activity)
    }

    @JvmStatic
    fun openStockListEditor(activity: Activity?, shareList: StockListInfo?) {
        activity ?: return
        // The list is its own target: its id is the target_id with the type "Sharelist", and is
        // sent again as sharelist together with its name.
        editor(KIND_TWEET, shareList?.id, "Sharelist").with("sharelist", shareList?.id).with("sharelist_name", shareList?.name).navigation(activity)
    }

    /** Forwards a target (post, news …) with stocks as a new short post. */
    @JvmStatic
    fun shareTargetStocks(activity: Activity?, targetId: String?, targetType: String?, imagePath: String?, targetLinkInfo: String?, stocks: ArrayList<Stock>?) {
        activity ?: return
        // The picture is passed as a path; whether the file exists is not checked here.
        editor(KIND_TWEET, targetId, targetType).with("image_path", imagePath).with("target_link_info", targetLinkInfo)
            .with("stocks", stocks).navigation(activity)
    }

    /**
     * The type is an Int; openProfile passes Article.KIND_POST for a post link and
     * Article.KIND_TWEET for a topic link.
     */
    @JvmStatic
    fun openCommentPage(activity: Activity?, id: String?, type: Int) {
        activity ?: return
        Route.path<Any>(PATH_COMMENT_PAGE).with("id", id).withInt("type", type).navigation(activity)
    }

    /**
     * A member's profile (member id), what a shared link points at (by its type: a member's page,
     * a post's page, a hashtag's page or a stock's page), or what a share card names (its fields).
     */
    @JvmStatic
    fun openProfile(activity: Activity?, profile: Any?) {
        if (profile is SocialUrlParseResult) {
            // A stock link's id goes through QuoteUtils.formatCounterId before the stock detail
            // page opens. A type not listed here opens nothing.
            when (profile.type) {
                "member" -> RouteTable.profileIndexById(profile.id).navigation(activity)
                "post" -> openCommentPage(activity, profile.id, Article.KIND_POST)
                "topic" -> openCommentPage(activity, profile.id, Article.KIND_TWEET)
                "hashtag" -> RouteTable.commentContainerHashtagOnly(profile.id).navigation(activity)
                "stock" -> RouteTable.stockDetail(0, listOf(QuoteUtils.formatCounterId(profile.id))).navigation(activity)
            }
            // Returning here keeps a parsed link from falling through to the member id checks
            // below.
            return
        }
        // A String is taken as the member id itself; a User gives its member_id, falling back to
        // its id when member_id is null.
        val memberId = when (profile) {
            is String -> profile
            is com.melritec.common.global.entity.User -> profile.member_id ?: profile.id
            else -> null
        }
        if (memberId != null) {
            RouteTable.profileIndexById(memberId).navigation(activity)
        } else if (profile != null) {
            // Any other non-null object is handed to the short-post editor as a share: its class's
            // simple name becomes the target type and the whole object goes as JSON in the "share"
            // extra. A null profile does nothing.
            editor(KIND_TWEET, null, profile.javaClass.simpleName).with("share", com.alibaba.fastjson.JSON.toJSONString(profile)).navigation(activity)
        }
    }

    // ---- sharing ----

    private fun content(title: String?, text: String?, url: String?): ShareContent =
        ShareUtils.newShareContent().apply {
            // The remaining fields are left as ShareUtils.newShareContent() sets them; each caller
            // adds its own fields in an apply block.
            this.title = title
            this.text = text
            this.webPageUrl = url
        }

    private fun showSheet(activity: Activity?, content: ShareContent, imagePath: String?) {
        // Only a FragmentActivity can host the dialog, so null or a plain Activity shows nothing.
        val host = activity as? FragmentActivity ?: return
        // An activity that ActivityUtils does not report as valid gets no dialog.
        if (!ActivityUtils.isActivityValid(host)) return
        // With an existing picture file the single-screenshot sheet is used and given the path. A
        // null or empty path, or a file that is gone, falls back to the base sheet, which gets the
        // content in its arguments under "share_content".
        val dialog: CommonBaseShareDialog<*> = if (!imagePath.isNullOrEmpty() && File(imagePath).exists()) {
            ThirdShareSingleScreenCapDialog.newInstance(content, 0).also { it.setImagePath(imagePath) }
        } else {
            CommonBaseShareDialog<androidx.databinding.ViewDataBinding>().also { d -> d.arguments = Bundle().also { it.putSerializable("share_content", content) } }
        }
        dialog.show(host.supportFragmentManager)
    }

    @JvmStatic
    fun shareLink(activity: Activity?, memberId: String?, memberType: String?, url: String?) {
        // A link share carries only the URL and the member it belongs to, and never a picture.
        showSheet(activity, content(null, null, url).apply { this.memberId = memberId; this.memberType = memberType }, null)
    }

    @JvmStatic
    fun shareHashTag(activity: Activity?, content: String?, raw: String?, target: String?, imagePath: String?, hashTag: HashTag?) {
        // The hashtag's name becomes the title, content the text and raw the link; target goes
        // into extra.
        showSheet(activity, content(hashTag?.name, content, raw).apply { extra = target }, imagePath)
    }

    @JvmStatic
    fun shareStock(activity: Activity?, stock: Stock?, title: String?, text: String?) {
        // When no title is given, the stock's name is used; the stock's counter id and name are
        // attached either way.
        showSheet(activity, content(title ?: stock?.name, text, null).apply { counter_id = stock?.counter_id; stockName = stock?.name }, null)
    }

    @JvmStatic
    fun shareStockComment(activity: Activity?, title: String?, text: String?, image: String?, url: String?, waterMark: Boolean, stock: Stock?) {
        // The image argument is used as a picture path, so the screenshot sheet appears only when
        // that file exists.
        showSheet(activity, content(title, text, url).apply { counter_id = stock?.counter_id; stockName = stock?.name }, image)
    }

    @JvmStatic
    fun shareStockImage(activity: Activity?, imagePath: String?, targetLinkInfo: String?, stock: Stock?) {
        showSheet(activity, content(stock?.name, null, null).apply { counter_id = stock?.counter_id; target_link_info = targetLinkInfo }, imagePath)
    }

    @JvmStatic
    fun shareStockPoster(activity: Activity?, stock: Stock?, imagePath: String?, modeClass: String?) {
        // The modeClass value becomes the content's stockTpl.
        showSheet(activity, content(stock?.name, null, null).apply { counter_id = stock?.counter_id; stockTpl = modeClass }, imagePath)
    }

    @JvmStatic
    fun shareImage(activity: Activity?, imagePath: String?, mediaKind: Int) {
        // The media kind goes into shareType as its decimal string: 2 becomes "2".
        showSheet(activity, content(null, null, null).apply { shareType = mediaKind.toString() }, imagePath)
    }

    @JvmStatic
    fun shareImageWithTags(activity: Activity?, imagePath: String?, mediaKind: Int, tags: ArrayList<HashTag>?) {
        // The tags become the text, each name prefixed with "#" and joined by spaces: tags named a
        // and b give "#a #b". Null tags leave the text null.
        showSheet(activity, content(null, tags?.joinToString(" ") { "#" + it.name }, null).apply { shareType = mediaKind.toString() }, imagePath)
    }

    @JvmStatic
    fun shareMember(activity: Activity?, memberId: String?, memberType: String?, imagePath: String?) {
        showSheet(activity, content(null, null, null).apply { this.memberId = memberId; this.memberType = memberType }, imagePath)
    }

    @JvmStatic
    fun shareGuess(activity: Activity?, info: GuessShareInfo?) {
        info ?: return
        // The name is the title and the direction is the text; a null info returns before any
        // sheet is built.
        showSheet(activity, content(info.name, info.direction, info.url).apply { counter_id = info.counter_id }, null)
    }

    /** "Write a post" on a page: the short-post editor for the member, with the page's hashtag. */
    @JvmStatic
    fun openPostEditor(activity: Activity?, memberId: String?, contentType: String?, targetName: String?, content: String?,
                       hashTag: HashTag?, source: String?) {
        activity ?: return
        // The memberId and contentType arguments fill the editor's target id and target type.
        editor(KIND_TWEET, memberId, contentType).with("target_name", targetName).with("content", content)
            .with("hashtag", hashTag).with("source", source).navigation(activity)
    }

    /** "Write an article" on a page: the long-post editor for the member, with the page's hashtag. */
    @JvmStatic
    fun openArticleEditor(activity: Activity?, memberId: String?, contentType: String?, hashTag: HashTag?, source: String?) {
        activity ?: return
        editor(KIND_POST, memberId, contentType).with("hashtag", hashTag).with("source", source).navigation(activity)
    }

    /** A long post written from a member's feed: the editor about that target, for the feed's member. */
    @JvmStatic
    fun startWriteTopic(activity: Activity?, targetId: String?, targetType: String?, source: String?, targetName: String?, hashTag: HashTag?, memberId: String?) {
        activity ?: return
        // The member_id extra is sent separately from the target, so the target and the feed's
        // member can differ.
        editor(KIND_POST, targetId, targetType).with("source", source).with("target_name", targetName).with("hashtag", hashTag)
            .with("member_id", memberId).navigation(activity)
    }

    /** A short post written from a member's feed. */
    @JvmStatic
    @JvmOverloads
    fun startWriteComment(activity: Activity?, targetId: String?, targetType: String?, source: String? = null, memberId: String? = null) {
        activity ?: return
        // With the defaults, source and member_id are sent as null.
        editor(KIND_TWEET, targetId, targetType).with("source", source).with("member_id", memberId).navigation(activity)
    }
}
