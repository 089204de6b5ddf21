package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v2/social/subjects/{id}/topics. No screen in the build reads its fields yet.
 */
public class TopicActivitySolicitArticleWrapper implements Serializable {
}
