package com.melritec.common.uiLib

import android.content.Context
import com.melritec.common.router.RouteTable

/**
 * Opens a community member's profile page from UI widgets (avatars, mentions).
 */
object UiLibRouter {

    /** The profile of a member account. */
    @JvmStatic
    fun open(context: Context?, memberId: String?) {
        openUserProfile(context, memberId, TYPE_MEMBER)
    }

    /** The profile of an account of [type] (2 = institution, 3 = member). A missing id opens nothing. */
    @JvmStatic
    fun openUserProfile(context: Context?, memberId: String?, type: Int) {
        if (memberId.isNullOrEmpty()) return
        RouteTable.profileIndexById(memberId).withInt("member_type", type).navigate()
    }

    const val TYPE_INSTITUTION = 2
    const val TYPE_MEMBER = 3
}
