package com.melritec.libcomment.entity.community.target;

/** A comment on an article (lb.social.service.ArticleComment): its body and the article it is on. */
public class CommunityTargetComment extends CommunityTarget {
    private String body;
    private String article_id;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
