package com.melritec.android.mdcomment.export.event

import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedTarget

/** The hot event over the feeds changed: the new one (null: none) and how many targets it shows. */
class HotEventChangeEvent(val target: TopicActivityFeaturedTarget?, val showTargetsCount: Int)
