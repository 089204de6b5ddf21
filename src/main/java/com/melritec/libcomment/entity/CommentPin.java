package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /v1/social/toggle_comment_pin. No screen in the build reads its fields yet.
 */
public class CommentPin implements Serializable {
}
