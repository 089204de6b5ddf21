/*
 * Optional article-list callbacks where every member has a default, so implementers override only
 * what they need.
 */
package com.melritec.android.mdcomment.export.inter

import com.melritec.android.mdcomment.export.entity.Article

interface ArticleListActions {
    fun onArticleSelected(article: Article?) {}

    /**
     * Returns false for any id, including null, unless overridden.
     */
    fun isArticleCollected(id: String?): Boolean {
        return false
    }

    fun updateArticleIds(ids: List<String>?) {}
}
