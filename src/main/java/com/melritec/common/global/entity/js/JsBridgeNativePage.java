package com.melritec.common.global.entity.js;

import config.PageConfig;

/** lbGetNativePage: the app page to open (a route URL), how, and what happens to the web page after. */
public class JsBridgeNativePage {
    public String page;
    public PageConfig pageConfig;
    public boolean closeOthers;
    public boolean redirect;
    public boolean disableAnimation;

    public boolean isAnimationDisabled() {
        return disableAnimation || (pageConfig != null && pageConfig.disableAnimation);
    }
}
