package com.melritec.android.mdcomment.export.util

import com.melritec.common.tracker.LbTrackerManager

/** Analytics of the container (hashtag) page. */
object ContainerTrackUtil {
    /** A click on one area of the page (related stocks, news, vote …). */
    @JvmStatic
    fun trackPositionClick(targetId: String, title: String, positionName: String) {
        LbTrackerManager.track("topic_detail_click", fields("topic_id" to targetId, "topic_name" to title, "position_name" to positionName))
    }
}
