package com.melritec.libcomment.entity;

import com.melritec.android.mdcomment.export.entity.Article;

import java.io.Serializable;

/**
 * The data of the social API's answer to PUT /v2/social/topics/{id}, POST /v2/social/topics: the
 * post as stored.
 */
public class ArticleCreateWrapper implements Serializable {
    public Article article;
}
