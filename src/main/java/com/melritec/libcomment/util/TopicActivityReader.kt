/*
 * Maps topic activity targets by their "_type" field for fastjson2, following the same
 * type-to-class table as the fastjson deserializer. The whole object is read into a JSONObject,
 * serialised to text and parsed again by JsonUtils2. Articles are processed, and live entries fall
 * back to an empty LiveModel. Because the return type is BaseTopicActivityTarget, every branch
 * must yield one of its subtypes, which the compiler enforces and which removes the cast.
 */
package com.melritec.libcomment.util

import com.alibaba.fastjson2.JSONObject
import com.alibaba.fastjson2.JSONReader
import com.alibaba.fastjson2.reader.ObjectReader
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

class TopicActivityReader : ObjectReader<BaseTopicActivityTarget> {
    override fun readObject(
        jsonReader: JSONReader?,
        fieldType: Type?,
        fieldName: Any?,
        features: Long,
    ): BaseTopicActivityTarget? {
        // An explicit JSON null is consumed and returns null. A null reader skips this check and
        // the read, which leaves the object empty.
        if (jsonReader?.nextIfNull() == true) {
            return null
        }
        val json = JSONObject()
        jsonReader?.readObject(json)
        val content = json.toJSONString()
        // A missing _type gives null, which reaches the else branch.
        val jsonType = json.getString("_type")
        return when (jsonType) {
            BaseTopicActivityTarget.article -> {
                val article = JsonUtils2.parseObject(content, Article::class.java)
                ArticleActionHelper.processArticle(article)
                article
            }
            BaseTopicActivityTarget.live -> {
                val topicTarget = JsonUtils2.parseObject(content, TopicTarget::class.java)
                // When the conversion gives null, an empty LiveModel is used instead, so live
                // entries are never null.
                TopicLiveConverter.toLiveModel(topicTarget) ?: LiveModel()
            }
            BaseTopicActivityTarget.comment,
            BaseTopicActivityTarget.article_comment,
            -> {
                JsonUtils2.parseObject(content, Comment::class.java)
            }
            BaseTopicActivityTarget.sharelist -> {
                JsonUtils2.parseObject(content, StockListInfo::class.java)
            }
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
        }
    }
}
