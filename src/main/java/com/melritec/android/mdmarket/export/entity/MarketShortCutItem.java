package com.melritec.android.mdmarket.export.entity;

/** A market tool entry of the market home: its names (Chinese, English), icon and the link it opens. */
public class MarketShortCutItem {
    public String name;
    public String name_en;
    public String icon;
    public String url;

    /** The name for the app's language ("en" takes the English name when there is one). */
    public String nameFor(String language) {
        if (language != null && language.startsWith("en") && name_en != null && !name_en.isEmpty()) {
            return name_en;
        }
        return name;
    }
}
