package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/portai/dialogs. No screen in the build reads its fields yet.
 */
public class ChatGptHistory implements Serializable {
}
