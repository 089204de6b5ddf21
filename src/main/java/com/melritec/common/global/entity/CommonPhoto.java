package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * A picture attached to a post: its address, its meta (size as the server gives it) and the
 * address used when it is shared.
 */
public class CommonPhoto implements Serializable {
    private String url;
    private String meta;
    private String share_url;

    public CommonPhoto() {
    }

    public CommonPhoto(String url, String meta, String shareUrl) {
        this.url = url;
        this.meta = meta;
        this.share_url = shareUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getMeta() {
        return meta;
    }

    public String getShare_url() {
        return share_url;
    }

    /** A picture with its size (kept as "WIDTHxHEIGHT"). */
    public CommonPhoto(String url, ImageMeta meta, String shareUrl) {
        this(url, meta == null ? null : meta.toString(), shareUrl);
    }

    /** True for a video among a post's pictures. */
    private boolean video;

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
