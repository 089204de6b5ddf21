package com.melritec.libcomment.util

import callback.ApiCallback
import com.melritec.libcomment.entity.FollowUserWrapper
import social.api.SocialApi

/**
 * The community's member actions, sent through SocialApi; each reports back on the main thread.
 */
object CommunityActionManager {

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

    /**
     * Follows [memberId] as a special follow (the recommend popup's button); [callback] gets
     * (followType, memberId, isFollow = true, isSuccess) like [followUser].
     */
    @JvmStatic
    fun specialFollowUser(followType: String?, memberId: String?, callback: ((String?, String?, Boolean, Boolean) -> Unit)?) {
        SocialApi.service.specialFollowUser(followType, memberId, true).enqueue(object : ApiCallback<FollowUserWrapper> {
            override fun onReqSuccess(data: FollowUserWrapper?) {
                callback?.invoke(followType, memberId, true, true)
            }

            override fun onReqFailed(code: Int, message: String?) {
                callback?.invoke(followType, memberId, true, false)
            }
        })
    }
}
