package com.melritec.libcomment.util

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.TopicActivityFeatured
import com.melritec.android.mdcomment.export.entity.TopicPinnedWrapper
import com.melritec.android.mdcomment.export.inter.VisibilityListener
import com.melritec.common.global.entity.Stock
import com.melritec.common.kotlin.extends_.dp
import com.melritec.common.uiLib.epoxy.SpaceLayoutParams
import com.melritec.common.uiLib.epoxy.SpaceModel
import com.melritec.libcomment.R
import com.melritec.libcomment.ui.view.CommentTextRowModel
import com.melritec.libcomment.ui.view.topic.TopicItemContentPostViewModel

/**
 * The rows of a post list, added to a controller at the article index they belong to: featured
 * activities (index -1 = the topped ones, all of them; otherwise those placed at that index),
 * pinned posts (above the article at the pinned position, folded to the first until expanded),
 * the articles themselves, and the gaps between them.
 */
object CommentModelUtils {
    private const val SPACE_DP = 8

    /** Adds the activities for this index; returns how many were added. */
    @JvmStatic
    fun addActivityModels(controller: EpoxyController, index: Int, activities: List<TopicActivityFeatured>): Int {
        var count = 0
        activities.forEachIndexed { i, activity ->
            val atIndex = if (index < 0) true else activity.position == index
            if (atIndex) {
                CommentTextRowModel().text(activity.title() ?: "")
                    .id("activity_${index}_$i")
                    .addTo(controller)
                count++
            }
        }
        return count
    }

    @JvmStatic
    fun addSpaceModel(controller: EpoxyController, index: Int) {
        SpaceModel().setLayoutParams(SpaceLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SPACE_DP.dp))
            .id("space_$index")
            .addTo(controller)
    }

    /** Pinned posts above the article at [index]; with more than one and folded, a row that expands them. */
    @JvmStatic
    fun addPinnedModel(controller: EpoxyController, index: Int, pinned: TopicPinnedWrapper?, onExpand: (Boolean) -> Unit) {
        val articles = pinned?.articles
        if (pinned == null || articles.isNullOrEmpty() || pinned.position != index) {
            return
        }
        val shown = if (pinned.expanded) articles else articles.take(1)
        shown.forEach { article ->
            TopicItemContentPostViewModel().setIdString("pinned_${article.id}").setData(article).setInFeeds(true)
                .addTo(controller)
        }
        if (articles.size > 1) {
            CommentTextRowModel()
                .text(app.AppContext.getResources().getString(if (pinned.expanded) R.string.comment_pinned_fold else R.string.comment_pinned_show_all))
                .clickListener(View.OnClickListener { onExpand(!pinned.expanded) })
                .id("pinned_toggle_$index")
                .addTo(controller)
        }
    }

    /** One post row; its taps go to [onClickListener], its showing and hiding to [visibilityListener]. */
    @JvmStatic
    @JvmOverloads
    fun addArticleItem(
        controller: EpoxyController,
        article: Article,
        index: Int,
        source: String? = null,
        stock: Stock? = null,
        onClickListener: View.OnClickListener? = null,
        visibilityListener: VisibilityListener? = null
    ) {
        TopicItemContentPostViewModel()
            .setIdString("article_${source ?: ""}_${article.id}")
            .setData(article)
            .setInFeeds(true)
            .setViewClickListener(onClickListener)
            .setOnVisibilityStateChangedListener { _, _, state -> visibilityListener?.dispatchVisibility(index, article, state) }
            .addTo(controller)
    }
}
