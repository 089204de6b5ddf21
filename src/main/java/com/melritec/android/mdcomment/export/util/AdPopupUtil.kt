package com.melritec.android.mdcomment.export.util

import callback.ApiCallback
import com.melritec.common.global.entity.SocialAdPopup
import com.melritec.libcomment.entity.SocialAdPopupWrapper
import social.api.SocialApi

/**
 * Fetches the ad popups the community backend serves for a place (target_type). The callback gets
 * the list (empty when there are none); a failed request does not call it.
 */
class AdPopupUtil private constructor() {
    companion object {
        @JvmStatic
        val instance: AdPopupUtil by lazy { AdPopupUtil() }
    }

    fun fetch(targetType: String, callback: (MutableList<SocialAdPopup>) -> Unit) {
        SocialApi.service.getAdPopups(targetType).enqueue(object : ApiCallback<SocialAdPopupWrapper> {
            override fun onReqSuccess(data: SocialAdPopupWrapper?) {
                callback(data?.list?.toMutableList() ?: mutableListOf())
            }

            override fun onReqFailed(code: Int, message: String?) {}
        })
    }
}
