package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The answer of GET /social/security/articles: a page of the stock's posts, newest first, and
 * whether older ones follow (has_more).
 */
public class TopicStockDataWrapper implements Serializable {
    private java.util.List<com.melritec.android.mdcomment.export.entity.Article> articles;
    private boolean has_more;

    public java.util.List<com.melritec.android.mdcomment.export.entity.Article> getArticles() { return articles; }
    public void setArticles(java.util.List<com.melritec.android.mdcomment.export.entity.Article> articles) { this.articles = articles; }
    public boolean isHas_more() { return has_more; }
    public void setHas_more(boolean has_more) { this.has_more = has_more; }
}
