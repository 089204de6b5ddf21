package com.melritec.common.global.entity.js;

/** lbShowLoading argument: the text under the spinner. */
public class JsBridgeLoading {
    private String title;

    public String getTitle() { return title; }
}
