/*
 * Carries one announcement as four private text fields with plain getters and setters; nothing
 * here checks or converts values, so each stays null until set.
 */
package com.melritec.common.global.entity;

/** One quote announcement (a market holiday, a maintenance window): its id, title, text and markets. */
public class QuoteAnnouncement {
    private String id;
    private String title;
    private String content;
    /**
     * Markets arrive as a single string, and this class does not split it.
     */
    private String markets;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMarkets() {
        return markets;
    }

    public void setMarkets(String markets) {
        this.markets = markets;
    }
}
