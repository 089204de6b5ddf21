/*
 * Holds one post's share-card data as a mutable, Serializable bean with a getter and setter for
 * each field. Two instances are equal when all seven fields match, and hashCode is built from the
 * same seven, so equal objects hash alike as long as both methods keep the same field list.
 */
package x3;

import java.io.Serializable;
import java.util.Objects;

/** A post as its share card shows it: title, author (name, avatar), the text, when it was published (seconds) and its link. */
public class ShareArticle implements Serializable {
    private String id;
    private String title;
    private String author_name;
    private String author_avatar;
    private String content;
    private long published_at;
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor_name() { return author_name; }
    public void setAuthor_name(String author_name) { this.author_name = author_name; }
    public String getAuthor_avatar() { return author_avatar; }
    public void setAuthor_avatar(String author_avatar) { this.author_avatar = author_avatar; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getPublished_at() { return published_at; }
    public void setPublished_at(long published_at) { this.published_at = published_at; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShareArticle)) return false;
        ShareArticle that = (ShareArticle) o;
        // The long is compared first, and Objects.equals treats two null strings as equal, so two
        // partly filled articles can still be equal.
        return published_at == that.published_at && Objects.equals(id, that.id) && Objects.equals(title, that.title)
                && Objects.equals(author_name, that.author_name) && Objects.equals(author_avatar, that.author_avatar)
                && Objects.equals(content, that.content) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // A field added to equals must be added here too; because setters change these fields, an
        // instance changed while it is a hash key is no longer found.
        return Objects.hash(id, title, author_name, author_avatar, content, published_at, url);
    }
}
