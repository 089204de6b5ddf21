package com.melritec.search.entity;

import java.util.Objects;

/** A news article found by a search: its id, title, source and publish time (seconds). */
public class SearchNewsInfo {
    public String id;
    public String title;
    public String source;
    public long publishAt;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchNewsInfo)) return false;
        SearchNewsInfo that = (SearchNewsInfo) o;
        return publishAt == that.publishAt && Objects.equals(id, that.id) && Objects.equals(title, that.title)
                && Objects.equals(source, that.source);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, source, publishAt);
    }
}
