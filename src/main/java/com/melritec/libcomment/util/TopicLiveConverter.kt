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

    /**
     * The sources a post's tail names (hashtags, containers, stocks it was posted under), the first
     * of each kind and id once; withLinks false leaves their addresses out (names only), compact
     * keeps just the first. Null when the post has none.
     */
    @JvmStatic
    fun toSourceItems(article: com.melritec.android.mdcomment.export.entity.Article?, withLinks: Boolean, compact: Boolean):
            List<com.melritec.libcomment.ui.widget.TopicSourceItem>? {
        val sources = article?.sources?.filter { !it.name.isNullOrEmpty() }
            ?.distinctBy { "${it.sourceType()}-${it.sourceId()}" } ?: return null
        if (sources.isEmpty()) return null
        val shown = if (compact) sources.take(1) else sources
        return shown.map { source ->
            com.melritec.libcomment.ui.widget.TopicSourceItem(source.name, if (withLinks) source.url else null).apply {
                setSource_type(source.sourceType())
                setSource_id(source.sourceId())
            }
        }
    }
}
