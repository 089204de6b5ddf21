package com.melritec.android.mdcomment.export.util

import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.common.tracker.LbTrackerManager

/** Analytics of posts in lists: a post shown and a post tapped, with the page and tab it is on. */
object ArticleTrackUtils {
    @JvmStatic
    @JvmOverloads
    fun trackClick(article: Article, pageName: String, tabName: String, counterId: String? = null) {
        LbTrackerManager.track("content_click", fields(article, pageName, tabName, counterId))
    }

    @JvmStatic
    @JvmOverloads
    fun trackShow(article: Article, pageName: String, tabName: String, counterId: String? = null) {
        LbTrackerManager.track("content_show", fields(article, pageName, tabName, counterId))
    }

    private fun fields(article: Article, pageName: String, tabName: String, counterId: String?): Map<String, String> =
        fields("content_id" to article.id, "page_name" to pageName, "tab_name" to tabName, "counter_id" to counterId,
            "author_id" to article.memberId)
}
