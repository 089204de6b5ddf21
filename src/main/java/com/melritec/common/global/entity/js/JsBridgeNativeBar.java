/*
 * Describes the native title bar a page asks for: top-level options (hidden, type, colours,
 * status-bar style) plus nested configs for the title, left items, right buttons and tabs.
 * TextConfig serves every text slot, including each right button, and TabConfig the tabs. Every
 * field is read through a getter, and TextConfig.subtitle is the only one that can be changed
 * after creation.
 */
package com.melritec.common.global.entity.js;

import java.util.List;

/** lbConfigNativeBar / lbSetNativeBar argument: the native title bar the page wants. */
public class JsBridgeNativeBar {
    private boolean hidden;
    private String type;
    private String backgroundColor;
    /**
     * An int, so it is 0 in a new object.
     */
    private int navigationStateBarStyle;
    private TextConfig titleConfig;
    private TextConfig leftConfig;
    private TextConfig leftSubConfig;
    /**
     * rightConfigs and tabsConfigs may be null when none were set, so check them before iterating.
     */
    private List<TextConfig> rightConfigs;
    private List<TabConfig> tabsConfigs;

    public boolean isHidden() { return hidden; }

    public String getType() { return type; }

    public String getBackgroundColor() { return backgroundColor; }

    public int getNavigationStateBarStyle() { return navigationStateBarStyle; }

    public TextConfig getTitleConfig() { return titleConfig; }

    public TextConfig getLeftConfig() { return leftConfig; }

    public TextConfig getLeftSubConfig() { return leftSubConfig; }

    public List<TextConfig> getRightConfigs() { return rightConfigs; }

    public List<TabConfig> getTabsConfigs() { return tabsConfigs; }

    /** A title or button; callback is the page function called (with ext) when it is pressed. */
    public static class TextConfig {
        private boolean hidden;
        private String title;
        private String subtitle;
        private String color;
        private String subColor;
        private String icon;
        private String callback;
        private String ext;

        public boolean isHidden() { return hidden; }

        public String getTitle() { return title; }

        public String getSubtitle() { return subtitle; }

        /**
         * The only setter in either nested class, so subtitle is the one field the host can
         * overwrite.
         */
        public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

        public String getColor() { return color; }

        public String getSubColor() { return subColor; }

        public String getIcon() { return icon; }

        public String getCallback() { return callback; }

        public String getExt() { return ext; }
    }

    /** A tab of the title bar; current marks the selected one. */
    public static class TabConfig {
        private String title;
        /**
         * A plain flag on each tab; nothing here stops several tabs, or none, from being marked
         * current.
         */
        private boolean current;
        private String callback;
        private String ext;

        public String getTitle() { return title; }

        public boolean isCurrent() { return current; }

        public String getCallback() { return callback; }

        public String getExt() { return ext; }
    }
}
