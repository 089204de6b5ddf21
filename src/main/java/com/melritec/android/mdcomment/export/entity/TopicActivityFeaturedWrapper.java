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

    /** Activities shown between the articles (each at its position). */
    private java.util.List<TopicActivityFeatured> featured;
    /** One page of the list's articles. */
    private java.util.List<Article> articles;
    private TopicPinnedWrapper pinned;
    /** What to send as next_params for the next page. */
    private java.util.Map<String, Object> next_params;
    private boolean has_more;
    /** How many articles the list has in all. */
    private int count;

    public java.util.List<TopicActivityFeatured> getFeatured() { return featured; }
    public void setFeatured(java.util.List<TopicActivityFeatured> featured) { this.featured = featured; }
    public java.util.List<Article> getArticles() { return articles; }
    public void setArticles(java.util.List<Article> articles) { this.articles = articles; }
    public TopicPinnedWrapper getPinned() { return pinned; }
    public void setPinned(TopicPinnedWrapper pinned) { this.pinned = pinned; }
    public java.util.Map<String, Object> getNext_params() { return next_params; }
    public void setNext_params(java.util.Map<String, Object> next_params) { this.next_params = next_params; }
    public boolean isHas_more() { return has_more; }
    public void setHas_more(boolean has_more) { this.has_more = has_more; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
