package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** A news item shared from the news pages: id, title, summary, picture and link. */
public class NewsShareEntity implements Serializable {
    public String id;
    public String title;
    public String description;
    public String image;
    public String url;
}
