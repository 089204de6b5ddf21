package com.melritec.common.global.entity.js;

/** A row of the title bar popup menu: its text and icon. */
public class JsPopupItemBean {
    private String displayStr;
    private String iconConfig;

    public String getDisplayStr() { return displayStr; }

    public void setDisplayStr(String displayStr) { this.displayStr = displayStr; }

    public String getIconConfig() { return iconConfig; }

    public void setIconConfig(String iconConfig) { this.iconConfig = iconConfig; }
}
