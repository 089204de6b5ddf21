package com.melritec.common.utils

import com.melritec.common.tracker.LbTrackerManager

/** Page actions the tracker records by name. */
object Analytics {
    /** The page was pulled to refresh. */
    @JvmStatic
    fun trackRefresh() {
        LbTrackerManager.track("page_refresh", linkedMapOf("page" to CurrentTabTracker.currentTab.orEmpty()))
    }
}
