package com.melritec.libcomment.ui.view.topic

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.common.global.entity.Stock
import com.melritec.libcomment.util.ArticleShareHelper
import com.melritec.libcomment.util.CommunityActionManager
import com.melritec.libcomment.util.ShareLauncher

/**
 * The action bar under a post: its label (text), a like toggle with the post's like count (sent
 * through CommunityActionManager; the count follows the server's answer), the comment count (count,
 * else the post's; a tap goes to clickListener), share (the post's url, else the post itself through
 * ArticleShareHelper with the stock it is shown under) and "Not interested" (the
 * post goes to actionCallback, which takes it out of the list). The bar's own style (background,
 * paddings, a tap on the whole bar, shown/hidden) is applied with the rest after each bind.
 */
class TopicItemActionBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var article: Article? = null
    var actionCallback: CommunityActionManager.ActionCallback? = null
    var text: String? = null
    var url: String? = null
    var count: Int = 0
    var clickListener: View.OnClickListener? = null
    var stock: Stock? = null
    var viewClickListener: View.OnClickListener? = null
    var skinBackground: Int? = null
    var shown: Boolean = true
    var hidden: Boolean = false
    /** A share from a feed or from the post's own page (its first source), and from which list (its area). */
    var inFeeds: Boolean = false
    var inDetailType: String? = null
    private val paddings = arrayOfNulls<Int>(4)

    fun setPaddingStart(value: Int?) { paddings[0] = value }
    fun setPaddingTop(value: Int?) { paddings[1] = value }
    fun setPaddingEnd(value: Int?) { paddings[2] = value }
    fun setPaddingBottom(value: Int?) { paddings[3] = value }

    val labelView = TextView(context)
    val likeView = TextView(context)
    val commentView = TextView(context)
    val shareView = TextView(context)
    val uninterestedView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(labelView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        shareView.text = "Share"
        uninterestedView.text = "Not interested"
        for (v in listOf(likeView, commentView, shareView, uninterestedView)) {
            v.setPadding(16, 8, 16, 8)
            addView(v)
        }
    }

    fun afterPropsSet() {
        visibility = if (shown && !hidden) View.VISIBLE else View.GONE
        skinBackground?.let { setBackgroundResource(it) }
        setPaddingRelative(paddings[0] ?: paddingStart, paddings[1] ?: paddingTop, paddings[2] ?: paddingEnd, paddings[3] ?: paddingBottom)
        setOnClickListener(viewClickListener)
        if (viewClickListener == null) isClickable = false
        labelView.text = text
        labelView.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        showLike()
        likeView.setOnClickListener {
            val post = article ?: return@setOnClickListener
            CommunityActionManager.likeOrUnlike(post.id, "Topic") { liked, success ->
                if (!success) return@likeOrUnlike
                if (post.isLiked != liked) {
                    post.likes_count = (post.likes_count + if (liked) 1 else -1).coerceAtLeast(0)
                    post.isLiked = liked
                }
                showLike()
            }
        }
        commentView.text = "${if (count > 0) count else article?.comments_count ?: 0} comments"
        commentView.setOnClickListener(clickListener)
        shareView.visibility = if (url.isNullOrEmpty() && article == null) View.GONE else View.VISIBLE
        shareView.setOnClickListener {
            if (!url.isNullOrEmpty()) {
                ShareLauncher.shareLink(context as? Activity, article?.memberId, "Member", url)
            } else {
                ArticleShareHelper.share(context, article, stock, inFeeds, shareArea = inDetailType)
            }
        }
        uninterestedView.visibility = if (actionCallback == null) View.GONE else View.VISIBLE
        uninterestedView.setOnClickListener { article?.let { actionCallback?.onUninterested(it) } }
    }

    private fun showLike() {
        val post = article
        likeView.text = (if (post?.isLiked == true) "Liked " else "Like ") + (post?.likes_count ?: 0)
    }
}
