package com.melritec.common.global.entity.js;

/** lbShowToast argument: type "success" adds the check icon; duration in seconds. */
public class JsBridgeToast {
    private String type;
    private String title;
    private int duration;

    public String getType() { return type; }

    public String getTitle() { return title; }

    public int getDuration() { return duration; }
}
