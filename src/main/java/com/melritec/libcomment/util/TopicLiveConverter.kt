package com.melritec.libcomment.util

import com.melritec.android.mdcomment.export.entity.TopicTarget
import com.melritec.common.global.entity.LiveModel

/** Topic targets about a live broadcast, as the LiveModel the live rows show. */
object TopicLiveConverter {
    /** The live a target points at: its id, title and start; null for a target without an id (nothing to open). */
    @JvmStatic
    fun toLiveModel(target: TopicTarget?): LiveModel? {
        if (target == null || target.id.isNullOrEmpty()) return null
        return LiveModel().apply {
            id = target.id
            title = target.title
            start_at = target.start_at
        }
    }
}
