package com.melritec.libcomment.entity.community.target;

/** An article (lb.social.service.Article): its title and body. */
public class CommunityTargetArticle extends CommunityTarget {
    private String title;
    private String description_html;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription_html() {
        return description_html;
    }

    public void setDescription_html(String description_html) {
        this.description_html = description_html;
    }
}
