package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /social/attachments, POST /v2/social/attachments. No screen in the build reads its fields yet.
 */
public class Attachment implements Serializable {
}
