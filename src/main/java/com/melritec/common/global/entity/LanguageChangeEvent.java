package com.melritec.common.global.entity;

/** Posted on the default EventBus when the app language changed. */
public class LanguageChangeEvent {
    private final String language;

    public LanguageChangeEvent() {
        this(null);
    }

    public LanguageChangeEvent(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
