package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v2/social/user/topics. No screen in the build reads its fields yet.
 */
public class TopicEntity implements Serializable {
}
