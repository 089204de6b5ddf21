package com.melritec.libsocial.core.model;

/**
 * What to share: its type (65 text, 66 image, 68 web page), the text, a link and a local image.
 */
public class ShareObj {
    public static final int TYPE_TEXT = 65;
    public static final int TYPE_IMAGE = 66;
    public static final int TYPE_WEB = 68;

    private final int type;
    private String text = "";
    private String link = "";
    private String imagePath;

    public ShareObj(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public ShareObj setText(String text) {
        this.text = text;
        return this;
    }

    public String getLink() {
        return link;
    }

    public ShareObj setLink(String link) {
        this.link = link;
        return this;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ShareObj setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    private String title = "";
    private String summary = "";
    private boolean appendSummary = true;

    public String getTitle() {
        return title;
    }

    public ShareObj setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public ShareObj setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    /** Whether the platform adds the summary after the text itself (false once the text holds it). */
    public boolean isAppendSummary() {
        return appendSummary;
    }

    public ShareObj setAppendSummary(boolean appendSummary) {
        this.appendSummary = appendSummary;
        return this;
    }
}
