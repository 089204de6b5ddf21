package com.melritec.libcomment.viewmodel

import com.melritec.common.tracker.LbTrackerManager

/** Analytics of the PortAI chat. */
object ChatGptTracker {
    /** A suggested or template question was tapped in the chat about this target. */
    @JvmStatic
    fun trackQuestionClick(targetId: String?, targetType: String?) {
        val fields = LinkedHashMap<String, String>()
        targetId?.let { fields["target_id"] = it }
        targetType?.let { fields["target_type"] = it }
        LbTrackerManager.track("portai_question_click", fields)
    }
}
