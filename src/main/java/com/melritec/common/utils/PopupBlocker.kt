package com.melritec.common.utils

import android.app.Activity
import java.util.Collections
import java.util.WeakHashMap

/**
 * Pages on which pop-ups (banners, guides) must not show for now, e.g. while a flow of their own
 * is on screen; a page is blocked until unblocked or gone.
 */
object PopupBlocker {
    private val blocked: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap())

    fun block(activity: Activity) {
        blocked.add(activity)
    }

    fun unblock(activity: Activity) {
        blocked.remove(activity)
    }

    fun isBlocked(activity: Activity): Boolean = activity in blocked
}
