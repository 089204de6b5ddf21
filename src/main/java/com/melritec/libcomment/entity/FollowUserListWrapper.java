package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /v2/social/follow. No screen in the build reads its fields yet.
 */
public class FollowUserListWrapper implements Serializable {
}
