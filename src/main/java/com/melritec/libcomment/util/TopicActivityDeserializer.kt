/*
 * Acts as a fastjson ObjectDeserializer for topic activity targets: it reads the "_type" field,
 * matches it against the BaseTopicActivityTarget constants, and re-parses the object's text into
 * the matching entity class. Articles pass through ArticleActionHelper.processArticle first. Live
 * entries are converted from TopicTarget to LiveModel. Non-object values and unlisted types yield
 * null, and the result is cast to T without a check.
 */
package com.melritec.libcomment.util

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.DefaultJSONParser
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.Comment
import com.melritec.android.mdcomment.export.entity.TopicStock
import com.melritec.android.mdcomment.export.entity.TopicTarget
import com.melritec.common.global.entity.BaseTopicActivityTarget
import com.melritec.common.global.entity.LiveModel
import com.melritec.common.global.entity.StockListInfo
import com.melritec.common.global.entity.User
import com.melritec.core.uitls.JsonUtils2
import java.lang.reflect.Type

class TopicActivityDeserializer : ObjectDeserializer {
    override fun <T> deserialze(parser: DefaultJSONParser, type: Type, fieldName: Any): T? {
        val jsonObject = parser.parse() as? JSONObject ?: return null
        val content = jsonObject.toString()
        val jsonType = if (jsonObject.containsKey("_type")) jsonObject["_type"] else null
        return when (jsonType) {
            BaseTopicActivityTarget.article -> {
                val article = JsonUtils2.parseObject(content, Article::class.java)
                // Callers receive the article only after processArticle has run on it.
                ArticleActionHelper.processArticle(article)
                article
            }
            BaseTopicActivityTarget.live -> {
                val topicTarget = JsonUtils2.parseObject(content, TopicTarget::class.java)
                var liveModel = TopicLiveConverter.toLiveModel(topicTarget)
                // If the conversion returns null, an empty LiveModel is returned, so a live entry
                // never deserialises to null.
                if (liveModel == null) liveModel = LiveModel()
                liveModel
            }
            // Both comment kinds share the Comment class.
            BaseTopicActivityTarget.comment,
            BaseTopicActivityTarget.article_comment,
            -> {
                JsonUtils2.parseObject(content, Comment::class.java)
            }
            BaseTopicActivityTarget.sharelist ->{
                JsonUtils2.parseObject(content, StockListInfo::class.java)
            }
            // The post, event, course and course_chapter kinds all stay as a plain TopicTarget, so
            // a caller must tell them apart by its fields.
            BaseTopicActivityTarget.post,
            BaseTopicActivityTarget.event,
            BaseTopicActivityTarget.course,
            BaseTopicActivityTarget.course_chapter,
            -> {
                JsonUtils2.parseObject(content, TopicTarget::class.java)
            }
            BaseTopicActivityTarget.stock -> JsonUtils2.parseObject(content, TopicStock::class.java)
            BaseTopicActivityTarget.profile -> JsonUtils2.parseObject(content, User::class.java)
            else -> null
        } as T?
    }

    /**
     * LBRACE declares that this deserializer expects the value to start with an object brace.
     */
    override fun getFastMatchToken(): Int = com.alibaba.fastjson.parser.JSONToken.LBRACE
}
