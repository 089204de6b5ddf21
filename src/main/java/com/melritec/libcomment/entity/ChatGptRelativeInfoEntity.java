package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /social/portai/related_info. No screen in the build reads its fields yet.
 */
public class ChatGptRelativeInfoEntity implements Serializable {
}
