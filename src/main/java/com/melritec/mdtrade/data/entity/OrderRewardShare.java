package com.melritec.mdtrade.data.entity;

/**
 * An order reward the page shares: the poster page to capture (capture_url) and its size in dp,
 * the share link, title, text and image, and whether it may be forwarded to the community.
 */
public class OrderRewardShare {
    public String capture_url;
    public int width;
    public int height;
    public String share_url;
    public String share_title;
    public String share_text;
    public String share_image_url;
    public boolean support_dynamic_forwarding;
}
