package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What a post about a member's holding carries (media kind 2): pictures of the holding, each in a
 * light and a dark version and with the address shared for it.
 */
public class OrderHoldPayload implements Serializable {
    private List<Image> images;

    public List<Image> getImages() { return images; }
    public void setImages(List<Image> images) { this.images = images; }

    public static class Image implements Serializable {
        private int width;
        private int height;
        private String light_url;
        private String dark_url;
        private String share_url;

        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        public String getLight_url() { return light_url; }
        public void setLight_url(String light_url) { this.light_url = light_url; }
        public String getDark_url() { return dark_url; }
        public void setDark_url(String dark_url) { this.dark_url = dark_url; }
        public String getShare_url() { return share_url; }
        public void setShare_url(String share_url) { this.share_url = share_url; }
    }
}
