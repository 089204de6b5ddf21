package com.melritec.market.mvp.model.entity;

/** A news item about a concept board: title, source, publish time (unix seconds) and its page. */
public class ConceptNews {
    public String id;
    public String title;
    public String source;
    public long published_at;
    public String url;
}
