package com.melritec.libcomment.ui.widget;

import java.io.Serializable;
import java.util.Objects;

/** One source a post quotes, shown at the post's tail: its name and the link it opens. */
public class TopicSourceItem implements Serializable {
    private String name;
    private String url;

    public TopicSourceItem() {
    }

    public TopicSourceItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicSourceItem)) {
            return false;
        }
        TopicSourceItem that = (TopicSourceItem) o;
        return Objects.equals(name, that.name) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, url);
    }

    /** What the source is ("Hashtag", "Container", "Stock" …) and its id: the source's key in a post's tail. */
    private String source_type;
    private String source_id;

    public String sourceType() { return source_type; }
    public String sourceId() { return source_id; }
    public void setSource_type(String source_type) { this.source_type = source_type; }
    public void setSource_id(String source_id) { this.source_id = source_id; }
}
