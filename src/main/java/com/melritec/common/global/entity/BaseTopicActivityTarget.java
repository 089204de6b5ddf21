package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * What a topic activity points at (an article, live, comment, share list, post, event, course,
 * stock or profile). The answer names the kind in its "_type" field with one of the values below;
 * TopicActivityDeserializer (fastjson) and TopicActivityReader (fastjson2) read each kind as its
 * own class, all of them subclasses of this one.
 */
public abstract class BaseTopicActivityTarget implements Serializable {
    private static final String PREFIX = "type.googleapis.com/lb.social.service.";

    public static final String article = PREFIX + "Article";
    public static final String live = PREFIX + "Live";
    public static final String comment = PREFIX + "Comment";
    public static final String article_comment = PREFIX + "ArticleComment";
    public static final String sharelist = PREFIX + "Sharelist";
    public static final String post = PREFIX + "Post";
    public static final String event = PREFIX + "Event";
    public static final String course = PREFIX + "Course";
    public static final String course_chapter = PREFIX + "CourseChapter";
    public static final String stock = PREFIX + "Stock";
    public static final String profile = PREFIX + "CommonProfile";
}
