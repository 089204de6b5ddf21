package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v2/social/profiles/{member_id}/activities, GET /v2/social/profiles/{member_id}/activities. No screen in the build reads its fields yet.
 */
public class ProfileActivityWrapper implements Serializable {
}
