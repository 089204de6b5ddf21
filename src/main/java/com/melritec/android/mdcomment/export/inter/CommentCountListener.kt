/*
 * ViewListener callbacks for a changed comment total and for the end of count loading.
 */
package com.melritec.android.mdcomment.export.inter

import com.melritec.common.mvvm.ViewListener

interface CommentCountListener : ViewListener {

    fun onCommentCountChanged(total: Int)

    fun onCommentCountLoaded()
}
