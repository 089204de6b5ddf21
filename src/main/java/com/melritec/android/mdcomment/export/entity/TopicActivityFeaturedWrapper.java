package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /content/containers/{id}/articles, POST /social/container/{id}/articles. No screen in the build reads its fields yet.
 */
public class TopicActivityFeaturedWrapper implements Serializable {
}
