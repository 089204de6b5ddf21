/*
 * Models a community container or hashtag page: its basic identity and post count, the header data
 * the hashtag page shows, and a nested setting object. getInDetailIsContainer is the only logic.
 * It chooses between addressing the page by id or by hashtag_id, preferring an explicit kind and
 * falling back to which id is filled in.
 */
package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * A community container: a hashtag or topic page that posts are filed under.
 */
public class Container implements Serializable {
    private String id;
    private String name;
    /**
     * Defaults to 0 until set, so zero does not tell an empty container from a missing count.
     */
    private int posts_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosts_count() {
        return posts_count;
    }

    public void setPosts_count(int posts_count) {
        this.posts_count = posts_count;
    }

    /**
     * A boxed Boolean, so null (not sent) stays distinct from false. Unboxing it in a condition
     * throws when it is null.
     */
    private Boolean is_star;
    private String hashtag_id;

    public Boolean getIs_star() {
        return is_star;
    }

    public void setIs_star(Boolean is_star) {
        this.is_star = is_star;
    }

    public String getHashtag_id() {
        return hashtag_id;
    }

    public void setHashtag_id(String hashtag_id) {
        this.hashtag_id = hashtag_id;
    }

    // ---- the hashtag page's header (ContainerHashTagActivity) ----
    private String title;
    private String hashtag;
    private String cover;
    private String label_text;
    /**
     * Held as text, unlike the int posts_count above, so any arithmetic on it needs parsing first.
     */
    private String topics_count;
    private String views_count;
    private String description;
    private String description_html;
    /** "container" for a topic container page, "hashtag" for a plain hashtag. */
    private String kind;
    /**
     * Null when not sent. Read its Boolean flags with null checks, for the same reason as is_star.
     */
    private ContainerSetting setting;
    /**
     * These lists are null until set, so loops over them need a null check first.
     */
    private java.util.List<ContainerCounter> counters;
    private java.util.List<ContainerEvent> events;
    private java.util.List<TopicVoteDisWrapper> votes;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getHashtag() { return hashtag; }
    public void setHashtag(String hashtag) { this.hashtag = hashtag; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getLabel_text() { return label_text; }
    public void setLabel_text(String label_text) { this.label_text = label_text; }
    public String getTopics_count() { return topics_count; }
    public void setTopics_count(String topics_count) { this.topics_count = topics_count; }
    public String getViews_count() { return views_count; }
    public void setViews_count(String views_count) { this.views_count = views_count; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription_html() { return description_html; }
    public void setDescription_html(String description_html) { this.description_html = description_html; }
    public String getKind() { return kind; }
    public void setKind(String kind) { this.kind = kind; }
    public ContainerSetting getSetting() { return setting; }
    public void setSetting(ContainerSetting setting) { this.setting = setting; }
    public java.util.List<ContainerCounter> getCounters() { return counters; }
    public void setCounters(java.util.List<ContainerCounter> counters) { this.counters = counters; }
    public java.util.List<ContainerEvent> getEvents() { return events; }
    public void setEvents(java.util.List<ContainerEvent> events) { this.events = events; }
    public java.util.List<TopicVoteDisWrapper> getVotes() { return votes; }
    public void setVotes(java.util.List<TopicVoteDisWrapper> votes) { this.votes = votes; }

    /**
     * Whether the detail page shows a topic container (addressed by id) rather than a plain hashtag
     * (addressed by hashtag_id): a container kind, or, without a kind, a real id and no hashtag id.
     */
    public boolean getInDetailIsContainer() {
        // A non-empty kind decides alone, case-insensitively: "Container" gives true and "hashtag"
        // gives false, whatever the ids hold.
        if (kind != null && !kind.isEmpty()) {
            return "container".equalsIgnoreCase(kind);
        }
        // Without a kind, the ids decide. An id of "42" with hashtag_id null or "" gives true. An
        // id of "0", an empty id, or an id of "42" with hashtag_id "7" gives false.
        return id != null && !id.isEmpty() && !"0".equals(id) && (hashtag_id == null || hashtag_id.isEmpty());
    }

    /** What a container page offers: star button, post/topic tabs, writing in the topic tab. */
    public static class ContainerSetting implements Serializable {
        /**
         * All four flags are boxed and null when absent, so a read that must not throw on null
         * uses Boolean.TRUE.equals(...) instead of unboxing.
         */
        private Boolean starable;
        private Boolean post_tab;
        private Boolean topic_tab;
        private Boolean topic;

        public Boolean getStarable() { return starable; }
        public void setStarable(Boolean starable) { this.starable = starable; }
        public Boolean getPost_tab() { return post_tab; }
        public void setPost_tab(Boolean post_tab) { this.post_tab = post_tab; }
        public Boolean getTopic_tab() { return topic_tab; }
        public void setTopic_tab(Boolean topic_tab) { this.topic_tab = topic_tab; }
        public Boolean getTopic() { return topic; }
        public void setTopic(Boolean topic) { this.topic = topic; }
    }
}
