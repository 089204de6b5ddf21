package com.melritec.common.global.entity.js;

/** lbRefresh: what the page asks the host to refresh (a type name) and whether to reload the page. */
public class JsBridgeRefresh {
    public String type;
    public boolean reload;

    public String getType() { return type; }
    public boolean isReload() { return reload; }
}
