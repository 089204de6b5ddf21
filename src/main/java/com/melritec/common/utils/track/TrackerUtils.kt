package com.melritec.common.utils.track

import com.melritec.common.tracker.LbTrackerManager

/** Click tracking of named page elements. */
object TrackerUtils {
    /** Tracks a click on element of page; extra fields may be added by the caller's block. */
    @JvmStatic
    fun trackClick(page: String, element: String, extra: (MutableMap<String, String>) -> Unit) {
        val fields = linkedMapOf("page" to page, "element" to element)
        extra(fields)
        LbTrackerManager.track("click", fields)
    }
}
