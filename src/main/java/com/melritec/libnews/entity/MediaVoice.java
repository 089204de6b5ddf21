package com.melritec.libnews.entity;

import com.melritec.android.mdcomment.export.entity.VoiceArticle;

/** One voice the player plays: the news article it reads out and where its audio is. */
public class MediaVoice {
    public VoiceArticle news;
    public String url;

    public MediaVoice(VoiceArticle news) {
        this.news = news;
        this.url = news == null ? null : news.getVoice_url();
    }
}
