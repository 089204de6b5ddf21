package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /v1/portai/nav_questions. No screen in the build reads its fields yet.
 */
public class ChatGptHotQuestion implements Serializable {
    /** The hot questions' ids and texts, in the same order. */
    public java.util.List<String> question_ids;
    public java.util.List<String> questions;
}
