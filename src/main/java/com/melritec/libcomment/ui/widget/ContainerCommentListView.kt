/*
 * Keeps the current target in two fields and checks each response against the current id, so only
 * the answer for the latest target fills the list.
 */
package com.melritec.libcomment.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import callback.ApiCallback
import com.melritec.libcomment.R
import com.melritec.libcomment.entity.CommentWrapper
import social.api.SocialApi

/**
 * The latest comments on a page's target (a container or a hashtag): bindTarget loads the first
 * page from the server and shows one line per comment ("name: text"); the call ends with the
 * owner. A missing target shows nothing.
 */
class ContainerCommentListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var targetId: String? = null
    private var targetType: String? = null

    init {
        orientation = VERTICAL
    }

    fun bindTarget(targetId: String?, targetType: String, owner: LifecycleOwner?) {
        // Binding the same id and type again does nothing, so rebinding a recycled row does not
        // reload.
        if (targetId == this.targetId && targetType == this.targetType) return
        this.targetId = targetId
        this.targetType = targetType
        removeAllViews()
        // The new target is recorded before this check, so a later non-empty id no longer matches
        // and loads.
        if (targetId.isNullOrEmpty()) return
        SocialApi.service.getComments(targetType, targetId, PAGE_SIZE, 1, null, null, 0)
            .bindLifecycle(owner)
            .enqueue(object : ApiCallback<CommentWrapper> {
                override fun onReqSuccess(data: CommentWrapper?) {
                    // A response for a target that has since been replaced is dropped.
                    if (targetId != this@ContainerCommentListView.targetId) return
                    removeAllViews()
                    data?.comments?.forEach { comment ->
                        val line = TextView(context)
                        line.id = R.id.container_comment_line
                        line.text = "${comment.user?.name ?: ""}: ${comment.content ?: ""}"
                        addView(line)
                    }
                }

                override fun onReqFailed(code: Int, message: String?) {
                    // Forgetting the failed id lets the next bindTarget for the same target pass
                    // the early return and request again.
                    if (targetId == this@ContainerCommentListView.targetId && targetType == this@ContainerCommentListView.targetType) {
                        this@ContainerCommentListView.targetId = null
                    }
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
