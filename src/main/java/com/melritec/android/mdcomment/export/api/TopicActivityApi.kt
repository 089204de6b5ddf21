package com.melritec.android.mdcomment.export.api

import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedWrapper
import com.melritec.core.network.ApiCall
import com.melritec.core.network.NetworkManager
import com.melritec.core.network.annotation.POST
import com.melritec.core.network.annotation.Param

/** The social API's featured topic activities, asked for by the place they are shown in (scene). */
object TopicActivityApi {

    interface Service {
        @POST("/v3/social/activities/featured")
        fun getTopicActivityFeatured(@Param("scene") scene: String): ApiCall<TopicActivityFeaturedWrapper>
    }

    private val service: Service by lazy { NetworkManager.getInstance().create(Service::class.java) }

    /** The activities featured for the scene (e.g. "FeedTab"): topped ones first, each with its targets and popup. */
    @JvmStatic
    fun getTopicActivityFeatured(scene: String): ApiCall<TopicActivityFeaturedWrapper> = service.getTopicActivityFeatured(scene)
}
