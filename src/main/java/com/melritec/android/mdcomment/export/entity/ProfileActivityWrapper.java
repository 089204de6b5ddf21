package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The data of the social API's answer to GET /v2/social/profiles/{member_id}/activities: a page of
 * the member's posts, newest first, whether more follow, and the tail mark of the next page.
 */
public class ProfileActivityWrapper implements Serializable {
    public List<Article> articles;
    public boolean has_more;
    public String tail_mark;
}
