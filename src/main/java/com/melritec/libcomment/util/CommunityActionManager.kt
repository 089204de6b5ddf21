package com.melritec.libcomment.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import callback.ApiCallback
import callback.ArticleAddListener
import callback.LikeCallback
import com.melritec.account.AccountManager
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.Comment
import com.melritec.common.router.RouteTable
import com.melritec.common.utils.ToastUtils
import com.melritec.libcomment.R
import com.melritec.libcomment.dialog.CommentInputDialog
import com.melritec.libcomment.dialog.ReportReasonDialog
import com.melritec.libcomment.entity.CommentCreateWrapper
import com.melritec.libcomment.entity.FollowUserWrapper
import com.melritec.libcomment.entity.LikeResultWrapper
import com.melritec.libcomment.entity.UserBlockWrapper
import social.api.SocialApi

/**
 * The community's member actions, sent through SocialApi; each reports back on the main thread.
 */
object CommunityActionManager {

    /** Told of what the next editor or comment box publishes; one slot shared by all callers. */
    @JvmField
    var addArticleListener: ArticleAddListener? = null

    /** (followType, memberId, isFollow, isSuccess) of a follow or special-follow request. */
    fun interface FollowListener {
        fun onResult(type: String?, memberId: String?, isFollow: Boolean, isSuccess: Boolean)
    }

    /** (memberId, isFollow, isSuccess) of a follow request made for a member account. */
    fun interface MemberFollowListener {
        fun onResult(memberId: String?, isFollow: Boolean, isSuccess: Boolean)
    }

    /** (memberId, isSuccess, isBlocked) of a block request. */
    fun interface BlockListener {
        fun onResult(memberId: String?, isSuccess: Boolean, isBlocked: Boolean)
    }

    /** Gets what a comment box published (the stored comment). */
    fun interface AddedListener {
        fun onAdded(added: Any?)
    }

    /**
     * Follows [memberId] as a [followType] account (User.TYPE_MEMBER or User.TYPE_INSTITUTE).
     * [callback] gets (followType, memberId, isFollow = true, isSuccess): the state asked for and
     * whether the server took it.
     */
    @JvmStatic
    fun followUser(followType: String?, memberId: String?, callback: ((String?, String?, Boolean, Boolean) -> Unit)?) {
        SocialApi.service.followUser(followType, memberId).enqueue(object : ApiCallback<FollowUserWrapper> {
            override fun onReqSuccess(data: FollowUserWrapper?) {
                callback?.invoke(followType, memberId, true, true)
            }

            override fun onReqFailed(code: Int, message: String?) {
                callback?.invoke(followType, memberId, true, false)
            }
        })
    }

    /** Follows a member account ([com.melritec.common.global.entity.User.TYPE_MEMBER]). */
    @JvmStatic
    fun followUser(memberId: String?, callback: MemberFollowListener?) {
        followUser(com.melritec.common.global.entity.User.TYPE_MEMBER, memberId) { _, id, isFollow, isSuccess ->
            callback?.onResult(id, isFollow, isSuccess)
        }
    }

    /**
     * Special-follows [memberId] (their new posts are pushed to the user); [callback] gets
     * (followType, memberId, isFollow = true, isSuccess).
     */
    @JvmStatic
    fun specialFollowUser(followType: String?, memberId: String?, callback: FollowListener?) {
        SocialApi.service.specialFollowUser(followType, memberId, true).enqueue(object : ApiCallback<FollowUserWrapper> {
            override fun onReqSuccess(data: FollowUserWrapper?) {
                callback?.onResult(followType, memberId, true, true)
            }

            override fun onReqFailed(code: Int, message: String?) {
                callback?.onResult(followType, memberId, true, false)
            }
        })
    }

    /** Toggles the like of [targetId] (a [targetType] such as "Topic" or "Comment"). */
    @JvmStatic
    fun likeOrUnlike(targetId: String?, targetType: String?, callback: LikeCallback?) {
        SocialApi.service.toggleLike(targetType, targetId).enqueue(object : ApiCallback<LikeResultWrapper> {
            override fun onReqSuccess(data: LikeResultWrapper?) {
                val liked = data?.isLiked ?: false
                if (data != null && targetId != null) {
                    TopicEventPoster.likeTopic(targetId, liked, data.like_count)
                }
                callback?.onResult(liked, true)
            }

            override fun onReqFailed(code: Int, message: String?) {
                callback?.onResult(false, false)
            }
        })
    }

    /** Blocks [memberId]: their posts and comments are hidden from the user. */
    @JvmStatic
    fun blockUser(memberId: String?, callback: BlockListener?) {
        SocialApi.service.blockProfile(memberId).enqueue(object : ApiCallback<UserBlockWrapper> {
            override fun onReqSuccess(data: UserBlockWrapper?) {
                callback?.onResult(memberId, true, true)
            }

            override fun onReqFailed(code: Int, message: String?) {
                callback?.onResult(memberId, false, false)
            }
        })
    }

    /** An admin's ban of content: [kind] says which ban (hide, mute …). */
    @JvmStatic
    fun ban(targetType: String?, targetId: String?, kind: Int) {
        SocialApi.service.banContent(targetType, targetId, kind).enqueue(object : ApiCallback<Any> {
            override fun onReqSuccess(data: Any?) {
                ToastUtils.showToast(R.string.common_opt_success)
            }

            override fun onReqFailed(code: Int, message: String?) {
                message?.let { ToastUtils.showToast(it) }
            }
        })
    }

    /**
     * Whether the user may write in the community: a signed-in member. Otherwise the sign-in page
     * opens and the answer is false.
     */
    @JvmStatic
    fun checkCommentPermission(): Boolean {
        if (AccountManager.getInstance().isLogin) {
            return true
        }
        RouteTable.loginPage().navigate()
        return false
    }

    /** The comment box for a post: what is sent becomes a comment on [article]. */
    @JvmStatic
    fun alertTopicAddedInputMsgDialog(activity: Activity, article: Article?, listener: AddedListener?) {
        if (article == null || TextUtils.isEmpty(article.id) || !checkCommentPermission()) {
            return
        }
        CommentInputDialog(activity, null) { body, dialog ->
            sendComment(if (article.isPost) "Post" else "Topic", article.id, body, null, null, dialog, listener)
        }.show()
    }

    /**
     * The reply box for a comment of [targetId]: the reply goes under [parentId]; [replyToId] is the
     * comment answered inside that thread ("0" for the thread's first comment itself).
     */
    @JvmStatic
    fun alertCommentAddedInputMsgDialog(activity: Activity, targetType: String?, targetId: String?, replyToName: String?,
                                        parentId: String?, replyToId: String?, listener: AddedListener?) {
        if (TextUtils.isEmpty(targetId) || !checkCommentPermission()) {
            return
        }
        val hint = if (TextUtils.isEmpty(replyToName)) null else activity.getString(R.string.community_reply_to, replyToName)
        CommentInputDialog(activity, hint) { body, dialog ->
            sendComment(targetType, targetId, body, parentId, if (replyToId == "0") null else replyToId, dialog, listener)
        }.show()
    }

    private fun sendComment(targetType: String?, targetId: String?, body: String, parentId: String?, replyToId: String?,
                            dialog: CommentInputDialog, listener: AddedListener?) {
        SocialApi.service.createComment(targetType, targetId, body, null, parentId, replyToId, null)
            .enqueue(object : ApiCallback<CommentCreateWrapper> {
                override fun onReqSuccess(data: CommentCreateWrapper?) {
                    dialog.dismiss()
                    val comment: Comment? = data?.comment
                    if (comment != null && targetId != null) {
                        TopicEventPoster.postComment(targetId, comment, parentId, 0)
                    }
                    listener?.onAdded(comment)
                    addArticleListener?.onAdded(comment)
                }

                override fun onReqFailed(code: Int, message: String?) {
                    message?.let { ToastUtils.showToast(it) }
                }
            })
    }

    /** The report sheet for [targetId]: the chosen reason is sent with the target. */
    @JvmStatic
    fun alertReportDialog(context: Context?, targetId: String?, targetType: String?) {
        if (context == null || TextUtils.isEmpty(targetId)) {
            return
        }
        ReportReasonDialog(context) { reason ->
            SocialApi.service.commonReport(reason, targetType, targetId).enqueue(object : ApiCallback<Any> {
                override fun onReqSuccess(data: Any?) {
                    ToastUtils.showToast(R.string.community_report_done)
                }

                override fun onReqFailed(code: Int, message: String?) {
                    message?.let { ToastUtils.showToast(it) }
                }
            })
        }.show()
    }

    /** Told when a member takes a post out of a list from its action bar ("Not interested"). */
    fun interface ActionCallback {
        fun onUninterested(article: Article)
    }
}
