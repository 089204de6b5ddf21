/*
 * Toggles a container's follow state by calling starSubject with the opposite of is_star, and
 * posts "container_follow" only when the response succeeds.
 */
package com.melritec.libcomment.util

import com.melritec.android.mdcomment.export.entity.Container
import com.melritec.common.kotlin.extends_.isSuccess
import com.melritec.common.utils.CommonUtils2
import social.api.SocialApi

 suspend fun Container.followContainer() {
    // A null is_star counts as not followed, so the call follows. is_star itself is not changed
    // here.
    val body = if (this.is_star == true) {
        SocialApi.service.starSubject(this.id, false, this.hashtag_id)
    } else {
        SocialApi.service.starSubject(this.id, true, this.hashtag_id)
    }.await()
    if (body.isSuccess()) {
        CommonUtils2.postEvent("container_follow", this)
    }
}
