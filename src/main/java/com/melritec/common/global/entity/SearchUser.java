package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /v1/search/social_users. No screen in the build reads its fields yet.
 */
public class SearchUser implements Serializable {
}
