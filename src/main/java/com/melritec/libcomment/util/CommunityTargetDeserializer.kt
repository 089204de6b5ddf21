/*
 * Acts as a fastjson ObjectDeserializer that picks a concrete community target class from the
 * object's "_type" field. The current value is parsed into a JSONObject and serialised back to
 * text. That text is parsed again with JsonUtils2 into the class matched by the type URL string. A
 * value that is not an object, or has a missing or unlisted _type, becomes null.
 */
package com.melritec.libcomment.util

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.DefaultJSONParser
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer
import com.melritec.core.uitls.JsonUtils2
import com.melritec.libcomment.entity.community.CommunityUser
import com.melritec.libcomment.entity.community.target.CommunityTargetArticle
import com.melritec.libcomment.entity.community.target.CommunityTargetComment
import com.melritec.libcomment.entity.community.target.CommunityTargetCourse
import com.melritec.libcomment.entity.community.target.CommunityTargetFeatureUser
import com.melritec.libcomment.entity.community.target.CommunityTargetMemberSign
import com.melritec.libcomment.entity.community.target.CommunityTargetOrder
import com.melritec.libcomment.entity.community.target.CommunityTargetRewardTopic
import com.melritec.libcomment.entity.community.target.CommunityTargetShareList
import java.lang.reflect.Type

class CommunityTargetDeserializer : ObjectDeserializer {
    /**
     * The final cast to T is unchecked, so a class the caller did not expect only fails later,
     * where the value is used.
     */
    override fun <T> deserialze(parser: DefaultJSONParser, type: Type, fieldName: Any): T? {
        // The value is consumed even when it is not an object, such as an array, a string or null,
        // so the parser still moves past it before null is returned.
        val jsonObject = parser.parse() as? JSONObject ?: return null
        val content = jsonObject.toString()
        // _type is compared to the strings with equals, so a non-string value, or one differing in
        // case or spelling, falls to the else branch.
        val jsonType = if (jsonObject.containsKey("_type")) jsonObject["_type"] else null
        return when (jsonType) {
            "type.googleapis.com/lb.social.service.Article" -> JsonUtils2.parseObject(content, CommunityTargetArticle::class.java)
            "type.googleapis.com/lb.social.service.FeaturedUser" -> JsonUtils2.parseObject(content, CommunityTargetFeatureUser::class.java)
            "type.googleapis.com/lb.social.service.ArticleComment" -> JsonUtils2.parseObject(content, CommunityTargetComment::class.java)
            "type.googleapis.com/lb.social.service.User", "type.googleapis.com/lb.social.service.CommonProfile" -> JsonUtils2.parseObject(content, CommunityUser::class.java)
            "type.googleapis.com/lb.social.service.Sharelist" -> JsonUtils2.parseObject(content, CommunityTargetShareList::class.java)
            "type.googleapis.com/lb.social.service.Order" -> JsonUtils2.parseObject(content, CommunityTargetOrder::class.java)
            "type.googleapis.com/lb.social.service.Course" -> JsonUtils2.parseObject(content, CommunityTargetCourse::class.java)
            "type.googleapis.com/lb.social.service.MemberSign" -> JsonUtils2.parseObject(content, CommunityTargetMemberSign::class.java)
            "type.googleapis.com/lb.social.service.RewardTopic" -> JsonUtils2.parseObject(content, CommunityTargetRewardTopic::class.java)
            else -> null
        } as T?
    }

    /**
     * LBRACE declares that this deserializer expects the value to start with an object brace.
     */
    override fun getFastMatchToken(): Int = com.alibaba.fastjson.parser.JSONToken.LBRACE
}
