package com.melritec.common.global.entity;

/** Share text templates from the server, per platform ({$title}, {$summary}, {$url} are filled in). */
public class SocialConfig {
    public String sina_template;
    public String twitter_template;
}
