package com.melritec.android.mdcomment.export.inter

/** Told when the user opens an article's comments from a list, and when a comment was posted. */
interface ArticleCommentListener {
    fun onCommentClick(articleId: String?)

    fun onCommentPosted(articleId: String?) {}
}
