package com.melritec.libcomment.util

import com.melritec.android.mdcomment.export.entity.Article

/** What is done to an article read from an answer before the lists show it. */
object ArticleActionHelper {
    /**
     * A post that came back without its author object keeps the member it was posted by (user) as
     * its author, so the header, follow and badge updates that match on the author find it.
     */
    @JvmStatic
    fun processArticle(article: Article?) {
        if (article == null) return
        if (article.author == null && article.user != null) {
            article.author = article.user
        }
    }
}
