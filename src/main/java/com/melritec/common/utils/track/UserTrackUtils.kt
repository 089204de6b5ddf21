package com.melritec.common.utils.track

import com.melritec.common.global.entity.User

/** Reports about members shown in lists. */
object UserTrackUtils {
    /** A post's author shown at this position of a content list. */
    @JvmStatic
    fun trackAuthorExposure(author: User, position: Int) = TrackUtils.trackAuthor("content_list", author, position)
}
