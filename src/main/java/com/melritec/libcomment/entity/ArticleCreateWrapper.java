package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to PUT /v2/social/topics/{id}, POST /v2/social/topics. No screen in the build reads its fields yet.
 */
public class ArticleCreateWrapper implements Serializable {
}
