package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/badges/stockholders. The stock detail articles tab shows its profiles (the stock's holders with a badge).
 */
public class StockMasterWrapper implements Serializable {
    private java.util.List<com.melritec.common.global.entity.User> profiles;

    public java.util.List<com.melritec.common.global.entity.User> getProfiles() {
        return profiles;
    }

    public void setProfiles(java.util.List<com.melritec.common.global.entity.User> profiles) {
        this.profiles = profiles;
    }
}
