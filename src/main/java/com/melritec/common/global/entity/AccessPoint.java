package com.melritec.common.global.entity;

import com.melritec.core.multilingual.LanguageUtils;

/** A server access point the member can pick: its id, its names (Chinese, English) and the API domain it serves. */
public class AccessPoint {
    public String id;
    public String title;
    public String title_en;
    public String domain;

    public String getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    /** The Chinese name in a Chinese app language, else the English one (the Chinese one when no English is given). */
    public String getTitleByLanguage() {
        String language = LanguageUtils.getLanguage();
        if ((language != null && language.startsWith("zh")) || title_en == null || title_en.isEmpty()) {
            return title;
        }
        return title_en;
    }
}
