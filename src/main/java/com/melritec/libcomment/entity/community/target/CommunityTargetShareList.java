package com.melritec.libcomment.entity.community.target;

/** A stock share list (lb.social.service.Sharelist): its name. */
public class CommunityTargetShareList extends CommunityTarget {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
