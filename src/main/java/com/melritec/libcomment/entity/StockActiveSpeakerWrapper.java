package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/badges/active_speakers. The stock detail articles tab shows its active speakers.
 */
public class StockActiveSpeakerWrapper implements Serializable {
    private java.util.List<com.melritec.common.global.entity.User> active_speakers;

    public java.util.List<com.melritec.common.global.entity.User> getActive_speakers() {
        return active_speakers;
    }

    public void setActive_speakers(java.util.List<com.melritec.common.global.entity.User> active_speakers) {
        this.active_speakers = active_speakers;
    }
}
