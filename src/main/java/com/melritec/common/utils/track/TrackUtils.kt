package com.melritec.common.utils.track

import com.melritec.common.tracker.LbTrackerManager

/** Events of prompts: the prompt (event), what it is about (name), the answer (action), and a label. */
object TrackUtils {
    @JvmStatic
    fun trackEvent(event: String, name: String, action: String, label: String) {
        LbTrackerManager.track(event, linkedMapOf("name" to name, "action" to action, "label" to label))
    }

    /** A tap on a named element (its text), with the element's id and the page it is on. */
    @JvmStatic
    fun trackClick(text: CharSequence?, elementId: String, page: String) {
        LbTrackerManager.track("click", linkedMapOf("text" to (text?.toString() ?: ""), "element_id" to elementId, "page" to page))
    }

    /** A prompt event that also names the page it shows on. */
    @JvmStatic
    fun trackEvent(event: String, name: String, page: String, action: String, label: String) {
        LbTrackerManager.track(event, linkedMapOf("name" to name, "page" to page, "action" to action, "label" to label))
    }

    /** An author shown in a list (pageType: which list), at this position. */
    @JvmStatic
    fun trackAuthor(pageType: String, author: com.melritec.common.global.entity.User, position: Int) {
        LbTrackerManager.track("author_show", linkedMapOf("page_type" to pageType, "member_id" to (author.member_id ?: ""),
            "position" to position.toString()))
    }
}
