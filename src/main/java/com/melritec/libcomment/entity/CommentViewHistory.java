package com.melritec.libcomment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The data of the social API's answer to GET /social/views: the member's viewed posts, newest first,
 * and the mark to ask the next page after (empty when there is none).
 */
public class CommentViewHistory implements Serializable {
    public List<ViewedItem> list;
    public String tail_mark;

    /** One viewed post: its kind and id, and its title. */
    public static class ViewedItem implements Serializable {
        public String target_type;
        public String target_id;
        public String title;
    }
}
