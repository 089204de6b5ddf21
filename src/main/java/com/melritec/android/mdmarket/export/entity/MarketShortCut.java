package com.melritec.android.mdmarket.export.entity;

/**
 * A market shortcut (tool entry) with its title, icon and the link it opens; type selects the group it belongs to.
 */
public class MarketShortCut {

    public String name;
    public String icon;
    public String url;
    public int type;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
