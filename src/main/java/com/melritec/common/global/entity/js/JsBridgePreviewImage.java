package com.melritec.common.global.entity.js;

import java.util.List;

/** lbPreviewImage argument: the image urls, the one shown first and the actions offered. */
public class JsBridgePreviewImage {
    private List<String> urls;
    private int current;
    private List<String> actions;
    private boolean showSystemNavigationBar;

    public List<String> getUrls() { return urls; }

    public int getCurrent() { return current; }

    public List<String> getActions() { return actions; }

    public boolean isShowSystemNavigationBar() { return showSystemNavigationBar; }
}
