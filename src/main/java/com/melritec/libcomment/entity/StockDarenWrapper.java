package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v1/social/badges/high_level_speakers. The stock detail articles tab shows its profiles (the stock's expert posters).
 */
public class StockDarenWrapper implements Serializable {
    private java.util.List<com.melritec.common.global.entity.User> profiles;

    public java.util.List<com.melritec.common.global.entity.User> getProfiles() {
        return profiles;
    }

    public void setProfiles(java.util.List<com.melritec.common.global.entity.User> profiles) {
        this.profiles = profiles;
    }
}
