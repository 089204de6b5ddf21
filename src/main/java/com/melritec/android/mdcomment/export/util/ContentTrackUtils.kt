package com.melritec.android.mdcomment.export.util

import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.common.tracker.LbTrackerManager

/**
 * Reports of posts in content lists: a post shown ("content_show") or tapped ("content_click"),
 * with its id, kind, author, position in the list, the list's content type and the chart period
 * (or stock) the list was shown with.
 */
object ContentTrackUtils {
    @JvmStatic
    fun trackClick(article: Article, position: Int, contentType: String, kline_period: String?) =
        LbTrackerManager.track("content_click", properties(article, position, contentType, kline_period))

    @JvmStatic
    fun trackExposure(article: Article, position: Int, contentType: String, kline_period: String?) =
        LbTrackerManager.track("content_show", properties(article, position, contentType, kline_period))

    private fun properties(article: Article, position: Int, contentType: String, klinePeriod: String?) = linkedMapOf(
        "content_id" to (article.id ?: ""),
        "content_kind" to article.kind.toString(),
        "member_id" to (article.memberId ?: ""),
        "position" to position.toString(),
        "content_type" to contentType,
        "kline_period" to (klinePeriod ?: "")
    )
}
