package com.melritec.common.utils.track

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Analytics of the topic (hashtag / container) pages. */
object TopicTrackHelper {
    /**
     * Leaving a topic page ends the "topic_detail_view" timer started on resume, with the page's
     * id, title and kind (a normal topic or a hash tag).
     */
    @JvmStatic
    fun trackTopicPageLeave(targetId: String?, title: String, topicType: String) {
        val properties = JSONObject()
        properties.put("topic_id", targetId ?: "")
        properties.put("topic_name", title)
        properties.put("topic_type", topicType)
        SensorsDataAPI.sharedInstance().trackTimerEnd("topic_detail_view", properties)
    }
}
