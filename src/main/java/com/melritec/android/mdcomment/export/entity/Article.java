package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * A community post or news article.
 */
public class Article extends com.melritec.common.global.entity.BaseTopicActivityTarget implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String description_html;

    public String getDescription_html() {
        return description_html;
    }

    public void setDescription_html(String description_html) {
        this.description_html = description_html;
    }

    /** 1 when only the author sees the post (the wire key is "private"). */
    @com.alibaba.fastjson.annotation.JSONField(name = "private")
    @com.google.gson.annotations.SerializedName("private")
    private int isPrivate;
    /** 1 for a long post (an article, "Post"), 0 for a short one ("Topic"). */
    private int kind;
    private String member_id;
    private com.melritec.common.global.entity.User author;
    private com.melritec.common.global.entity.User user;

    public boolean isArticlePrivate() {
        return isPrivate == 1;
    }

    public void setPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public boolean isPost() {
        return kind == KIND_POST;
    }

    /** The author's member id: member_id, else the author's. */
    public String getMemberId() {
        if (member_id != null) {
            return member_id;
        }
        return author != null ? author.getMember_id() : null;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public com.melritec.common.global.entity.User getAuthor() {
        return author;
    }

    public void setAuthor(com.melritec.common.global.entity.User author) {
        this.author = author;
    }

    public com.melritec.common.global.entity.User getUser() {
        return user;
    }

    public void setUser(com.melritec.common.global.entity.User user) {
        this.user = user;
    }

    // ---- counts and marks the lists keep up to date (likes, comments, bookmark, vote) ----
    private boolean liked;
    private int likes_count;
    private int comments_count;
    private boolean bookmarked;
    private String published_at;
    private TopicVote vote;

    public boolean isLiked() { return liked; }
    public void setLiked(boolean liked) { this.liked = liked; }
    public int getLikes_count() { return likes_count; }
    public void setLikes_count(int likes_count) { this.likes_count = likes_count; }
    public int getComments_count() { return comments_count; }
    public void setComments_count(int comments_count) { this.comments_count = comments_count; }
    public boolean isBookmarked() { return bookmarked; }
    public void setBookmarked(boolean bookmarked) { this.bookmarked = bookmarked; }
    /** Publish time in seconds, as a string. */
    public String getPublished_at() { return published_at; }
    public void setPublished_at(String published_at) { this.published_at = published_at; }
    public TopicVote getVote() { return vote; }
    public void setVote(TopicVote vote) { this.vote = vote; }

    /** A separate copy (lists replace an article by a changed copy, so the row sees the change). */
    public Article copy() {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
                out.writeObject(this);
            }
            try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
                return (Article) in.readObject();
            }
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new IllegalStateException("article cannot be copied", e);
        }
    }

    /** The picture shown with the article (its cover), if any. */
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    // ---- its kind as the share and row code asks it: kind 0 = a short post (tweet), 1 = a long
    // post, 3 = a news item, 4 = a flash news item ----
    public static final int KIND_TWEET = 0;
    public static final int KIND_POST = 1;
    public static final int KIND_NEWS = 3;
    public static final int KIND_FLASH_NEWS = 4;

    public boolean isTopicTweet() {
        return kind == KIND_TWEET;
    }

    public boolean isTopicPost() {
        return kind == KIND_POST;
    }

    public boolean isPostNews() {
        return kind == KIND_NEWS;
    }

    public boolean isPostFlashNews() {
        return kind == KIND_FLASH_NEWS;
    }

    // ---- the parts a post's row shows (ArticleEpoxyHelper): deleted mark, the post it forwards,
    // its media payload (kind 1 = an order point, 2 = a holding; the JSON, or the object once
    // read), stocks, pictures, stock views, what it points at, its link, votes and sources ----
    private boolean deleted;
    private Article parent;
    private String media_payload;
    private int media_kind;
    private transient Object media_payload_data;
    private java.util.List<com.melritec.common.global.entity.Stock> stocks;
    private java.util.List<com.melritec.common.global.entity.CommonPhoto> images;
    private java.util.List<ArticleStockTrend> trends;
    private TopicTarget target;
    private TopicLinkInfo link_info;
    private java.util.List<TopicVoteDisWrapper> votes;
    private java.util.List<com.melritec.libcomment.ui.widget.TopicSourceItem> sources;

    public boolean isDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public Article getParent() { return parent; }
    public void setParent(Article parent) { this.parent = parent; }
    public String getMedia_payload() { return media_payload; }
    public void setMedia_payload(String media_payload) { this.media_payload = media_payload; }
    public int getMedia_kind() { return media_kind; }
    public void setMedia_kind(int media_kind) { this.media_kind = media_kind; }
    public Object getMedia_payload_data() { return media_payload_data; }
    public void setMedia_payload_data(Object media_payload_data) { this.media_payload_data = media_payload_data; }
    public java.util.List<com.melritec.common.global.entity.Stock> getStocks() { return stocks; }
    public void setStocks(java.util.List<com.melritec.common.global.entity.Stock> stocks) { this.stocks = stocks; }
    public java.util.List<com.melritec.common.global.entity.CommonPhoto> getImages() { return images; }
    public void setImages(java.util.List<com.melritec.common.global.entity.CommonPhoto> images) { this.images = images; }
    public java.util.List<ArticleStockTrend> getTrends() { return trends; }
    public void setTrends(java.util.List<ArticleStockTrend> trends) { this.trends = trends; }
    public TopicTarget getTarget() { return target; }
    public void setTarget(TopicTarget target) { this.target = target; }
    public TopicLinkInfo getLink_info() { return link_info; }
    public void setLink_info(TopicLinkInfo link_info) { this.link_info = link_info; }
    public java.util.List<TopicVoteDisWrapper> getVotes() { return votes; }
    public void setVotes(java.util.List<TopicVoteDisWrapper> votes) { this.votes = votes; }
    public java.util.List<com.melritec.libcomment.ui.widget.TopicSourceItem> getSources() { return sources; }
    public void setSources(java.util.List<com.melritec.libcomment.ui.widget.TopicSourceItem> sources) { this.sources = sources; }

    /** The post's pictures that are pictures (its videos left out), as the picture row shows them. */
    public java.util.List<com.melritec.common.global.entity.CommonPhoto> getLinkImages() {
        if (images == null) {
            return null;
        }
        java.util.List<com.melritec.common.global.entity.CommonPhoto> pictures = new java.util.ArrayList<>();
        for (com.melritec.common.global.entity.CommonPhoto photo : images) {
            if (!photo.isVideo()) {
                pictures.add(photo);
            }
        }
        return pictures;
    }
}
