package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /content/containers/{id}/articles, POST /social/container/{id}/articles. No screen in the build reads its fields yet.
 */
public class TopicActivityFeaturedWrapper implements Serializable {

    /** The activities pinned at the top (MainTabDynamicBadge reads the first one's popup). */
    private java.util.List<TopicActivityFeatured> topped;

    public java.util.List<TopicActivityFeatured> getTopped() {
        return topped;
    }

    public void setTopped(java.util.List<TopicActivityFeatured> topped) {
        this.topped = topped;
    }
}
