package com.melritec.android.mdcomment.export.event;

/** A target's comment count changed (posted as "comment_total_count"): lists showing it update their count. */
public class CommentTotalCountEvent {
    private final String targetId;
    private final int totalCount;

    public CommentTotalCountEvent(String targetId, int totalCount) {
        this.targetId = targetId;
        this.totalCount = totalCount;
    }

    public String getTargetId() {
        return targetId;
    }

    public String targetId() {
        return targetId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int totalCount() {
        return totalCount;
    }
}
