package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/user/topics/count. No screen in the build reads its fields yet.
 */
public class TopicCountInfo implements Serializable {
}
