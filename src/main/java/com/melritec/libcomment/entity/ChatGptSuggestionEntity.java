package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /social/portai/suggestion. No screen in the build reads its fields yet.
 */
public class ChatGptSuggestionEntity implements Serializable {
}
