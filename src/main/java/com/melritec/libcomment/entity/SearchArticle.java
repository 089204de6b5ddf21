package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /v1/search/social_topics. No screen in the build reads its fields yet.
 */
public class SearchArticle implements Serializable {
}
