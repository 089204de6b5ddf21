package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v2/social/collection/topics. No screen in the build reads its fields yet.
 */
public class CollectionTopicWrapper implements Serializable {
}
