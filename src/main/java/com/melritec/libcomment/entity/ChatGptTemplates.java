package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/portai/templates. No screen in the build reads its fields yet.
 */
public class ChatGptTemplates implements Serializable {
    /** The templates offered, best first. */
    public java.util.List<com.melritec.common.global.entity.ChatGptTemplate> list;
}
