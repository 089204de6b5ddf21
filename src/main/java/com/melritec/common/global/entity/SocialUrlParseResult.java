package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * What a link shared into the app points at, as the server reads it: the kind of page (post,
 * topic, member, stock…), its id, and the link itself.
 */
public class SocialUrlParseResult implements Serializable {
    public String type;
    public String id;
    public String url;
}
