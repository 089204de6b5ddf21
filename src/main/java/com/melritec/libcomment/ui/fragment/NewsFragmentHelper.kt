package com.melritec.libcomment.ui.fragment

import java.util.concurrent.ConcurrentHashMap

/**
 * The like counts news lists show, updated from outside the list (a like in the detail page):
 * updateLikeCount keeps the newest count per comment or article id; lists read it with likeCount.
 */
class NewsFragmentHelper {
    companion object {
        private val likeCounts = ConcurrentHashMap<String, Long>()

        @JvmStatic
        fun updateLikeCount(id: String?, likeCount: Long?) {
            if (id == null) return
            if (likeCount == null) likeCounts.remove(id) else likeCounts[id] = likeCount
        }

        @JvmStatic
        fun likeCount(id: String?): Long? = id?.let { likeCounts[it] }
    }
}
