/*
 * Sends ad popup show and click events through a single shared instance that is created lazily.
 * Both methods build the same four fields and differ only in the event name; fields leaves out any
 * null value, so a missing id or title is not sent.
 */
package com.melritec.android.mdcomment.export.util

import com.melritec.common.tracker.LbTrackerManager

/** Ad-popup show and click events (module, position, popup id and title), sent to the tracker. */
class AdPopupTracker private constructor() {
    companion object {
        @JvmStatic
        val instance: AdPopupTracker by lazy { AdPopupTracker() }
    }

    fun trackAdPopupShow(modeName: String?, positionName: String?, popupId: String?, title: String?) {
        LbTrackerManager.track("ad_popup_show", fields("mode_name" to modeName, "position_name" to positionName,
            "popup_id" to popupId, "title" to title))
    }

    fun trackAdPopupClick(modeName: String?, positionName: String?, popupId: String?, title: String?) {
        LbTrackerManager.track("ad_popup_click", fields("mode_name" to modeName, "position_name" to positionName,
            "popup_id" to popupId, "title" to title))
    }
}
