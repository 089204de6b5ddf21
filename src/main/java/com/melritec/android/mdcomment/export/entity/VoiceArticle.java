package com.melritec.android.mdcomment.export.entity;

/** An article that can be listened to: the article with its source and the address of its voice. */
public class VoiceArticle extends Article {
    private String source;
    private String voice_url;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }
}
