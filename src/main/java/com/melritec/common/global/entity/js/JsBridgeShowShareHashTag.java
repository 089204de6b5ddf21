package com.melritec.common.global.entity.js;

import java.io.Serializable;

/** A page's request to share a hashtag: its id, name, page url and cover picture. */
public class JsBridgeShowShareHashTag implements Serializable {
    public String id;
    public String name;
    public String url;
    public String image;
}
