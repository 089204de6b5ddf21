/*
 * Broadcasts TopicEvent objects on the default EventBus for topic changes: comments, live
 * bookings, deletions, edits, follows, likes and votes. Each event carries a scope string, an
 * action string, a target id, an optional parent id and a typed payload. Only comment events set a
 * parent id.
 */
package com.melritec.libcomment.util

import android.text.TextUtils
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.Comment
import event.TopicEvent
import org.greenrobot.eventbus.EventBus

object TopicEventPoster {

    fun postComment(topicId: String, comment: Comment, parentId: String?, commentsCount: Int) {
        // A null or empty parentId marks a top-level comment with scope "topic"; otherwise the
        // event is scoped to "comment".
        val tempCommentId = if (TextUtils.isEmpty(parentId)) "topic" else "comment"
        EventBus.getDefault().post(
            TopicEvent(
                tempCommentId, "comment", topicId, parentId,
                TopicEvent.CommentData(comment, commentsCount)
            )
        )
    }

    fun bookLive(liveId: String, booked: Boolean) {
        EventBus.getDefault().post(TopicEvent("topic", "book", liveId, null, TopicEvent.BookData(booked)))
    }

    fun deleteTopic(topicId: String) {
        EventBus.getDefault().post(TopicEvent("topic", "delete", topicId, null, null))
    }

    fun editArticle(article: Article) {
        EventBus.getDefault().post(TopicEvent("topic", "edit", article.id, null, TopicEvent.EditData(article)))
    }

    fun followMember(topicId: String, memberId: String, following: Boolean) {
        // Follow events use the "user" scope but are keyed by topicId, and the member id travels
        // in the payload.
        EventBus.getDefault().post(TopicEvent("user", "follow", topicId, null, TopicEvent.FollowData(memberId, following)))
    }

    fun likeTopic(topicId: String, isLiked: Boolean, likeCount: Int) {
        EventBus.getDefault().post(TopicEvent("topic", "like", topicId, null, TopicEvent.LikeData(isLiked, likeCount)))
    }

    /**
     * submittedsCount is passed on as a String, unchanged.
     */
    fun voteTopic(topicId: String, voteId: String, submittedsCount: String) {
        EventBus.getDefault().post(
            TopicEvent(
                "topic", "vote", topicId, null,
                TopicEvent.VoteData(voteId, submittedsCount)
            )
        )
    }
}
