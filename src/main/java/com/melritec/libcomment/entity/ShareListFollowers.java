package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v1/social/sharelist/profiles. No screen in the build reads its fields yet.
 */
public class ShareListFollowers implements Serializable {
}
