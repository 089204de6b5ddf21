/*
 * Contract for a comment view that reports counts to a listener and can be refreshed or stopped.
 */
package com.melritec.android.mdcomment.export.inter

interface CommentActionView {
    fun setCommentCountListener(listener: CommentCountListener?)

    fun showLoading()

    fun refresh()

    fun stop()

    fun setTargetName(targetName: String?)
}
