/*
 * Sends two PortAI events, a card show and a content click, through a shared instance that is
 * created lazily; each event carries four named fields. The file-level fields helper is also used
 * by the other trackers in this package.
 */
package com.melritec.android.mdcomment.export.util

import com.melritec.common.tracker.LbTrackerManager

/** PortAI card and content events, sent to the app's tracker; null fields are left out. */
class TrackUtil private constructor() {
    companion object {
        @JvmStatic
        val instance: TrackUtil by lazy { TrackUtil() }
    }

    fun trackCardShow(contentId: String?, contentType: String?, cardName: String?, keyword: String?) {
        LbTrackerManager.track("portai_card_show", fields("content_id" to contentId, "content_type" to contentType,
            "card_name" to cardName, "keyword" to keyword))
    }

    fun trackContentClick(contentId: String?, contentType: String?, clickType: String?, selectInfo: String?) {
        LbTrackerManager.track("portai_content_click", fields("content_id" to contentId, "content_type" to contentType,
            "click_type" to clickType, "select_info" to selectInfo))
    }
}

/**
 * Keeps the pairs in argument order and skips any pair whose value is null. When a key repeats,
 * the later pair wins: (a,1), (a,null), (a,2) gives {a=2}.
 */
internal fun fields(vararg pairs: Pair<String, String?>): Map<String, String> =
    pairs.filter { it.second != null }.associate { it.first to it.second!! }
