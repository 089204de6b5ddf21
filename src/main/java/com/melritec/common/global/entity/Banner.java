package com.melritec.common.global.entity;

import java.util.Objects;

/** An event banner the server shows at a place of the app: its title and the page (app or web link) it opens. */
public class Banner {
    public String id;
    public String title;
    public String link;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Banner)) return false;
        Banner that = (Banner) o;
        return Objects.equals(id, that.id) && Objects.equals(title, that.title)
                && Objects.equals(link, that.link);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, link);
    }
}
