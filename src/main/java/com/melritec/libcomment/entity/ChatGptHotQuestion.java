package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /v1/portai/nav_questions. No screen in the build reads its fields yet.
 */
public class ChatGptHotQuestion implements Serializable {
}
