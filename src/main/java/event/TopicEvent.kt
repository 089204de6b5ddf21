package event

import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.android.mdcomment.export.entity.Comment

/**
 * Posted on EventBus when something happens to a post that open lists must reflect: [scope]
 * ("topic", "comment" or "user"), [action] ("comment", "book", "delete", "edit", "follow", "like",
 * "vote"), the post's [id], the parent comment's id for a reply, and the action's [data].
 */
class TopicEvent(
        val scope: String,
        val action: String,
        val id: String?,
        val parentId: String?,
        val data: Any?
) {
    /** A comment was posted: the comment and the post's new comment count. */
    class CommentData(val comment: Comment, val commentsCount: Int)

    /** A live was booked or unbooked. */
    class BookData(val booked: Boolean)

    /** The post was edited: its new content. */
    class EditData(val article: Article)

    /** The post's author was followed or unfollowed. */
    class FollowData(val memberId: String, val following: Boolean)

    /** The post was liked or unliked, and its new like count. */
    class LikeData(val isLiked: Boolean, val likeCount: Int)

    /** A vote in the post was cast: the vote and its new count (as the server sends it). */
    class VoteData(val voteId: String, val submittedsCount: String)
}
