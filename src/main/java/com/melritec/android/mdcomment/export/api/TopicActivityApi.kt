package com.melritec.android.mdcomment.export.api

import com.melritec.android.mdcomment.export.entity.MemberSocial
import com.melritec.android.mdcomment.export.entity.TopicActivityFeaturedWrapper
import com.melritec.core.network.annotation.GET
import com.melritec.core.network.ApiCall
import com.melritec.core.network.NetworkManager
import com.melritec.core.network.annotation.POST
import com.melritec.core.network.annotation.Param

/** The social API's featured topic activities, asked for by the place they are shown in (scene). */
object TopicActivityApi {

    interface Service {
        @POST("/v3/social/activities/featured")
        fun getTopicActivityFeatured(@Param("scene") scene: String): ApiCall<TopicActivityFeaturedWrapper>

        @GET("/v1/social/member")
        fun getMemberSocial(@Param("member_id") memberId: String?): ApiCall<MemberSocial>

        @GET("/v1/social/targets/detail")
        fun getDetail(@Param("target_type") targetType: String, @Param("target_id") targetId: String, @Param("page") page: Int,
                      @Param("size") size: Int, @Param("tail_mark") tailMark: String): ApiCall<com.alibaba.fastjson.JSONObject>
    }

    private val service: Service by lazy { NetworkManager.getInstance().create(Service::class.java) }

    /** The activities featured for the scene (e.g. "FeedTab"): topped ones first, each with its targets and popup. */
    @JvmStatic
    fun getTopicActivityFeatured(scene: String): ApiCall<TopicActivityFeaturedWrapper> = service.getTopicActivityFeatured(scene)

    /** The same object, under the name older callers use. */
    @JvmStatic
    val instance: TopicActivityApi
        get() = this

    /** A member's social data: profile with counts, talent and profile state. */
    @JvmStatic
    fun getMemberSocial(memberId: String?): ApiCall<MemberSocial> = service.getMemberSocial(memberId)

    /**
     * An article (targetType "Post" or "Topic") with a page of its comments, newest first: the
     * answer's "article" and "comments", a page at a time (page, size) or after the comment tailMark names.
     */
    @JvmStatic
    fun getDetail(targetType: String, targetId: String, page: Int, size: Int, tailMark: String): ApiCall<com.alibaba.fastjson.JSONObject> =
        service.getDetail(targetType, targetId, page, size, tailMark)
}
