package com.melritec.common.global.entity;

import java.io.Serializable;

/** What the server makes of a community link shared into the app: the kind of page and its id. */
public class SocialUrlParseResult implements Serializable {
    /** The link as shared. */
    public String url;
    /** The kind of page: "topic", "profile", "hashtag" … */
    public String type;
    public String id;
    public String member_id;
}
