package com.melritec.android.mdcomment.export.entity

import java.io.Serializable

/**
 * The posts pinned to a list, shown above the article at [position]; folded to the first one
 * unless [expanded].
 */
data class TopicPinnedWrapper(
    val articles: List<Article>? = null,
    val position: Int = 0,
    val expanded: Boolean = false
) : Serializable
