package com.melritec.android.mdmarket.export.util

import com.melritec.common.tracker.LbTrackerManager

/** Analytics of prompts and pages: an event name with its page, element, action and extra label. */
object AnalyticsTracker {
    @JvmStatic
    fun trackEvent(event: String, page: String, element: String, action: String, extra: String) {
        LbTrackerManager.track(
            event,
            linkedMapOf("page" to page, "element" to element, "action" to action, "extra" to extra)
        )
    }
}
