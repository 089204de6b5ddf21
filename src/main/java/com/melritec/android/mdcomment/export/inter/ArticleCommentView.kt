/*
 * Combines the scrolling-list, loading-animation and article-list contracts with comment-specific
 * color, listener and article-type settings.
 */
package com.melritec.android.mdcomment.export.inter

interface ArticleCommentView : ScrollableListView, AnimatedLoadingView, ArticleListActions {
    companion object Constants {
        const val ARTICLE_TYPE_NEWS = 0
        const val ARTICLE_TYPE_VIDEO = 1
        const val ARTICLE_TYPE_POST = 2
        const val ARTICLE_TYPE_TOPIC = 3
        const val ARTICLE_TYPE_OTHER = 5
    }

    fun setColor(color: Int)

    fun setCommentListener(listener: ArticleCommentListener?)

    /**
     * setRate and setArticleType default to doing nothing, but getArticleType and getColor have no
     * default and must be implemented.
     */
    fun setRate(rate: Float) {}

    fun setArticleType(articleType: Int) {}

    fun getArticleType(): Int

    fun getColor(): Int
}
