package com.melritec.libcomment.entity.community.target;

/** A course (lb.social.service.Course): its title and cover. */
public class CommunityTargetCourse extends CommunityTarget {
    private String title;
    private String cover;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
