package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/profile/{member_id}/badges. No screen in the build reads its fields yet.
 */
public class ProfileBadges implements Serializable {
}
