package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** A featured activity of the feed (pinned or recommended post): its kind and the post. */
public class TopicActivityFeatured implements Serializable {
    public String id;
    public String type;
    public Article topic;

    public String getId() {
        return id;
    }

    public Article getTopic() {
        return topic;
    }
}
