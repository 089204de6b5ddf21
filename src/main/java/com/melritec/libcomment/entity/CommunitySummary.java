package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v2/social/notifications. No screen in the build reads its fields yet.
 */
public class CommunitySummary implements Serializable {
}
