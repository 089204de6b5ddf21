/*
 * Carries one selectable post for the collection-picking list. Equality covers all four fields, so
 * two instances built from the same data compare equal.
 */
package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;
import java.util.Objects;

/** A post offered for adding to a collection: id, title, author name, and whether it is picked (checked). */
public class CollectionArticle implements Serializable {
    private String id;
    private String title;
    private String author_name;
    private boolean checked;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor_name() { return author_name; }
    public void setAuthor_name(String author_name) { this.author_name = author_name; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    /**
     * checked takes part in equality, so ticking a post makes it unequal to its unticked copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CollectionArticle)) return false;
        CollectionArticle that = (CollectionArticle) o;
        return checked == that.checked && Objects.equals(id, that.id) && Objects.equals(title, that.title)
                && Objects.equals(author_name, that.author_name);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances hash alike. The
        // hash changes whenever checked or any text field is set.
        return Objects.hash(id, title, author_name, checked);
    }
}
